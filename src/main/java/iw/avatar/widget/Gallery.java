package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Gallery extends android.widget.Gallery {

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Claims the gesture without running the base press handling.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
    
    /**
     * Returning false without calling the base means flings never scroll.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }
    
}
