/*
 * Splash activity that shows a rotating banner of cached images while LaunchTask finishes startup,
 * after which OpenHomeRunnable opens the home tabs and finishes this activity. onCreate builds the
 * banner, starts the task and sets BaseActivity.appShowing, which onStop clears. Fields without
 * modifiers are package-visible so LaunchTask and OpenHomeRunnable can read and write them.
 */
package iw.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import iw.avatar.activity.BaseActivity;
import iw.avatar.d.ImageCache;
import iw.avatar.log.AvatarLog;
import iw.avatar.property.PropertyFlags;
import iw.avatar.util.comparator.RandomComparator;
import iw.avatar.widget.ImageCycler;
import iw.avatar.widget.TimedDrawable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Main extends Activity {

	/**
	 * Null when building the banner threw; LaunchTask and OpenHomeRunnable both check for that.
	 */
	ImageCycler bannerView;
	/**
	 * Created along with the activity, so it posts to the main thread's looper.
	 */
	Handler handler = new Handler();
	Runnable pendingNavigation;
	TextView statusView;
	int firstTab;

	private ImageSwitcher imageSwitcher;
	private LaunchTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// An exit request finishes at once, with no layout, banner or LaunchTask.
		if (intent.getBooleanExtra("extra_exit", false)) {
			finish();
		} else {
			BaseActivity.appShowing = true;
			firstTab = getIntent().getIntExtra("extra_first_tab", 0);
			// Must come before setContentView, which Android requires for window features.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.main);

			imageSwitcher = (ImageSwitcher) findViewById(R.id.bannerImg);
			statusView = (TextView) findViewById(R.id.status);
			try {
				ImageCache ic = ImageCache.getInstance(this);
				List<File> files = ic.listValidImages();
				RandomComparator compa = new RandomComparator();
				Collections.sort(files, compa);
				List<TimedDrawable> drawables = new ArrayList<TimedDrawable>();

				// Resulting order is the optional qq_enter drawable first, then the sorted cached
				// files, then intro last.
				if (PropertyFlags.isQqVersion(this)) {
					try {
						// The reflective lookup throws NoSuchFieldException when the drawable is
						// absent, which skips it.
						Field qqChat = R.drawable.class
								.getField("qq_enter");
						if (qqChat != null) {
							TimedDrawable qqDraw = new TimedDrawable(
									getResources().getDrawable(R.drawable.qq_enter));
							drawables.add(qqDraw);
						}
					} catch (SecurityException e1) {
					} catch (NoSuchFieldException e1) {
					}
				}

				for (File f : files) {
					BitmapDrawable bg = new BitmapDrawable(f.getAbsolutePath());
					TimedDrawable dDrawable = new TimedDrawable(bg);
					drawables.add(dDrawable);
				}
				drawables.add(new TimedDrawable(getResources().getDrawable(
						R.drawable.intro)));
				bannerView = new ImageCycler(this, imageSwitcher, drawables);
				bannerView.start();
			} catch (Exception ex) {
				// Any failure leaves bannerView null but still lets the task start, so the splash
				// still navigates.
				AvatarLog.logException(ex);
			}

			loadTask = new LaunchTask(this);
			loadTask.execute(new Void[0]);

			com.mobclick.android.b.c(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.mobclick.android.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.mobclick.android.b.b(this);
	}

	@Override
	protected void onStop() {
		// Cleared before super.onStop so the flag set in onCreate follows visibility.
		BaseActivity.appShowing = false;
		super.onStop();
	}

}
