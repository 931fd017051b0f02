/*
 * A list footer row with a label that starts a load task when clicked, showing a loading text and
 * spinner until the task reports back. A click goes first to the optional load-click listener,
 * then to the click handler, which picks the task itself, or else to the task factory. load
 * replaces the task's success and fail handlers with FooterResultListeners, which end the load and
 * pass the result on to the loaded or hide listener and the success flag to the action handler.
 * The state handler hears every loading change.
 */
package iw.avatar.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.util.Callback;

public class LoadMoreFooter extends LinearLayout implements View.OnClickListener {
    private TextView labelView;
    private ProgressBar progressBar;
    private String label;
    /**
     * Package-visible, so it can be read outside the class. While true, clicks are ignored.
     */
    boolean loading;
    private AdapterFactory taskFactory;
    private Callback onLoadedListener;
    private Callback onHideListener;
    private View.OnClickListener loadClickListener;
    private View.OnClickListener clickHandler;
    private Callback stateHandler;
    private Callback actionHandler;

    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.load_more_footer, this);
        labelView = (TextView) findViewById(R.id.load_more_label);
        progressBar = (ProgressBar) findViewById(R.id.load_more_progress);
        // The layout's text becomes the default label, shown again whenever loading ends.
        label = labelView.getText().toString();
        setOnClickListener(this);
    }

    public final void setLabel(String label) {
        this.label = label;
        // During a load the loading text stays up, and the new label appears at the next
        // setLoading(false).
        if (!loading) {
            labelView.setText(label);
        }
    }

    public final void setTaskFactory(AdapterFactory taskFactory) {
        this.taskFactory = taskFactory;
    }

    public final void setOnLoadedListener(Callback listener) {
        onLoadedListener = listener;
    }

    public final void setOnHideListener(Callback listener) {
        onHideListener = listener;
    }

    public final void setOnLoadClickListener(View.OnClickListener listener) {
        loadClickListener = listener;
    }

    final void setClickHandler(View.OnClickListener handler) {
        clickHandler = handler;
    }

    final void setStateHandler(Callback handler) {
        stateHandler = handler;
    }

    final void setActionHandler(Callback handler) {
        actionHandler = handler;
    }

    public final void reset() {
        setLoading(false);
    }

    public final void trigger() {
        reset();
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // A click during a load does nothing, so a second task is not started from here.
        if (loading) {
            return;
        }
        if (loadClickListener != null) {
            loadClickListener.onClick(this);
        }
        // When a click handler is set, the task factory is not used.
        if (clickHandler != null) {
            clickHandler.onClick(this);
        } else if (taskFactory != null) {
            load(taskFactory.createTask());
        }
    }

    final void load(AsyncTaskBase task) {
        if (task == null) {
            return;
        }
        setLoading(true);
        // Any success or fail handler already on the task is overwritten here.
        task.setOnExecuteSuccessHandler(new FooterResultListener(this, true));
        task.setOnExecuteFailHander(new FooterResultListener(this, false));
        task.execute();
    }

    final void onLoadFinished(boolean success, Object result) {
        setLoading(false);
        // A failed load goes to the hide listener and a successful one to the loaded listener.
        // Both get the task's result object.
        Callback listener = success ? onLoadedListener : onHideListener;
        if (listener != null) {
            listener.onResult(result);
        }
        if (actionHandler != null) {
            actionHandler.onResult(Boolean.valueOf(success));
        }
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        // The label is swapped before the state handler runs, so the handler sees the text already
        // updated.
        labelView.setText(loading ? getContext().getString(R.string.load_more_loading) : label);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (stateHandler != null) {
            stateHandler.onResult(Boolean.valueOf(loading));
        }
    }
}
