/*
 * Reads and writes draw rows in the fourd table through one shared writable database, opened when
 * the singleton is first created. Reads go through DrawCursor.readDraw, which expands each row
 * into a DrawRecord. saveDraw works as an upsert by draw number: it first looks the number up with
 * findDraw. The remaining queries page through draws newest first, count prize numbers over a
 * timestamp range, or scan every draw for one number; each cursor they open is closed before the
 * method returns.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import co.fingerjoy.sg4d.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.DrawMatch;
import app.model.DrawRecord;
import model.PrizeType;
import app.entity.DrawResult;
import util.DateTimeUtils;

public class DrawRepository {
    private static DrawRepository instance = null;
    private static final Object lock = new Object();
    /**
     * Opened once per singleton through the helper, which creates and seeds the table on first
     * use; only the returned database is kept, not the helper.
     */
    private SQLiteDatabase database = new DrawDatabaseHelper(Application.getInstance()).getWritableDatabase();

    private DrawRepository() {
    }

    private static ContentValues toContentValues(DrawResult drawResult) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("number", Integer.toString(drawResult.getNumber()));
        contentValues.put("date", drawResult.getDate());
        contentValues.put("first", drawResult.getFirst());
        contentValues.put("second", drawResult.getSecond());
        contentValues.put("third", drawResult.getThird());
        contentValues.put("starter", drawResult.getStarter());
        contentValues.put("consolation", drawResult.getConsolation());
        // Unlike the seeding path, the timestamp column is recomputed from the date string through
        // DateTimeUtils, so countNumbers filters saved draws by their draw date rather than by any
        // timestamp the entity carries.
        contentValues.put("timestamp", Integer.toString(DateTimeUtils.toEpochSeconds(DateTimeUtils.toDate(drawResult.getDate()))));
        return contentValues;
    }

    public static DrawRepository getInstance() {
        // Locking on a private object makes concurrent first calls create only one instance, and
        // so only one database connection.
        synchronized (lock) {
            if (instance == null) {
                instance = new DrawRepository();
            }
            return instance;
        }
    }

    // Returns a page of at most 10 draws starting at the given offset.
    private DrawCursor queryDraws(String selection, String[] selectionArgs, String direction, int offset) {
        // direction is the sort direction appended after "number". The limit is "offset,count": an
        // offset of 20 gives "20,10", which selects rows 21 to 30 in that order.
        return new DrawCursor(this.database.query("fourd", null, selection, selectionArgs, null, null, "number " + direction, Integer.toString(offset) + ",10"));
    }

    private void updateDraw(DrawResult drawResult) {
        // The where clause matches the draw number, and every column, including number, is
        // rewritten from the entity.
        this.database.update("fourd", toContentValues(drawResult), "number = ?", new String[]{Integer.toString(drawResult.getNumber())});
    }

    public void saveDraw(DrawResult drawResult) {
        // An insert of an existing number would conflict with the primary key, so a draw already
        // present is updated instead; saving the same draw twice leaves one row.
        if (findDraw(drawResult.getNumber()) == null) {
            this.database.insert("fourd", null, toContentValues(drawResult));
        } else {
            updateDraw(drawResult);
        }
    }

    /**
     * start and end bound an inclusive timestamp range. When topThree is true, only the first,
     * second and third prizes are counted. A number that appears several times in one draw is
     * counted each time.
     */
    public Map<String, Integer> countNumbers(int start, int end, final boolean topThree) {
        final HashMap<String, Integer> map = new HashMap<>();
        // Rows are loaded without a limit, so every draw in the range is counted; with start 100
        // and end 200, rows stamped 100 and 200 are both included.
        DrawCursor drawCursor = new DrawCursor(this.database.query("fourd", null, "timestamp BETWEEN ? AND ?", new String[]{Integer.toString(start), Integer.toString(end)}, null, null, "number DESC", null));
        try {
            drawCursor.moveToFirst();
            while (!drawCursor.isAfterLast()) {
                DrawRecord draw = drawCursor.readDraw();
                String first = draw.getFirstPrize();
                if (map.containsKey(first)) {
                    // A new key starts at 1 and a seen key is incremented; for a draw whose first
                    // and third prizes are both 1234, that number gains 2 from that draw.
                    map.put(first, map.get(first) + 1);
                } else {
                    map.put(first, 1);
                }
                String second = draw.getSecondPrize();
                if (map.containsKey(second)) {
                    map.put(second, map.get(second) + 1);
                } else {
                    map.put(second, 1);
                }
                String third = draw.getThirdPrize();
                if (map.containsKey(third)) {
                    map.put(third, map.get(third) + 1);
                } else {
                    map.put(third, 1);
                }
                if (!topThree) {
                    for (String starter : draw.getStarterPrizes()) {
                        if (map.containsKey(starter)) {
                            map.put(starter, map.get(starter) + 1);
                        } else {
                            map.put(starter, 1);
                        }
                    }
                    for (String consolation : draw.getConsolationPrizes()) {
                        if (map.containsKey(consolation)) {
                            map.put(consolation, map.get(consolation) + 1);
                        } else {
                            map.put(consolation, 1);
                        }
                    }
                }
                drawCursor.moveToNext();
            }
        } finally {
            drawCursor.close();
        }
        List<String> numbers = new ArrayList<>(map.keySet());
        // Most frequent first; ties ordered by ascending number.
        Collections.sort(numbers, new Comparator<String>() {
            @Override
            public int compare(String number1, String number2) {
                // Keys must parse as integers for the tie-break below. Counts compare descending,
                // so a number seen 5 times sorts before one seen 3 times, and two numbers each
                // seen 4 times sort as 0042 before 1234.
                int count1 = map.get(number1);
                int count2 = map.get(number2);
                if (count1 < count2) {
                    return 1;
                }
                if (count1 > count2) {
                    return -1;
                }
                int n1 = Integer.parseInt(number1);
                int n2 = Integer.parseInt(number2);
                if (n1 > n2) {
                    return 1;
                }
                return n1 < n2 ? -1 : 0;
            }
        });
        // Keeps only the 30 most frequent numbers.
        HashMap<String, Integer> top = new HashMap<>();
        // The sort decides which entries survive the cut: with 31 numbers where the last two tie
        // on count, the lower number is kept. The returned HashMap itself carries no order, so
        // callers must sort again to rank.
        for (String number : numbers) {
            top.put(number, map.get(number));
            if (top.size() >= 30) {
                break;
            }
        }
        return top;
    }

    public int countDraws() {
        // count(*) returns exactly one row, so moving to the first row is enough; an empty table
        // yields 0.
        Cursor cursor = this.database.rawQuery("select count(*) from fourd", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public DrawRecord findDraw(int number) {
        // The number is the primary key, so at most one row comes back and the direction and
        // offset make no difference here.
        DrawCursor drawCursor = queryDraws("number = ?", new String[]{Integer.toString(number)}, "DESC", 0);
        try {
            if (drawCursor.getCount() == 0) {
                return null;
            }
            drawCursor.moveToFirst();
            return drawCursor.readDraw();
        } finally {
            drawCursor.close();
        }
    }

    /**
     * offset is a row offset, not a page index. For example, getDraws(10) returns the 11th to 20th
     * newest draws.
     */
    public List<DrawRecord> getDraws(int offset) {
        ArrayList<DrawRecord> draws = new ArrayList<>();
        // Sorted by draw number descending, so newest means highest draw number. A result shorter
        // than 10 marks the last page, and an offset past the end gives an empty list.
        DrawCursor drawCursor = queryDraws(null, null, "DESC", offset);
        try {
            drawCursor.moveToFirst();
            while (!drawCursor.isAfterLast()) {
                draws.add(drawCursor.readDraw());
                drawCursor.moveToNext();
            }
            return draws;
        } finally {
            drawCursor.close();
        }
    }

    public int nextDrawNumber() {
        // Reads the highest draw number: if the newest stored draw is 4500, the result is 4501. An
        // empty table gives 0 rather than 1.
        DrawCursor drawCursor = queryDraws(null, null, "DESC", 0);
        try {
            if (drawCursor.getCount() == 0) {
                return 0;
            }
            drawCursor.moveToFirst();
            return drawCursor.readDraw().getDrawNumber() + 1;
        } finally {
            drawCursor.close();
        }
    }

    public List<DrawMatch> findWins(String number, boolean topThree) {
        ArrayList<DrawMatch> matches = new ArrayList<>();
        // Loads every draw newest first, so matches come out in descending draw number.
        DrawCursor drawCursor = new DrawCursor(this.database.query("fourd", null, null, null, null, null, "number DESC", null));
        try {
            drawCursor.moveToFirst();
            while (!drawCursor.isAfterLast()) {
                DrawRecord draw = drawCursor.readDraw();
                DrawMatch drawMatch = new DrawMatch();
                drawMatch.setNumber(draw.getDrawNumber());
                drawMatch.setDate(draw.getDate());
                // Matching is exact text equality. First, second and third prizes are checked in
                // that order, then starters and consolations, and only the first match is recorded
                // for a draw.
                if (draw.getFirstPrize().contentEquals(number)) {
                    drawMatch.setPrizeType(PrizeType.DrawPrizeTypeFirstPrize.getValue());
                    matches.add(drawMatch);
                } else if (draw.getSecondPrize().contentEquals(number)) {
                    drawMatch.setPrizeType(PrizeType.DrawPrizeTypeSecondPrize.getValue());
                    matches.add(drawMatch);
                } else if (draw.getThirdPrize().contentEquals(number)) {
                    drawMatch.setPrizeType(PrizeType.DrawPrizeTypeThirdPrize.getValue());
                    matches.add(drawMatch);
                } else if (!topThree) {
                    // Starter prizes are searched up to the first hit. The consolation loop that
                    // follows records a hit only while getPrizeType() still returns 0, so a
                    // starter hit with a nonzero type value stops the draw from being added a
                    // second time.
                    Iterator<String> it = draw.getStarterPrizes().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (it.next().contentEquals(number)) {
                            drawMatch.setPrizeType(PrizeType.DrawPrizeTypeStarterPrize.getValue());
                            matches.add(drawMatch);
                            break;
                        }
                    }
                    for (String consolation : draw.getConsolationPrizes()) {
                        if (consolation.contentEquals(number) && drawMatch.getPrizeType() == 0) {
                            drawMatch.setPrizeType(PrizeType.DrawPrizeTypeConsolationPrize.getValue());
                            matches.add(drawMatch);
                            break;
                        }
                    }
                }
                drawCursor.moveToNext();
            }
            return matches;
        } finally {
            drawCursor.close();
        }
    }
}
