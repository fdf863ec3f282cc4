package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.entity.DrawResult;
import app.model.DrawRecord;
import co.fingerjoy.sg4d.Application;
import co.fingerjoy.sg4d.TestSupport;
import model.DrawMatch;

@RunWith(RobolectricTestRunner.class)
public class DrawRepositoryTest {
    DrawRepository repo;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        repo = DrawRepository.getInstance();
    }

    static String numbers(List<DrawRecord> draws) {
        List<Integer> n = new ArrayList<>();
        for (DrawRecord d : draws) n.add(d.getDrawNumber());
        return n.toString();
    }

    static String wins(List<DrawMatch> matches) {
        List<String> s = new ArrayList<>();
        for (DrawMatch m : matches) s.add(m.getNumber() + ":" + m.getPrizeType());
        return s.toString();
    }

    /** Checks the map's size and each "number=count" (count "null" for absent). */
    static void counts(Map<String, Integer> map, int size, String... entries) {
        assertEquals(size, map.size());
        for (String e : entries) assertEquals(e, e.split("=")[0] + "=" + map.get(e.split("=")[0]));
    }

    /** The seed fills the table; getDraws pages 10 rows from an offset, newest first; an empty table's next number is 0. */
    @Test
    public void seedPagesAndNextNumber() {
        assertEquals(14, repo.countDraws());
        assertEquals(5215, repo.nextDrawNumber());
        assertEquals("[5214, 5213, 5212, 5211, 5210, 5209, 5208, 5207, 5206, 5205]", numbers(repo.getDraws(0)));
        assertEquals("[5204, 5203, 5202, 5201]", numbers(repo.getDraws(10)));
        assertTrue(repo.getDraws(14).isEmpty());
        new DrawDatabaseHelper(Application.getInstance()).getWritableDatabase().delete("fourd", null, null);
        assertEquals(0, repo.nextDrawNumber());
    }

    /** countNumbers: inclusive range, top three flag, and the top-30 cut keeping lower numbers on ties. */
    @Test
    public void countNumbers() {
        int max = Integer.MAX_VALUE, from = 1781020800, to = 1796227200;
        counts(repo.countNumbers(0, max, false), 30, "8888=9", "0042=3", "7777=2", "2487=1", "2505=null");
        counts(repo.countNumbers(0, max, true), 30, "5678=3", "1111=1", "7140=1", "7201=null");
        counts(repo.countNumbers(from, to, false), 30, "2468=6", "8888=5", "4321=2");
        counts(repo.countNumbers(from, to, true), 25, "4321=2", "5678=2", "8888=1");
    }

    /** findWins lists each draw once with its first matching prize, newest first; top three narrows. */
    @Test
    public void findWins() {
        assertEquals("[5209:2]", wins(repo.findWins("7777", false)));
        assertEquals("[5213:4, 5202:5]", wins(repo.findWins("0042", false)));
        assertEquals("[]", wins(repo.findWins("0042", true)));
        assertEquals("[5212:1]", wins(repo.findWins("1234", true)));
    }

    /** saveDraw inserts a new number and updates an existing one, its timestamp following the date; bad list text reads as empty. */
    @Test
    public void saveDrawInsertAndUpdate() {
        Gson gson = new Gson();
        repo.saveDraw(gson.fromJson("{number:5215,date:'2026-12-06',first:'6436',second:'1',third:'2',"
                + "starter:'[]',consolation:'[]'}", DrawResult.class));
        assertEquals(15, repo.countDraws());
        assertEquals(5216, repo.nextDrawNumber());
        assertEquals("6436", repo.findDraw(5215).getFirstPrize());
        repo.saveDraw(gson.fromJson("{number:5214,date:'2030-01-01',first:'0001',second:'2222',third:'3333',"
                + "starter:'not json',consolation:'[\"0001\"]'}", DrawResult.class));
        assertEquals(15, repo.countDraws());
        DrawRecord d = repo.findDraw(5214);
        assertEquals("2030-01-01 0001 [] [0001]", d.getDate() + " " + d.getFirstPrize() + " "
                + d.getStarterPrizes() + " " + d.getConsolationPrizes());
        counts(repo.countNumbers(1800000000, Integer.MAX_VALUE, false), 3, "0001=2", "2222=1", "3333=1");
    }
}
