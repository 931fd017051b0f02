/*
 * Wraps a platform ProgressBar and replaces its indeterminate drawable with a rotating one built
 * from five styled attributes: a base drawable, a radius, a thickness, a frame count and a frame
 * duration. Each of radius and thickness may be given as a fraction or a plain float, and a flag
 * records which. The rotating drawable's class is looked up by name and created by reflection. Any
 * failure while reading the attributes or building the drawable is logged, and the bar keeps the
 * drawable its style already gave it.
 */
package iw.avatar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import iw.avatar.R;
import iw.avatar.log.AvatarLog;
import iw.avatar.util.CompatHelper;

import java.lang.reflect.Constructor;

public class MyProgressBar extends ProgressBar {

    private Drawable drawable;
    private float radius;
    private float thickness;
    private boolean radiusIsFraction;
    private boolean thicknessIsFraction;
    private int frameCount;
    private int frameDuration;

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        try {

            // Attributes are read by position, 0 to 4, so their order in the styleable must match
            // the reads below.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar, defStyle, 0);
            try {

            drawable = a.getDrawable(0);

            TypedValue radiusValue = a.peekValue(1);
            // getFraction(1f, 1f) returns the bare fraction, so 50% becomes 0.5; the matching flag
            // tells the drawable whether to scale the number or use it as it is.
            radiusIsFraction = (radiusValue.type == TypedValue.TYPE_FRACTION);
            radius = radiusIsFraction ? radiusValue.getFraction(1f, 1f) : radiusValue.getFloat();
            TypedValue thicknessValue = a.peekValue(2);
            thicknessIsFraction = (thicknessValue.type == TypedValue.TYPE_FRACTION);
            thickness = thicknessIsFraction ? thicknessValue.getFraction(1f, 1f) : thicknessValue
                    .getFloat();

            // With no value set, the animation uses 12 frames of 150 ms each.
            frameCount = a.getInt(3, 12);
            frameDuration = a.getInt(4, 150);

            // The drawable is built only above CUPCAKE. The first public constructor is called
            // with seven arguments in this exact order, so that constructor's signature must
            // match.
            if (CompatHelper.getSdkVersion() > android.os.Build.VERSION_CODES.CUPCAKE) {
                try {
                    final Class<?> animatedRotateDrawableClass = Class
                            .forName("iw.avatar.widget.MyAnimatedRotateDrawable");
                    final Constructor<?> constructor = animatedRotateDrawableClass
                            .getConstructors()[0];

                    final Drawable animatedDrawable = (Drawable) constructor
                            .newInstance(drawable, radiusIsFraction, radius, thicknessIsFraction,
                                    thickness, frameCount, frameDuration);

                    setIndeterminateDrawable(animatedDrawable);

                } catch (Exception e) {
                    AvatarLog.logException(e);
                }
            }

            } finally {
                // Recycled in finally so the TypedArray is released even when a read or the
                // reflection throws.
                a.recycle();
            }
        } catch (Exception e) {
            // If radius or thickness is not set, peekValue returns null and reading its type
            // throws; that exception ends up here, is logged, and no custom drawable is installed.
            AvatarLog.logException(e);
        }
    }
}
