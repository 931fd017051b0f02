/*
 * Composes and posts a comment on an activity item. onCreate resolves the target from the intent
 * through AppState.getMaidFromIntent and finishes if none is found, looks up an optional comment
 * being replied to from extra_comment_id, and lists sync options when an account exists. The
 * submit button checks the text length, then runs an AddCommentTask with the target, text, reply
 * target and checked sync states, handled by CommentSubmitHandler on success.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.SyncOptionAdapter;
import app.avatar.model.ActivityItem;
import app.avatar.model.CommentItem;
import iw.avatar.task.ActionTask;
import iw.avatar.task.AddCommentTask;
import iw.avatar.util.AppState;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.CustomToast;

public class CommentActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The longest accepted message, counted in chars by String.length.
	 */
	static int maxLength = 140;

	TextView countView;

	private SyncOptionAdapter commentAdapter;

	private Button submitButton;

	private EditText inputEdit;

	private ListView commentList;

	private ActivityItem targetStatus;

	private String commentId;

	private CommentItem comment;

	@Override
	protected int getLayout() {
		return R.layout.comment;
	}

	@Override
	protected void initElement() {
		super.initElement();

		commentList = (ListView) findViewById(R.id.comment_sync_list);
		countView = (TextView) findViewById(R.id.comment_text_length_hint);

		submitButton = (Button) findViewById(R.id.comment_submit_button);
		inputEdit = (EditText) findViewById(R.id.comment_edit);

		submitButton.setOnClickListener(this);
		inputEdit.addTextChangedListener(new CommentTextWatcher2(this));
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.comment_submit_button) {
			String message = inputEdit.getText().toString();
			boolean valid = true;
			// Example: a single character such as 好 is rejected with the minimum-length toast, two
			// characters pass, and 141 characters get the maximum-length toast.
			if (message == null || message.trim().equals("")
					|| message.length() < 2) {
				CustomToast.makeText(this, "状态不能少于2个字").show();
				valid = false;
			} else if (message.length() > maxLength) {
				CustomToast.makeText(this, "状态最多140个字").show();
				valid = false;
			}

			if (valid) {
				// Without an adapter, which happens when no account was found, four false sync
				// flags are sent.
				ActionTask mPostComment = new AddCommentTask(this,
						targetStatus, message, comment, commentAdapter == null ? new boolean[4]
								: commentAdapter.getCheckedStates());

				mPostComment.setResultMessage(1, "发送成功");
				mPostComment.setOnExecuteSuccessHandler(new CommentSubmitHandler(this));
				mPostComment.execute();
			}
		}
		// super.onClick logs the click and scrolls to the top when the view is the title.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		comment = AppState.findRecordByName(commentId);

		targetStatus = AppState.getMaidFromIntent(getIntent());
		// Returning here keeps the rest of setup from running on an activity that is finishing.
		if (targetStatus == null) {
			this.finish();
			return;
		}

		commentId = this.getIntent()
				.getStringExtra("extra_comment_id");
		comment = AppState.findRecordByName(commentId);
		// When replying, the input hint names the author of the comment being answered.
		if (comment != null) {
			inputEdit.setHint("回复" + comment.getProfile().getDisplayName());
		}

		// The sync option list is filled only for a logged-in account, and its height is measured
		// after the adapter is attached.
		if (AppState.getMyAccount(this) != null) {
			commentAdapter = new SyncOptionAdapter(this, AppState.getMyAccount(this));
			commentList.setAdapter(commentAdapter);
			ViewUtils.measureListViewHeight(commentList);
		}
	}

}
