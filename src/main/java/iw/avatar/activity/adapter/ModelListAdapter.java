/*
 * Base adapter that shows UserProfile items as rows with a display name, numeric user id and
 * avatar. Subclasses choose the row layout through getItemLayoutId and may extend getView, but the
 * layout must contain text_name, text_guid and image_profile. The context field is public, so
 * subclasses and their listeners use it to start work.
 */
package iw.avatar.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.UserProfile;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public class ModelListAdapter extends BaseAdapter {
    
    public Context context;

    private List items;

    private LayoutInflater inflater;

    public ModelListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    protected int getItemLayoutId() {
        return R.layout.listitem_follow;
    }
    
    public final UserProfile getModel(int position) {
        // Positions outside 0 to count-1 give null rather than an exception, and getItem passes
        // that null on.
        if (position >= 0 && position < getCount())
            return (UserProfile) items.get(position);
        else
            return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        Object obj = getModel(position);
        return obj;
    }

    @Override
    public long getItemId(int position) {
        UserProfile obj = getModel(position);
        return obj.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayoutId(), null);
        }

        UserProfile item = (UserProfile) items.get(position);

        TextView rank = (TextView) convertView.findViewById(R.id.text_name);
        TextView topic = (TextView) convertView.findViewById(R.id.text_guid);
        AsyncImageView icon = (AsyncImageView) convertView.findViewById(R.id.image_profile);
        
        rank.setText(item.getDisplayName());
        // The user id is shown as plain digits, so 42 becomes "42".
        topic.setText("" + item.getUserId());
        // A bitmap from getAvatarBitmap is shown at once; null falls back to an async load from
        // the image URL.
        Bitmap bitmap = item.getAvatarBitmap(context);
        if (bitmap != null)
            icon.setBitmap(bitmap);
        else
            icon.loadImage(item.getImageUrl());

        return convertView;
    }

}
