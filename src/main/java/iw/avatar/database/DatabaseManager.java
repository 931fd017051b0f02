/*
 * Keeps one process-wide DatabaseManager and one writable database from DatabaseHelper.
 * getInstance creates the manager on its first call and keeps that call's context. On every call
 * it reopens the database if it is missing or closed, so after close() the next getDatabase call
 * again returns a usable database.
 */
package iw.avatar.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import iw.avatar.log.AvatarLog;

public final class DatabaseManager {

	private Context context;
	protected SQLiteDatabase database = null;
	protected DatabaseHelper helper = null;

	private DatabaseManager(Context context) {
		this.context = context;
	}

	private static DatabaseManager instance;

	public static DatabaseManager getInstance(Context context) {
		if (DatabaseManager.instance == null)
			DatabaseManager.instance = new DatabaseManager(context);
		DatabaseManager manager = DatabaseManager.instance;
		final boolean db_ok = (manager.database != null && manager.database
				.isOpen());
		if (!db_ok) {
			if (manager.helper == null)
				manager.helper = new DatabaseHelper(manager, manager.context);
			if (manager.database == null || !manager.database.isOpen())
				manager.database = manager.helper.getWritableDatabase();
		}
		return DatabaseManager.instance;
	}
	
	public static SQLiteDatabase getDatabase(Context context){
		DatabaseManager manager = getInstance(context);
		return manager.database;
	}

	public final synchronized void close() {
		try {
			if (database != null) {
				database.close();
			}
			if (helper != null) {
				// Closes the helper after the database it handed out; errors are only logged.
				helper.close();
			}
		} catch (Exception ex) {
			AvatarLog.logException(ex);
		}
	}
}
