/*
 * Places the prebuilt quiz.db from the assets in the app's database folder and opens it read-only
 * from there; SQLiteOpenHelper's own create and upgrade steps are left empty. createDataBase
 * copies the file once, openDataBase needs that file to be present already, and close shuts the
 * connection it keeps in myDataBase.
 */
package com.mirivik.exam;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Holds the question database that ships in the app's assets and opens it from the app's database folder. */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "quiz.db";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DatabaseOpenHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	/** Copies the database from the assets on first start. */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so a copy already in place is never replaced by the
		// asset.
		if (dbFile.exists()) {
			return;
		}
		// The database folder may not exist yet on first start, and FileOutputStream cannot create
		// the file without it.
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		out.close();
		in.close();
	}

	public SQLiteDatabase openDataBase() {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		return myDataBase;
	}

	@Override
	public synchronized void close() {
		// Clearing the field lets close run again, or before any open, without closing the
		// connection twice.
		if (myDataBase != null) {
			myDataBase.close();
			myDataBase = null;
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
