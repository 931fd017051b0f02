/*
 * Plays a video from the "extra_url" extra in a VideoView with a MediaController. On create it
 * plays at once when Wi-Fi is connected or the never-show preference is set; otherwise it shows
 * dialog 1, a data-usage warning with a don't-remind checkbox that is handed to
 * ContinueWatchingListener. Dialog 0 is a cancellable progress dialog shown when playback starts;
 * the prepared and cancel listeners get this activity. Completion or a playback error closes the
 * screen. Pausing saves the position and stops playback, and resuming seeks back to it.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import iw.avatar.R;
import iw.avatar.api.DeviceUtil;
import iw.avatar.property.PropertyManager;
import iw.avatar.widget.ProgressAlertDialog;
import iw.avatar.widget.dialog.item.BaseAlertDialog;

public class VideoActivity extends Activity
		implements
			MediaPlayer.OnCompletionListener,
			MediaPlayer.OnErrorListener {

	private VideoView videoView;
	private MediaController mediaController;

	private Uri videoUri;

	ProgressAlertDialog progressDialog;

	/**
	 * -1 means no saved position; onPause sets it and onResume consumes it.
	 */
	private int resumePosition = -1;

	final void playVideo() {
		// showDialog builds dialog 0 through onCreateDialog on first use and reuses it after that.
		showDialog(0);
		videoView.setVideoURI(videoUri);
		videoView.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity);

		final String videoUrl = getIntent().getStringExtra("extra_url");

		videoView = (VideoView) findViewById(R.id.video_view);
		videoUri = Uri.parse(videoUrl);
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);

		// Either condition alone skips the warning dialog.
		if (PropertyManager.hasValue(this, "pre_key_never_show_vedio_alert_again") ||
				DeviceUtil.isWifiConnected(this)) {
			playVideo();
		}
		else {
			showDialog(1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 0 :
				progressDialog = new ProgressAlertDialog(this);
				progressDialog.setTitle(getResources()
						.getString(R.string.message_handle));
				progressDialog.setMessage(getResources()
						.getString(R.string.access_service));
				progressDialog.setCancelable(true);
				progressDialog.setOnCancelListener(new LoadingCancelListener(this));
				dialog = progressDialog;
				break;
			case 1 :
				final View v = getLayoutInflater()
						.inflate(R.layout.simple_checkbox, null);
				final CheckBox check = (CheckBox) v.findViewById(R.id.checkbox);
				TextView tv = (TextView) v.findViewById(R.id.hint);
				tv.setText("下次不再提醒");
				// The don't-remind box starts checked.
				check.setChecked(true);

				final BaseAlertDialog alert = new BaseAlertDialog(this);
				alert.setMessage("看电影预告片需要耗费较大网络流量，我们建议您在有WIFI网络的情况下观看，如需继续观看请点击'继续观看'，否则请点击 '取消' ");
				alert.setView(v);
				alert.addConfirmButton("继续观看", new ContinueWatchingListener(this, check));
				alert.addCancelButton("取消", new CancelWatchingListener(this));
				dialog = alert;
				break;
			default :
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		finish();
		// Returning true marks the error as handled, so VideoView does not show its own error
		// dialog.
		return true;
	}

	@Override
	public void onPause() {
		// The position is read before stopPlayback, which releases the player.
		resumePosition = videoView.getCurrentPosition();
		videoView.stopPlayback();
		super.onPause();
	}

	@Override
	public void onResume() {
		if (resumePosition >= 0) {
			videoView.seekTo(resumePosition);
			// Reset so that a later resume without a new pause does not seek again.
			resumePosition = -1;
		}
		super.onResume();
	}
}
