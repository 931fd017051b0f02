package com.solsalio.data;

import com.solsalio.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended apps last loaded by ListLoadTask, shared by every page of the app wall.
 */
public final class AppCache {
	public static List<AppInfo> apps = new ArrayList<AppInfo>();

	public static boolean isReady() {
		return apps.size() > 0;
	}
}
