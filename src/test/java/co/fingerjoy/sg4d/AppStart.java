package co.fingerjoy.sg4d;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import co.fingerjoy.sg4d.ui.MainActivity;
import stub.ResultServer;

/**
 * The README's start: opens MainActivity under Robolectric with the results server stand-in
 * running, and prints what the Home screen shows once its first fetch has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ResultServer server = TestSupport.startServer();
        try {
            MainActivity activity = TestSupport.launch();
            Fragment page = TestSupport.currentPage(activity.findViewById(R.id.draw_container));
            System.out.println("Screen: " + activity.getTitle());
            for (int id : new int[]{R.id.draw_number, R.id.draw_date, R.id.first_prize_value, R.id.next_draw}) {
                System.out.println("  " + ((TextView) page.getView().findViewById(id)).getText());
            }
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
