/*
 * Full-screen activity that inflates a detail layout and builds an AppDetailPage over
 * AppConstants.curtainList. The page starts at the "position" extra, which is 0 when the intent
 * has no extras.
 */
package com.solsalio.View;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solsalio.download.AppConstants;
import com.solsalio.download.ResourceUtils;

public class PearlCurtainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int id = ResourceUtils.getLayoutId("exchange_full_screen_focus");
		Bundle bundle = new Bundle();
		int position = 0;
		bundle = getIntent().getExtras();
		if (bundle != null){
			position = bundle.getInt("position");
		}
		ViewGroup top = (ViewGroup)View.inflate(this, id, null);
		AppDetailPage fullPage = new AppDetailPage(this, top, AppConstants.curtainList, position);
		// This must run before setContentView, because Android rejects window features requested
		// after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(top);

	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

}
