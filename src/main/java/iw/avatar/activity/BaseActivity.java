/*
 * Common base for the app's activities. onCreate inflates the subclass layout from getLayout,
 * where 0 means none, then calls initElement to bind the title bar and list, and starts background
 * tasks. While resumed, a static Timer runs a task for this activity every timerInterval ms after
 * timerDelay (5000 and 0 by default), and onPause cancels it. Subclasses that call
 * setActionReceiverEnable(true) before super.onCreate get an ActionReceiver registered from
 * onStart to onStop for four actions, and processMessages drains the MessageQueue through
 * processAction.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.BehaviorLog;
import iw.avatar.log.LogCategory;
import iw.avatar.model.json.JAppUpdateResponse;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.service.QueryNewMessageService;
import iw.avatar.util.AppLifecycle;
import iw.avatar.util.AppState;
import iw.avatar.util.MessageQueue;
import iw.avatar.widget.TitleBar;
import iw.avatar.widget.dialog.PopupQueue;
import iw.avatar.widget.dialog.ToastPopup;
import iw.avatar.widget.dialog.extra.DismissablePopup;
import iw.avatar.widget.dialog.extra.TipManager;
import iw.avatar.widget.dialog.item.BaseAlertDialog;
import iw.avatar.widget.dialog.item.UpdateDialogPopup;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Static, so it reflects whichever activity last resumed or paused: onResume sets it and
	 * onPause clears it.
	 */
	public static boolean appShowing = false;

	public static final String EXTRA_MAID = "extra_maid";

	public static final int DIALOG_LOCATEDCITY_DIFFERENT = 1;

	private static final int MENU_ID_ABOUT = 0;

	private static final int MENU_ID_SETTING = 1;

	private static final int MENU_ID_FAQ = 2;

	private static final int MENU_ID_FEEDBACK = 3;

	protected boolean isShowing;

	protected boolean isAlive;

	protected Button btTitleLeft;

	protected Button btTitleRight;

	protected TextView tvTitle;

	protected ListView listview;

	protected TitleBar titleBar;

	protected Resources mRes;

	private ActionReceiver mActionReceiver;

	private boolean mActionReceiverEnable = false;

	private ToastPopup mTextPopup;

	View mContextView;

	/**
	 * One Timer for all instances. cancelTimer stops it and nulls it, and onResume builds a new
	 * one when it is null, because a cancelled Timer rejects any further schedule call.
	 */
	private static Timer timer = new Timer();

	private TimerTask timerTask;

	private Handler handler = new Handler();

	private int timerInterval = 5000;

	private int timerDelay = 0;

	protected String getLogData() {
		return "";
	}

	public static void cancelTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
	}

	public static boolean isAppShowing() {
		return appShowing;
	}

	/**
	 * Dispatches on the action string, and every action is logged first. The address, version and
	 * suspect-user branches read extras from parameter, so it must be non-null for them. Unknown
	 * actions are only logged.
	 */
	final void processAction(String action, Bundle parameter) {
		AvatarLog.info(LogCategory.INTENT, action);

		if (action.equals("iw.avatar.newevent")) {
			onNewMessageAndComment();
		} else if (action.equals("iw.avatar.addressgeted")) {
			onAddressGeted(
					parameter.getBoolean("extra_locatedcity_changed",
							false),
					parameter.getBoolean("extra_address_changed", false));
		} else if (action.equals("iw.avatar.newversion")) {
			JAppUpdateResponse resp = (JAppUpdateResponse) parameter
					.getSerializable("extra_new_version_response");
			UpdateDialogPopup popup = new UpdateDialogPopup(this, resp);
			PopupQueue.getInstance().enqueue(popup);
		} else if (action.equals("iw.avatar.suspectuser")) {
			// A missing count extra defaults to 0 before it is passed to TipManager.
			int count = parameter.getInt("extra_suspect_user_count", 0);
			DismissablePopup popup = TipManager
					.createSuspectTip(this, count);
			PopupQueue.getInstance().enqueue(popup);
		}
	}

	/**
	 * Does nothing unless the receiver flag is on. Otherwise it loops until pollMessage returns
	 * null, using the string of msg.obj as the action and the message's data Bundle as parameters,
	 * so each queued message is handled once.
	 */
	final void processMessages() {
		if (!mActionReceiverEnable) {
			return;
		}

		Message msg;

		while ((msg = MessageQueue.getInstance().pollMessage()) != null) {
			String action = msg.obj.toString();
			Bundle data = msg.getData();
			processAction(action, data);
		}
	}

	protected void dismissTextPopup() {
		if (mTextPopup != null) {
			mTextPopup.dismiss();
		}
	}

	public View getContextView() {
		return mContextView;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Returning 0 makes onCreate skip inflation and initElement entirely.
	 */
	protected int getLayout() {
		return 0;
	}

	/**
	 * Called from onCreate only after setContentView, so findViewById sees the inflated views.
	 * Without a title bar, the button and title fields stay null.
	 */
	protected void initElement() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		if (titleBar != null) {
			btTitleLeft = titleBar.getLeftButton();
			btTitleRight = titleBar.getRightButton();
			tvTitle = titleBar.getTitleView();

			btTitleLeft.setOnClickListener(new FinishClickListener(this));
			// The left button is wired to finish but starts invisible; a subclass has to make it
			// visible to use it.
			btTitleLeft.setVisibility(View.INVISIBLE);
			tvTitle.setOnClickListener(this);
		}

		listview = (ListView) findViewById(R.id.base_listview);
	}

	protected void onAddressGeted(boolean isLocatedChanged, boolean isAddressGeted) {
		// The dialog appears only when the located city changed, a located city exists and it is a
		// different object from the selected city.
		if (isLocatedChanged
				&& AppState.getCurrentCity(this) != null
				&& AppState.getCity(this) != AppState.getCurrentCity(this)) {
			// Any exception from removing or showing the dialog is reported and logged instead of
			// propagating.
			try {
				removeDialog(DIALOG_LOCATEDCITY_DIFFERENT);
				showDialog(DIALOG_LOCATEDCITY_DIFFERENT);
			} catch (Exception e) {
				com.mobclick.android.b.a(this, "error_show_switch_city_dialog");
				AvatarLog.logException(e);
			}
		}
	}

	@Override
	public void onClick(View v) {
		BehaviorLog.logViewClick(v);
		// Tapping the title scrolls the list back to its first row.
		if (v == tvTitle) {
			scrollToTop();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int layoutId = getLayout();
		if (layoutId != 0) {
			mContextView = getLayoutInflater().inflate(layoutId, null);
			setContentView(mContextView);
			initElement();
		}

		AppLifecycle.startBackgroundTasks(this);
		mRes = getResources();
		isAlive = true;

		// The receiver exists only if the flag was set before this point; onStart and onStop test
		// the same flag.
		if (mActionReceiverEnable) {
			mActionReceiver = new ActionReceiver(this);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg;
		switch (id) {
		// Both cities are read here; onAddressGeted removes the cached dialog before each
		// display, so its message names the cities of that moment.
		case DIALOG_LOCATEDCITY_DIFFERENT: {
			BaseAlertDialog alertDialog = new BaseAlertDialog(this);

			alertDialog.setTitle("城市变更");

			AreaSelection locatedCity = AppState.getCurrentCity(this);
			AreaSelection curCity = AppState.getCity(this);
			alertDialog.setMessage(String.format(
					"当前定位城市[%1$s]和您选择的城市[%2$s]不同，是否进行切换？", locatedCity.getName(),
					curCity.getName()));

			alertDialog.addConfirmButton("确认", new CityDialogListener(this, locatedCity));
			alertDialog.addCancelButton("取消");

			dlg = alertDialog;

			break;
		}
		default:
			dlg = super.onCreateDialog(id);
		}

		return dlg;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 0 to 3 pick the target activity in onMenuItemSelected. All entries share order 0, so
		// they appear in the order added, with FAQ last.
		menu.add(0, MENU_ID_ABOUT, 0, R.string.menu_about).setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.add(0, MENU_ID_SETTING, 0, R.string.menu_setting).setIcon(
				android.R.drawable.ic_menu_preferences);
		menu.add(0, MENU_ID_FEEDBACK, 0, "反馈").setIcon(
				android.R.drawable.ic_menu_send);
		menu.add(0, MENU_ID_FAQ, 0, "FAQ").setIcon(
				android.R.drawable.ic_menu_help);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ID_ABOUT:
			this.startActivity(new Intent(this, AboutActivity.class));
			break;
		case MENU_ID_SETTING:
			this.startActivity(new Intent(this, PreferencesActivity.class));
			break;
		case MENU_ID_FAQ:
			this.startActivity(new Intent(this, FAQActivity.class));
			break;
		case MENU_ID_FEEDBACK:
			this.startActivity(new Intent(this, FeedBackActivity.class));
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	protected void onNewMessageAndComment() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		com.mobclick.android.b.a(this);
		// Only this activity's task is cancelled; the shared Timer keeps running for others.
		if (timerTask != null) {
			timerTask.cancel();
		}
		isShowing = false;
		appShowing = false;
		// A popup still on screen is dismissed so it does not stay over a paused activity.
		PopupQueue.getInstance().dismissCurrent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.mobclick.android.b.b(this);

		if (timer == null) {
			timer = new Timer();
		}
		// A new task is created on each resume, since a cancelled TimerTask cannot be scheduled
		// again.
		timerTask = new BaseActivityTimerTask(this);
		// With the defaults, the first run is immediate and then repeats every 5000 ms;
		// setTimerPara(10000, 2000) would wait 2 s and then repeat every 10 s.
		timer.schedule(timerTask, timerDelay, timerInterval);
		isShowing = true;
		appShowing = true;

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop, so the receiver listens only while the
		// activity is started.
		if (mActionReceiverEnable) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("iw.avatar.newevent");
			filter.addAction("iw.avatar.addressgeted");
			filter.addAction("iw.avatar.newversion");
			filter.addAction("iw.avatar.suspectuser");
			registerReceiver(mActionReceiver, filter);
		}

		QueryNewMessageService.wakePoller();
		isAlive = true;

		BehaviorLog.logClassEvent(this, getClass(), getLogData());
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mActionReceiverEnable) {
			unregisterReceiver(mActionReceiver);
		}
		isAlive = false;

	}

	public void scrollToTop() {
		if (listview != null) {
			listview.setSelection(0);
		}
	}

	protected void setActionReceiverEnable(boolean enable) {
		mActionReceiverEnable = enable;
	}

	/**
	 * Takes the interval first and the delay second; it takes effect at the next onResume, when
	 * the task is scheduled.
	 */
	protected void setTimerPara(int interval, int delay) {
		timerInterval = interval;
		timerDelay = delay;
	}

	protected void showTextPopup(String text) {
		// The text is set only when the popup is first created, and a popup already on screen is
		// not shown a second time.
		if (null == mTextPopup) {
			mTextPopup = new ToastPopup(this);
			mTextPopup.setText(text);
		}
		if (!mTextPopup.isShowing()) {
			mTextPopup.show(getContextView());
		}
	}

	/**
	 * Runs on the Timer's background thread, so the work is posted through the Handler created
	 * with the activity on the UI thread.
	 */
	protected void timerProcessing() {
		getHandler().post(new BaseActivityRunnable(this));
	}
}
