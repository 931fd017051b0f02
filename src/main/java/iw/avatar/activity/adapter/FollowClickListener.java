/*
 * On a follow-checkbox click, logs the click through BehaviorLog and then starts a FollowTask with
 * the adapter's context, the row's profile and the checkbox.
 */
package iw.avatar.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

import iw.avatar.log.BehaviorLog;
import app.avatar.model.ExtendedProfile;
import iw.avatar.task.FollowTask;

final class FollowClickListener implements View.OnClickListener {
    
    final FollowListAdapter owner;
    final ExtendedProfile model;
    final CheckBox checkBox;
    
    FollowClickListener(FollowListAdapter owner, ExtendedProfile model, CheckBox checkBox) {
        this.owner = owner;
        this.model = model;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        BehaviorLog.logViewClick(v);
        new FollowTask(owner.context, model, checkBox).execute();
    }
}
