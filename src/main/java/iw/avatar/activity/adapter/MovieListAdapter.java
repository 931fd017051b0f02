/*
 * Renders movie items with a poster, a short title, two status icons and optional lines for score,
 * type, directors, actors, release date and screenings. Each optional line is shown with a fixed
 * label only when its value is present and hidden otherwise, so the branches fully reset a
 * recycled row. getCount and getItem treat a null list as empty.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.MTimeItem;
import iw.avatar.model.enums.MovieStatus;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class MovieListAdapter extends BaseAdapter {
	// Fields
	private LayoutInflater inflater;
	private List items;

	// Constructors
	public MovieListAdapter(Activity activity, List items) {
		inflater = activity.getLayoutInflater();
		this.items = items;
	}

	// Statics
	private static boolean hasText(String text) {
		return text != null && text.length() > 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		// A null list or a position at or past the end gives null instead of throwing.
		return items != null && position < items.size()
				? items.get(position) : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null
				? inflater.inflate(R.layout.list_item_movie, null)
				: convertView;
		// The list is read directly here, without getItem's null and range checks.
		MTimeItem item = (MTimeItem) items.get(position);

		TextView titleView = (TextView)view.findViewById(R.id.movie_name);
		TextView scoreView = (TextView)view.findViewById(R.id.score);
		TextView typeView = (TextView)view.findViewById(R.id.movie_type);
		TextView directorView = (TextView)view.findViewById(R.id.movie_director);
		TextView actorView = (TextView)view.findViewById(R.id.movie_actor);
		TextView releaseView = (TextView)view.findViewById(R.id.release_date);
		TextView screenView = (TextView)view.findViewById(R.id.screen_count);
		AsyncImageView thumbView = (AsyncImageView)view.findViewById(R.id.thumb_image);
		ImageView pm = (ImageView)view.findViewById(R.id.pm_icon);
		ImageView coming = (ImageView)view.findViewById(R.id.coming_icon);
				
		titleView.setText(item.getShortName());
		thumbView.loadImage(item.getSmallPicUrl());
		// The two status icons are independent. A flag that matches neither status hides both.
		if(item.getFlag() == MovieStatus.PopularMovie){
			pm.setVisibility(View.VISIBLE);
		}else{
			pm.setVisibility(View.GONE);
		}
		if(item.getFlag() == MovieStatus.ComingMovie){
			coming.setVisibility(View.VISIBLE);
		}else{
			coming.setVisibility(View.GONE);
		}
		// A score of 0 or less hides the score line.
		if(item.getScore()>0){
			scoreView.setVisibility(View.VISIBLE);
			scoreView.setText("评分："+item.getScore());
		}else{
			scoreView.setVisibility(View.GONE);
		}		
		if(hasText(item.getType())){
			typeView.setVisibility(View.VISIBLE);
			typeView.setText("类型："+item.getType());
		}else{
			typeView.setVisibility(View.GONE);
		}
		if(hasText(item.getDirectors())){
			directorView.setVisibility(View.VISIBLE);
			directorView.setText("导演："+item.getDirectors());
		}else{
			directorView.setVisibility(View.GONE);
		}
		if(hasText(item.getActors())){
			actorView.setVisibility(View.VISIBLE);
			actorView.setText("演员："+item.getActors());
		}else{
			actorView.setVisibility(View.GONE);
		}
		if(hasText(item.getIssueDate())){
			releaseView.setVisibility(View.VISIBLE);
			releaseView.setText("上映时间："+item.getIssueDate());
		}else{
			releaseView.setVisibility(View.GONE);
		}
		// Example: 12 cinemas and 30 plays give the format text with 12 in place of %1$d, followed
		// by 30 and a fixed suffix. With 0 plays only the first part shows, and with 0 cinemas the
		// line is hidden.
		if(item.getCinemaCount()>0){
			screenView.setVisibility(View.VISIBLE);
			String text = String.format("在%1$d家影院上映",item.getCinemaCount());
			if(item.getPlayCount()>0){
				text += item.getPlayCount()+"场";
			}
			screenView.setText(text);
		}else{
			screenView.setVisibility(View.GONE);
		}
		return view;
	}
}
