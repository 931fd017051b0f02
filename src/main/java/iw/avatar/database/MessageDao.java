/*
 * Persists chat messages in the message table and reads them back as ChatMessage objects. The
 * direct flag is stored in send_or_receive and the read flag in readed, each as 1 or 0, and
 * loadMessages maps them back the same way. getMessages hands out the full list only once per
 * successful load. loaded turns true before loading and goes back to false only if loading throws,
 * which lets a later call retry. Counts and the highest id come from SQL queries on the same
 * table.
 */
package iw.avatar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import app.avatar.model.ChatMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class MessageDao {
	private static MessageDao instance;

	private MessageDao(Context context) {
		this.context = context;
	}

	public static MessageDao getInstance(Context context) {
		if (instance == null)
			instance = new MessageDao(context);
		return instance;
	}

	/**
	 * True once getMessages has loaded the list; while it stays true, getMessages returns null.
	 */
	private boolean loaded;
	private Context context;

	// load messages from db
	private List loadMessages() {
		List messages = null;
		try {
			String orderBy = "time desc";
			Cursor cursor = DatabaseManager.getDatabase(context).query("message",
					new String[] { "message_id", "opposite_id", "opposite_name",
							"opposite_img_url", "opposite_sex", "send_or_receive",
							"message_content", "readed", "time" }, null, null, null,
					null, orderBy);

			messages = new ArrayList();
			int message_id_index = cursor.getColumnIndex("message_id");
			int opposite_id_index = cursor.getColumnIndex("opposite_id");
			int opposite_name_index = cursor.getColumnIndex("opposite_name");
			int opposite_img_url_index = cursor
					.getColumnIndex("opposite_img_url");
			int opposite_sex_index = cursor.getColumnIndex("opposite_sex");
			int message_content_index = cursor.getColumnIndex("message_content");
			int send_or_receive_index = cursor
					.getColumnIndex("send_or_receive");
			int time_index = cursor.getColumnIndex("time");
			int readed_index = cursor.getColumnIndex("readed");

			// Rows arrive newest first by time.
			while (cursor.moveToNext()) {
				int message_id = cursor.getInt(message_id_index);
				int opposite_id = cursor.getInt(opposite_id_index);
				String opposite_name = cursor.getString(opposite_name_index);
				String opposite_img_url = cursor
						.getString(opposite_img_url_index);
				String opposite_sex = cursor.getString(opposite_sex_index);
				int type = cursor.getInt(send_or_receive_index);
				long sendtime = cursor.getLong(time_index);
				Date time = new Date(sendtime);
				boolean readed = cursor.getInt(readed_index) == 1;
				String message_content = cursor.getString(message_content_index);
				ChatMessage message = new ChatMessage(message_id,
						type == 1, opposite_id, opposite_name,
						opposite_img_url, opposite_sex, message_content, time,
						readed);
				messages.add(message);
			}
			cursor.close();
			
		} catch (Exception e) {
			AvatarLog.logException(e);
			// On failure loaded is reset so the next getMessages call retries, and this call gets
			// an empty list.
			this.loaded = false;
			messages=new ArrayList();
		}
		
		return messages;

	}

	public final long insert(ChatMessage message) {

		long insertID = -1;
		ContentValues values = new ContentValues();
		values.put("message_id", message.getId());
		if (message.isDirect())
			values.put("send_or_receive", 1);
		else {
			values.put("send_or_receive", 0);
		}

		values.put("opposite_id", Integer.valueOf(message.getOppositeId()));
		values.put("opposite_name", message.getOppositeName());
		values.put("opposite_img_url", message.getOppositeImageUrl());
		values.put("opposite_sex", message.getOppositeSex().getLabel());
		values.put("message_content", message.getText());
		values.put("time", Long.valueOf(message.getTime().getTime()));
		if (message.isRead()) {
			values.put("readed", 1);
		} else
			values.put("readed", 0);
		// SQLiteDatabase.insert returns the new row id, or -1 when the row cannot be added, for
		// example when the message_id is already stored.
		insertID = DatabaseManager.getDatabase(context).insert("message",
				"message_id", values);

			AvatarLog.info(LogCategory.DB, "Insert " + message.toString());
		return insertID;
	}

	public final boolean deleteAll() {
		// An empty where clause deletes every row; the result is true only if at least one row
		// existed.
		int res = DatabaseManager.getDatabase(context).delete("message", "", null);
		boolean deleted = false;
		if (res > 0)
			deleted = true;
		AvatarLog.info(LogCategory.DB, "Delete All " + deleted);
		return deleted;
	}

	public final boolean delete(int message_id) {
		String where = "message_id=" + message_id;
		boolean deleted = false;
		int res = DatabaseManager.getDatabase(context).delete("message", where,
				null);
		if (res > 0)
			deleted = true;
		AvatarLog.info(LogCategory.DB, "Delete " + deleted + ": " + where);
		return deleted;
	}

	public final boolean markRead(List ids) {
		boolean updated = false;
		// Returns false for null or empty lists without touching the database.
		if (ids == null || ids.size() == 0)
			return false;
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		Iterator idit = ids.iterator();
		while (idit.hasNext()) {
			Integer id = (Integer) idit.next();
			sb.append(id + ",");
		}
		// Drops the trailing comma and closes the list, so ids 3 and 7 give "(3,7)" and the clause
		// "message_id in (3,7)".
		String whereClauseStr = sb.substring(0, sb.length() - 1) + ")";
		ContentValues values = new ContentValues();
		values.put("readed", 1);
		int res = DatabaseManager.getDatabase(context).update("message", values,
				"message_id in " + whereClauseStr, null);

		if (res > 0)
			updated = true;

		AvatarLog.info(LogCategory.DB, "Update " + updated + ", ids: "
				+ whereClauseStr);
		return updated;
	}

	// get the last message id which resides in db, and the latest id should be
	// the largest.
	public final int getMaxId() {
		int sessionid = 0;
		Cursor cursor = null;
		try {
			String orderBy = "message_id desc";
			cursor = DatabaseManager.getDatabase(context).query("message",
					new String[] { "message_id" }, null, null, null, null,
					orderBy);
			// Rows are ordered by message_id descending, so the first row holds the maximum; an
			// empty table or a failed query leaves 0.
			if (cursor.moveToFirst()) {
				sessionid = cursor.getInt(cursor
						.getColumnIndex("message_id"));
			}
		} catch (Exception e) {
			AvatarLog.logException(e);
		
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sessionid;
	}

	public final synchronized int count() {
		SQLiteStatement ss = DatabaseManager.getDatabase(context).compileStatement(
				"select count(*) from message");
		// count(*) returns exactly one row, which simpleQueryForLong reads; the value is narrowed
		// to int.
		int count = (int) ss.simpleQueryForLong();
		ss.close();
		return count;
	}

	public final int countUnread() {
		int unread = 0;
		try {
			SQLiteStatement ss = DatabaseManager.getDatabase(context).compileStatement(
					"select count(*) from message where readed=0");
			// On any failure unread stays 0.
			unread = (int) ss.simpleQueryForLong();
			ss.close();
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
		return unread;
	}

	public final List getMessages() {
		List list=null;
		if (!this.loaded) {
			this.loaded = true;
			list = loadMessages();
		}
		// Returns null on every call after a successful load until loaded is reset.
		return list;
	}

	public final boolean isLoaded() {
		return this.loaded;
	}


}
