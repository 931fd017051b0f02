/*
 * A tab host with three status tabs (friends, same city, hall) and an upload button that opens
 * StatusUploadActivity. initTabs fills tabIntents and tabTitles to the length in tabCount, with
 * matching indexes pairing each title with its activity. A result for request 10 that comes back
 * OK resets the search state in AppState.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import iw.avatar.R;
import iw.avatar.util.AppState;

/**
 * 类说明：动态Tab列表，包括好友、同城和大厅几个子Tab
 */
public class StatusTabHost extends FrontBaseTabHost
		implements
			View.OnClickListener {

	private Button uploadButton;

	@Override
	protected final int getTabHostLayout() {
		return R.layout.status_tab_host;
	}

	@Override
	protected final void initTabHost() {
		super.initTabHost();
		uploadButton = (Button) findViewById(R.id.upload_status);
		uploadButton.setOnClickListener(this);
	}

	@Override
	protected final void initTabs() {
		// tabIntents and tabTitles are both sized from this count, so a new tab needs its entries
		// at the same index in both arrays.
		tabCount = 3;

		tabIntents = new Intent[tabCount];
		tabIntents[0] = new Intent(this, StatusFriendsActivity.class);
		tabIntents[1] = new Intent(this, StatusSameCityActivity.class);
		tabIntents[2] = new Intent(this, StatusHallActivity.class);

		tabTitles = new String[tabCount];
		tabTitles[0] = "好友";
		tabTitles[1] = "同城";
		tabTitles[2] = "大厅";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK) {
				AppState.resetSearch();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == uploadButton) {
			startActivity(new Intent(this, StatusUploadActivity.class));
		}
	}
}
