/*
 * A SlidingDrawer that sizes itself to its content: its width is the width it is given, and its
 * height is the handle's height plus the content's height, not the height the parent offers.
 */
package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

public class MySlidingDrawer extends SlidingDrawer {

    public MySlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Both dimensions must be bounded, because the width is taken straight from the spec.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED)
            throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");

        measureChild(getHandle(), widthMeasureSpec, heightMeasureSpec);

        measureChild(getContent(), widthMeasureSpec, heightMeasureSpec);

        // A 40-pixel handle over 200 pixels of content measures 240 high, whatever the height spec
        // allows.
        setMeasuredDimension(widthSpecSize, getHandle().getMeasuredHeight() + getContent().getMeasuredHeight());
    }

}
