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
     * The database is opened when the singleton is first built. On a fresh install, that first
     * getInstance call also creates and seeds the table.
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
        // The timestamp is derived from the date text, so it stays consistent with the date when a
        // row is updated. countNumbers filters on this column.
        contentValues.put("timestamp", Integer.toString(DateTimeUtils.toEpochSeconds(DateTimeUtils.toDate(drawResult.getDate()))));
        return contentValues;
    }

    public static DrawRepository getInstance() {
        DrawRepository drawRepository;
        synchronized (lock) {
            if (instance == null) {
                instance = new DrawRepository();
            }
            drawRepository = instance;
        }
        return drawRepository;
    }

    // Returns a page of at most 10 draws starting at the given offset.
    private DrawCursor queryDraws(String str, String[] strArr, String str2, int i5) {
        // str2 is the sort direction appended after "number". The limit is "offset,count": an
        // offset of 20 gives "20,10", which selects rows 21 to 30 in that order.
        return new DrawCursor(this.database.query("fourd", null, str, strArr, null, null, "number " + str2, Integer.toString(i5) + ",10"));
    }

    private void updateDraw(DrawResult drawResult) {
        this.database.update("fourd", toContentValues(drawResult), "number = ?", new String[]{Integer.toString(drawResult.getNumber())});
    }

    public void saveDraw(DrawResult drawResult) {
        // Inserts when no row has this number; otherwise overwrites every column of the existing
        // row.
        if (findDraw(drawResult.getNumber()) == null) {
            this.database.insert("fourd", null, toContentValues(drawResult));
        } else {
            updateDraw(drawResult);
        }
    }

    /**
     * i5 and i6 bound an inclusive timestamp range. When z5 is true, only the first, second and
     * third prizes are counted. A number that appears several times in one draw is counted each
     * time.
     */
    public Map<String, Integer> countNumbers(int i5, int i6, final boolean z5) {
        final HashMap<String, Integer> map = new HashMap<>();
        DrawCursor drawCursor = new DrawCursor(this.database.query("fourd", null, "timestamp BETWEEN ? AND ?", new String[]{Integer.toString(i5), Integer.toString(i6)}, null, null, "number DESC", null));
        try {
            drawCursor.moveToFirst();
            while (!drawCursor.isAfterLast()) {
                DrawRecord drawRecordReadDraw = drawCursor.readDraw();
                String strD = drawRecordReadDraw.getFirstPrize();
                if (map.containsKey(strD)) {
                    map.put(strD, Integer.valueOf(((Integer) map.get(strD)).intValue() + 1));
                } else {
                    map.put(strD, 1);
                }
                String strE = drawRecordReadDraw.getSecondPrize();
                if (map.containsKey(strE)) {
                    map.put(strE, Integer.valueOf(((Integer) map.get(strE)).intValue() + 1));
                } else {
                    map.put(strE, 1);
                }
                String strG = drawRecordReadDraw.getThirdPrize();
                if (map.containsKey(strG)) {
                    map.put(strG, Integer.valueOf(((Integer) map.get(strG)).intValue() + 1));
                } else {
                    map.put(strG, 1);
                }
                if (!z5) {
                    for (String str : drawRecordReadDraw.getStarterPrizes()) {
                        if (map.containsKey(str)) {
                            map.put(str, Integer.valueOf(((Integer) map.get(str)).intValue() + 1));
                        } else {
                            map.put(str, 1);
                        }
                    }
                    for (String str2 : drawRecordReadDraw.getConsolationPrizes()) {
                        if (map.containsKey(str2)) {
                            map.put(str2, Integer.valueOf(((Integer) map.get(str2)).intValue() + 1));
                        } else {
                            map.put(str2, 1);
                        }
                    }
                }
                drawCursor.moveToNext();
            }
        } finally {
            drawCursor.close();
        }
        List<String> arrayList = new ArrayList<>(map.keySet());
        // Most frequent first; ties ordered by ascending number.
        Collections.sort(arrayList, new Comparator<String>() {
            @Override
            public int compare(String str3, String str4) {
                int iIntValue = ((Integer) map.get(str3)).intValue();
                int iIntValue2 = ((Integer) map.get(str4)).intValue();
                if (iIntValue < iIntValue2) {
                    return 1;
                }
                if (iIntValue > iIntValue2) {
                    return -1;
                }
                // Tie-breaking parses the numbers as integers, so a key that is not numeric throws
                // NumberFormatException here.
                int i7 = Integer.parseInt(str3);
                int i8 = Integer.parseInt(str4);
                if (i7 > i8) {
                    return 1;
                }
                return i7 < i8 ? -1 : 0;
            }
        });
        // Keeps only the 30 most frequent numbers.
        HashMap<String, Integer> map2 = new HashMap<>();
        // Takes the first 30 keys of the sorted list, so ties at the cut-off keep the lower
        // numbers. The result is a HashMap, so this ordering is lost and callers must sort again.
        for (String str3 : arrayList) {
            map2.put(str3, (Integer) map.get(str3));
            if (map2.size() >= 30) {
                break;
            }
        }
        return map2;
    }

    public int countDraws() {
        Cursor cursorRawQuery = this.database.rawQuery("select count(*) from fourd", null);
        // count(*) always yields exactly one row, even on an empty table.
        cursorRawQuery.moveToFirst();
        int i5 = cursorRawQuery.getInt(0);
        cursorRawQuery.close();
        return i5;
    }

    public DrawRecord findDraw(int i5) {
        // number is the primary key, so this query returns at most one row.
        DrawCursor drawCursorQueryDraws = queryDraws("number = ?", new String[]{Integer.toString(i5)}, "DESC", 0);
        try {
            if (drawCursorQueryDraws.getCount() == 0) {
                return null;
            }
            drawCursorQueryDraws.moveToFirst();
            return drawCursorQueryDraws.readDraw();
        } finally {
            drawCursorQueryDraws.close();
        }
    }

    /**
     * i5 is a row offset, not a page index. For example, getDraws(10) returns the 11th to 20th
     * newest draws.
     */
    public List<DrawRecord> getDraws(int i5) {
        ArrayList<DrawRecord> arrayList = new ArrayList<>();
        DrawCursor drawCursorQueryDraws = queryDraws(null, null, "DESC", i5);
        try {
            drawCursorQueryDraws.moveToFirst();
            while (!drawCursorQueryDraws.isAfterLast()) {
                arrayList.add(drawCursorQueryDraws.readDraw());
                drawCursorQueryDraws.moveToNext();
            }
            return arrayList;
        } finally {
            drawCursorQueryDraws.close();
        }
    }

    public int nextDrawNumber() {
        // With descending order the first row holds the highest number. An empty table gives 0.
        DrawCursor drawCursorQueryDraws = queryDraws(null, null, "DESC", 0);
        try {
            if (drawCursorQueryDraws.getCount() == 0) {
                return 0;
            }
            drawCursorQueryDraws.moveToFirst();
            return drawCursorQueryDraws.readDraw().getDrawNumber() + 1;
        } finally {
            drawCursorQueryDraws.close();
        }
    }

    public List<DrawMatch> findWins(String str, boolean z5) {
        ArrayList<DrawMatch> arrayList = new ArrayList<>();
        DrawCursor drawCursor = new DrawCursor(this.database.query("fourd", null, null, null, null, null, "number DESC", null));
        try {
            drawCursor.moveToFirst();
            while (!drawCursor.isAfterLast()) {
                DrawRecord drawRecordReadDraw = drawCursor.readDraw();
                DrawMatch drawMatch = new DrawMatch();
                drawMatch.setNumber(drawRecordReadDraw.getDrawNumber());
                drawMatch.setDate(drawRecordReadDraw.getDate());
                // Matching is exact text equality. First, second and third prizes are checked in
                // that order, then starters and consolations, and only the first match is recorded
                // for a draw.
                if (drawRecordReadDraw.getFirstPrize().contentEquals(str)) {
                    drawMatch.setPrizeType(PrizeType.DrawPrizeTypeFirstPrize.getValue());
                    arrayList.add(drawMatch);
                } else if (drawRecordReadDraw.getSecondPrize().contentEquals(str)) {
                    drawMatch.setPrizeType(PrizeType.DrawPrizeTypeSecondPrize.getValue());
                    arrayList.add(drawMatch);
                } else if (drawRecordReadDraw.getThirdPrize().contentEquals(str)) {
                    drawMatch.setPrizeType(PrizeType.DrawPrizeTypeThirdPrize.getValue());
                    arrayList.add(drawMatch);
                } else if (!z5) {
                    Iterator<String> it = drawRecordReadDraw.getStarterPrizes().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (it.next().contentEquals(str)) {
                            drawMatch.setPrizeType(PrizeType.DrawPrizeTypeStarterPrize.getValue());
                            arrayList.add(drawMatch);
                            break;
                        }
                    }
                    for (String str2 : drawRecordReadDraw.getConsolationPrizes()) {
                        if (str2.contentEquals(str) && drawMatch.getPrizeType() == 0) {
                            drawMatch.setPrizeType(PrizeType.DrawPrizeTypeConsolationPrize.getValue());
                            arrayList.add(drawMatch);
                            break;
                        }
                    }
                }
                drawCursor.moveToNext();
            }
            return arrayList;
        } finally {
            drawCursor.close();
        }
    }
}
