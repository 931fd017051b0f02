/*
 * Navigation step posted by LaunchTask: opens BottomTabHost on Main's firstTab, adds city
 * selection on top when no city is stored, shows the status text, stops the banner and finishes
 * Main.
 */
package iw.avatar;

import android.content.Intent;

import iw.avatar.activity.BottomTabHost;
import iw.avatar.activity.SwitchCityActivity;
import iw.avatar.util.AppState;

final class OpenHomeRunnable implements Runnable {

	final String statusText;
	final LaunchTask launcher;

	OpenHomeRunnable(LaunchTask launcher, String statusText) {
		this.launcher = launcher;
		this.statusText = statusText;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(launcher.owner, BottomTabHost.class);
		intent.putExtra("extra_index", launcher.owner.firstTab);
		launcher.owner.startActivity(intent);
		
		// Started after the tab host so the city picker sits above it; a fixed title goes in
		// extra_title.
		if(AppState.getCity(launcher.owner) == null)
		{
			Intent citySelectIntent = new Intent(launcher.owner, SwitchCityActivity.class);
			citySelectIntent.putExtra("extra_title", "初次使用，请选择城市");
			launcher.owner.startActivity(citySelectIntent);
		}

		launcher.owner.statusView.setText(statusText);
		if (launcher.owner.bannerView != null) {
			launcher.owner.bannerView.stop();
		}
		launcher.owner.finish();
	}

}
