/*
 * Wraps a single-table SQLite database through a nested SQLiteOpenHelper. The constructor only
 * builds the helper; open gets a writable database, and insertData and getData then use it. open
 * must therefore come first, or both calls fail on a null database. close closes the helper and
 * with it the database, and getData hands back a Cursor the caller must close.
 */
package com.belsalio.fleet.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local registration made at sign up. Cursor columns: 0 account number, 1 user name,
 * 2 password, 3 passcode, 4 security question, 5 security answer.
 */
public class DBAdapter {

    private static final String DATABASE_NAME = "belsalio_fleet.db";
    /**
     * Raising the version makes SQLite call onUpgrade, which as written leaves the existing table
     * as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_REGISTRATION = "registration";

    private static final String CREATE_TABLE_REGISTRATION = "CREATE TABLE " + TABLE_REGISTRATION + " ("
            + "account_number TEXT, user_name TEXT, password TEXT, passcode TEXT, "
            + "security_question TEXT, security_answer TEXT)";

    private final DatabaseHelper databaseHelper;
    private SQLiteDatabase database;

    public DBAdapter(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    public DBAdapter open() {
        database = databaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        databaseHelper.close();
    }

    public long insertData(String accountNumber, String userName, String password, String passcode,
                           String securityQuestion, String securityAnswer) {
        ContentValues values = new ContentValues();
        values.put("account_number", accountNumber);
        values.put("user_name", userName);
        values.put("password", password);
        values.put("passcode", passcode);
        values.put("security_question", securityQuestion);
        values.put("security_answer", securityAnswer);
        // Returns the new row id, or -1 when SQLite refuses the insert. The table has no key or
        // unique column, so a second call adds a second row.
        return database.insert(TABLE_REGISTRATION, null, values);
    }

    public Cursor getData() {
        // Returns all columns of every row, unfiltered and unordered, so with several rows SQLite
        // decides which comes first.
        return database.query(TABLE_REGISTRATION, null, null, null, null, null, null);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet.
            db.execSQL(CREATE_TABLE_REGISTRATION);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
