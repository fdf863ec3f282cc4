/*
 * Wraps a query cursor over draw rows and turns the current row into a DrawRecord. The plain
 * columns are copied directly and the two JSON array columns are expanded into string lists.
 * Callers position the cursor before each read and close it afterwards.
 */
package app.db;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.DrawRecord;

public class DrawCursor extends CursorWrapper {
    public DrawCursor(Cursor cursor) {
        super(cursor);
    }

    // Starter and consolation columns hold JSON arrays of numbers.
    public DrawRecord readDraw() {
        DrawRecord drawRecord = new DrawRecord();
        drawRecord.setDrawNumber(getInt(getColumnIndex("number")));
        drawRecord.setDate(getString(getColumnIndex("date")));
        drawRecord.setFirstPrize(getString(getColumnIndex("first")));
        drawRecord.setSecondPrize(getString(getColumnIndex("second")));
        drawRecord.setThirdPrize(getString(getColumnIndex("third")));
        ArrayList<String> starterPrizes = new ArrayList<>();
        try {
            // Each element is read with getString, which coerces numeric entries to text, so
            // [1234, 567] yields "1234" and "567". On invalid JSON the catch below keeps whatever
            // was added before the error, and the record still gets a list, possibly an empty one.
            JSONArray starterArray = new JSONArray(getString(getColumnIndex("starter")));
            for (int i = 0; i < starterArray.length(); i++) {
                starterPrizes.add(starterArray.getString(i));
            }
        } catch (JSONException e) {
        }
        drawRecord.setStarterPrizes(starterPrizes);
        ArrayList<String> consolationPrizes = new ArrayList<>();
        try {
            JSONArray consolationArray = new JSONArray(getString(getColumnIndex("consolation")));
            for (int i = 0; i < consolationArray.length(); i++) {
                consolationPrizes.add(consolationArray.getString(i));
            }
        } catch (JSONException e) {
        }
        drawRecord.setConsolationPrizes(consolationPrizes);
        return drawRecord;
    }
}
