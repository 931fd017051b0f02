/*
 * Shows the full-screen app list, letting RecommendPage fill the inflated layout with
 * AppConstants.curtainList apps.
 */
package com.solsalio.View;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solsalio.download.AppConstants;
import com.solsalio.download.ResourceUtils;

/**
 * The full list of recommended apps.
 */
public class ListCurtainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup top = (ViewGroup) View.inflate(this, ResourceUtils.getLayoutId("exchange_full_screen_list"), null);
		new RecommendPage(this, top, AppConstants.curtainList);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(top);
	}
}
