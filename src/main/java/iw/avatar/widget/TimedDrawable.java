/*
 * Pairs a drawable with how long ImageCycler shows it; the duration is fixed at 1500 milliseconds.
 */
package iw.avatar.widget;

import android.graphics.drawable.Drawable;

public final class TimedDrawable {
    private Drawable drawable;
    private long duration;

    public TimedDrawable(Drawable drawable) {
        this.drawable = drawable;
        duration = 1500;
    }

    public final Drawable getDrawable() {
        return drawable;
    }

    public final long getDuration() {
        return duration;
    }
}
