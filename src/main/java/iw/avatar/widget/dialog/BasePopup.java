/*
 * Base popup window that shows centred on a view. When the view has no window token yet, it waits
 * for one instead of failing. The handler and pending-runnable fields are shared with
 * AutoDismissRunnable, which calls show again every 100 ms and clears the runnable when it gives
 * up. Dismiss cancels any pending retry. Errors in show and dismiss are logged, not thrown.
 */
package iw.avatar.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import iw.avatar.activity.BaseActivity;
import iw.avatar.log.AvatarLog;

public class BasePopup extends PopupWindow {
    Handler handler;
    Runnable dismissRunnable;

    public BasePopup(Context context) {
        super(context);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        try {
            if (handler != null) {
                handler.removeCallbacks(dismissRunnable);
            }
            dismissRunnable = null;
        	super.dismiss();
        } catch (Exception e) {
        	AvatarLog.logException(e);
        }
    }

    @Override
    public void showAtLocation(final View view, int gravity, int x, int y) {
    	try {
	        if (view.getWindowToken() == null) {
	            // A view whose context is not a BaseActivity is left unshown, with no retry.
	            if (!(view.getContext() instanceof BaseActivity)) {
	                return;
	            }
	
	            // the view is not attached yet: retry showing until it gets a window token
	            if (dismissRunnable == null) {
	                if (view.getContext() instanceof BaseActivity) {
	                    BaseActivity activity = (BaseActivity) view.getContext();
	                    handler = activity.getHandler();
	                } else {
	                    handler = new Handler();
	                }
	                // A non-null runnable marks a retry in progress, so repeated calls made before
	                // the token arrives schedule only one.
	                dismissRunnable = new AutoDismissRunnable(this, view);
	                handler.post(dismissRunnable);
	            }
	        } else {
	            dismissRunnable = null;
	            super.showAtLocation(view, gravity, x, y);
	        }
    	} catch (Exception e) {
    		AvatarLog.logException(e);
    	}

    }
}
