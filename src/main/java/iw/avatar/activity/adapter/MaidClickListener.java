package iw.avatar.activity.adapter;

import android.content.Intent;
import android.view.View;

import iw.avatar.activity.SlideDianpinActivity;
import app.avatar.model.DianpinActivityItem;

/**
 * Opens SlideDianpinActivity for the item bound when the row was drawn, passing the result of
 * createKey(60) under "extra_maid".
 */
final class MaidClickListener implements View.OnClickListener {

	final DianpinActivityItem maid;
	final MaidListAdapter adapter;
	
	MaidClickListener(MaidListAdapter adapter, DianpinActivityItem maid) {
		this.adapter = adapter;
		this.maid = maid;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, SlideDianpinActivity.class);	
		intent.putExtra("extra_maid", maid.createKey(60));
		adapter.context.startActivity(intent);
	}
}
