/*
 * Shows the about screen: the version line comes from AppInfo.getVersionName, the title is set to
 * 关于, and when PropertyFlags.isQqVersion holds, a link container is made visible with a clickable
 * HTML link in it.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.property.PropertyFlags;
import iw.avatar.util.AppInfo;

public class AboutActivity extends BaseActivity {
	private TextView versionText;

	private TextView websiteLink;

	private LinearLayout linkContainer;

	@Override
	protected int getLayout() {
		return R.layout.about_tab;
	}

	@Override
	protected void initElement() {
		super.initElement();

		versionText = (TextView) findViewById(R.id.app_version_textview);

		versionText.setText(AppInfo.getVersionName(this));

		tvTitle.setText("关于");

		// The link container is looked up and shown only in this variant; otherwise it keeps the
		// visibility the layout gives it.
		if (PropertyFlags.isQqVersion(this)) {
			linkContainer = (LinearLayout) findViewById(R.id.link_container);
			linkContainer.setVisibility(View.VISIBLE);

			websiteLink = (TextView) findViewById(R.id.move_site_link);

			if (websiteLink != null) {
				websiteLink
						.setText(Html
								.fromHtml("<a href=\"http://sd.3g.qq.com/g/s?aid=index&g_f=990120\">http://sd.3g.qq.com</a>"));
				// LinkMovementMethod makes the anchor built by Html.fromHtml respond to taps;
				// without it the text renders but tapping does nothing.
				websiteLink.setMovementMethod(LinkMovementMethod.getInstance());
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Overrides BaseActivity without calling super, so none of the shared menu entries are
		// added on this screen.
		return true;
	}

}
