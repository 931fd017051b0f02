/*
 * Rebuilds AppState's default list from every row in the favourites table, recreating each item
 * from its stored type code, id and JSON. Always returns 1.
 */
package iw.avatar.task;

import android.content.Context;
import android.database.Cursor;

import iw.avatar.database.FavoriteDao;
import app.avatar.model.ActivityItem;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.util.AppState;

import java.util.List;

public final class LoadLocalItemsTask extends ActionTask {

	public LoadLocalItemsTask(Context context) {
		super(context);
		setShowProgessDialog(true);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		List items = AppState.getDefaultList();
		// Cleared first, so a table with no rows leaves the list empty.
		items.clear();

		Cursor cursor = FavoriteDao.getInstance(mContext)
				.queryAll();
		int nameIdx = cursor.getColumnIndex("data");
		int idIdx = cursor.getColumnIndex("_id");
		int typeIdx = cursor.getColumnIndex("type");
		String json;
		while (cursor.moveToNext()) {
			json = cursor.getString(nameIdx);
			int favId = cursor.getInt(idIdx);

			// The type column picks the ContentSource and _id becomes the item id before
			// loadDetails parses the data JSON.
			ActivityItem item = ActivityItem.create(ContentSource
					.fromCode(cursor.getInt(typeIdx)), favId);
			item.setJson(json);
			item.loadDetails();
			items.add(item);
		}
		cursor.close();

		return 1;
	}

}
