/*
 * Tab page whose title is chosen from the "extra_index" extra and whose action button is
 * registered for clicks. The index is compared with the tab view ids, so callers pass one of those
 * ids rather than a position.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import iw.avatar.R;

public class TabEmptyActivity extends TabBaseActivity
		implements
			View.OnClickListener {

	private int tabIndex;
	private Button actionButton;

	@Override
	protected int getLayout() {
		return R.layout.tab_empty_activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.action_button :

				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default 0 matches none of the tab view ids, since resource ids are nonzero, so the
		// title is left as set by the layout.
		tabIndex = getIntent().getIntExtra("extra_index", 0);
		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setOnClickListener(this);

		switch (tabIndex) {
			case R.id.tab_my_collections :
				tvTitle.setText("社区");
				break;
			case R.id.tab_my_profile :
				tvTitle.setText("我的资料");
				break;
			case R.id.tab_setting :
				tvTitle.setText("更多");
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
