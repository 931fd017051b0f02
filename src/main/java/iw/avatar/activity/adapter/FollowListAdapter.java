/*
 * Extends ModelListAdapter with the listitem_follow_2 layout. It replaces the id line with a
 * profile summary and adds a follow checkbox to each row. The checkbox is hidden on the row of the
 * profile stored in AppState, its text and state come from the follow relation, and clicks go to
 * FollowClickListener.
 */
package iw.avatar.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.ExtendedProfile;
import iw.avatar.model.enums.FollowRelation;
import iw.avatar.util.AppState;

import java.util.List;

public final class FollowListAdapter extends ModelListAdapter {

    public FollowListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.listitem_follow_2;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and sets the name, avatar and a text_guid
        // value that is overwritten just below.
        View item = super.getView(position, convertView, parent);

        ExtendedProfile profile = (ExtendedProfile) getModel(position);
        TextView topic = (TextView) item.findViewById(R.id.text_guid);
        topic.setText(profile.getDetailSummary());

        CheckBox checkbox = (CheckBox) item.findViewById(R.id.check_follow);
        // Not show for myself!
        long uid = AppState.loadProfile(context).getUserId();
        // The stored profile is loaded from AppState again for every row, and a row counts as self
        // when its user id matches.
        if (profile.getUserId() == uid) {
            checkbox.setVisibility(View.GONE);
            item.setClickable(false);
        } else {
            checkbox.setVisibility(View.VISIBLE);
        }
        FollowRelation followType = profile.getRelation();
        // If we follow them (IFollowHim or MutualFollow), the box shows "取消关注" and is unchecked.
        // Any other relation, null included, shows "加关注" and is checked.
        boolean unfollow = followType == FollowRelation.IFollowHim || followType == FollowRelation.MutualFollow;
        if (unfollow) {
            checkbox.setText("取消关注");
            checkbox.setChecked(false);
        } else {
            checkbox.setText("加关注");
            checkbox.setChecked(true);
        }

        checkbox.setOnClickListener(new FollowClickListener(this, profile, checkbox));

        return item;
    }

}
