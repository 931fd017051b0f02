/*
 * Borderless popup wrapping a single inflated text view whose text callers set. It is shown like
 * any BasePopup, centred on a view, and has no timer of its own to hide it.
 */
package iw.avatar.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import iw.avatar.R;

public final class ToastPopup extends BasePopup {
    private TextView textView;

    public ToastPopup(Context context) {
        super(context);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        textView = (TextView) inflater.inflate(R.layout.toast_view, null);
        setBackgroundDrawable(null);
        setContentView(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
