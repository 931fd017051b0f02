/*
 * Fills listitem_comment rows from a list of StatusWithProfile items: author name, a timestamp,
 * text, comment count, an optional colored source label, a picture view that is shown or hidden,
 * and the author's avatar. The showNickname flag only chooses which timestamp the subtitle shows.
 * Each optional part has its text or visibility set on both branches, so a recycled row does not
 * keep the previous item's value.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.StatusWithProfile;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class CommentListAdapter extends BaseAdapter {

    private List items;

    private Activity activity;

    private boolean showNickname;

    public CommentListAdapter(Activity activity, List items) {
        // Passing false makes the subtitle show getLastTimeFormatted().
        this(activity, items, false);
    }

    public CommentListAdapter(Activity activity, List items, boolean showNickname) {
        this.activity = activity;
        this.items = items;
        this.showNickname = showNickname;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= getCount())
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Object obj = getItem(position);
        return obj.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.listitem_comment, null);
        }

        StatusWithProfile item = (StatusWithProfile) items.get(position);

        TextView nickname = (TextView) convertView.findViewById(R.id.text_title);
        TextView time = (TextView) convertView.findViewById(R.id.text_subtitle);
        TextView content = (TextView) convertView.findViewById(R.id.text_content);
        TextView count = (TextView) convertView.findViewById(R.id.text_comment_count);
        TextView source = (TextView) convertView.findViewById(R.id.text_source);
        
        // A count of 5 gives the label "评论(5)".
        count.setText("评论(" + String.valueOf(item.getCommentCount()) + ")");
        // When isSelf is true for this profile, the row shows "我" in place of the profile name.
        if (item.getProfile().isSelf(activity))
            nickname.setText("我");
        else
            nickname.setText(item.getProfileName());
        // When true the subtitle shows the creation time; when false it shows
        // getLastTimeFormatted().
        if (showNickname) {
            time.setText(item.getCreateTimeFormatted());
        } else {
            time.setText(item.getLastTimeFormatted());
        }
        content.setText(item.getDescription());

        ContentSource appType = item.getAppType();
        // The source label is blanked when the album id is -1 or there is no app type. Otherwise
        // it takes both its text and its color from the ContentSource.
        if (item.getAbsAlbumId() == -1 || appType == null) {
            source.setText("");
        } else {
            source.setText(appType.getLabel());
            source.setTextColor(appType.getColor(this.activity));
        }

        ImageView image = (ImageView) convertView.findViewById(R.id.image_picture);
        // Only visibility is set here: the picture view is shown when the item has a URL and is
        // removed from the layout (GONE) otherwise.
        if (item.hasUrl()) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        // Async load image
        AsyncImageView icon = (AsyncImageView) convertView.findViewById(R.id.image_profile);
        // A bitmap returned by loadProfileImage is shown at once. Only when it returns null does
        // the view start an async load from getProfileText().
        Bitmap bitmap = item.loadProfileImage(activity);
        if (bitmap != null)
            icon.setBitmap(bitmap);
        else
            icon.loadImage(item.getProfileText());

        return convertView;
    }

}
