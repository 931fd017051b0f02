/*
 * Binds movie entries to row_movie rows: short name, thumbnail, a popular-movie flag, optional
 * score, type, director, actor and release date lines, and a count of showings left today. The
 * CinemaItem given at construction is passed to each item's countAvailable, so every row's count
 * refers to that same cinema. A null item list is treated as empty.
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
import app.avatar.model.CinemaItem;
import app.avatar.model.MTimeItem;
import iw.avatar.model.enums.MovieStatus;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class MovieListAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;

	private List items;
	
	private CinemaItem region;
	
	public MovieListAdapter2(Activity activity, List items, CinemaItem region) {
		inflater = activity.getLayoutInflater();
		this.items = items;
		this.region = region;
	}

	/**
	 * Null and the empty string both count as absent, which hides the matching line.
	 */
	private static boolean hasText(String text) {
		return text != null && text.length() > 0;
	}
	
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int location) {
		// Returns null for a null list or a position at or past the end.
		return items != null && location < items.size() ? items.get(location) : null;
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null) {
			view = inflater.inflate(R.layout.row_movie, null);
		}

		final MTimeItem item = (MTimeItem) items.get(location);

		TextView title = (TextView) view.findViewById(R.id.movieName); //title
		TextView score = (TextView) view.findViewById(R.id.score); //score
		TextView type = (TextView) view.findViewById(R.id.type); //类型
		TextView director = (TextView) view.findViewById(R.id.director); //导演
		TextView actors = (TextView) view.findViewById(R.id.actors); //演员
		TextView issueDate = (TextView) view.findViewById(R.id.issueDate);// 上映日期
		TextView remain = (TextView) view.findViewById(R.id.remain);
		AsyncImageView picUrl = (AsyncImageView) view.findViewById(R.id.empImg);
		ImageView flag = (ImageView) view.findViewById(R.id.flag);// 热门
		
		
		String _title = item.getShortName();
		title.setText(_title);

		String _picUrl = item.getSmallPicUrl();
		picUrl.loadImage(_picUrl);

		if(item.getFlag() == MovieStatus.PopularMovie){
			flag.setVisibility(View.VISIBLE);
		}else{
			flag.setVisibility(View.GONE);
		}
		
		
		// Each optional line is set back to VISIBLE when it has data because a recycled row may
		// have been hidden for a previous movie; a score of 0 or below counts as missing.
		if(item.getScore()>0) {
			score.setVisibility(View.VISIBLE);
			score.setText("评分：" + item.getScore());
		} else {
			score.setVisibility(View.GONE);
		}

		if(hasText(item.getType())) {
			type.setVisibility(View.VISIBLE);
			type.setText("类型：" + item.getType()); 
		} else {
			type.setVisibility(View.GONE);
		}

		if(hasText(item.getDirectors())) {
		director.setVisibility(View.VISIBLE);
		director.setText("导演：" + item.getDirectors());
		} else {
			director.setVisibility(View.GONE);
		}

		if(hasText(item.getActors())) {
		actors.setVisibility(View.VISIBLE);
		actors.setText("演员：" + item.getActors());
		} else {
			actors.setVisibility(View.GONE);
		}

		if(hasText(item.getIssueDate())) {
		issueDate.setVisibility(View.VISIBLE);
		issueDate.setText("上映时间：" + item.getIssueDate());
		} else {
			issueDate.setVisibility(View.GONE);
		}
		
		// The %1$d placeholder takes this first argument as a decimal integer, so an amount of 3
		// is printed as 3 inside the label.
		int amount = item.countAvailable(region);
		remain.setText(String.format("今日还剩%1$d场", amount));
		
		return view;
	}
}
