/*
 * Toast subclass that shows a string in an inflated toast_view layout; each makeText call cancels
 * the previously created toast, so a new message replaces the old one instead of queuing behind
 * it.
 */
package iw.avatar.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import iw.avatar.R;

public final class CustomToast extends Toast {
    private static CustomToast lastToast;

    private CustomToast(Context context) {
        super(context);
    }

    public static CustomToast makeText(Context context, int i) {
        return makeText(context, context.getResources().getString(i));
    }

    public static CustomToast makeText(Context context, String str) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        // The application context is used so the static lastToast reference does not hold an
        // activity.
        context = context.getApplicationContext();
        CustomToast customToast = new CustomToast(context);
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        textView.setText(str);
        customToast.setView(textView);
        // Duration 0 is Toast.LENGTH_SHORT.
        customToast.setDuration(0);
        lastToast = customToast;
        return customToast;
    }
}
