/*
 * Bottom-of-screen popup that shows the current location or a locating message. Each show
 * refreshes the text from the stored location, then places the popup through the base class. An
 * unattached view therefore waits for a window token, and each retry refreshes the text again.
 * Errors on dismiss are discarded.
 */
package iw.avatar.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import iw.avatar.R;
import iw.avatar.location.Location;
import iw.avatar.log.AvatarLog;
import iw.avatar.util.AppState;

public final class LocationPopup extends BasePopup {

	private Context context;
	private ViewSwitcher switcher;

	public LocationPopup(Activity context) {
		super(context);
		this.context = context;
		setWindowLayoutMode(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(LayoutParams.FILL_PARENT);

		setClippingEnabled(true);
		setBackgroundDrawable(null);
		setAnimationStyle(R.style.DialogAnimation);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		View view = inflater.inflate(R.layout.location_popup, null);
		setContentView(view);
		// The switcher holds two copies of the address and progress views. Updates go into the
		// hidden copy, which is then swapped in.
		switcher = (ViewSwitcher) view.findViewById(R.id.switcher);
	}

	public void updateLocation() {
		final Location location = AppState.getLocation(context);
		// An address is shown only when the location is both valid and recent. Otherwise the text
		// says the app is locating and the spinner shows.
		if (location.isValid() && location.isRecent()) {
			final String address = "当前位置：" + location.getDisplayAddress();
			View nextView = switcher.getNextView();
			TextView addressView = (TextView) nextView.findViewById(R.id.address);
			ProgressBar progressBar = (ProgressBar) nextView.findViewById(R.id.progress);
			addressView.setText(address);
			progressBar.setVisibility(View.GONE);
			switcher.showNext();
		} else {
			View nextView = switcher.getNextView();
			TextView addressView = (TextView) nextView.findViewById(R.id.address);
			ProgressBar progressBar = (ProgressBar) nextView.findViewById(R.id.progress);
			addressView.setText("正在定位...");
			progressBar.setVisibility(View.VISIBLE);
			switcher.showNext();
		}
	}

	@Override
	public void show(View view) {
		try {
			updateLocation();
			// Uses the display height as the y offset with no gravity, pushing the popup to the
			// bottom edge of the screen.
			int displayHeight = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getHeight();
			showAtLocation(view, 0, 0, displayHeight);
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}

	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
		}
	}
}
