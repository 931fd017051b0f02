/*
 * Opens avatar.db at schema version 3, with a favorite table keyed by _id and a message table
 * keyed by message_id. onCreate runs the two CREATE statements in order and logs them as one
 * newline-separated entry. onUpgrade drops both tables and reruns onCreate, so every stored
 * favorite and message is lost on a version change.
 */
package iw.avatar.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

final class DatabaseHelper extends SQLiteOpenHelper {
	final DatabaseManager manager;

	DatabaseHelper(final DatabaseManager manager, Context context) {
		super(context, "avatar.db", null, 3);
		this.manager = manager;
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		final String sql[] = { "CREATE TABLE IF NOT EXISTS favorite (_id INTEGER PRIMARY KEY,type INTERGER,data TEXT NOT NULL,time INTEGER NOT NULL)",
				"CREATE TABLE IF NOT EXISTS message (message_id INTEGER PRIMARY KEY,send_or_receive INTERGER NOT NULL,opposite_id INTEGER NOT NULL,opposite_name TEXT,opposite_img_url TEXT,opposite_sex TEXT,message_content TEXT, readed INTEGER NOT NULL, time INTEGER NOT NULL)" };
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < sql.length; i++) {
			db.execSQL(sql[i]);
			sb.append(sql[i]);
			// Separator goes only between statements, not after the last.
			if (i < sql.length - 1)
				sb.append("\n");
		}
		AvatarLog.info(LogCategory.DB, sb.toString());
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS favorite");
		db.execSQL("DROP TABLE IF EXISTS message");
		onCreate(db);
	}
	
	
}
