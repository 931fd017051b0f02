/*
 * Friends tab of the status lists, using tab type 1 with the follow layout. It loads the user's
 * profile after the base setup. On resume it hides the list and shows a text popup when the user
 * follows nobody, and onPause dismisses that popup.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;

import iw.avatar.R;
import app.avatar.model.UserProfile;
import iw.avatar.util.AppState;

public class StatusFriendsActivity extends StatusBaseActivity{

    private UserProfile user;

    @Override
    protected int getLayout() {
        return R.layout.status_list_follow;
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	this.dismissTextPopup();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tabType = 1;
        super.onCreate(savedInstanceState);    
        user = AppState.loadProfile(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(user != null && user.getFollowCount() == 0){
        	this.listview.setVisibility(View.GONE);
        	this.showTextPopup("暂无关注...");
        } else {
        	this.listview.setVisibility(View.VISIBLE);
        }
    }
}
