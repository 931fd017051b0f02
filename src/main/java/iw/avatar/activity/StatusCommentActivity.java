/*
 * Lets the user write a comment on a status, optionally as a reply to one comment. onCreate reads
 * the status id and, when a comment id is given, looks up the reply target in AppState according
 * to extra_type. onClick validates the text length, then starts AddCommentTask2 with the status id
 * and that target, and CommentFinishListener runs on success.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.CommentItem;
import iw.avatar.task.ActionTask;
import iw.avatar.task.AddCommentTask2;
import iw.avatar.util.AppState;
import iw.avatar.widget.CustomToast;

public class StatusCommentActivity extends BaseActivity implements View.OnClickListener {

	static int MAX_LENGTH = 140;
	
	TextView countText;
	private Button sendButton;
	private EditText commentInput;
	private String statusId;
	private String commentId;
	private int commentType;
	private CommentItem replyTarget;

	@Override
	protected int getLayout() {
		return R.layout.status_comment;
	}

	@Override
	protected void initElement() {
		super.initElement();
		
		countText = (TextView) this.findViewById(R.id.tweet_count);
		
		sendButton = (Button) this.findViewById(R.id.btn_send);
		commentInput = (EditText) this.findViewById(R.id.tweet_input);
		
		sendButton.setOnClickListener(this);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.btn_send){
			String content = commentInput.getText().toString();
			boolean canSend = true;
		    // Length is measured on the untrimmed text, so " a" has length 2 and passes, while
		    // whitespace-only text fails the trim test. For the upper bound, 140 characters pass
		    // and 141 fail.
		    if (content == null || content.trim().equals("") || content.length() < 2) {
		    	CustomToast.makeText(this, "状态不能少于2个字").show();
				canSend = false;
		    }else if(content.length() > MAX_LENGTH){
		    	CustomToast.makeText(this, "状态最多140个字").show();
				canSend = false;
		    }
		    
		    if(!canSend){
		    	return;
		    }
		    
			ActionTask task = new AddCommentTask2(this, content, statusId, replyTarget);
			task.setResultMessage(1, "发送成功");
			task.setOnExecuteSuccessHandler(new CommentFinishListener(this));
			
			task.execute();
		}
		super.onClick(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusId = getIntent().getStringExtra("extra_status_id");
		commentId = getIntent().getStringExtra("extra_comment_id");
	 
		commentType = getIntent().getIntExtra("extra_type", 0);
		
		// Only types 0 and 2 resolve a target; any other type, or a failed lookup, leaves
		// replyTarget null and the comment is sent without one.
		if (commentId != null) {
			switch(commentType) {
			case 0: replyTarget = AppState.findCityByName(commentId); break;
			case 2: replyTarget = AppState.findEntryByName(commentId); break;
			}
		}
		
		// Checked after the reply lookup; without a status id there is nothing to comment on, so
		// the activity closes.
		if(statusId == null){
			finish();
			return;
		}
			
		if(replyTarget != null){
	    	this.commentInput.setHint("回复" + replyTarget.getProfile().getDisplayName());
	    }
	}
}
