/*
 * Serves one SQLite table of alarms through a content provider, where a URI ending in a numeric id
 * addresses a single row and the bare table URI addresses all rows. query, delete and update pass
 * the URI through the private where and whereArgs helpers, which add an _id condition for
 * single-row URIs and throw IllegalArgumentException for a URI matching neither pattern before any
 * database work. insert accepts only the table URI. Every write notifies observers of the table
 * URI, and query registers its cursor on the requested URI so cursors on the table can refresh
 * after a change.
 */
package com.mivetia.util.alarm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The alarms table: content://com.yieey.yibangren.alarm/alarm and .../alarm/ID for one row.
 */
public class AlarmProvider extends ContentProvider {
    /**
     * Shared by both matcher patterns and CONTENT_URI; a URI with any other authority matches
     * neither pattern.
     */
    public static final String AUTHORITY = "com.yieey.yibangren.alarm";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/alarm");

    /**
     * Column names of the alarms table, also used by Alarms as ContentValues keys; the row id
     * column is BaseColumns._ID.
     */
    public static final String HOUR = "hour";
    public static final String MINUTES = "minutes";
    public static final String DAYS_OF_WEEK = "daysofweek";
    public static final String ENABLED = "enabled";
    public static final String VIBRATE = "vibrate";
    public static final String LABEL = "label";
    public static final String ALERT = "alert";

    private static final String TABLE = "alarms";
    /**
     * Codes the matcher returns: ALARMS for .../alarm, ALARM_ID for .../alarm/ followed by a
     * number, and NO_MATCH for anything else.
     */
    private static final int ALARMS = 1;
    private static final int ALARM_ID = 2;
    private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sMatcher.addURI(AUTHORITY, "alarm", ALARMS);
        // The # wildcard matches only a numeric segment, so .../alarm/abc falls to NO_MATCH and
        // where throws.
        sMatcher.addURI(AUTHORITY, "alarm/#", ALARM_ID);
    }

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        // Version 1 database; the helper's onCreate runs only when alarms.db does not exist yet,
        // at the first getReadableDatabase or getWritableDatabase call, so the provider's own
        // onCreate touches no disk.
        mHelper = new SQLiteOpenHelper(getContext(), "alarms.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + HOUR + " INTEGER, " + MINUTES + " INTEGER, " + DAYS_OF_WEEK + " INTEGER, "
                        + ENABLED + " INTEGER, " + VIBRATE + " INTEGER, " + LABEL + " TEXT, " + ALERT + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // For a single-row URI the row id becomes the last selection argument, lining up with the
        // _id=? that where places last in the clause.
        Cursor c = mHelper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Any URI other than a single row, including one that matches nothing, is reported as the
        // directory type.
        return sMatcher.match(uri) == ALARM_ID ? "vnd.android.cursor.item/alarms" : "vnd.android.cursor.dir/alarms";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (sMatcher.match(uri) != ALARMS) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The count is the number of rows removed; a single-row URI whose id has no row gives 0.
        int count = mHelper.getWritableDatabase().delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mHelper.getWritableDatabase().update(TABLE, values, where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    private static String where(Uri uri, String selection) {
        switch (sMatcher.match(uri)) {
            case ALARMS:
                return selection;
            case ALARM_ID:
                // concatenateWhere wraps each part in parentheses and joins them with AND, and
                // with a null or empty selection only _id=? remains; for example selection
                // enabled=1 on .../alarm/7 becomes (enabled=1) AND (_id=?).
                return DatabaseUtils.concatenateWhere(selection, BaseColumns._ID + "=?");
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (sMatcher.match(uri) != ALARM_ID) {
            return selectionArgs;
        }
        // The id goes after the caller's arguments, so .../alarm/7 with arguments {"1"} gives
        // {"1", "7"}, matching the two placeholders in that order.
        return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
    }
}
