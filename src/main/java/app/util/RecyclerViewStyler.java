/*
 * Adds a vertical DividerItemDecoration, drawn with the ic_draw_divider drawable, to the given
 * list.
 */
package app.util;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import co.fingerjoy.sg4d.R;

/**
 * Draws a divider line between the rows of a vertical list.
 */
public class RecyclerViewStyler {
    public static void apply(Context context, RecyclerView recyclerView) {
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(context.getResources().getDrawable(R.drawable.ic_draw_divider));
        // This adds a decoration rather than replacing one, so every call stacks one more divider
        // on the list.
        recyclerView.addItemDecoration(divider);
    }
}
