/*
 * Shared constant state for MyAnimatedRotateDrawable. It holds the wrapped drawable, the pivot
 * points with their relative flags, the duration and the frame count. The copying constructor
 * clones the source's inner drawable through that drawable's own constant state, points its
 * callback at the new drawable and copies the rotation settings. newDrawable builds a fresh
 * MyAnimatedRotateDrawable from this state.
 */
package iw.avatar.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

final class RotateDrawableState extends Drawable.ConstantState {
    int changingConfigurations;
    private boolean cached;
    private boolean cachedChecked;
    Drawable drawable;
    int duration;
    int frames;
    final MyAnimatedRotateDrawable owner;
    boolean pivotXRelative;
    float pivotX;
    boolean pivotYRelative;
    float pivotY;

    public RotateDrawableState(MyAnimatedRotateDrawable myAnimatedRotateDrawable) {
        owner = myAnimatedRotateDrawable;
    }

    public RotateDrawableState(MyAnimatedRotateDrawable myAnimatedRotateDrawable, RotateDrawableState rotateDrawableState, MyAnimatedRotateDrawable myAnimatedRotateDrawable2) {
        owner = myAnimatedRotateDrawable;
        if (rotateDrawableState != null) {
            // The source's inner drawable must have a constant state; a null one throws
            // NullPointerException here.
            drawable = rotateDrawableState.drawable.getConstantState().newDrawable();
            drawable.setCallback(myAnimatedRotateDrawable2);
            pivotXRelative = rotateDrawableState.pivotXRelative;
            pivotX = rotateDrawableState.pivotX;
            pivotYRelative = rotateDrawableState.pivotYRelative;
            pivotY = rotateDrawableState.pivotY;
            duration = rotateDrawableState.duration;
            frames = rotateDrawableState.frames;
            cached = true;
            cachedChecked = true;
        }
    }

    public final boolean isCached() {
        // Whether the inner drawable has a constant state is computed once and cached; a copied
        // state starts as already checked and true.
        if (!cachedChecked) {
            cached = drawable.getConstantState() != null;
            cachedChecked = true;
        }
        return cached;
    }

    @Override
    public final int getChangingConfigurations() {
        return changingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        return new MyAnimatedRotateDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new MyAnimatedRotateDrawable(this, resources);
    }
}
