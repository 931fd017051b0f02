/*
 * Wraps another drawable and turns it in fixed steps around a pivot, one step every duration
 * milliseconds. It animates by scheduling itself as a Runnable, and each run adds one step,
 * invalidates and schedules the next. As the wrapped drawable's callback, it forwards that
 * drawable's invalidate and schedule requests with itself as the source. Bounds, alpha, filter,
 * padding and size go to the wrapped drawable.
 */
package iw.avatar.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class MyAnimatedRotateDrawable extends Drawable implements Drawable.Callback, Runnable, Animatable {
    private RotateDrawableState state;
    private boolean mutated;
    private float currentDegrees;
    private float increment;
    private boolean running;

    /**
     * A pivot is a fraction of the drawable's width or height when its Relative flag is true, else
     * a pixel offset from its left or top edge. frames is the number of steps per turn.
     */
    public MyAnimatedRotateDrawable(Drawable drawable, boolean pivotXRelative, float pivotX,
            boolean pivotYRelative, float pivotY, int frames, int duration) {
        this(null, null);
        state.drawable = drawable;
        // Routes the wrapped drawable's redraw and schedule calls through this drawable's own
        // callback.
        drawable.setCallback(this);
        state.pivotXRelative = pivotXRelative;
        state.pivotX = pivotX;
        state.pivotYRelative = pivotYRelative;
        state.pivotY = pivotY;
        state.frames = frames;
        state.duration = duration;
        // Called again because the delegated constructor ran init before frames and the drawable
        // were set.
        init();
    }

    MyAnimatedRotateDrawable(RotateDrawableState rotateState, Resources res) {
        state = new RotateDrawableState(this, rotateState, this);
        init();
    }

    private void init() {
        if (state.frames > 0) {
            // With frames 12, each step is 30 degrees. frames of 0 or less leaves the step at 0,
            // so the angle never moves.
            increment = 360.0f / state.frames;
        }
        Drawable drawable = state.drawable;
        if (drawable != null) {
            drawable.setFilterBitmap(true);
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).setAntiAlias(true);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring keeps the rotation from leaking into later drawing on the same
        // canvas.
        int saveCount = canvas.save();
        Drawable drawable = state.drawable;
        Rect bounds = drawable.getBounds();
        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;
        // With bounds 10,10,50,50 and relative pivot 0.5, px is 40 × 0.5 = 20, so the turn is
        // around x 30. An absolute pivot of 5 gives x 15.
        float px = state.pivotXRelative ? (w * state.pivotX) : state.pivotX;
        float py = state.pivotYRelative ? (h * state.pivotY) : state.pivotY;
        canvas.rotate(currentDegrees, px + bounds.left, py + bounds.top);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void start() {
        // A second start while running adds no extra frame.
        if (!running) {
            running = true;
            nextFrame();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void nextFrame() {
        // Removing any pending frame first keeps at most one scheduled at a time.
        unscheduleSelf(this);
        scheduleSelf(this, SystemClock.uptimeMillis() + state.duration);
    }

    @Override
    public void run() {
        currentDegrees += increment;
        // With a 30 degree step, 330 + 30 = 360 > 330 resets to 0, so the angles cycle 0, 30, …,
        // 330.
        if (currentDegrees > (360.0f - increment)) {
            currentDegrees = 0.0f;
        }
        invalidateSelf();
        nextFrame();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        state.drawable.setVisible(visible, restart);
        boolean changed = super.setVisible(visible, restart);
        // Becoming visible with a change or restart resets the angle to 0 and schedules a frame
        // whatever the running flag says. Hiding drops the pending frame.
        if (visible) {
            if (changed || restart) {
                currentDegrees = 0.0f;
                nextFrame();
            }
        } else {
            unscheduleSelf(this);
        }
        return changed;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigurations
                | state.drawable.getChangingConfigurations();
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        state.drawable.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Reports this drawable, not the inner one, as the one to redraw, so the host redraws it
        // with the rotation.
        if (getCallback() != null) {
            getCallback().invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (getCallback() != null) {
            getCallback().scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (getCallback() != null) {
            getCallback().unscheduleDrawable(this, what);
        }
    }

    @Override
    public boolean getPadding(Rect padding) {
        return state.drawable.getPadding(padding);
    }

    @Override
    public boolean isStateful() {
        return state.drawable.isStateful();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The inner drawable fills the same bounds, and draw takes its pivot from them.
        state.drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public int getIntrinsicWidth() {
        return state.drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return state.drawable.getIntrinsicHeight();
    }

    @Override
    public ConstantState getConstantState() {
        // Returning null means this drawable offers no shared state to clone from.
        if (state.isCached()) {
            state.changingConfigurations = getChangingConfigurations();
            return state;
        }
        return null;
    }

    @Override
    public Drawable mutate() {
        // The inner drawable is mutated too, only once, so alpha or filter changes made here do
        // not reach other drawables sharing its state.
        if (!mutated && super.mutate() == this) {
            state.drawable.mutate();
            mutated = true;
        }
        return this;
    }
}
