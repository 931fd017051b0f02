package iw.avatar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dimmed overlay that can redraw chosen views above the dimming and places an indicator drawable
 * beside each one.
 */
public class GuideView extends View {

    private List items;
    private Paint paint;
    private int[] screenLocation;
    
    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList();
        screenLocation = new int[2];
        initPaint();
    }

    public GuideView(Context context) {
        super(context);
        items = new ArrayList();
        screenLocation = new int[2];
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public final List<ViewEntry> getItems() {
        return items;
    }
    
    public final void addItem(View refView, boolean drawBackground, int imageId, int gravity, int offset) {
        items.add(new ViewEntry(refView, drawBackground, imageId, gravity, offset));
    }

    protected void onDraw(Canvas canvas) {
        // ARGB black with alpha 0xC0, 192 of 255.
        canvas.drawColor(0xC0000000);
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ViewEntry item = (ViewEntry) iter.next();
            View refView = item.view;
            // Screen coordinates are drawn directly, so items line up only when this view's origin
            // is the screen origin.
            refView.getLocationOnScreen(screenLocation);
            int height = refView.getHeight();
            int width = refView.getWidth();
            int x1 = screenLocation[0];
            int y1 = screenLocation[1];
            int x2 = x1 + width;
            int y2 = y1 + height;
            // Copies the view's drawing cache over the dim layer so the view shows through.
            if (item.visible) {
                refView.setDrawingCacheEnabled(true);
                canvas.drawBitmap(refView.getDrawingCache(), null, new Rect(x1, y1, x2, y2),
                        paint);
            }
            // item.left is used as a drawable id, item.right as the x position, and item.bottom as
            // a y offset added to the placement.
            Drawable indicator = getContext().getResources().getDrawable(item.left);
            int indHeight = indicator.getIntrinsicHeight();
            int indWidth = indicator.getIntrinsicWidth();
            int indX = 0;
            int indY = 0;
            // 1 ends the indicator at the view's top, 2 starts it at the bottom, 3 aligns the tops
            // and 4 the bottoms. Any other value leaves it at 0,0.
            switch (item.top) {
            case 3:
                indX = item.right;
                indY = item.bottom + y1;
                break;
            case 4:
                indX = item.right;
                indY = item.bottom + (y2 - indHeight);
                break;
            case 2:
                indX = item.right;
                // 渲染到下方
                indY = item.bottom + y2;
                break;
            case 1:
                indX = item.right;
                // 渲染到上方
                indY = item.bottom + (y1 - indHeight);
                break;
            }
            indicator.setBounds(indX, indY, indX + indWidth, indY + indHeight);
            indicator.draw(canvas);
        }
    }
    
}
