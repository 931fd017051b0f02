/*
 * Draws a row of five stars, left to right, with each star's image chosen by how much of the
 * rating falls on it. The images come from drawable resources named star_0, star_1 and so on,
 * found by reflection on R's nested drawable class. They are loaded once into a static list shared
 * by all instances. Index 0 is an empty star and the last index is a full star. Star size and
 * spacing come from styled attributes.
 */
package iw.avatar.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import iw.avatar.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyRatingBar extends View {
	private float starSize;
	
	private float starSpacing;
	
	private Resources resources;
	
	private float rating;
	
	/**
	 * Shared by every instance and filled once by the first constructor, so all rating bars use
	 * the same images.
	 */
	private static List starDrawables = null;

	public MyRatingBar(Context context) {
		this(context, null);
	}
	
	public MyRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.starSize = 30f;
		this.starSpacing = 5f;
		this.rating = 0.0f;
		resources = context.getResources();
		loadStarDrawables();
        TypedArray a = context.obtainStyledAttributes(attrs,
                 R.styleable.MyRatingBar);
        // Attribute 0 sets the star size and attribute 1 sets the spacing; the defaults are 30 and
        // 5 pixels.
        starSize = a.getDimension(0, starSize);
        starSpacing = a.getDimension(1, starSpacing);
        a.recycle();
	}
	
	private void loadStarDrawables() {
		if (starDrawables == null) {
			starDrawables = new ArrayList();
			
			final Class[] classes = R.class.getClasses();
			Class rStarCls = null;
			for (int i = 0, length = classes.length; i < length; i++) {
		        Class r = classes[i];
		        if (r.getSimpleName().equals("drawable")) {
		        	rStarCls = r;
		        	break;
		        }
	        }
			
			// Loads consecutive star_N fields and stops at the first one that fails. If star_3 is
			// missing, only star_0 to star_2 are used, even if star_4 exists.
			for (int i = 0; i < 10; i++) {
				try {
					final Field field = rStarCls.getField("star_" + i);
					starDrawables.add(resources.getDrawable(field.getInt(null)));
				} catch (Exception e) {
					break;
				}
            }
		}
	}
	
    public final void setRating(float rating) {
    	// Only the upper end is clamped; a negative rating draws every star with the first image.
    	this.rating = rating > 5f ? 5f : rating;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (starDrawables == null || starDrawables.size() == 0) {
			return;
		}
		float starRating = rating;
		float startX = 0f;
		for (int i = 0; i < 5; i++) {
			Drawable starDrawable;
			if (starRating < 0f) {
				starDrawable = (Drawable) starDrawables.get(0);
			} else if (starRating > 1f) {
				starDrawable = (Drawable) starDrawables.get(starDrawables.size() - 1);
			} else {
				// Rounds the star's share to the nearest image. With 5 images and a share of 0.7,
				// the index is (int)(4*0.7+0.5) = 3.
				starDrawable = (Drawable) starDrawables.get((int) ((starDrawables.size() - 1 ) * starRating + 0.5));
			}
			// Each star uses up one unit of rating. For 3.5, the first three stars are full, the
			// fourth gets share 0.5, and the fifth sees -0.5 and uses image 0.
			starRating = starRating - 1f;
			// Each star is drawn in a square of starSize at the top edge, and the next one starts
			// starSize + starSpacing further right.
			starDrawable.setBounds((int) startX, 0, (int) (startX + starSize) , (int) starSize);
			startX = startX + starSize + starSpacing;
			starDrawable.draw(canvas);
		}
	}
}
