/*
 * Scrolls horizontally through pages held in a single child container, snapping to whole pages.
 * onInterceptTouchEvent claims a horizontal move once it passes the touch slop. onTouchEvent then
 * scrolls with the finger, and on release picks a page from the fling speed or from how far the
 * visible page has moved off screen. scrollToPage moves a page into the visible window, either in
 * one jump or through a Scroller that computeScroll advances; the page-change listener is called
 * at once for jumps, or from computeScroll when the scroller stops. The first layout after
 * creation or reset jumps to a pending page before settling on the current one.
 */
package iw.avatar.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import iw.avatar.R;

public class PageScrollView extends FrameLayout {
    
    /**
     * Receives the page index each time scrollToPage is asked to report a page change.
     */
    private PageListener onPageChangedListener;
    
    private Selectable onScrollChangedListener;
    
    /**
     * An animated page scroll requested within this many milliseconds of the previous one jumps
     * instead of animating.
     */
    private static final int SCROLL_TO_PAGE_INTERVAL = 250;

    /**
     * Reused by scrollToPage to hold the target page's bounds in this view's coordinates, so no
     * Rect is allocated per scroll.
     */
    private final Rect tempRect = new Rect();

    /**
     * The scroller is used for scrolling between pages.
     */
    private Scroller scroller;
    
    /**
     * The last motion x during a touch.
     */
    private float lastTouchX;

    /**
     * The velocity tracker.
     */
    private VelocityTracker velocityTracker;

    /**
     * True if the user is currently dragging the ScrollView to scroll, false
     * otherwise.
     */
    private boolean dragging = false;

    /**
     * The minimum velocity for flinging.
     */
    private int minFlingVelocity;

    /**
     * Horizontal distance in pixels the finger must travel before a drag is claimed from the
     * children.
     */
    private int touchSlop;
    
    /**
     * Page that the next initial layout jumps to before scrolling to currentPage.
     */
    private int pendingPage = 0;
    
    /**
     * The index last passed to scrollToPage; during a drag it can differ from the page actually on
     * screen.
     */
    private int currentPage = 0;
    
    /**
     * The time of the last animated page scroll.
     */
    private long lastScrollTime;

    /**
     * True until the initial scroll has occurred.
     */
    private boolean needsInitialScroll = true;

    /**
     * Whether or not each page should be centered within the view port
     * whenever it's scrolled to.
     */
    private boolean centerPages = true;
    
    /**
     * If set, calls the page change listener at the next convenient time
     * to inform the listener that the page has changed.
     */
    private boolean pendingNotify = false;
    

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A linear interpolator makes page scrolls move at a constant speed.
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        // Doubling the platform minimum means only quicker swipes count as flings; slower ones are
        // snapped by position.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 2;
        leaveAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_down_out);
        enterAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_left);
        // Fill-after keeps the leaving page in its final animated state once the animation ends.
        leaveAnimation.setFillAfter(true);
    }

    /**
     * Clamps a scroll position (stretch) to the range 0 to size - overflownPixels, where
     * overflownPixels is the viewport length and size is the content length. With a viewport of
     * 480, content of 1440 and a position of 1000, the result is 960; a negative position, or
     * content no longer than the viewport, gives 0.
     */
    private static int clampScroll(int stretch, int overflownPixels, int size) {
        if (overflownPixels >= size || stretch < 0) {
            stretch = 0;
        } else {
            final int max = overflownPixels + stretch;
            if (max > size) {
                stretch = size - overflownPixels;
            }
        }
        return stretch;
    }

    /**
     * Records the page as current before anything else, then computes the horizontal delta that
     * brings the page into the visible window. Depending on shouldJump it applies the delta at
     * once or animates it, then reports the page change as the flag asks.
     */
    private void scrollToPage(int page, boolean shouldJump, boolean jumpMustNotifyPageChanging) {
        currentPage = page;
        final View newChild = getPageContainer().getChildAt(page);
        if (newChild != null) {
            newChild.getDrawingRect(tempRect);
            // Converts the page's own rect into this view's coordinates, which adds the
            // container's offset, so it can be compared with the scroll position.
            offsetDescendantRectToMyCoords(newChild, tempRect);
            Rect forcedRect = tempRect;

            int scrollDelta;

            if (getChildCount() == 0) {
                scrollDelta = 0;
            } else {
                final int width = getWidth();
                int screenLeft = getScrollX();
                int screenRight = screenLeft + width;

                final int fadingEdge = getHorizontalFadingEdgeLength();

                // leave room for left fading edge
                if (forcedRect.left > 0) {
                    screenLeft += fadingEdge;
                }

                // leave room for right fading edge
                if (forcedRect.right < getChildAt(0).getWidth()) {
                    screenRight -= fadingEdge;
                }

                // If we're centering items in the view, shrink the area
                // which is considered "visible" to the middle part of the view
                if (centerPages && (forcedRect.right - forcedRect.left) > 0) {
                    // Shrinks the window to a slot of the page's width in the middle. With a width
                    // of 480, a page of 400 and no fading edge, delta is 40 and the slot is
                    // scrollX+40 to scrollX+440, so matching the slot centres the page.
                    final int delta = (((screenRight - screenLeft)
                            - (forcedRect.right - forcedRect.left)) / 2);
                    screenLeft += delta;
                    screenRight -= delta;
                }

                // Scrolls right only when both of the page's edges lie right of the window. A page
                // wider than the view aligns its left edge, so the first screenful shows.
                if (forcedRect.right > screenRight && forcedRect.left > screenLeft) {
                    // need to move right to get it in view: move right just enough so that the
                    // entire rectangle is in view (or at least the first screen
                    // size chunk).

                    if (forcedRect.width() > width) {
                        // just enough to get screen size chunk on
                        scrollDelta = forcedRect.left - screenLeft;
                    } else {
                        // get entire rect at right of screen
                        scrollDelta = forcedRect.right - screenRight;
                    }

                    // make sure we aren't scrolling beyond the end of our content
                    final int right = getChildAt(0).getRight();
                    final int distanceToRight = right - screenRight;
                    // Caps the move so the window's right edge never passes the container's right
                    // edge.
                    scrollDelta = Math.min(scrollDelta, distanceToRight);

                } else if (forcedRect.left < screenLeft && forcedRect.right < screenRight) {
                    // need to move leftward to get it in view ...
                    if (forcedRect.width() > width) {
                        // just enough to get screen size chunk on
                        scrollDelta = forcedRect.right - screenRight;
                    } else {
                        // get entire rect at left of screen
                        scrollDelta = forcedRect.left - screenLeft;
                    }

                    // make sure we aren't scrolling any further than the left our content
                    scrollDelta = Math.max(scrollDelta, -getScrollX());
                } else {
                    // no scrolling necessary
                    scrollDelta = 0;
                }
            }
            
            // A zero delta moves nothing, but the notification below still runs.
            if (scrollDelta != 0) {
                if (shouldJump) {
                    scrollBy(scrollDelta, 0);
                } else {
                    // If the last animated scroll started less than SCROLL_TO_PAGE_INTERVAL ago,
                    // any running animation is stopped and the page jumps there. Rapid requests
                    // therefore do not restart animations from mid-flight positions.
                    if (AnimationUtils.currentAnimationTimeMillis() - lastScrollTime >
                            SCROLL_TO_PAGE_INTERVAL) {
                        scroller.startScroll(getScrollX(), getScrollY(), scrollDelta, 0);
                        invalidate();
                    } else {
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                        scrollBy(scrollDelta, 0);
                    }
                    
                    // Updated on both the animated path and the quick-jump path, so a run of quick
                    // requests keeps jumping.
                    lastScrollTime = AnimationUtils.currentAnimationTimeMillis();
                }
            }
        }
        
        // A jump reports the page right away. An animated move sets pendingNotify, and
        // computeScroll reports currentPage once the scroller is no longer running.
        if (jumpMustNotifyPageChanging) {
            if (shouldJump) {
                if (this.onPageChangedListener != null) {
                    this.onPageChangedListener.onPage(page);
                }
            } else {
                pendingNotify = true;
            }
            
        }
    }
    /**
     * Attempts to find which page is currently displayed on the screen.
     */
    private int getVisiblePageIndex() {
        // Returns the page whose span covers the viewport's left edge. With 480-wide pages and a
        // scrollX of 600, page 1 has left -120 and right 360, so it is returned. It falls back to
        // 0 when there is no single child or no page matches.
        if (getChildCount() == 1) {
            final ViewGroup pageContainer = (ViewGroup) getChildAt(0);
            final int pageCount = pageContainer.getChildCount();
            for (int i = 0; i < pageCount; i++) {
                // we won't assume anything about each page's size
                final View pager = pageContainer.getChildAt(i);
                final float left = pager.getLeft() - getScrollX();
                final float right = pager.getRight() - getScrollX();
                if (left <= 0f && right > 0f) {
                    return i;
                }
            }            
        }
        return 0;
    }
    
    /**
     * Clamps to the last page, so a forward move on the final page stays put.
     */
    private int getNextPage(int index) {
        final int count = getPageContainer().getChildCount();
        if (index < count - 1) {
            return index + 1;
        }
        return index;
    }
    
    /**
     * Callers assume the only child exists and is a ViewGroup.
     */
    private ViewGroup getPageContainer() {
        return (ViewGroup) getChildAt(0);
    }
    
    /**
     * Disables page centering.
     */
    public final void disableCentering() {
        centerPages = false;
    }


    /**
     * Takes effect only at the next initial layout, that is, the first layout or the first layout
     * after reset.
     */
    public final void setPendingPage(int index) {
        pendingPage = index;
    }

    public final void addPage(View pageView) {
        getPageContainer().addView(pageView);
    }
    
    public final void setOnPageChangedListener(PageListener listener) {
        this.onPageChangedListener = listener;
    }
    
    @Override
    public void addView(View child) {
        // All four addView overloads enforce a single direct child, which is the page container
        // that every page method reads through getChildAt(0).
        if (getChildCount() > 0) {
            throw new IllegalStateException("ScrollView can host only one direct child");
        }
        super.addView(child);
    }
    
    @Override
    public void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("ScrollView can host only one direct child");
        }
        super.addView(child, index);
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("ScrollView can host only one direct child");
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("ScrollView can host only one direct child");
        }
        super.addView(child, params);
    }
    
    /**
     * Clears the pages, stops any scroll and returns to the origin. It also re-arms
     * needsInitialScroll so the next layout jumps to pendingPage again.
     */
    public final void reset() {
        currentPage = 0;
        getPageContainer().removeAllViews();
        scroller.abortAnimation();
        scrollTo(0, 0);
        needsInitialScroll = true;
    }
    
    public final void postScrollToPage(int index) {
        // The view must be attached to a window, because getHandler() returns null otherwise.
        getHandler().post(new ScrollToRunnable(this, index));
    }
    
    public final int getPageCount() {
        return getPageContainer().getChildCount();
    }

    /**
     * While false, animateToPage returns false and starts nothing. It is package-visible, so other
     * classes in the package can read it or set it back.
     */
    boolean canAnimate = true;
    private Animation leaveAnimation;
    Animation enterAnimation;
    
    public final boolean animateToPage(int index) {
        if (canAnimate) {
            canAnimate = false;
            // index must name an existing page, because a null currentView makes startAnimation
            // throw. nextView is null when index is the last page.
            final View currentView = getPageView(index);
            final View nextView = getPageView(index + 1);
            leaveAnimation.setAnimationListener(new ScrollHideAnimationListener(this, currentView, nextView, index));
            enterAnimation.setAnimationListener(new ScrollAnimationListener(this, index));
            // Only the leave animation is started here. enterAnimation gets its listener but is
            // not started by this class.
            currentView.startAnimation(leaveAnimation);
            return true;
        }
        return false; 
    }
    
    @Override
    protected int computeHorizontalScrollRange() {
        final int count = getChildCount();
        // The scroll range is the container's right edge, or the view's own width when it has no
        // child.
        return count == 0 ? getWidth() : (getChildAt(0)).getRight();
    }
    
    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the scroller is still moving and updates its
        // current position.
        if (scroller.computeScrollOffset()) {
            int scrollX = scroller.getCurrX();
            int scrollY = scroller.getCurrY();

            // bound the x and y co-ordinates
            if (getChildCount() > 0) {
                View pageContainer = getChildAt(0);
                // Clamps the animated position to the container's size minus the padded viewport,
                // so an animation cannot overshoot the content.
                scrollX = clampScroll(scrollX, getWidth() - getPaddingRight() - getPaddingLeft(), pageContainer.getWidth());
                scrollY = clampScroll(scrollY, getHeight() - getPaddingBottom() - getPaddingTop(), pageContainer.getHeight());
            }

            scrollTo(scrollX, scrollY);
            // Keep on drawing until the animation has finished.
            postInvalidate();
        } else {
            // Reports the page deferred by an animated scrollToPage once the scroller has stopped,
            // then clears the flag so it is reported only once.
            if (pendingNotify && this.onPageChangedListener != null) {
                final View currentPageView = this.getPageContainer().getChildAt(this.currentPage);
                this.onPageChangedListener.onPage(this.currentPage);
                pendingNotify = false;
            }
        }
    }
    
    public final int getCurrentPage() {
        return currentPage;
    }
    
    /**
     * After removing a page, the view jumps and reports. If currentPage now points past the end,
     * it steps back one: with 3 pages and currentPage 2, removing page 2 leaves 2 pages and the
     * view moves to page 1. If no pages remain, only the notification runs.
     */
    public final void removePage(int index) {
        getPageContainer().removeViewAt(index);
        final int pageCount = getPageContainer().getChildCount();
        if (this.currentPage >= pageCount && pageCount != 0) {
            this.scrollToPage(currentPage - 1, true, true);
        } else {
            this.scrollToPage(currentPage, true, true);
        }
    }
    
    public final View getCurrentPageView() {
        return this.getPageContainer().getChildAt(this.currentPage);
    }
    
    public final View getPageView(int index) {
        final ViewGroup container = this.getPageContainer();
        if (index >= 0 && index < container.getChildCount()) {
            return container.getChildAt(index);
        }
        return null;
    }
    
    /**
     * The height follows the child's layout params minus padding. The width is UNSPECIFIED, with
     * the parent size only as a hint, so the container can grow wider than the viewport.
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec,
            int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();

        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom(), lp.height);

        final int pterParentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                pterParentWidth, MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
    
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
            int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childHeightMeasureSpec =
            getChildMeasureSpec(parentHeightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
                            + heightUsed, lp.height);

        // The margins are added to the width hint, not subtracted, because the UNSPECIFIED mode
        // does not bound the child anyway.
        final int parentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
        final int widthSize =
            parentWidth + lp.leftMargin + lp.rightMargin;

        final int childWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /*
         * This method JUST determines whether we want to intercept the motion.
         * If we return true, onTouchEvent will be called and we do the actual
         * scrolling there.
         */

        /*
         * Shortcut the most recurring case: the user is in the dragging state
         * and he is moving his finger. We want to intercept this motion.
         */
        final int action = ev.getAction();
        // A move during a drag already in progress is claimed without further checks.
        if ((action == MotionEvent.ACTION_MOVE) && (dragging)) {
            return true;
        }
        
        boolean canScroll = false;
        final View pageContainer = getChildAt(0);
        if (pageContainer != null) {
            final int childWidth = pageContainer.getWidth();
            // A drag can only be claimed when the container plus padding is wider than this view;
            // otherwise touches pass to the children.
            canScroll = getWidth() < childWidth + getPaddingLeft() + getPaddingRight();
        }

        if (!canScroll) {
            dragging = false;
            return false;
        }

        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the down position, because lastTouchX is not updated on moves
                // here, so slow moves still add up to the slop.
                final int xDiff = (int) Math.abs(x - lastTouchX);
                if (xDiff > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent(); 
                    if (parent != null) {
                        // Keeps ancestors from taking the gesture once this view has started
                        // dragging.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Remember location of down touch
                lastTouchX = x;
                // A touch while the scroller is still running starts a drag at once, so the user
                // can catch a page in motion.
                dragging = !scroller.isFinished();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release the drag
                dragging = false;
                break;
        }

        /*
         * The only time we want to intercept motion events is if we are in the
         * drag mode.
         */
        return dragging;
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs once per creation or reset. It jumps silently to pendingPage, restores the saved
        // currentPage, then animates to it and reports it. For example, with pendingPage 2 and
        // currentPage 0, page 2 shows first and then slides to page 0.
        if (needsInitialScroll) {
            needsInitialScroll = false;
            final int currentPage = this.currentPage;
            scrollToPage(pendingPage, true, false);
            this.currentPage = currentPage;
            scrollToPage(this.currentPage, false, true);
        }
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.onScrollChangedListener != null) {
            final Selectable listener = this.onScrollChangedListener;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down events that touch a screen edge are not handled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final int action = ev.getAction();
        final float x = ev.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                // Remember where the motion event started
                lastTouchX = x;
                break;

            case MotionEvent.ACTION_MOVE:
                // Scroll to follow the motion event
                final int xDiff = (int)(lastTouchX - x);
                lastTouchX = x;
                if (xDiff < 0) {
                    if (getScrollX() > 0) {
                        scrollBy(xDiff, 0);
                    }
                } else if (xDiff > 0) {
                    // Pixels of content left beyond the right edge; the step is capped at this so
                    // the drag stops at the end of the content.
                    final int availableToScroll = getChildAt(0).getRight() - getScrollX() -
                            getWidth() + getPaddingRight();
                    if (availableToScroll > 0) {
                        scrollBy(Math.min(availableToScroll, xDiff), 0);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // 1000 gives the velocity in pixels per second, the same unit as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000); // pixels per second
                
                final int mVelocity = (int) velocityTracker.getXVelocity();
                
                // On a fast fling, a negative velocity (finger moving left) goes to the page after
                // the one covering the left edge. A positive velocity returns to that covering
                // page, which is the previous page when two are partly shown.
                if (Math.abs(mVelocity) > minFlingVelocity) {
                    final int currentIndex = getVisiblePageIndex();
                    final int nextIndex = getNextPage(currentIndex);
                    if (mVelocity < 0) {
                        scrollToPage(nextIndex, false, true);
                    } else {
                        scrollToPage(currentIndex, false, true);
                    }
                } else {
                    final int currentIndex = getVisiblePageIndex();
                    final int nextIndex = getNextPage(currentIndex);
                    final View changed = this.getPageContainer().getChildAt(currentIndex);
                    if (changed != null) {
                        final float left = changed.getLeft() - getScrollX();
                        final float right = changed.getRight() - getScrollX();
                        // On a slow release, the view moves on when more of the page is hidden off
                        // the left than remains visible. For a 480-wide page scrolled 300 into it,
                        // left is -300 and right is 180, so it goes to the next page.
                        if (Math.abs(left) > right) {
                            scrollToPage(nextIndex, false, true);
                        } else {
                            scrollToPage(currentIndex, false, true);
                        }
                    }
                }

                // Let go of the motion tracker.
                if (this.velocityTracker != null) {
                    // The tracker is released at the end of each gesture, and the next event
                    // obtains a fresh one.
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
        }

        // Returns true for every event it is given, including the rest of a gesture.
        return true;
    }
}
