/*
 * Gallery adapter over a fixed array of JDianpingSpecialFood. Count and items come straight from
 * the array, and each item id is its position. getView binds each food's name and thumbnail into a
 * detail_gallery_item cell.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.model.json.dianping.JDianpingSpecialFood;
import iw.avatar.widget.AsyncImageView;

public final class DianpinFoodAdapter extends BaseAdapter
{
  final SlideDianpinActivity activity;
  private Activity context;
  private JDianpingSpecialFood[] foods;

  public DianpinFoodAdapter(SlideDianpinActivity activity, Activity context, JDianpingSpecialFood[] foods)
  {
    this.activity = activity;
    this.context = context;
    this.foods = foods;
  }

  @Override
  public final int getCount()
  {
    return this.foods.length;
  }

  @Override
  public final Object getItem(int position)
  {
    return this.foods[position];
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled convertView is reused; only a null one inflates a new cell. The new cell has no
    // parent, so its Gallery layout params are set just after.
    if (convertView == null)
      convertView = this.context.getLayoutInflater().inflate(R.layout.detail_gallery_item, null);
    // The background and the 160 by 160 Gallery size are set on every call, so reused and new
    // cells look the same.
    convertView.setBackgroundResource(R.drawable.photoframe);
    convertView.setLayoutParams(new Gallery.LayoutParams(160, 160));
    JDianpingSpecialFood food = this.foods[position];
    AsyncImageView imageView = (AsyncImageView)convertView.findViewById(R.id.detail_gallery_item_imageview);
    ((TextView)convertView.findViewById(R.id.detail_gallery_item_title)).setText(food.name);
    // The thumbnail load starts on each bind, so a recycled cell shows the image of its new
    // position.
    imageView.loadImage(food.thumbnail);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return convertView;
  }
}
