/*
 * Shows the signed-in user's profile: counters, avatar, unread badges and which of four network
 * bindings exist, and routes taps to the matching list screens. updateProfile reloads the stored
 * profile and repaints all of this; it runs at creation, on restart and after any child returns
 * RESULT_OK, while onNewMessageAndComment refreshes only the two badges. The user field is shared
 * by every handler, and onCreate finishes the screen when no profile is stored, which lets the
 * click handler use user without a check.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.database.MessageDao;
import app.avatar.model.SnsAccounts;
import app.avatar.model.UserProfile;
import iw.avatar.model.enums.SnsType;
import iw.avatar.util.AppState;
import iw.avatar.widget.AsyncImageView;

public class ProfileActivity extends TabBaseActivity implements View.OnClickListener {

    private TextView         fansCountView;
    private TextView         followsCountView;
    private TextView         statusCountView;
    private TextView         favorCountView;
    private TextView         pointsView;
    private TextView         blogCountView;
    private Button           editButton;
    private TextView         nameView, idView;
    private AsyncImageView   avatarView;
    private TextView         newFollowersView;
    private TextView         newMessageView;
    private TextView         newCommentView;

    /**
     * Indexed by SnsType code 0 to 3; filled in initElement and enabled or disabled per binding in
     * updateProfile.
     */
    private View[]           menuViews;

    private UserProfile      user;

    /**
     * Reloads the profile into the user field and writes each counter as text; if no profile is
     * stored nothing on screen changes.
     */
    private void updateProfile() {
        user = AppState.loadProfile(this);
        if (user != null) {
            fansCountView.setText(user.getFollowedCount() + "");
            followsCountView.setText(user.getFollowCount() + "");
            statusCountView.setText(user.getFeedCount() + "");
            favorCountView.setText(user.getCommentCount() + "");
            blogCountView.setText(user.getBlackListCount() + "");
            // Starts from the group item count and is replaced by the message store's count when
            // that store reports it is not loaded.
            int points = AppState.countGroupItems();
            if (!MessageDao.getInstance(this).isLoaded()) {
                points = MessageDao.getInstance(this).count();
            }
            pointsView.setText(points + "");

            // The badge is hidden at zero; for example 3 new followers shows it with the text 3.
            if (user.getFollowedNewCount() != 0) {
                newFollowersView.setVisibility(View.VISIBLE);
                newFollowersView.setText(user.getFollowedNewCount() + "");
            } else {
                newFollowersView.setVisibility(View.GONE);
            }

            int messageCount = AppState.getTotalCount(this);
            if (messageCount > 0) {
                newMessageView.setVisibility(View.VISIBLE);
                newMessageView.setText(messageCount + "");
            } else {
                newMessageView.setVisibility(View.GONE);
            }

            nameView.setText(user.getDisplayName());
            idView.setText(user.getUserId() + "");
            // Uses a bitmap the profile can supply directly and only falls back to loading the
            // image URL asynchronously.
            Bitmap bitmap = user.getAvatarBitmap(this);
            if (bitmap != null) {
                avatarView.setBitmap(bitmap);
            } else {
                avatarView.loadImage(user.getImageUrl());
            }

            SnsAccounts root = user.getSnsBinding();

            // Assumes codes 0 to 3 each map to a type; a missing binding object disables all four
            // rows, and a binding without an account for a type disables only that row.
            for (int i = 0;i < 4;i++) {
                SnsType type = SnsType.fromCode(i);
                if (root == null || root.getAccount(type) == null) {
                    menuViews[type.getCode()].setEnabled(false);
                } else {
                    menuViews[type.getCode()].setEnabled(true);
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.profile;
    }

    @Override
    protected void initElement() {
        super.initElement();
        nameView = (TextView)findViewById(R.id.profile_name);
        idView = (TextView)findViewById(R.id.profile_id);
        avatarView = (AsyncImageView)findViewById(R.id.pic_operate_image);
        editButton = (Button)findViewById(R.id.profile_edit);
        editButton.setOnClickListener(this);
        fansCountView = (TextView)findViewById(R.id.profile_fans_count);
        followsCountView = (TextView)findViewById(R.id.profile_follows_count);
        statusCountView = (TextView)findViewById(R.id.profile_status_count);
        favorCountView = (TextView)findViewById(R.id.profile_favor_count);

        pointsView = (TextView)findViewById(R.id.profile_points_count);
        blogCountView = (TextView)findViewById(R.id.profile_blog_count);
        newFollowersView = (TextView)findViewById(R.id.profile_menu_new_fans);
        newMessageView = (TextView)findViewById(R.id.profile_menu_new_message);
        newCommentView = (TextView)findViewById(R.id.profile_menu_comment_count);

        // Size 4 matches the four types wired below and the loop bound in updateProfile.
        menuViews = new View[4];
        menuViews[SnsType.sn.getCode()] = findViewById(R.id.profile_menu_bind_sn);
        menuViews[SnsType.rr.getCode()] = findViewById(R.id.profile_menu_bind_rr);
        menuViews[SnsType.kx.getCode()] = findViewById(R.id.profile_menu_bind_kx);
        menuViews[SnsType.qq.getCode()] = findViewById(R.id.profile_menu_bind_qq);

        findViewById(R.id.profile_fans).setOnClickListener(this);
        findViewById(R.id.profile_follows).setOnClickListener(this);
        findViewById(R.id.profile_status).setOnClickListener(this);
        findViewById(R.id.profile_menu_comments).setOnClickListener(this);
        findViewById(R.id.profile_menu_message).setOnClickListener(this);
        findViewById(R.id.profile_menu_history).setOnClickListener(this);
        findViewById(R.id.profile_menu_favor).setOnClickListener(this);
        findViewById(R.id.profile_menu_switch_account).setOnClickListener(this);
        findViewById(R.id.profile_blog).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == RESULT_OK) {
            // Clears the shown avatar before the reload, so the old picture is not left in place
            // when updateProfile has to load the new one from its URL.
            avatarView.setBitmap((Bitmap)null);
            UserProfile profile = AppState.loadProfile(this);
            // The request code is not checked, so any child screen returning RESULT_OK triggers
            // this refresh.
            if (profile != null) {
                updateProfile();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stays null for the edit button, which starts its own activity for a result, so the
        // shared start block below is skipped for it.
        Intent intent = null;
        switch (v.getId()) {

            case R.id.profile_edit:
                startActivityForResult(new Intent(this,EditProfileActivity.class),0);
                break;
            case R.id.profile_blog:
                intent = new Intent(this,BlackListActivity.class);
                break;
            case R.id.profile_fans:
                // Clears the new-follower count before the fan list opens, so the badge is gone
                // after the next updateProfile.
                user.resetFollowedNewCount(this);
                intent = new Intent(this,FansListActivity.class);
                break;
            case R.id.profile_follows:
                intent = new Intent(this,FollowsListActivity.class);
                break;
            case R.id.profile_status:
                intent = new Intent(this,StatusSomeoneActivity.class);
                break;
            case R.id.profile_menu_comments:
                // Folds the pending extra count into the profile's comment total before the
                // comment list opens.
                user.setCommentCount(user.getCommentCount() + AppState.getExtraCount());
                intent = new Intent(this,MyCommentsActivity.class);
                break;
            case R.id.profile_menu_favor:
                intent = new Intent(this,FavorActivity.class);
                break;
            case R.id.profile_menu_history:
                intent = new Intent(this,MySnsActivity.class);
                break;
            case R.id.profile_menu_switch_account:
                intent = new Intent(this,SwitchUserActivity.class);
                break;
            case R.id.profile_menu_message:
                intent = new Intent(this,MessageBox.class);
                break;
        }
        if (intent != null) {
            // Every screen started here receives the current user's id under extra_user_id.
            intent.putExtra("extra_user_id",user.getUserId());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActionReceiverEnable(true);
        super.onCreate(savedInstanceState);
        user = AppState.loadProfile(this);
        // Without a stored profile the screen closes at once; otherwise updateProfile reads the
        // profile a second time.
        if (user == null) {
            finish();
        } else
            updateProfile();
    }

    @Override
    protected void onNewMessageAndComment() {
        super.onNewMessageAndComment();
        if (AppState.getTotalCount(this) > 0) {
            newMessageView.setVisibility(View.VISIBLE);
            int messageCount = AppState.getTotalCount(this);
            newMessageView.setText(messageCount + "");
        } else {
            newMessageView.setVisibility(View.GONE);
        }

        if (AppState.getExtraCount() > 0) {
            newCommentView.setVisibility(View.VISIBLE);
            newCommentView.setText(AppState.getExtraCount() + "");
        } else {
            newCommentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        updateProfile();
    }

}
