/*
 * The launcher wires four navigation buttons and shows Home on first launch. Each click replaces
 * the container's fragment with a new instance of the chosen screen.
 */
package co.fingerjoy.sg4d.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.fragment.HomeFragment;
import app.fragment.SettingFragment;
import app.fragment.StatFragment;
import app.fragment.TrendingFragment;
import co.fingerjoy.sg4d.R;

/**
 * Launcher: a fragment container and a row of buttons that put each screen in it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Every id here gets this activity as its click listener, so each must exist in activity_main.
     */
    private static final int[] BUTTONS = {R.id.nav_home, R.id.nav_stat, R.id.nav_trending, R.id.nav_setting};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        // Skipped on recreation, because the fragment manager restores whichever fragment was
        // showing.
        if (savedInstanceState == null) {
            show(HomeFragment.newInstance());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than stat, trending or setting falls through to Home, nav_home included.
        show(id == R.id.nav_stat ? StatFragment.newInstance()
                : id == R.id.nav_trending ? TrendingFragment.newInstance()
                : id == R.id.nav_setting ? SettingFragment.newInstance()
                : HomeFragment.newInstance());
    }

    private void show(Fragment fragment) {
        // replace drops the current fragment and adds no back stack entry, so a new instance is
        // built even when the same screen is clicked again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
