/*
 * Slideshow driver for an ImageSwitcher. start shows the first TimedDrawable and posts a
 * CycleRunnable on a main-looper handler after that item's duration; each run then shows the next
 * item and posts again. The list must hold TimedDrawable objects and must not be empty. Without
 * repeat the cycle stops after the last item, and with repeat it wraps to the first. The class
 * also serves as the switcher's view factory.
 */
package iw.avatar.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.util.List;

public final class ImageCycler implements ViewSwitcher.ViewFactory {
    private Context context;
    private Runnable cycleRunnable;
    int index;
    List items;
    private Handler handler;
    boolean repeat = false;
    private boolean running = false;
    private ImageSwitcher switcher;

    public ImageCycler(Context context, ImageSwitcher switcher, List list) {
        this.context = context;
        items = list;
        switcher.setFactory(this);
        this.switcher = switcher;
        handler = new Handler(context.getMainLooper());
    }

    // Next index to show, or -1 once the list is exhausted without repeat.
    static int nextIndex(ImageCycler cycler) {
        // Example with three items: index 2 gives (2+1)%3 = 0, so the result is -1 without repeat
        // and 0 with repeat.
        int i = (cycler.index + 1) % cycler.items.size();
        return i == 0 && !cycler.repeat ? -1 : i;
    }

    final void showCurrent() {
        TimedDrawable timedDrawable = (TimedDrawable) items.get(index);
        switcher.setImageDrawable(timedDrawable.getDrawable());
        cycleRunnable = new CycleRunnable(this);
        handler.postDelayed(cycleRunnable, timedDrawable.getDuration());
    }

    public final List getItems() {
        return items;
    }

    public final void start() {
        index = 0;
        running = true;
        showCurrent();
    }

    public final void stop() {
        running = false;
        if (cycleRunnable != null) {
            handler.removeCallbacks(cycleRunnable);
        }
    }

    @Override
    public final View makeView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT for both width and height.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return imageView;
    }
}
