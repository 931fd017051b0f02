package iw.avatar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Drops the bitmaps of its AsyncImageViews that are scrolled out of sight and restores those in
 * sight.
 */
public class AsyncHorizontalScrollView extends HorizontalScrollView implements ScrollController {

    private int viewportStart;
    private int viewportEnd;
    private int viewStart;
    private int viewEnd;
    private int[] parentLocation = new int[2];
    private int[] viewLocation = new int[2];
    private List imageViews;
    private int lastScrollPosition = 0;
    private ScrollListener scrollListener;
    
    /**
     * Recursion stops at an AsyncImageView, so image views nested inside one are never collected.
     */
    private void collectImages(View view) {
        if (view instanceof AsyncImageView) {
            AsyncImageView imageView = (AsyncImageView) view;
            imageViews.add(imageView);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) view;
            int childCount = rootView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectImages(rootView.getChildAt(i));
            }
        }
    }

    /**
     * Uses window x coordinates, with parentLocation taken at the last layout. Edges count as
     * inside. With a viewport of 0–480, a view at 500–600 is cleared and one at -50–10 is kept.
     */
    public final void onScrollStart() {
        Iterator iter = imageViews.iterator();
        while (iter.hasNext()) {
            AsyncImageView imageView = (AsyncImageView) iter.next();
            imageView.getLocationInWindow(viewLocation);
            
            viewportStart = parentLocation[0];
            viewportEnd = viewportStart + getWidth();
            viewStart = viewLocation[0];
            viewEnd = viewStart + imageView.getWidth();
            boolean notInView = true;
            notInView = notInView && !(viewStart >= viewportStart && viewStart <= viewportEnd);
            notInView = notInView && !(viewEnd >= viewportStart && viewEnd <= viewportEnd);
            // Catches a view wider than the viewport whose edges both lie outside it.
            notInView = notInView && !(viewStart <= viewportStart && viewEnd >= viewportEnd);
            
            if (notInView) {
                // cancel or clear
                imageView.setBitmap(null);
                imageView.cancelLoad();
            } else {
                // re-load
                imageView.recoverImage();
            }
        }
    }

    @Override
    public final void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public AsyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageViews = new ArrayList();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        try {
            // Rebuilt on every layout, so added or removed children are picked up.
            imageViews.clear();
            collectImages(this);
            getLocationInWindow(parentLocation);
            onScrollStart();
        } catch (Exception ex) {
        }
    }
    
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Refreshes only after moving more than 20 px from the last refresh position, not from the
        // last event. scrollListener must be set by then.
        if (Math.abs(l - lastScrollPosition) > 20) {
            lastScrollPosition = l;
            onScrollStart();
            scrollListener.onScroll();
        }
    }
}
