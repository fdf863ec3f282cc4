package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.ContextProvider;
import res.Colors;
import res.Layouts;
import res.ViewIds;

/**
 * Holds the title and status icon views of a list item.
 */
public class StatusViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after super(), so itemView already holds the inflated statusItem
     * layout here.
     */
    private TextView titleView = (TextView)itemView.findViewById(ViewIds.title);
    private ImageView iconView = (ImageView)itemView.findViewById(ViewIds.statusIcon);

    public StatusViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(Layouts.statusItem, parent, false));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setActive(boolean isActive) {
        if(isActive) {
            iconView.setVisibility(View.VISIBLE);
            // The active color is read from resources through the app-wide context.
            titleView.setTextColor(ContextProvider.getInstance().getContext().getResources()
                    .getColor(Colors.activeText));
        } else {
            // INVISIBLE keeps the icon's space, so the title does not shift when toggling.
            iconView.setVisibility(View.INVISIBLE);
            titleView.setTextColor(Color.BLACK);
        }
    }
}
