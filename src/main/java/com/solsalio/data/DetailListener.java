/*
 * Receives the app a row tap selected when a BannerView holds this as its pageListener.
 */
package com.solsalio.data;

import com.solsalio.model.AppInfo;

public interface DetailListener {
	void onAppSelected(AppInfo app);
}
