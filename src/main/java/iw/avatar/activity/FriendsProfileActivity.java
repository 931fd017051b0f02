/*
 * Shows another user's profile, chosen by the extra_user_id intent extra. From it the viewer can
 * follow, blacklist, greet or message that user, or open their fans, follows and status lists.
 * onCreate uses the profile from AppState when it is fully loaded; otherwise it runs a ProfileTask
 * whose success handler is a FriendsProfileRefresh. refreshProfile fills every view from the
 * profile field. The userId and profile fields are shared by the click handler, the dialogs and
 * the static sendMessage, which works through an activity passed to it. Dialog id 11 is the
 * message box and id 12 is the blacklist confirmation.
 */
package iw.avatar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.UserProfile;
import iw.avatar.model.enums.AgeRange;
import iw.avatar.task.BlackListTask;
import iw.avatar.task.CreateMessageTask;
import iw.avatar.task.FollowTask;
import iw.avatar.task.ProfileTask;
import iw.avatar.util.AppState;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.CustomToast;
import iw.avatar.widget.dialog.item.BaseAlertDialog;

import java.util.ArrayList;

public class FriendsProfileActivity extends BaseActivity
{
	TextView postCountView;
	private TextView nameView;
	private TextView infoView;
	private TextView followCountView;
	private TextView fanCountView;
	private AsyncImageView avatarView;
	private View fansView;
	private View statusView;
	private View followsView;
    private Button sayHelloButton;
    private Button messageButton;
    private CheckBox followCheckBox;
    private Button blacklistButton; 
    /**
     * Taken from the intent; 0 means no user was given, and then nothing is loaded.
     */
    int userId;
    /**
     * Stays null until the profile is found in AppState or loaded by the task.
     */
    UserProfile profile;    

	@Override
	protected void initElement()
	{
		super.initElement();
		avatarView=(AsyncImageView) findViewById(R.id.item_avatar);
		nameView=(TextView) findViewById(R.id.item_name);
		infoView=(TextView) findViewById(R.id.item_info);
		sayHelloButton=(Button) findViewById(R.id.btn_sayhello);
		messageButton=(Button) findViewById(R.id.btn_message);
		blacklistButton=(Button) findViewById(R.id.btn_blacklist);
		fansView=findViewById(R.id.fan_container);
		followsView=findViewById(R.id.follow_container);
		statusView=findViewById(R.id.status_container);
		postCountView=(TextView) findViewById(R.id.value_post_count);
		followCountView=(TextView) findViewById(R.id.value_follow_count);
		fanCountView=(TextView) findViewById(R.id.value_fan_count);
		followCheckBox=(CheckBox) findViewById(R.id.btn_follow);
		fansView.setOnClickListener(this);
		followsView.setOnClickListener(this);
		statusView.setOnClickListener(this);
		sayHelloButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		blacklistButton.setOnClickListener(this);
		followCheckBox.setOnClickListener(this);
	}
	
	@Override
	protected int getLayout()
	{
		return R.layout.profile_person;
	}	
	
	@Override
	public void onClick(View view)
	{
        super.onClick(view);
        // Clicks other than the message button need profile data, so they are dropped while
        // profile is null; the message dialog only needs userId.
        if (profile==null && view!=messageButton)
        {
            return;
        }
        if (view==fansView)
        {
            Intent intent=new Intent(this, FansListActivity.class);
            intent.putExtra("extra_user_id", profile.getUserId());
            startActivity(intent);
        }
        else if (view==followsView)
        {
            Intent intent=new Intent(this, FollowsListActivity.class);
            intent.putExtra("extra_user_id", profile.getUserId());
            startActivity(intent);
        }
        else if (view==statusView)
        {
            Intent intent=new Intent(this, StatusSomeoneActivity.class);
            intent.putExtra("extra_user_id", profile.getUserId());
            startActivity(intent);
        }
        else if (view==messageButton)
        {        
            // Opens the dialog built in onCreateDialog case 11: a five-line text box with send and
            // cancel buttons.
            showDialog(11);
        }
        else if (view==sayHelloButton)
        {
        	// The greeting has one recipient, the userId from the intent, and the format fills in
        	// the profile's display name.
        	ArrayList list=new ArrayList();
        	list.add(userId);
        	String message=String.format("\u4f60\u597d%1$s,\u7528\u5e03\u4e01\u7684\u4eba\u90fd\u662f\u559c\u6b22\u73a9\u7684\u54e6,\u770b\u6765\u4f60\u4e5f\u662f\u554a,\u5475\u5475~", profile.getDisplayName());
        	CreateMessageTask task=new CreateMessageTask(this, message, list);
        	task.setSuccessMessage(Integer.valueOf(1), "\u5df2\u5411TA\u6253\u4e86\u4e2a\u62db\u547c");
        	task.execute(new Void[0]);
        }
        else if (view==followCheckBox)
        {
            FollowTask task=new FollowTask(this, profile, followCheckBox);
            task.setOnExecuteSuccessHandler(new FriendsProfileUpdateCallback(this));
            task.execute(new Void[0]);
        }
        else if (view==blacklistButton)
        {
            // Removing from the blacklist happens at once, while adding first asks for
            // confirmation through dialog 12.
            if (profile.isInBlackList())
            {
            	toggleBlacklist();
            }
            else
            {
                showDialog(12);
            }
        }
	}
	
	/**
	 * Chooses the task action from the current state: a blacklisted profile sends release and any
	 * other profile sends enlist, so two successful calls return to the starting state. On success
	 * a FriendsProfileReloadCallback is run.
	 */
	final void toggleBlacklist()
	{
    	String action=profile.isInBlackList() ? "release" : "enlist";
    	BlackListTask task=new BlackListTask(this, action, profile.getUserId());
           task.setOnExecuteSuccessHandler(new FriendsProfileReloadCallback(this));
    	task.execute(new Void[0]);
	}

	// Checks the length of the typed text and sends it as a message to the shown user
	static void sendMessage(FriendsProfileActivity activity, String content)
	{
		// Text shorter than 2 or longer than 300 characters only shows a toast and sends nothing;
		// for example, 1 or 301 characters are rejected, while 2 to 300 are sent.
		if (content.length()<2)
		{
			CustomToast.makeText(activity, "\u5185\u5bb9\u4e0d\u80fd\u5c11\u4e8e2\u4e2a\u5b57").show();
		}
		else if (content.length()>300)
		{
			CustomToast.makeText(activity, "\u5185\u5bb9\u4e0d\u80fd\u591a\u4e8e200\u5b57").show();
		}
		else
		{
			ArrayList list=new ArrayList();
			// The recipient is the activity's userId, so sending does not depend on the profile
			// having loaded.
			list.add(Integer.valueOf(activity.userId));
			CreateMessageTask task=new CreateMessageTask(activity, content, list);
			task.setSuccessMessage(Integer.valueOf(1), "\u53d1\u9001\u6210\u529f");
			task.execute(new Void[0]);
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing, which skips all loading below and leaves the
        // views unfilled.
        userId=getIntent().getIntExtra("extra_user_id", 0);
        if (userId!=0)
        {
            profile=AppState.findProfileById(userId);            
            // A cached profile is used only if its full data is loaded; a cached but partial entry
            // still triggers a fresh ProfileTask.
            if (profile!=null && profile.isProfileLoaded())
            {
                refreshProfile();
            }
            else
            {
                ProfileTask task=new ProfileTask(this, userId);
                task.setOnExecuteSuccessHandler(new FriendsProfileRefresh(this));
                task.execute(new Void[0]);
            }
        }
    }

    final void refreshProfile()
    {
        // Does nothing until a loaded profile is present, so calling it from onRestart before
        // loading finishes changes nothing.
        if (profile!=null && profile.isProfileLoaded())
        {
			// A bitmap the profile can already supply is shown directly; otherwise the view loads
			// the image from the profile's URL.
			Bitmap bitmap=profile.getAvatarBitmap(this);
            if (bitmap!=null)
            {
                avatarView.setBitmap(bitmap);
            }
            else
            {
                avatarView.loadImage(profile.getImageUrl());
            }

            // Counts are made into strings by concatenation because setText with a bare int would
            // be read as a resource id.
            postCountView.setText(profile.getFeedCount()+"");
            followCountView.setText(profile.getFollowCount()+"");
            fanCountView.setText(profile.getFollowedCount()+"");

			tvTitle.setText(profile.getDisplayName()+"\u7684\u8d44\u6599");
            nameView.setText(profile.getDisplayName());
            
    		String ageLabel="";
    		// The age is left blank when it is missing or equal to AgeRange.age0.
    		if (profile.getAge()!=null && profile.getAge()!=AgeRange.age0){
    			ageLabel=profile.getAge().getLabel();
    		}
    		
            // Builds two lines: the numeric user id, then sex, status, age label and city
            // separated by spaces. An empty age label leaves two spaces in a row.
            infoView.setText(String.format("ID: %1$d\n%2$s %3$s %4$s %5$s",profile.getUserId(),profile.getSex().getLabel(),profile.getStatus().getLabel(),ageLabel,profile.getCity()));
            
			// The checkbox is unchecked while the user is already followed and checked while not,
			// and its label is set to match.
			if (profile.isFollowing())
			{
				followCheckBox.setText("\u53d6\u6d88\u5173\u6ce8");
				followCheckBox.setChecked(false);
			}
			else
			{
				followCheckBox.setText("\u52a0\u5173\u6ce8");
				followCheckBox.setChecked(true);
			}
            refreshBlacklistButton();
        }
    }
    
    final void refreshBlacklistButton()
    {
       // profile must be non-null here; refreshProfile only calls this after its own null check.
       if (profile.isInBlackList())
       {
           blacklistButton.setText("\u53d6\u6d88\u9ed1\u540d\u5355");
       }
       else
       {
           blacklistButton.setText("\u52a0\u5165\u9ed1\u540d\u5355");
       }
    }
    
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog=null;
        switch (id)
        {
            case 11:
                EditText editText=new EditText(this);
                editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
                editText.setLines(5);
                editText.setGravity(Gravity.TOP);
                BaseAlertDialog dlg1=new BaseAlertDialog(this);
                dlg1.setTitle("\u53d1\u9001\u4fe1\u606f");
                dlg1.setView(editText);
                // The confirm button's NoteSaveListener is given this activity and the edit text.
                dlg1.addConfirmButton("\u53d1\u9001", new NoteSaveListener(this, editText));
                dlg1.addDefaultCancelButton();
                dialog=dlg1;
                break;
            case 12:
                BaseAlertDialog dlg2=new BaseAlertDialog(this);
                dlg2.setIcon(android.R.drawable.ic_dialog_alert);
                dlg2.setTitle("\u786e\u8ba4\u5c06TA\u52a0\u5165\u9ed1\u540d\u5355?");
                dlg2.setMessage("\u52a0\u5165\u9ed1\u540d\u5355\u540e\uff0cTA\u5c06\u65e0\u6cd5\u7ed9\u4f60\u53d1\u9001\u8bc4\u8bba\u3001\u6d88\u606f\u3002");
                dlg2.addConfirmButton("\u786e\u8ba4", new DialogCancelListener(this));
                dlg2.addCancelButton("\u53d6\u6d88");
                dialog=dlg2;
                break;
                default:
                    // Any other id falls through to the superclass dialogs.
                    dialog=super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Redraws the views from the current profile field each time the activity comes back after
        // being stopped.
        refreshProfile();        
    }
}
