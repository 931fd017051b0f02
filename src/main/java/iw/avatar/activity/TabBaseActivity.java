/*
 * Base class for activities hosted inside tab hosts. At create it finds the nearest BottomTabHost
 * among its parents and keeps it. On each start and on each new message or comment, the host's
 * badge is shown or hidden from AppState's unread state. The back key opens a confirm-quit dialog,
 * with QuitConfirmListener handling the confirm. Menu selections go up the chain of parent
 * activities before this activity's own handling.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import iw.avatar.R;
import iw.avatar.util.AppLifecycle;
import iw.avatar.util.AppState;
import iw.avatar.widget.dialog.item.BaseAlertDialog;

public abstract class TabBaseActivity extends BaseActivity {

	private BottomTabHost tabHost;

	/**
	 * Walks up getParent() until a BottomTabHost is found; returns null when none is found, as for
	 * an activity started on its own.
	 */
	protected final BottomTabHost getTabHost() {
		Activity parent = this.getParent();
		while (parent != null) {
			if (parent instanceof BottomTabHost) {
				return (BottomTabHost) parent;
			}
			else {
				parent = parent.getParent();
			}
		}
		return null;
	}

	public final void exit() {
		AppLifecycle.onAppExit(this);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 returning OK resets the search state, the same as in StatusTabHost.
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK) {
				AppState.resetSearch();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setActionReceiverEnable(true);
		super.onCreate(savedInstanceState);
		// Passing 0 sets no animation style for this window.
		getWindow().setWindowAnimations(0);

		tabHost = getTabHost();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Activity tabHostParent;
			// When embedded, the dialog is built on the parent activity; otherwise on this one.
			if (getParent() != null) {
				tabHostParent = getParent();
			}
			else {
				tabHostParent = this;
			}
			BaseAlertDialog dialog = new BaseAlertDialog(tabHostParent);
			dialog.setTitle(R.string.important);
			dialog.setIcon(android.R.drawable.ic_dialog_alert);
			dialog.setMessage(getString(R.string.confirm_quit));
			dialog.addConfirmButton(new QuitConfirmListener(this));
			dialog.addDefaultCancelButton();
			dialog.show();
			handled = true;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled;
		Activity tabhost = this.getParent();
		// The first ancestor that returns true ends the walk; only if none does is the item
		// handled here.
		while (tabhost != null) {
			if (tabhost.onMenuItemSelected(featureId, item)) {
				handled = true;
				return handled;
			}
			else {
				tabhost = tabhost.getParent();
			}
		}
		handled = super.onMenuItemSelected(featureId, item);
		return handled;
	}

	@Override
	protected void onNewMessageAndComment() {
		super.onNewMessageAndComment();
		// Skipped when no tab host was found at create.
		if (tabHost != null) {
			if (AppState.hasAnyUnread(this)) {
				tabHost.setBadgeVisibility(View.VISIBLE);
			}
			else {
				tabHost.setBadgeVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		// The badge is refreshed each time the tab becomes visible, before super.onStart.
		onNewMessageAndComment();
		super.onStart();
	}
}
