/*
 * Walks the parser's attributes for the current element, applies each known one to the view
 * already built for it, and skips unknown names. The layout params are set on the view only after
 * the loop, so width and height land in one object.
 */
package iw.avatar.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.property.Pair;
import iw.avatar.widget.AsyncImageView;

import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

/**
 * Applies the attributes of one element of a CustomActivity page to the view built for it.
 * Texts given as "@string/name" come from the page's String elements; image paths without a
 * scheme are taken relative to the page's own URL; intentUrl opens another screen of the app
 * (see IntentUrl).
 */
final class Attributes {

	static void setAttributes(View view, XmlPullParser parser) {
		// The view must have been created with a CustomActivity as its context, or this cast
		// throws ClassCastException.
		CustomActivity activity = (CustomActivity) view.getContext();
		// A view without params gets wrap-content LinearLayout params, so a later layout_width or
		// layout_height has an object to write into.
		ViewGroup.LayoutParams lp = view.getLayoutParams() != null ? view.getLayoutParams()
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			String name = parser.getAttributeName(i);
			String value = parser.getAttributeValue(i);
			if (name.equals("id")) {
				// Only the id back is mapped; any other id value is ignored, and the view keeps
				// its own id.
				if (value.equals("back"))
					view.setId(R.id.back);
			} else if (name.equals("layout_width")) {
				lp.width = toSize(activity, value);
			} else if (name.equals("layout_height")) {
				lp.height = toSize(activity, value);
			} else if (name.equals("orientation") && view instanceof LinearLayout) {
				((LinearLayout) view).setOrientation(value.equals("vertical") ? LinearLayout.VERTICAL
						: LinearLayout.HORIZONTAL);
			} else if (name.equals("padding")) {
				int p = toSize(activity, value);
				view.setPadding(p, p, p, p);
			} else if (name.equals("background")) {
				// Color.parseColor accepts hex forms such as #RRGGBB and some color names, and
				// throws IllegalArgumentException otherwise, which ends the whole loop.
				view.setBackgroundColor(Color.parseColor(value));
			} else if (name.equals("text") && view instanceof TextView) {
				if (value.startsWith("@string/")) {
					// 8 is the length of the @string/ prefix, so @string/title looks up title; a
					// missing name gives empty text.
					Object res = activity.getStrRes().get(value.substring(8));
					value = res == null ? "" : res.toString();
				}
				((TextView) view).setText(Html.fromHtml(value));
			} else if (name.equals("textSize") && view instanceof TextView) {
				((TextView) view).setTextSize(Float.parseFloat(value.replace("sp", "")));
			} else if (name.equals("textColor") && view instanceof TextView) {
				((TextView) view).setTextColor(Color.parseColor(value));
			} else if (name.equals("src") && view instanceof AsyncImageView) {
				((AsyncImageView) view).loadImage(value.indexOf("://") < 0 ? activity.getXmlHostUrl() + value : value);
			} else if (name.equals("intentUrl")) {
				view.setOnClickListener(new IntentClickListener(new IntentUrl(value)));
			}
		}
		// Set even when no size attribute appeared, so a view that had no params gets the default
		// wrap-content ones.
		view.setLayoutParams(lp);
	}

	/**
	 * Example at density 1.5: 10dip gives 15, 10px gives 10, and a bare 10 gives 15, since plain
	 * numbers count as dip; the cast truncates.
	 */
	private static int toSize(Context context, String value) {
		if (value.equals("fill_parent") || value.equals("match_parent"))
			return ViewGroup.LayoutParams.MATCH_PARENT;
		if (value.equals("wrap_content"))
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		float density = context.getResources().getDisplayMetrics().density;
		// dip is removed before dp, so 10dip becomes 10 and not 10i; anything left that is not
		// numeric throws NumberFormatException.
		return (int) (Float.parseFloat(value.replace("dip", "").replace("dp", "").replace("px", ""))
				* (value.endsWith("px") ? 1 : density));
	}

	static final class IntentClickListener implements View.OnClickListener {
		final IntentUrl url;

		IntentClickListener(IntentUrl url) {
			this.url = url;
		}

		@Override
		public void onClick(View v) {
			// A URL that names no known screen makes the click do nothing.
			if (url.getIntentClass() == null)
				return;
			Intent intent = new Intent(v.getContext(), url.getIntentClass());
			for (Iterator it = url.getParas().iterator(); it.hasNext();) {
				Pair para = (Pair) it.next();
				// Integer values go in as int extras and every other value is cast to String, so
				// the target reads them with getIntExtra or getStringExtra.
				if (para.value instanceof Integer)
					intent.putExtra((String) para.key, ((Integer) para.value).intValue());
				else
					intent.putExtra((String) para.key, (String) para.value);
			}
			v.getContext().startActivity(intent);
		}
	}
}
