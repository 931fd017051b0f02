/*
 * A LinearLayout that measures each child with an exact width equal to the width size it is itself
 * given, and ignores the width earlier children have used. In a horizontal layout given 480, every
 * child is 480 wide, so the row holds one full-width page per child.
 */
package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PageSizeLayout extends LinearLayout {
    public PageSizeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
            protected void measureChildWithMargins(final View child,
                    final int parentWidthMeasureSpec, final int widthUsed, final int parentHeightMeasureSpec,
                    final int heightUsed) {
        // widthUsed is replaced by 0 so later children are not squeezed by earlier ones.
        super.measureChildWithMargins(child,
                                      MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentWidthMeasureSpec), MeasureSpec.EXACTLY), 0,
                                      parentHeightMeasureSpec, heightUsed);
    }

    @Override
            protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
