/*
 * Loads every row of the questions table into Question objects over a read-only connection that
 * DatabaseOpenHelper opens. open must run before getQuestion, and close releases the connection
 * through the helper.
 */
package com.mirivik.exam;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/** Reads the quiz questions from the database that DatabaseOpenHelper provides. */
public class DatabaseAdapter {
	private final DatabaseOpenHelper dbHelper;
	private SQLiteDatabase db;

	public DatabaseAdapter(Context context) {
		dbHelper = new DatabaseOpenHelper(context);
	}

	public DatabaseAdapter open() {
		db = dbHelper.openDataBase();
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	public ArrayList<Question> getQuestion() {
		ArrayList<Question> questions = new ArrayList<Question>();
		// The column order in the SELECT fixes cursor indexes 0 to 5 as they are passed to the
		// Question constructor. An empty table gives an empty list.
		Cursor cursor = db.rawQuery(
				"SELECT qs, optiona, optionb, optionc, optiond, ans FROM questions", null);
		while (cursor.moveToNext()) {
			questions.add(new Question(cursor.getString(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor.getString(4),
					cursor.getString(5)));
		}
		cursor.close();
		return questions;
	}
}
