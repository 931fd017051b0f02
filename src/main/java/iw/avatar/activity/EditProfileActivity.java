/*
 * Lets the current user edit nickname, avatar, gender, marital status, zodiac and age range, then
 * submit them as one profile update. onCreate loads the stored profile through AppState and copies
 * each value into a field, and populateViews fills the views from those fields. The dialogs,
 * spinner listeners and picked images change the fields, and the confirm button builds a new
 * UserProfile from them and runs FriendCheckTask. The same fields are written to and read back
 * from the instance-state bundle so edits survive recreation.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.RadioOptionAdapter;
import iw.avatar.activity.adapter.RadioOptionAdapter2;
import app.avatar.model.SnsAccounts;
import app.avatar.model.UserProfile;
import iw.avatar.model.enums.AgeRange;
import iw.avatar.model.enums.Gender;
import iw.avatar.model.enums.MaritalStatus;
import iw.avatar.model.enums.Zodiac;
import iw.avatar.task.FriendCheckTask;
import iw.avatar.util.AppState;
import iw.avatar.util.Callback;
import iw.avatar.util.ImageUtils;
import iw.avatar.widget.CustomToast;
import iw.avatar.widget.EmptySpinner;
import iw.avatar.widget.dialog.item.BaseAlertDialog;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

	private TextView userIdView;
	Button nameButton;
	private Button headButton;
	private EmptySpinner genderSpinner;
	private EmptySpinner statusSpinner;
	private EmptySpinner constellationSpinner;
	private EmptySpinner ageSpinner;
	private Button saveButton;
	ImageView headImage;

	/**
	 * These fields hold working copies of the profile values, and they, not the views, are what
	 * the confirm button submits.
	 */
	String nickname;
	String headUrl;
	private Uri headUri;
	/**
	 * headUrl and headBitmap describe the avatar to submit; a picked gallery image sets the bitmap
	 * and clears the URL.
	 */
	Bitmap headBitmap;
	Gender gender;
	MaritalStatus status;
	Zodiac constellation;

	AgeRange age;

	private FriendCheckTask updateTask;
	UserProfile currentUser;
	Handler handler;
	private Callback updateSuccessHandler;
	RadioOptionAdapter headAdapter;

	@Override
	protected int getLayout() {
		return R.layout.editprofile_activity;
	}

	@Override
	protected void initElement() {
		super.initElement();

		userIdView = (TextView) this.findViewById(R.id.tvUserId);
		nameButton = (Button) this.findViewById(R.id.btNickName);
		headButton = (Button) this.findViewById(R.id.btHead);
		saveButton = (Button) this.findViewById(R.id.btConfirm);
		headImage = (ImageView) this.findViewById(R.id.ivHead);

		genderSpinner = (EmptySpinner) this.findViewById(R.id.spGender);
		statusSpinner = (EmptySpinner) this.findViewById(R.id.spStatus);
		constellationSpinner = (EmptySpinner) this.findViewById(R.id.spZodiac);
		ageSpinner = (EmptySpinner) this.findViewById(R.id.spAge);

		this.nameButton.setOnClickListener(this);
		this.headButton.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);

		this.tvTitle.setText("设置我的资料");
		this.btTitleRight.setVisibility(View.INVISIBLE);
	}

	private void populateViews() {

		this.userIdView.setText(String.valueOf(currentUser.getUserId()));
		// Without a custom display name, the button shows the not-set label instead of the
		// nickname.
		if (!currentUser.hasCustomDisplayName()) {
			this.nameButton.setText("未设置");
		} else {
			this.nameButton.setText(nickname);
		}

		// A cached avatar is shown at once; otherwise the image stays hidden while loadImage
		// fetches it and reports back through AvatarChangeListener.
		Bitmap head = currentUser.getAvatarBitmap(this);
		if (head != null) {
			headImage.setImageBitmap(head);
			headImage.setVisibility(View.VISIBLE);
		} else {
			headImage.setVisibility(View.INVISIBLE);
			currentUser.loadImage(this, new AvatarChangeListener(this));
		}

		ArrayAdapter<Gender> genderList = new ArrayAdapter<Gender>(this, android.R.layout.simple_spinner_dropdown_item, Gender.getAll());
		genderSpinner.setAdapter(genderList);
		if (gender != null) {
			// The enum's code is passed as the spinner position, so each code has to match that
			// value's index in its list.
			genderSpinner.selectPosition(gender.getCode());
		}
		genderSpinner.setItemListener(new ProfileTypeSelectListener(this));

		ArrayAdapter<MaritalStatus> statusList = new ArrayAdapter<MaritalStatus>(this, android.R.layout.simple_spinner_dropdown_item, MaritalStatus
				.getList());
		statusSpinner.setAdapter(statusList);
		if (status != null) {
			statusSpinner.selectPosition(status.getCode());
		}
		statusSpinner.setItemListener(new ProfileLevelSelectListener(this));

		ArrayAdapter<Zodiac> constellationList = new ArrayAdapter<Zodiac>(this, android.R.layout.simple_spinner_dropdown_item, Zodiac.getList());
		constellationSpinner.setAdapter(constellationList);
		if (constellation != null) {
			constellationSpinner.selectPosition(constellation.getCode());
		}
		constellationSpinner.setItemListener(new ProfileRegionSelectListener(this));

		ArrayAdapter<AgeRange> ageList = new ArrayAdapter<AgeRange>(this, android.R.layout.simple_spinner_dropdown_item, AgeRange.getList());
		ageSpinner.setAdapter(ageList);
		if (age != null) {
			ageSpinner.selectPosition(age.getCode());
		}
		ageSpinner.setItemListener(new ProfileKindSelectListener(this));

	}

	private void loadHeadImage(Uri uri) {
		// A null URI leaves the current avatar unchanged.
		if (uri != null) {
			Bitmap head = ImageUtils.decodeSampled(this, uri, 65536).getBitmap();
			headImage.setImageBitmap(head);
			headBitmap = head;
			// Clearing the URL leaves the bitmap as the only avatar source in the profile built on
			// save.
			headUrl = null;
		}
	}

	void updateHeadPreview() {
		headImage.setVisibility(View.VISIBLE);
		// Makes the preview visible and drops the pending bitmap.
		headBitmap = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// Request code 1 returns a picked image; its URI is kept in headUri so onSaveInstanceState
		// can store it and the image can be decoded again after recreation.
		case 1:
			if (data != null) {
				headUri = data.getData();
				loadHeadImage(headUri);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btNickName:
			BaseAlertDialog dlgNick = new BaseAlertDialog(this);
			View nickView = this.getLayoutInflater().inflate(R.layout.changename_dialog, null);
			EditText nickInput = (EditText) nickView.findViewById(R.id.et_name);
			// The dialog starts from the current nickname; RadioOptionAdapter2 is given the same
			// input, and the confirm listener reads it.
			nickInput.setText(this.nickname);
			ListView nickList = (ListView) nickView.findViewById(R.id.list8);
			SnsAccounts myAccounts = AppState.getMyAccount(this);

			nickList.setAdapter(new RadioOptionAdapter2(this, myAccounts, nickInput));

			dlgNick.setView(nickView);
			dlgNick.setTitle("请选择您的昵称");
			dlgNick.addConfirmButton(new NicknameConfirmListener(this, nickInput));
			dlgNick.addCancelButton(getString(R.string.cancel), new CancelClickListener(this));
			dlgNick.show();
			break;
		case R.id.btHead:
			BaseAlertDialog dlgHead = new BaseAlertDialog(this);
			View headView = this.getLayoutInflater().inflate(R.layout.changehead_dialog, null);

			ListView headList = (ListView) headView.findViewById(R.id.list8);
			SnsAccounts myAccounts2 = AppState.getMyAccount(this);

			// Kept in a field, unlike the nickname dialog's adapter, so it stays reachable from
			// this activity after the dialog is built.
			headAdapter = new RadioOptionAdapter(this, myAccounts2);

			headList.setAdapter(headAdapter);

			dlgHead.setView(headView);
			dlgHead.setTitle("请选择您的头像");
			dlgHead.addConfirmButton(getString(R.string.confirm), new AvatarPickClickListener(this));
			dlgHead.addCancelButton(getString(R.string.cancel), new NoOpClickListener(this));
			dlgHead.show();
			break;

		case R.id.btConfirm:
			boolean changeValidated = true;

			// A nickname equal to the user id counts as unset; for example, user 10086 with
			// nickname "10086" gets the nickname prompt. The checks run in this order, and only
			// the first failure is reported.
			if (this.nickname.equals(String.valueOf(this.currentUser.getUserId()))) {
				CustomToast.makeText(this, "请设置昵称").show();
				changeValidated = false;
			} else if (this.age == AgeRange.none) {
				CustomToast.makeText(this, "请设置年龄").show();
				changeValidated = false;
			} else if (this.constellation == Zodiac.none) {
				CustomToast.makeText(this, "请设置星座").show();
				changeValidated = false;
			} else if (this.gender == Gender.none) {
				CustomToast.makeText(this, "请设置性别").show();
				changeValidated = false;
			}

			if (changeValidated) {
				UserProfile newProfile = new UserProfile(nickname, headUrl, headBitmap, age, constellation, gender, status);
				this.updateTask = new FriendCheckTask(this, newProfile);
				// Success is handled by the listener created in onCreate.
				this.updateTask.setOnExecuteSuccessHandler(this.updateSuccessHandler);
				this.updateTask.execute();
			} else {
				// Returning here skips super.onClick, so an invalid save does nothing beyond the
				// toast.
				return;
			}

			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.currentUser = AppState.loadProfile(this);
		// With no stored profile, the screen shows a network error and finishes without setting up
		// any fields.
		if (this.currentUser == null) {
			CustomToast.makeText(this, R.string.net_connect_error).show();
			finish();
		} else {
			this.handler = new EditProfileImageHandler(this);
			this.updateSuccessHandler = new EditProfileSaveListener(this);

			this.nickname = currentUser.getDisplayName();
			this.headUrl = currentUser.getImageUrl();
			this.headBitmap = currentUser.getBitmap();
			this.gender = currentUser.getSex();
			this.age = currentUser.getAge();
			this.status = currentUser.getStatus();
			this.constellation = currentUser.getZodiac();

			populateViews();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		this.nickname = savedInstanceState.getString("name");
		this.headUrl = savedInstanceState.getString("headUrl");
		age = (AgeRange) savedInstanceState.getSerializable("age");
		gender = (Gender) savedInstanceState.getSerializable("sex");
		status = (MaritalStatus) savedInstanceState.getSerializable("status");
		constellation = (Zodiac) savedInstanceState.getSerializable("constellation");
		headUri = (Uri) savedInstanceState.getParcelable("headUri");

		// The bitmap is not in the bundle, so it is decoded again from the saved URI;
		// populateViews then rebuilds the spinners from the restored values.
		loadHeadImage(headUri);
		populateViews();

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("name", this.nickname);
		outState.putString("headUrl", this.headUrl);
		outState.putSerializable("age", this.age);
		outState.putSerializable("sex", this.gender);
		outState.putSerializable("status", this.status);
		outState.putSerializable("constellation", this.constellation);
		// The enum values go in as Serializable and the URI as Parcelable; headBitmap itself is
		// not saved.
		outState.putParcelable("headUri", headUri);

		super.onSaveInstanceState(outState);
	}
}
