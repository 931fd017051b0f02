/*
 * Stores favorite entries in the favorite table; each is identified by the pair of _id and type
 * and carries a data string and a save time in milliseconds. The single instance keeps the first
 * context it was given. It fetches the database from DatabaseManager on each call, which reopens
 * it if it was closed.
 */
package iw.avatar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import app.avatar.model.ActivityItem;
import iw.avatar.model.enums.ContentSource;

import java.util.Date;

public final class FavoriteDao {
	private Context context;
	
	private static FavoriteDao instance;
	
	private FavoriteDao(Context context){
		this.context=context;
	}
	
	public static FavoriteDao getInstance(Context context){
		if(instance==null)
			instance=new FavoriteDao(context);
		return instance;
	}

	public final Cursor queryAll() {
		SQLiteDatabase database=DatabaseManager.getDatabase(context);
		String[] columns = { "type", "_id", "data", "time" };
		Cursor cursor = null;
		// Rows come newest first; the caller owns the returned cursor and must close it.
		cursor = database.query("favorite", columns,
				null, null, null, null, "time desc");
		return cursor;
	}

	public final boolean delete(int type, int id) {
		String where = "_id=" + id + " AND type=" + type;
		boolean deleted=false;
		int res=DatabaseManager.getDatabase(context).delete("favorite",
				where, null);
		if(res>0)deleted=true;
		AvatarLog.info(LogCategory.DB, "Delete "+deleted+": " + where);
		return deleted;
	}
	
	public final boolean save(int type, int id, String data) {

		boolean ok = true;
		ContentValues values = new ContentValues();
		values.put("type", Integer.valueOf(type));
		values.put("_id", Integer.valueOf(id));
		values.put("data", data);
		values.put("time", Long.valueOf(new Date().getTime()));
		// SQLiteDatabase.insert returns -1 when the row cannot be added, for example when the _id
		// already exists, and the entry is then refreshed with new data and time. If that existing
		// row has a different type, the update matches nothing and save returns false.
		if (DatabaseManager.getDatabase(context).insert("favorite", "_id", values) < 0L) {
			ContentValues values2 = new ContentValues();
			values2.put("data", data);
			values2.put("time", Long.valueOf(new Date().getTime()));
			ok = DatabaseManager.getDatabase(context).update("favorite", values2,
					"_id=" + id + " AND type=" + type, null) > 0;
		}

		return ok;
	}
	
	public final boolean exists(ActivityItem item) {
		ContentSource cs = item.getSite();
		int id = item.getId();
		int type = cs.getCode();
		String[] columns = { "type", "_id", "data" };
		// Distinct query; the result is true when at least one row matches the item's id and site
		// code.
		Cursor cursor = DatabaseManager.getDatabase(context).query(true,
				"favorite", columns, "_id=" + id + " AND type="
						+ type, null, null, null, null, null);

		boolean exists = false;

		if (cursor != null && cursor.moveToFirst()) {
			exists = true;
		}
		if (cursor != null)
			cursor.close();
		return exists;
	}
}
