/*
 * Fills listitem_user rows from a list of CommentNotificationItem objects. Each row shows an
 * avatar loaded asynchronously from the profile URL, the profile name, the creation time text, the
 * message for the item's command, the comment text and an unread marker. The list is kept by
 * reference and must hold only CommentNotificationItem objects, since getView casts each one.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.CommentNotificationItem;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class UserListAdapter extends BaseAdapter {

    private List items;
    private Activity activity;

    public UserListAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Object obj = getItem(position);
        // Ids come from hashCode, so items with equal hash codes share an id.
        return obj.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated without a parent; later calls reuse the recycled row as it is.
            convertView = inflater.inflate(R.layout.listitem_user, null);
        }
        
        CommentNotificationItem item = (CommentNotificationItem) items.get(position);

        TextView title = (TextView) convertView.findViewById(R.id.text_title);
        TextView subtitle = (TextView) convertView.findViewById(R.id.text_subtitle);
        TextView summary = (TextView) convertView.findViewById(R.id.text_comment);
        TextView label = (TextView) convertView.findViewById(R.id.text_command);
        TextView unread = (TextView) convertView.findViewById(R.id.text_unread);
        AsyncImageView icon = (AsyncImageView) convertView.findViewById(R.id.image_profile);
        
        icon.loadImage(item.getProfileUrl());
        title.setText(item.getProfileName());
        subtitle.setText(item.getCreateTimeText());
        label.setText(item.getCommand().getMessage());
        summary.setText(item.getText());
        // Both branches set visibility, so a recycled row from an unread item does not keep its
        // marker when it shows a read one.
        if (item.isUnread()) {
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }
        
        return convertView;
    }

}
