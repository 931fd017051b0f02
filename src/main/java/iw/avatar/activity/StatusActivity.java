/*
 * Shows one status with its comment list below it. onCreate finds the status in AppState by the id
 * extra, or starts a query for it when it is absent. It also wires a LoadMoreController over the
 * shared comment list, with the status layout as the list header. onStart reloads the comments
 * when a different status is shown than last time or the list is empty, and applyCommentCount
 * moves the loader's reported total into the header. The context menu acts on the comment at
 * selectedIndex: the user's own comments can be deleted, and others can be viewed or replied to.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.MessageAdapter;
import iw.avatar.log.BehaviorLog;
import app.avatar.model.CommentItem;
import app.avatar.model.ItemKey;
import app.avatar.model.StatusWithProfile;
import app.avatar.model.UserProfile;
import iw.avatar.task.ActionTask;
import iw.avatar.task.StatusCommentTask;
import iw.avatar.task.DeleteStatusCommentTask;
import iw.avatar.task.StatusQueryTask;
import iw.avatar.util.AppState;
import iw.avatar.util.IntentHelper;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.LoadMoreController;

import java.util.List;

public class StatusActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so it outlives each instance; onStart compares against it to tell whether the loaded
	 * comments belong to another status.
	 */
	private static String lastStatusId = "";
	MessageAdapter adapter;
	LoadMoreController refresher;

	public static String getLastStatusId() {
		return lastStatusId;
	}

	String statusId;
	StatusWithProfile status;
	/**
	 * Comment list from AppState, shared by the adapter and the loader; entries are cast to
	 * CommentItem wherever they are read.
	 */
	private List statuses;
	Button refreshButton;
	private Button detailButton;
	private Button replyButton;

	private TextView nicknameText;
	private TextView timeText;
	private TextView contentText;
	private TextView sourceText;

	TextView emptyCommentText;
	private TextView commentCountText;

	private ImageView deleteIcon;

	private LinearLayout profileLayout;

	private AsyncImageView avatarImage;
	private AsyncImageView pictureImage;
	private View headerView;
	/**
	 * Task whose comment total applyCommentCount reads; while it is null, applyCommentCount does
	 * nothing.
	 */
	StatusCommentTask pendingOperation;
	/**
	 * Position in statuses that the context menu acts on; onCreateContextMenu adds no items when
	 * it is out of range.
	 */
	int selectedIndex;

	/**
	 * Returns early while status is null. The detail button appears only when the status has an
	 * album id other than -1 and an app type, with a label chosen per type; an app type outside
	 * the five cases keeps the previous label.
	 */
	final void bindStatus() {
		if (status == null) {
			return;
		}
		if (status.getAbsAlbumId() != -1 && status.getAppType() != null) {
			detailButton.setVisibility(View.VISIBLE);
			switch (status.getAppType()) {
			case MTime:
				detailButton.setText("电影详情");
				break;
			case Damai:
				detailButton.setText("演出详情");
				break;
			case Douban:
				detailButton.setText("活动详情");
				break;
			case Dianpin:
				detailButton.setText("美食详情");
				break;
			case GroupOn:
				detailButton.setText("团购详情");
				break;
			}
		} else {
			detailButton.setVisibility(View.GONE);
		}
		nicknameText.setText(status.getProfileName());
		timeText.setText(status.getCreateTimeFormatted());
		contentText.setText(status.getDescription());
		sourceText.setText(status.getAppType() == null ? "" : status.getAppType().getLabel());
		// Runs after the nickname is set, so the own-status label overrides the profile name.
		if (status.getProfile().isSelf(this)) {
			profileLayout.setClickable(false);
			deleteIcon.setVisibility(View.INVISIBLE);
			nicknameText.setText("我");
		}
		if (status.hasUrl()) {
			pictureImage.setVisibility(View.VISIBLE);
			pictureImage.loadImage(status.getThumbnailUrl());
		} else {
			pictureImage.setVisibility(View.GONE);
		}
		// A locally available profile bitmap is used directly; otherwise the avatar is loaded
		// asynchronously from getProfileText.
		Bitmap bitmap = status.loadProfileImage(this);
		if (bitmap != null) {
			avatarImage.setBitmap(bitmap);
		} else {
			avatarImage.loadImage(status.getProfileText());
		}
	}

	/**
	 * Only ever hides the empty-comment text; showing it again is left to applyCommentCount, which
	 * has the loader's total.
	 */
	final void updateCommentCount() {
		if (status != null && status.getCommentCount() > 0) {
			emptyCommentText.setVisibility(View.GONE);
		}
		if (status != null) {
			commentCountText.setText((new StringBuilder()).append("评论(")
					.append(status.getCommentCount()).append(")").toString());
		}
	}

	// Takes over the comment total reported by the loader and updates the header.
	static void applyCommentCount(StatusActivity activity) {
		// A negative total from the task is ignored and the current count is kept. With zero
		// comments, the empty text is shown and the loader footer is hidden.
		if (activity.status != null && activity.pendingOperation != null && activity.pendingOperation.getCommentsCount() >= 0) {
			activity.status.setCommentCount(activity.pendingOperation.getCommentsCount());
			activity.updateCommentCount();
			if (activity.status.getCommentCount() > 0) {
				activity.emptyCommentText.setVisibility(View.GONE);
			} else {
				activity.emptyCommentText.setVisibility(View.VISIBLE);
				activity.refresher.hideFooter();
			}
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.status_refresh;
	}

	@Override
	protected void initElement() {
		super.initElement();
		// Header views are looked up inside headerView rather than the activity, because the
		// header is inflated separately and only added to the list in onCreate.
		headerView = getLayoutInflater().inflate(R.layout.status_item, null);

		listview = (ListView) findViewById(R.id.list);
		replyButton = (Button) findViewById(R.id.btn_send);
		detailButton = (Button) headerView.findViewById(R.id.detail);
		refreshButton = (Button) findViewById(R.id.refresh);

		nicknameText = (TextView) headerView.findViewById(R.id.nickname);
		timeText = (TextView) headerView.findViewById(R.id.time);
		contentText = (TextView) headerView.findViewById(R.id.content);
		sourceText = (TextView) headerView.findViewById(R.id.source);
		profileLayout = (LinearLayout) headerView.findViewById(R.id.profile);
		avatarImage = (AsyncImageView) headerView.findViewById(R.id.avatar);
		pictureImage = (AsyncImageView) headerView.findViewById(R.id.picture);
		emptyCommentText = (TextView) headerView
				.findViewById(R.id.empty_comment);
		deleteIcon = (ImageView) headerView.findViewById(R.id.delete_icon);
		commentCountText = (TextView) headerView
				.findViewById(R.id.comment_count);

		refreshButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		pictureImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Every branch except refresh also requires status, which is null when it was not found in
		// AppState.
		if (view == detailButton && status != null) {
			Intent intent = IntentHelper.getIntentForSite(this,
					status.getAppType());
			intent.putExtra("extra_maid", new ItemKey(status.getAbsAlbumId(),
					status.getAppType()));
			startActivity(intent);
		} else if (view == refreshButton) {
			refresher.reset();
		} else if (view == replyButton && status != null) {
			Intent intent = new Intent(this, StatusCommentActivity.class);
			intent.putExtra("extra_status_id", status.getId());
			startActivity(intent);
		} else if (view == profileLayout && status != null) {
			Intent intent = new Intent(this, FriendsProfileActivity.class);
			intent.putExtra("extra_user_id", status.getProfileCount());
			startActivity(intent);
		} else if (view == pictureImage && status != null) {
			Intent intent = new Intent(this, PictureOperateActivity.class);
			intent.putExtra("extra_url", status.getUrl());
			intent.putExtra("extra_filename", (new StringBuilder())
					.append(status.getProfile().getUserId()).toString());
			startActivity(intent);
		}
		// The base handler runs after this class's own handling, for every view.
		super.onClick(view);
	}

	@Override
	public boolean onContextItemSelected(MenuItem menuitem) {
		boolean flag = true;
		// Ids 10, 11 and 12 are the items added in onCreateContextMenu; the default branch is
		// written first but only runs for other ids.
		switch (menuitem.getItemId()) {
		default:
			flag = super.onContextItemSelected(menuitem);
			break;
		case 10:
			BehaviorLog.logBehavior(this, 1, "MenuDelete", "");
			// Deletes the comment at selectedIndex from this status. StatusChangedListener runs on
			// success, and result codes 1 and -1 carry the success and failure messages.
			ActionTask deletecommenttask = new DeleteStatusCommentTask(
					this, status,
					((CommentItem) statuses.get(selectedIndex)).getId());
			deletecommenttask
					.setOnExecuteSuccessHandler(new StatusChangedListener(this));
			deletecommenttask.setResultMessage(Integer.valueOf(1), "删除成功");
			deletecommenttask.setResultMessage(Integer.valueOf(-1), "删除失败，请稍候重试");
			deletecommenttask.execute(new Void[0]);
			break;

		case 11:
			BehaviorLog.logBehavior(this, 1, "MenuView", "");
			Intent intent = new Intent(this, FriendsProfileActivity.class);
			intent.putExtra("extra_user_id",
					((CommentItem) statuses.get(selectedIndex)).getProfileAppType());
			startActivity(intent);
			break;

		case 12:
			BehaviorLog.logBehavior(this, 1, "MenuReply", "");
			Intent intent1 = new Intent(this, StatusCommentActivity.class);
			intent1.putExtra("extra_status_id", status.getId());
			intent1.putExtra("extra_comment_id",
					((CommentItem) statuses.get(selectedIndex)).getId());
			// Type 0 makes StatusCommentActivity look the comment up with AppState.findCityByName.
			intent1.putExtra("extra_type", 0);
			startActivity(intent1);
			break;
		}
		return flag;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		statusId = getIntent().getStringExtra("extra_status_id");
		status = AppState.findByName(statusId);
		statuses = AppState.getSearchCityList();
		adapter = new MessageAdapter(this, statuses);
		listview.addHeaderView(headerView);
		refresher = new LoadMoreController(listview, adapter, statuses);
		refresher.setAdapterFactory(new StatusTaskFactory(this));
		refresher.setPrimaryAction(new StatusRetryListener(this));
		refresher.setSecondaryAction(new StatusRetryListener2(this));
		refresher.setFooterListener(new HideBannerClickListener(this));
		refresher.setItemLongClickListener(new StatusItemLongClickListener(this));
		refresher.setItemClickListener(new StatusItemClickListener(this));
		registerForContextMenu(listview);
		// Without a local status, a query task fetches it; result code 12 carries the
		// deleted-status message, and StatusLoadListener or StatusFinishListener handles the
		// outcome. With a local status, the header is bound at once.
		if (status == null) {
			StatusQueryTask statusqueryask = new StatusQueryTask(this, statusId);
			statusqueryask.setResultMessage(Integer.valueOf(12), "该微博已被删除");
			statusqueryask.setOnExecuteSuccessHandler(
					new StatusLoadListener(this)).setOnExecuteFailHander(
					new StatusFinishListener(this)).execute(new Void[0]);
		} else {
			bindStatus();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu contextmenu, View view,
			ContextMenu.ContextMenuInfo contextmenuinfo) {
		// Guards against a stale index; returning here leaves the menu without items.
		if (selectedIndex < 0 || selectedIndex >= statuses.size()) {
			return;
		}
		contextmenu.setHeaderTitle("评论操作");
		contextmenu.setHeaderIcon(getResources().getDrawable(
				R.drawable.ic_tab_profile_active));
		UserProfile userprofile = ((CommentItem) statuses.get(selectedIndex))
				.getProfile();
		// A comment without a profile counts as someone else's and gets the view and reply items.
		if (userprofile != null && userprofile.isSelf(this)) {
			contextmenu.add(0, 10, 0, "删除评论");
		} else {
			contextmenu.add(0, 11, 0, "查看用户详情");
			contextmenu.add(0, 12, 0, "回复评论");
		}
		super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
	}

	@Override
	protected void onRestart() {
		// Rebinds the header and refreshes the adapter, so data changed while the activity was
		// stopped is shown.
		if (status != null) {
			bindStatus();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// reload the comments when another status is shown or none are loaded yet
		if (status != null
				&& (!lastStatusId.equals(statusId) || statuses.size() == 0)) {
			refresher.reset();
		}
		updateCommentCount();
		// Recorded after the comparison above, so the next start, in this instance or a new one,
		// compares against the status shown now.
		lastStatusId = statusId;
	}
}
