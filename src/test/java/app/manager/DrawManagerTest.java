/*
 * Robolectric tests of DrawManager paging over the seeded table of 14 draws, and of its
 * identity-based indexOf.
 */
package app.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DrawRepository;
import app.model.DrawRecord;
import co.fingerjoy.sg4d.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DrawManagerTest {
    /**
     * The shared singleton, not a fresh instance, so the tests depend on the reset in setUp.
     */
    DrawManager manager = DrawManager.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** refresh appends the next page of 10 while getCount stays the table's count. */
    @Test
    public void paging() {
        manager.refresh();
        assertEquals(10, manager.size());
        assertEquals(14, manager.getCount());
        // The second refresh asks for offset 10 and gets the remaining 4, newest first, so index
        // 13 is draw 5201.
        manager.refresh();
        assertEquals(14, manager.size());
        assertEquals(5201, manager.getDraw(13).getDrawNumber());
        assertEquals(14, manager.getCount());
    }

    /** indexOf finds only the loaded records themselves, not equal copies or records from before a clear. */
    @Test
    public void indexOfByIdentity() {
        manager.refresh();
        for (int i = 0; i < manager.size(); i++) assertEquals(i, manager.indexOf(manager.getDraw(i)));
        DrawRecord old = manager.getDraw(0);
        // A second read of the same draw from the repository is a different object, so it is not
        // found.
        assertEquals(-1, manager.indexOf(DrawRepository.getInstance().findDraw(old.getDrawNumber())));
        assertEquals(-1, manager.indexOf(null));
        manager.clearDraws();
        manager.refresh();
        // After clear and refresh the list holds new objects, so the earlier record reports -1
        // while the new first record is at 0.
        assertEquals(-1, manager.indexOf(old));
        assertEquals(0, manager.indexOf(manager.getDraw(0)));
    }
}
