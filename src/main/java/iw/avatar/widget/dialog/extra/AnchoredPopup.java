/*
 * Shows a message in a full-width popup inflated from the tips layout and placed at the bottom of
 * the screen. The constructor sizes the window, reads the display height once and wires an
 * optional close view to dismiss the popup. setLaunchTarget makes a click on the rest of the
 * content start an activity and then dismiss the popup.
 */
package iw.avatar.widget.dialog.extra;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.widget.dialog.BasePopup;

public class AnchoredPopup extends BasePopup {

    /**
     * Kept so the launch listener can start its activity from the same context the popup was built
     * with.
     */
    protected Context context;
    /**
     * Read once in the constructor and reused by every show call.
     */
    private int screenHeight;

    private View closeView;
    private TextView messageView;

    public AnchoredPopup(Context context) {
        super(context);
        this.setWindowLayoutMode(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.setClippingEnabled(true);
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(R.style.Animation_Tips);
        this.context = context;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenHeight = display.getHeight();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tips_layout, null);
        setContentView(view);
        closeView = view.findViewById(R.id.close);
        messageView = (TextView) view.findViewById(R.id.message);
        // findViewById returns null when the layout lacks this id, so the listener is attached
        // only when the view exists.
        if (closeView != null) {
            closeView.setOnClickListener(new DismissClickListener(this));
        }
    }

    public final AnchoredPopup setMessage(CharSequence text) {
        messageView.setText(text);
        return this;
    }

    @Override
    public final void show(View anchor) {
        // Offsetting by the stored display height puts the popup at the bottom edge; the anchor
        // only supplies the window to attach to.
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, screenHeight);
    }

    public final void setLaunchTarget(Class target) {
        final Intent intent = new Intent(context, target);
        this.getContentView().setOnClickListener(new LaunchClickListener(this, intent));
    }

}
