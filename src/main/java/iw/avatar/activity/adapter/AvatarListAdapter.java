/*
 * Binds a list of TopicItem objects to rows of the listitem_avatar layout, putting each item's
 * intro text in the text_guid view and starting an asynchronous image load from its URL. The list
 * is kept by reference, so changes the caller makes appear once the adapter is notified.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.TopicItem;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class AvatarListAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;

    public AvatarListAdapter(Activity activity, List items) {
        this.items = items;
        inflater = activity.getLayoutInflater();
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
        TopicItem topic = (TopicItem) obj;
        // Every element must be a TopicItem or this cast throws. The id is the item's hashCode, so
        // it is only as stable as TopicItem's hashCode.
        return topic.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; a recycled row keeps its views and only gets new text and
            // a new image load below.
            convertView = inflater.inflate(R.layout.listitem_avatar, null);
        }
        
        TopicItem item = (TopicItem) items.get(position);

        TextView rank = (TextView) convertView.findViewById(R.id.text_guid);
        AsyncImageView icon = (AsyncImageView) convertView.findViewById(R.id.image_profile);
        
        rank.setText(item.getIntro());
        icon.loadImage(item.getImageUrl());

        return convertView;
    }

}
