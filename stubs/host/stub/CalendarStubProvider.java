/** Stand-in for the device calendar (CalendarContract provider, authority "com.android.calendar"): calendars, events
 *  and reminders kept in an in-memory SQLite database, for the host (a test or the launch) to register. */
package stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

public class CalendarStubProvider extends ContentProvider {

    private static final String[] TABLES = {"calendars", "events", "reminders"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i], i * 2);
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i] + "/#", i * 2 + 1);
        }
    }

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        return mHelper.getReadableDatabase().query(TABLES[match / 2], projection, where(uri, match, selection),
                args(uri, match, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, while the device calendar provider returns MIME types for its
        // events and reminders uris.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = mHelper.getWritableDatabase().insert(TABLES[match(uri) / 2], null, values);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        return mHelper.getWritableDatabase().delete(TABLES[match / 2], where(uri, match, selection),
                args(uri, match, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        return mHelper.getWritableDatabase().update(TABLES[match / 2], values, where(uri, match, selection),
                args(uri, match, selectionArgs));
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return match;
    }

    /** With an id in the uri, the row's _id is added to the selection. */
    private static String where(Uri uri, int match, String selection) {
        if (match % 2 == 0) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id=?" : "(" + selection + ") AND _id=?";
    }

    private static String[] args(Uri uri, int match, String[] selectionArgs) {
        if (match % 2 == 0) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, all, 0, n);
        }
        all[n] = uri.getLastPathSegment();
        return all;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            // A null name gives an in-memory database, so every row is lost with the process,
            // unlike the device's stored calendar.
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, "
                    + "account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER, "
                    + "calendar_access_level INTEGER, ownerAccount TEXT, visible INTEGER, sync_events INTEGER, "
                    + "calendar_timezone TEXT)");
            // Only these event columns exist, so an insert naming another column such as
            // eventLocation or rrule fails with id -1; the device provider stores them.
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT, "
                    + "description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, hasAlarm INTEGER)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
                    + "minutes INTEGER, method INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
