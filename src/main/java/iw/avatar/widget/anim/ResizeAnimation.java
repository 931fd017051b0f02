/*
 * Animates a view's layout width and height from the size it has when the animation starts to a
 * given target size. Each frame it writes new layout params and requests a layout.
 */
package iw.avatar.widget.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ResizeAnimation extends Animation {

	public ResizeAnimation(View child, float toWidth, float toHeight) {
		this.endHeight = toHeight;
		this.endWidth = toWidth;
		this.view = child;
		setDuration(300);
	}

	private float endHeight;
	private float endWidth;
	private float startWidth;
	private float startHeight;
	private View view;

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// This is a linear blend: with a start of 100, an end of 200 and a time of 0.5, the height
		// is 150. An interpolator that overshoots gives sizes past the target.
		float height = (endHeight - startHeight) * interpolatedTime + startHeight;
		float width = (endWidth - startWidth) * interpolatedTime + startWidth;
		ViewGroup.LayoutParams p = view.getLayoutParams();
		p.height = (int) height;
		p.width = (int) width;
		view.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		startHeight = height;
		startWidth = width;
		super.initialize(width, height, parentWidth, parentHeight);
	}
}
