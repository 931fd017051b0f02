package iw.avatar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Vertical counterpart of AsyncHorizontalScrollView, using y coordinates and a 30 px step.
 */
public class AsyncScrollView extends ScrollView implements ScrollController {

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
     * Does not descend into an AsyncImageView, so nested ones are skipped.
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
     * parentLocation comes from the last layout, in window coordinates. A view is kept when either
     * edge lies in the viewport (edges inclusive) or it spans the viewport. With a viewport of
     * 100–900, a view at 950–1200 is cleared and one at 880–1100 is kept.
     */
    public final void onScrollStart() {
        Iterator iter = imageViews.iterator();
        while (iter.hasNext()) {
            AsyncImageView imageView = (AsyncImageView) iter.next();
            imageView.getLocationInWindow(viewLocation);
            
            viewportStart = parentLocation[1];
            viewportEnd = viewportStart + getHeight();
            viewStart = viewLocation[1];
            viewEnd = viewStart + imageView.getHeight();
            boolean notInView = true;
            notInView = notInView && !(viewStart >= viewportStart && viewStart <= viewportEnd);
            notInView = notInView && !(viewEnd >= viewportStart && viewEnd <= viewportEnd);
            notInView = notInView && !(viewStart <= viewportStart && viewEnd >= viewportEnd);
            
            if (notInView) {
                // cancel or clear
                imageView.cancelLoad();
                imageView.setBitmap(null);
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

    public AsyncScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageViews = new ArrayList();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        try {
            // Re-collected on every layout so the list matches the current children.
            imageViews.clear();
            collectImages(this);
            getLocationInWindow(parentLocation);
            onScrollStart();
        } catch (Exception ex) {
        }
    }
    
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Measured from the last refresh position, so slow scrolling still refreshes every 30 px.
        // scrollListener must be set first.
        if (Math.abs(t - lastScrollPosition) > 30) {
            lastScrollPosition = t;
            onScrollStart();
            scrollListener.onScroll();
        }
    }
}
