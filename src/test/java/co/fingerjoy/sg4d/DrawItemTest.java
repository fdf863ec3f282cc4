/*
 * Opens DrawItemActivity for draw 5212 with the number "1234" and checks each prize field's text
 * colour. A field must be highlighted exactly when its text equals the number.
 */
package co.fingerjoy.sg4d;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.manager.NextDrawInfo;
import co.fingerjoy.sg4d.ui.DrawItemActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawItemTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Draw lookup: only the prizes equal to the number are highlighted; arrows and next-draw line are hidden. */
    @Test
    public void lookupHighlightsTheNumber() {
        NextDrawInfo.getInstance().setDate("2026-12-16");
        Context c = Application.getInstance();
        DrawItemActivity a = Robolectric.buildActivity(DrawItemActivity.class,
                DrawItemActivity.createIntent(c, 5212, "1234")).setup().get();
        // hits counts the matching fields. It must end at 1, the first prize, so no other prize of
        // draw 5212 is 1234.
        int primary = c.getColor(R.color.colorPrimary), text = c.getColor(R.color.colorPrimaryText), hits = 0;
        String names = "first_prize_value second_prize_value third_prize_value";
        for (int i = 1; i <= 10; i++) {
            // Builds 23 view id names: the three top prizes plus ten starter and ten consolation
            // fields, resolved by name below.
            names += " starter_prize_" + i + " consolation_prize_" + i;
        }
        for (String name : names.split(" ")) {
            TextView v = a.findViewById(c.getResources().getIdentifier(name, "id", c.getPackageName()));
            boolean hit = v.getText().toString().equals("1234");
            hits += hit ? 1 : 0;
            assertEquals(name, hit ? primary : text, v.getCurrentTextColor());
        }
        assertEquals(1, hits);
        assertEquals(primary, ((TextView) a.findViewById(R.id.first_prize_value)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.left_button).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.right_button).getVisibility());
        // The next draw date was set beforehand, yet the lookup screen leaves that line empty.
        assertEquals("", ((TextView) a.findViewById(R.id.next_draw)).getText().toString());
    }
}
