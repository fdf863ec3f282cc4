/*
 * Hosts a DrawFragment for one draw, given a draw number and a four-digit number to highlight,
 * both read from the extras that createIntent writes. A missing draw number reads as 0 and a
 * missing four-digit string as null.
 */
package co.fingerjoy.sg4d.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.fragment.DrawFragment;
import co.fingerjoy.sg4d.R;

/**
 * Shows one draw with a given number highlighted.
 */
public class DrawItemActivity extends AppCompatActivity {
    private static final String EXTRA_DRAW_NUMBER = "co.fingerjoy.sg4d.draw_number";
    private static final String EXTRA_FOURD_NUMBER = "co.fingerjoy.sg4d.fourd_number";

    public static Intent createIntent(Context context, int drawNumber, String fourDNumber) {
        return new Intent(context, DrawItemActivity.class)
                .putExtra(EXTRA_DRAW_NUMBER, drawNumber)
                .putExtra(EXTRA_FOURD_NUMBER, fourDNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Only on first creation. After recreation the fragment manager restores the existing
        // DrawFragment, and adding another would stack a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    DrawFragment.newInstanceByNumber(getIntent().getIntExtra(EXTRA_DRAW_NUMBER, 0),
                            getIntent().getStringExtra(EXTRA_FOURD_NUMBER))).commit();
        }
    }
}
