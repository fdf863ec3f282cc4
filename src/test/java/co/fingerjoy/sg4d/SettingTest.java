/*
 * Opens the Settings tab, lays out its list and clicks its first two rows. Each click starts an
 * activity, which Robolectric records instead of running, so getNextStartedActivity reads back the
 * intent.
 */
package co.fingerjoy.sg4d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.fingerjoy.sg4d.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Settings: the feedback row mails, the review row opens the store, the last row shows the version. */
    @Test
    public void rowsStartMailAndStoreAndShowVersion() throws Exception {
        MainActivity activity = TestSupport.launch();
        activity.findViewById(R.id.nav_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = TestSupport.laidOut(activity.findViewById(R.id.setting_recycler_view));
        rv.getChildAt(0).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A mailto: data URI with the address in EXTRA_EMAIL means only mail apps answer the
        // ACTION_SENDTO.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject carries the same version that the third row shows.
        assertEquals("[SG4D v2.6]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        rv.getChildAt(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is chosen by the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=co.fingerjoy.sg4d", store.getDataString());
        assertEquals("VERSION 2.6", ((TextView) rv.getChildAt(2).findViewById(R.id.text)).getText().toString());
    }
}
