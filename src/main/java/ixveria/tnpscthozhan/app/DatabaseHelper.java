/*
 * Creates and seeds the app's SQLite database and wraps the queries run on it. onCreate builds
 * five tables and inserts the built-in subcategories and questions. The getters return open
 * Cursors that the caller then owns, and the update methods write through getWritableDatabase.
 * notificationmeta and ads each keep at most one row, replaced on every update; the sync uses
 * these rows to remember the last notification id and ads update time it fetched.
 */
package ixveria.tnpscthozhan.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the subcategories and questions it ships with, the answers chosen, the
 * notifications fetched by MyJobService and the markers of what it has fetched.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tnpscthozhan.db";
    /**
     * onCreate runs only when the file is first created. A schema or seed-data change therefore
     * reaches a device with an existing database only through a higher version handled in
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Main category code (as Notes_Adapter sends it) and subcategory name; ids start at 1.
     */
    private static final String[][] SUBCATEGORIES = {
            {"1", "திருக்குறள்"},
            {"2", "இயற்பியல்"},
            {"3", "இந்திய வரலாறு"},
            {"4", "இந்தியப் பொருளாதாரம்"},
            {"5", "இந்தியப் புவியியல்"},
            {"7", "எண் கணிதம்"},
    };

    /**
     * Two questions per subcategory, in the order above: question, options a to d, detailed
     * answer and the number of the right option.
     */
    private static final String[][] QUESTIONS = {
            {"Who wrote the Thirukkural?", "Thiruvalluvar", "Kambar", "Ilango Adigal", "Bharathiyar", "Thiruvalluvar wrote it.", "1"},
            {"How many couplets does the Thirukkural have?", "1000", "1330", "1200", "1500", "133 chapters of 10 couplets.", "2"},
            {"What is the SI unit of force?", "Joule", "Watt", "Newton", "Pascal", "1 N = 1 kg m/s².", "3"},
            {"The speed of light in vacuum is about", "3 × 10⁵ m/s", "3 × 10⁸ m/s", "3 × 10⁶ m/s", "3 × 10¹⁰ m/s", "About 300,000 km/s.", "2"},
            {"In which year did India become independent?", "1942", "1945", "1950", "1947", "15 August 1947.", "4"},
            {"Who built the Brihadeeswarar temple at Thanjavur?", "Rajaraja Chola I", "Rajendra Chola I", "Karikala Chola", "Narasimhavarman I", "Completed in 1010.", "1"},
            {"Which body issues currency notes in India?", "State Bank of India", "Ministry of Finance", "Reserve Bank of India", "SEBI", "Except the one-rupee note.", "3"},
            {"NITI Aayog replaced the", "Planning Commission", "Finance Commission", "Election Commission", "Law Commission", "In 2015.", "1"},
            {"Which is the longest river of India?", "Godavari", "Ganga", "Kaveri", "Narmada", "About 2,525 km.", "2"},
            {"What is the capital of Tamil Nadu?", "Madurai", "Coimbatore", "Tiruchirappalli", "Chennai", "Chennai.", "4"},
            {"15% of 200 is", "20", "25", "30", "35", "200 × 15 / 100 = 30.", "3"},
            {"Next in the series 2, 4, 8, 16, ...", "24", "32", "30", "20", "Each term doubles.", "2"},
    };

    /**
     * Nothing is opened here. The file is created, and onCreate runs, at the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE subcategories (id INTEGER PRIMARY KEY, maincategory TEXT, subcategoryname TEXT)");
        // An INTEGER PRIMARY KEY aliases the rowid, so rows inserted without an id get 1, 2, 3 in
        // insertion order. getQuestions' ORDER BY id therefore returns questions in QUESTIONS
        // order. selected stays null until updateanswer writes it.
        db.execSQL("CREATE TABLE questions (id INTEGER PRIMARY KEY, subcategoryid INTEGER, question TEXT,"
                + " optiona TEXT, optionb TEXT, optionc TEXT, optiond TEXT, detailedans TEXT, answer TEXT, selected TEXT)");
        // AUTOINCREMENT never reuses an id, so ORDER BY id DESC in getnotifications lists the most
        // recently inserted row first. notified starts at 0, and only updatenotified sets it to 1.
        db.execSQL("CREATE TABLE notifications (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, title TEXT,"
                + " message TEXT, url TEXT, articleid TEXT, notificationid TEXT, content TEXT, microdate TEXT,"
                + " notified INTEGER DEFAULT 0)");
        // These two tables have no key; updatenotificationmeta and updateads keep each to one row
        // by deleting before inserting.
        db.execSQL("CREATE TABLE notificationmeta (lastnotification TEXT, microdate TEXT)");
        db.execSQL("CREATE TABLE ads (adscontent TEXT, appversion TEXT, updatetime TEXT)");

        for (int i = 0; i < SUBCATEGORIES.length; i++) {
            ContentValues subcategory = new ContentValues();
            // Subcategory row i gets id i + 1, and the question loop below relies on that
            // numbering.
            subcategory.put("id", i + 1);
            subcategory.put("maincategory", SUBCATEGORIES[i][0]);
            subcategory.put("subcategoryname", SUBCATEGORIES[i][1]);
            db.insert("subcategories", null, subcategory);
        }
        String[] columns = {"question", "optiona", "optionb", "optionc", "optiond", "detailedans", "answer"};
        for (int i = 0; i < QUESTIONS.length; i++) {
            ContentValues question = new ContentValues();
            // Questions go in pairs: integer division maps index i to subcategory i / 2 + 1. For
            // example, index 10 gives 10 / 2 + 1 = 6, the row stored with main category "7".
            // Adding a subcategory without exactly two questions in the matching place moves every
            // later question to the wrong subcategory.
            question.put("subcategoryid", i / 2 + 1);
            // columns lists the names in the same order as each QUESTIONS row, so column c takes
            // element c, and the last element, answer, is the right option number.
            for (int c = 0; c < columns.length; c++) {
                question.put(columns[c], QUESTIONS[i][c]);
            }
            db.insert("questions", null, question);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }

    /**
     * Columns: 0 = id, 1 = subcategory name, 2 = main category.
     */
    public Cursor getSubCategories(String maincategory) {
        // The filter compares the main category code as text, e.g. "7" returns the row with id 6;
        // a code with no rows, such as "6", gives an empty cursor.
        return getReadableDatabase().rawQuery(
                "SELECT id, subcategoryname, maincategory FROM subcategories WHERE maincategory = ?",
                new String[]{maincategory});
    }

    /**
     * Columns: 0 = id, 1 = question, 2 to 5 = options a to d, 6 = detailed answer, 7 = answer.
     */
    public Cursor getQuestions(String subcategoryid) {
        // The id is bound as text, and SQLite converts it for comparison with the INTEGER column,
        // so "3" matches subcategory 3. A subcategory with no questions gives an empty cursor.
        return getReadableDatabase().rawQuery("SELECT id, question, optiona, optionb, optionc, optiond,"
                + " detailedans, answer FROM questions WHERE subcategoryid = ? ORDER BY id", new String[]{subcategoryid});
    }

    /**
     * This is false for an id with no question row as well as for an unanswered one, since
     * answered returns null in both cases.
     */
    public boolean isanswered(String id) {
        return answered(id) != null;
    }

    /**
     * The option chosen for a question, "1" to "4", or null while it is unanswered.
     */
    public String answered(String id) {
        Cursor res = getReadableDatabase().rawQuery("SELECT selected FROM questions WHERE id = ?", new String[]{id});
        try {
            // moveToFirst is false when no question has this id. The finally block closes the
            // cursor on both paths, including when getString throws.
            return res.moveToFirst() ? res.getString(0) : null;
        } finally {
            res.close();
        }
    }

    public void updateanswer(String id, String selected) {
        ContentValues values = new ContentValues();
        values.put("selected", selected);
        // This overwrites any earlier choice. An id that matches no row updates nothing and raises
        // no error.
        getWritableDatabase().update("questions", values, "id = ?", new String[]{id});
    }

    public boolean insertnotification(String type, String title, String message, String url, String microdate, String notificationid, String content) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("title", title);
        values.put("message", message);
        values.put("url", url);
        values.put("microdate", microdate);
        values.put("notificationid", notificationid);
        values.put("content", content);
        // insert returns the new row id, or -1 on failure, hence the boolean. articleid is not set
        // here and notified takes its default 0, so getnotificationsnotread returns each new row.
        return getWritableDatabase().insert("notifications", null, values) != -1;
    }

    /**
     * Columns: 0 = id, 1 = type, 2 = title, 3 = message, 4 = url, 5 = articleid,
     * 6 = notificationid, 7 = content.
     */
    public Cursor getnotificationsnotread() {
        // Rows stay in this result until updatenotified marks them, so a caller that posts them
        // must mark each one or it is returned again next time.
        return getReadableDatabase().rawQuery("SELECT id, type, title, message, url, articleid, notificationid,"
                + " content FROM notifications WHERE notified = 0", null);
    }

    public void updatenotified(String id) {
        ContentValues values = new ContentValues();
        values.put("notified", 1);
        // This matches the database id, column 0 of getnotificationsnotread, not the
        // notificationid.
        getWritableDatabase().update("notifications", values, "id = ?", new String[]{id});
    }

    /**
     * Columns: _id, title, message; the newest first.
     */
    public Cursor getnotifications() {
        // SimpleCursorAdapter requires a column named _id, hence the alias.
        return getReadableDatabase().rawQuery("SELECT id AS _id, title, message FROM notifications ORDER BY id DESC", null);
    }

    /**
     * Column 0 = the notification id of the last notification fetched.
     */
    public Cursor getnotificationmeta() {
        // The cursor is empty until updatenotificationmeta first runs, so a fresh install reads no
        // row here.
        return getReadableDatabase().rawQuery("SELECT lastnotification FROM notificationmeta", null);
    }

    public void updatenotificationmeta(String lastnotification, String microdate) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting every row first keeps the table at one row, so the first row read by
        // getnotificationmeta holds the latest value.
        db.delete("notificationmeta", null, null);
        ContentValues values = new ContentValues();
        values.put("lastnotification", lastnotification);
        values.put("microdate", microdate);
        db.insert("notificationmeta", null, values);
    }

    /**
     * Column 0 = the update time of the ads data stored last.
     */
    public Cursor getupdatemeta() {
        // This reads the single row that updateads keeps; there is no row before the first update.
        return getReadableDatabase().rawQuery("SELECT updatetime FROM ads", null);
    }

    public boolean updateads(String adscontent, String appversion, String updatetime) {
        SQLiteDatabase db = getWritableDatabase();
        // This uses the same replace-the-only-row pattern as updatenotificationmeta. The returned
        // boolean covers only the insert, which runs after the old row is already deleted.
        db.delete("ads", null, null);
        ContentValues values = new ContentValues();
        values.put("adscontent", adscontent);
        values.put("appversion", appversion);
        values.put("updatetime", updatetime);
        return db.insert("ads", null, values) != -1;
    }
}
