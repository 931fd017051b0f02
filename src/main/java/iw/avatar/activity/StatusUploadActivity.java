/*
 * Screen for writing a status: a text box with a length counter driven by ContentTextWatcher, an
 * optional gallery picture with preview, a list of sync options for the signed-in account, and a
 * publish button. A picture result with request code 1 is decoded at reduced size, shown in the
 * preview and written to the static imagePath in the download directory. hasImage mirrors whether
 * the preview is shown. checkContent enforces the 2 to 140 character rule with toasts. The click
 * listeners and UploadCallback get this activity and work on its fields.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.SyncOptionAdapter;
import iw.avatar.d.StorageDirs;
import iw.avatar.task.ShareFeedTask;
import iw.avatar.util.AppState;
import iw.avatar.util.Callback;
import iw.avatar.util.ImageUtils;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.CustomToast;

public class StatusUploadActivity extends BaseActivity {

	EditText contentInput;
	TextView countText;

	private ListView pictureList;
	private Button insertImageButton;
	private Button publishButton;
	private ImageView imagePreview;
	SyncOptionAdapter pictureAdapter;

	ShareFeedTask uploader;

	/**
	 * Set in each onCreate; the picked picture is saved to this file.
	 */
	static String imagePath;
	static int maxLength = 140;

	private Bitmap bitmap;
	Callback imageCallback;

	boolean hasImage = false;

	/**
	 * Showing the preview also flips the button to its delete label and sets hasImage; hiding
	 * ignores image, restores the insert label and clears hasImage.
	 */
	final void setImagePreview(Bitmap image, boolean visible) {
		if (visible) {
			imagePreview.setImageBitmap(image);
			imagePreview.setVisibility(View.VISIBLE);
			insertImageButton.setText("删除图片");
			hasImage = true;
		}
		else {
			imagePreview.setVisibility(View.GONE);
			insertImageButton.setText("插入相册图片");
			hasImage = false;
		}
	}

	/**
	 * The blank test uses the trimmed text, but both length limits use the untrimmed length.
	 * Examples: "hi" passes; "a" or "   " shows the at-least-2 toast; 141 characters shows the
	 * at-most-140 toast and returns false.
	 */
	boolean checkContent(String content) {
		boolean valid = false;
		if (content != null && !content.trim().equals("")
				&& content.length() >= 2) {
			if (content.length() > 140) {
				CustomToast.makeText(this, "状态最多140个字").show();
			}
			else {
				valid = true;
			}
		}
		else {
			CustomToast.makeText(this, "状态不能少于2个字").show();
		}
		return valid;
	}

	void clearImage() {
		setImagePreview(null, false);
	}

	@Override
	protected int getLayout() {
		return R.layout.status_upload_activity;
	}

	@Override
	protected void initElement() {
		super.initElement();
		countText = (TextView) findViewById(R.id.count);
		contentInput = (EditText) findViewById(R.id.content);
		contentInput.addTextChangedListener(new ContentTextWatcher(this));

		insertImageButton = (Button) findViewById(R.id.insert_image);
		publishButton = (Button) findViewById(R.id.publish_button);
		imagePreview = (ImageView) findViewById(R.id.preview);
		pictureList = (ListView) findViewById(R.id.picture_list);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any failure while decoding or saving clears the preview and shows a toast; super is still called.
		try {
			if (requestCode == 1) {
				// A pick with no data returns here before anything is decoded.
				if (data == null) {
					return;
				}
				// The preview is detached before the old bitmap is recycled so the view never
				// draws a recycled bitmap.
				if (bitmap != null) {
					imagePreview.setImageBitmap(null);
					bitmap.recycle();
				}
				// 589824 is passed as the size limit for sampled decoding.
				bitmap = ImageUtils.decodeSampled(this, data.getData(),
						589824).getBitmap();
				if (bitmap == null) {
					showImageFailure();
				} else {
					setImagePreview(bitmap, true);
					// Saved only after a successful decode, so imagePath holds the picture now
					// shown in the preview.
					ImageUtils.saveBitmap(bitmap, imagePath);
				}
			}
		}
		catch (Exception e) {
			showImageFailure();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showImageFailure() {
		clearImage();
		CustomToast.makeText(this, "图片加载失败").show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imagePath = StorageDirs.getDownloadDir(this).getAbsolutePath()
				+ "/StatusImg.jpg";
		// The sync option list is built only when an account exists; otherwise pictureAdapter
		// stays null.
		if (AppState.getMyAccount(this) != null) {
			pictureAdapter = new SyncOptionAdapter(this,
					AppState.getMyAccount(this));
			pictureList.setAdapter(pictureAdapter);
			ViewUtils.measureListViewHeight(pictureList);
		}

		imageCallback = new UploadCallback(this);

		insertImageButton.setOnClickListener(new InsertImageClickListener(this));
		publishButton.setOnClickListener(new PublishClickListener(this));
	}
}
