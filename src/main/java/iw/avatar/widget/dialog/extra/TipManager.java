/*
 * Holds two fixed tips under ids 0 and 2, each with a message, a target activity and a preference
 * key, and builds DismissablePopup instances from them. createSuspectTip fills a count into tip 2,
 * and showImageTipIfNeeded queues tip 0 when the device is not on Wi-Fi.
 */
package iw.avatar.widget.dialog.extra;

import android.content.Context;

import iw.avatar.activity.PreferencesActivity;
import iw.avatar.activity.SwitchUserActivity;
import iw.avatar.api.DeviceUtil;
import iw.avatar.property.PropertyManager;
import iw.avatar.widget.dialog.PopupQueue;

import java.util.HashMap;
import java.util.Map;

public final class TipManager {

	/**
	 * Raw maps keyed by autoboxed Integer ids; a lookup with any other id returns null.
	 */
	private static Map tipTexts;
	private static Map tipTargets;
	private static Map tipKeys;

	static {
		tipTexts = new HashMap();
		tipTargets = new HashMap();
		tipKeys = new HashMap();

		tipTexts.put(0, "\u67da\u5b50\u6e29\u99A8\u63D0\u793A:"
						+ "\u60A8\u53EF\u4EE5\u9009\u62E9\u5173\u6389\u56FE\u7247\u663E\u793A"
						+ "\u6765\u8282\u7701\u6D41\u91CF\u54E6\u3002" + "\u8BF7\u89C1 Menu\u952E"
						+ "->\u8BBE\u7F6E->\u56FE\u7247\u670D\u52A1");
		tipTexts.put(2, "\u7CFB\u7EDF\u68C0\u6D4B\u5230(?0)\u4E2A\u60A8\u4E4B\u524D"
						+ "\u53EF\u80FD\u4F7F\u7528\u8FC7\u7684\u8D26\u6237\uFF0C"
						+ "\u70B9\u51FB\u6211->\u8D26\u6237\u5207\u6362\uFF0C\u53EF\u4EE5"
						+ "\u5207\u6362\u4F1A\u4E4B\u524D\u7684\u8D26\u6237\u3002");
		tipTargets.put(0, PreferencesActivity.class);
		tipTargets.put(2, SwitchUserActivity.class);
		tipKeys.put(0, "pre_key_tips_image_disable");
		tipKeys.put(2, "pre_key_tips_suspect_user");
	}

	public static DismissablePopup createSuspectTip(Context context, int size) {
		// The size becomes the only argument, so it replaces the (?0) placeholder in tip 2's text.
		return buildTip(context, 2, formatMessage(new String[]{String
						.valueOf(size)}));
	}

	private static DismissablePopup buildTip(Context context, int tip, String text) {
		DismissablePopup popup = new DismissablePopup(context);
		popup.setMessage(text);
		// A click on the content launches the activity mapped to this tip id.
		popup.setLaunchTarget((Class) tipTargets.get(tip));
		return popup;
	}

	// replaces each "(?n)" placeholder with args[n]
	private static String formatMessage(String args[]) {
		// Always starts from tip 2's text. With args {"3"}, i=0 builds "(?0)" and String.replace
		// swaps every occurrence of it for "3".
		String text = (String) tipTexts.get(2);
		for (int i = 0; i < args.length; i++) {
			String field = (new StringBuilder("(?")).append(i).append(")").toString();
			text = text.replace(field, args[i]);
		}
		return text;
	}

	public static void showImageTipIfNeeded(Context context) {
		if (!DeviceUtil.isWifiConnected(context)) {
            String key = (String) tipKeys.get(0);
            int shown;
            // The tip is built only when its key has no stored value; the popup is queued rather
            // than shown, and an empty JSON value is then written under the same key this check
            // reads.
            if (null != key && !PropertyManager.hasValue(context, key)) {
                DismissablePopup popup = buildTip(context, 0,
                        (String) tipTexts.get(0));
                PopupQueue.getInstance().enqueue(popup);
                PropertyManager.putEmptyJson(context, key);
                shown = 1;
            } else {
                shown = 0;
            }
		}
	}
}
