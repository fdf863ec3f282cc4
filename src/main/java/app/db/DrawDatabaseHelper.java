/*
 * Opens the draws database at schema version 1. When the file does not yet exist, onCreate builds
 * the fourd table, and seedDraws reads a raw resource, parses it with Gson into a DrawList and
 * inserts each draw. The context field is used only to reach that resource.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import co.fingerjoy.sg4d.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import app.entity.DrawResult;
import seed.DrawList;
import com.google.gson.Gson;

public class DrawDatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    public DrawDatabaseHelper(Context context) {
        super(context, "sg4d_v2.db", null, 1);
        this.context = context;
    }

    private static ContentValues toContentValues(DrawResult drawEntry) {
        ContentValues contentValues = new ContentValues();
        // number and timestamp are written as text. The integer affinity declared for those
        // columns converts numeric text to integers, while the untyped prize columns store strings
        // as given, so a leading zero in a prize such as 0123 survives.
        contentValues.put("number", Integer.toString(drawEntry.getNumber()));
        contentValues.put("date", drawEntry.getDate());
        contentValues.put("first", drawEntry.getFirst());
        contentValues.put("second", drawEntry.getSecond());
        contentValues.put("third", drawEntry.getThird());
        contentValues.put("starter", drawEntry.getStarter());
        contentValues.put("consolation", drawEntry.getConsolation());
        // Uses the timestamp carried by the entity itself, unlike the repository's conversion,
        // which derives it from the date string.
        contentValues.put("timestamp", Integer.toString(drawEntry.getTimestamp()));
        return contentValues;
    }

    // Fills the new table with the draws bundled as a raw JSON resource.
    private void seedDraws(SQLiteDatabase db) {
        InputStream inputStream = this.context.getResources().openRawResource(R.raw.sg4d);
        StringWriter stringWriter = new StringWriter();
        try {
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    // Line breaks are dropped while joining; JSON needs no whitespace between
                    // tokens, so the joined text still parses as one document.
                    stringWriter.write(line);
                }
            } catch (Exception e) {
                Log.e("DatabaseBaseHelper", "Unhandled exception while using JSONResourceReader", e);
            }
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                Log.e("DatabaseBaseHelper", "Unhandled exception while using JSONResourceReader", e);
            }
        }
        DrawList drawList = new Gson().fromJson(stringWriter.toString(), DrawList.class);
        for (DrawResult drawEntry : drawList.getDraws()) {
            db.insert("fourd", null, toContentValues(drawEntry));
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // number is the primary key, so two entries with the same draw number cannot both be
        // inserted; seeding runs only here, when the table is first created.
        db.execSQL("CREATE TABLE fourd(number integer primary key, date, first, second, third, starter, consolation, timestamp integer )");
        seedDraws(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
