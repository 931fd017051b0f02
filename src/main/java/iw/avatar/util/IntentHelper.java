/*
 * Builds and fires Android intents for a map view, a web view, the dialer and the detail screen of
 * each content source. showDialNumbers pulls one or more numbers out of free text. It either dials
 * directly or offers a chooser dialog whose listener calls back into dialNumber.
 */
package iw.avatar.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import iw.avatar.activity.SlideDamaiActivity;
import iw.avatar.activity.SlideDianpinActivity;
import iw.avatar.activity.SlideDoubanActivity;
import iw.avatar.activity.SlideGroupOnActivity;
import iw.avatar.activity.SlideMTimeActivity;
import iw.avatar.location.Location;
import iw.avatar.model.enums.ContentSource;

public final class IntentHelper {

	/**
	 * 用intent在地图中标识位置
	 * 
	 * @param context
	 * @param mark
	 *            要标识的位置
	 */
	public static void openMap(Context context, Location mark) {
		// A null location does nothing.
		if(mark != null) {
			// The map query URL takes the latitude and longitude joined by a comma.
			Uri theEndUri = Uri.parse(new StringBuilder("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=").append(mark.getLatitude())
					.append(",").append(mark.getLongitude()).toString());
			Intent it = new Intent(Intent.ACTION_VIEW, theEndUri);
			context.startActivity(it);
		}
	}

	public static void openUrl(Context context, String url) {
		if(url != null) {
			// Any failure to start the activity is swallowed, for example when no app handles the
			// URL.
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				// 没有可以打开该地址的应用时忽略
			}
		}
	}
	
	static void dialNumber(Context context, String phoneNumber) {
		Uri theContactUri = Uri.parse(new StringBuilder("tel:").append(phoneNumber).toString());
		// ACTION_DIAL opens the dialer with the number filled in, without placing the call.
		Intent callContact = new Intent(Intent.ACTION_DIAL, theContactUri);
		context.startActivity(callContact);
	}
	
	/**
	 * 根据影院(剧目)网站, 返回相应的Intent
	 */
	public static Intent getIntentForSite(Context context, ContentSource site) {
		Intent result = null;
		switch (site) {
			case MTime:
				result = new Intent(context, SlideMTimeActivity.class);
				break;
			case Damai:
				result = new Intent(context, SlideDamaiActivity.class);
				break;
			case Dianpin:
				result = new Intent(context, SlideDianpinActivity.class);
				break;
			case GroupOn:
				result = new Intent(context, SlideGroupOnActivity.class);
				break;
			case Douban:
				result = new Intent(context, SlideDoubanActivity.class);
				break;
			// Any other source returns null, so callers must check the result before starting it.
			default:
		}
		return result;
	}

	public static void showDialNumbers(Context context, String phoneNumber) {
		if(phoneNumber == null || phoneNumber.length() == 0)
			return;
		char[] chars = phoneNumber.toCharArray();
		int length = chars.length;
		for(int i=0;i<length; i++){
			// Every char other than a digit or '-' becomes a space. For example, "010-1234 / 5678"
			// becomes "010-1234   5678", which trim and split turn into two numbers, so the
			// chooser is shown.
			if(!Character.isDigit(chars[i]) && chars[i] != '-')
				chars[i] = ' ';
		}
		String[] phoneNumbers = new String(chars).trim().split(" +");

		// Text with no digits or dashes is empty after trim, and split then yields one empty
		// string; this check catches that case.
		if(phoneNumbers.length == 0 || phoneNumbers[0].length() == 0)
			return;
		else if(phoneNumbers.length == 1){
			dialNumber(context, phoneNumbers[0]);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("\u8bf7\u9009\u62e9\u7535\u8bdd\u53f7\u7801")
				.setSingleChoiceItems(phoneNumbers, -1, new DialNumberListener(context, phoneNumbers));
			builder.show();
		}
	}
	
}
