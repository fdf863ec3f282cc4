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
        // Reads only the current row, so the caller must position the cursor on a row before
        // calling.
        drawRecord.setDrawNumber(getInt(getColumnIndex("number")));
        drawRecord.setDate(getString(getColumnIndex("date")));
        drawRecord.setFirstPrize(getString(getColumnIndex("first")));
        drawRecord.setSecondPrize(getString(getColumnIndex("second")));
        drawRecord.setThirdPrize(getString(getColumnIndex("third")));
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            // If the text does not parse as a JSON array, the exception is swallowed and the list
            // stays empty. getString returns non-string elements in their string form.
            JSONArray jSONArray = new JSONArray(getString(getColumnIndex("starter")));
            for (int i5 = 0; i5 < jSONArray.length(); i5++) {
                arrayList.add(jSONArray.getString(i5));
            }
        } catch (JSONException e5) {
        }
        drawRecord.setStarterPrizes(arrayList);
        ArrayList<String> arrayList2 = new ArrayList<>();
        try {
            JSONArray jSONArray2 = new JSONArray(getString(getColumnIndex("consolation")));
            for (int i6 = 0; i6 < jSONArray2.length(); i6++) {
                arrayList2.add(jSONArray2.getString(i6));
            }
        } catch (JSONException e6) {
        }
        drawRecord.setConsolationPrizes(arrayList2);
        return drawRecord;
    }
}
