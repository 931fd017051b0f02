/*
 * Draws the shops held by an XdjShopManager as maid_item rows, reading the count and the items
 * from the manager on every call instead of keeping its own list. Each row shows the title,
 * average cost, cooking style, distance, recommended dishes, a star rating and an asynchronously
 * loaded icon. A bookmark mark also appears when the manager's containsShop reports the shop's id.
 * The detail button gets a MaidClickListener bound to the row's item, which uses the
 * package-visible context field to start the next screen.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.DianpinActivityItem;
import app.avatar.model.XdjShopManager;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.MyRatingBar;

public final class MaidListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    Context context;

    XdjShopManager maidRepository;
    
    public MaidListAdapter(Activity context, XdjShopManager maids) {
        this.context  = context;
        this.maidRepository = maids;
        this.inflater = context.getLayoutInflater();
    }

    @Override
    public final int getCount() {
        return maidRepository.getShopList().size();
    }

    @Override
    public final Object getItem(int position) {
        return maidRepository.getShopAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the hashCode of the item at that position.
        return maidRepository.getShopAt(position).hashCode();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.maid_item, null);
        }
        
        DianpinActivityItem maid = maidRepository.getShopAt(position);
        
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView rating = (TextView) view.findViewById(R.id.rating);
        TextView avg = (TextView) view.findViewById(R.id.avg);
        TextView style = (TextView) view.findViewById(R.id.style);
        TextView dish = (TextView) view.findViewById(R.id.item_picked);
        TextView distance = (TextView) view.findViewById(R.id.distance);
        MyRatingBar stars = (MyRatingBar) view.findViewById(R.id.ratingBar);
        AsyncImageView icon = (AsyncImageView) view.findViewById(R.id.icon);
        Button detail = (Button) view.findViewById(R.id.detail);
        View favoriteMark = view.findViewById(R.id.bookmark);
        
        // Set both ways on every call, so a recycled row does not keep the previous shop's
        // bookmark.
        if (maidRepository.containsShop(maid.getId()))
        	favoriteMark.setVisibility(View.VISIBLE);
        else
        	favoriteMark.setVisibility(View.GONE);

        detail.setOnClickListener(new MaidClickListener(this, maid));
        
        name.setText(maid.getTitle());
        avg.setText("人均￥" + maid.getAverageCost());

        ViewUtils.setTextIfNotEmpty(style, "", maid.getCookStyle());
        ViewUtils.setTextIfNotEmpty(distance, "距离", maid.getDistanceText(context));

        ViewUtils.setTextIfNotEmpty(dish, "推荐菜：", maid.getRecommend());
        
        // The star level is stored in tenths: 45 becomes 4.5 stars and the text 4.5. The text is
        // formatted to one decimal place with the default locale's decimal separator.
        stars.setRating(maid.getStarLevel()/10.0f);       
        rating.setText(String.format("%.1f", maid.getStarLevel()/10.0f));
        icon.loadImage(maid.getSmallPicUrl());

        return view;
	}
}
