/*
 * Shows a paged guide whose first page is the decor view of BottomTabHost, run as an embedded
 * activity through a LocalActivityManager. Each lifecycle step of this activity is passed on to
 * that manager, so the embedded activity follows it. When the user pages to the last page, the
 * guide finishes.
 */
package iw.avatar.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import iw.avatar.R;
import iw.avatar.widget.PageListener;
import iw.avatar.widget.PageScrollView;

public class FrontGuide extends BaseActivity implements PageListener {

	private LocalActivityManager localActivityManager;
	private PageScrollView pageScrollView;

	@Override
	protected int getLayout() {
		return R.layout.front_guide;
	}

	@Override
	protected void initElement() {
		super.initElement();

		this.pageScrollView = (PageScrollView) this
				.findViewById(R.id.front_guide_pagescroll);
		this.pageScrollView.disableCentering();
		this.pageScrollView.setOnPageChangedListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create and resume are dispatched before BottomTabHost is started, so it starts inside an
		// already resumed host.
		this.localActivityManager = new LocalActivityManager(this, true);
		this.localActivityManager.dispatchCreate(savedInstanceState);
		this.localActivityManager.dispatchResume();

		Window tabRootWindow = this.localActivityManager.startActivity(
				"BottomTabHost", new Intent(this, BottomTabHost.class));
		View firstPage = tabRootWindow.getDecorView();
		this.pageScrollView.addPage(firstPage);

		// Makes the embedded page take the full height of the scroll view.
		firstPage.getLayoutParams().height = ViewGroup.LayoutParams.FILL_PARENT;

		// The local manager is paused, stopped and destroyed along with this activity. The
		// decor view stays in the scroll view.
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the embedded activities whether they are finishing too;
		// dispatchDestroy gets the same flag.
		this.localActivityManager.dispatchPause(this.isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.localActivityManager.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.localActivityManager.dispatchDestroy(this.isFinishing());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key events go straight to this activity's own key callbacks, using the decor view's
		// dispatcher state for long-press tracking. They are not first offered to the window's
		// views.
		View decorView = getWindow().getDecorView();
		KeyEvent.DispatcherState state = decorView != null ? decorView
				.getKeyDispatcherState() : null;
		return event.dispatch(this, state, this);
	}

	@Override
	public final void onPage(int index) {
		// Reaching the last index closes the guide; with three pages, landing on index 2 calls
		// finish.
		if (index == this.pageScrollView.getPageCount() - 1) {
			this.finish();
		}
	}
}
