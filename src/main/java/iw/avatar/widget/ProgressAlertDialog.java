/*
 * Alert dialog with a transparent background that shows a MyProgressBar and a message from the
 * my_progress_dialog layout. The views exist only after onCreate inflates the layout, so a message
 * set earlier is kept in pendingMessage and applied there. A pending indeterminate drawable, when
 * present, is applied to the progress bar at the same point.
 */
package iw.avatar.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import iw.avatar.R;

public final class ProgressAlertDialog extends AlertDialog {
    private MyProgressBar progressBar;
    private TextView messageView;
    private Drawable pendingDrawable;
    private CharSequence pendingMessage;

    public ProgressAlertDialog(Context context) {
        this(context, (byte) 0);
    }

    private ProgressAlertDialog(Context context, byte b) {
        super(context, R.style.Theme_Dialog_Alert);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        View toAdd = LayoutInflater.from(getContext()).inflate(R.layout.my_progress_dialog, null);
        progressBar = (MyProgressBar) toAdd.findViewById(R.id.progress);
        messageView = (TextView) toAdd.findViewById(R.id.message);
        // setView runs before super.onCreate so that AlertDialog includes the custom view when it
        // builds its content.
        setView(toAdd);
        if (pendingDrawable != null) {
            Drawable drawable = pendingDrawable;
            if (progressBar != null) {
                progressBar.setIndeterminateDrawable(drawable);
            } else {
                pendingDrawable = drawable;
            }

        }

        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }

        super.onCreate(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    protected final void onStop() {
        super.onStop();
    }

    @Override
    public final void setMessage(CharSequence charSequence) {
        // progressBar serves as the created check: before onCreate both views are null, so the
        // text is stored in pendingMessage for onCreate to apply.
        if (progressBar != null) {
            messageView.setText(charSequence);
        } else {
            pendingMessage = charSequence;
        }
    }

    @Override
    public final void show() {
        super.show();
    }
}
