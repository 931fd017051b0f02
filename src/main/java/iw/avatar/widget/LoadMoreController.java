/*
 * Adds a load-more footer to a ListView and binds the adapter to that list. The constructor
 * creates the footer and attaches click, state and action handlers that each hold this controller.
 * It then adds the footer and sets the adapter; the handlers read the callbacks, the listener and
 * the enabled flag stored here. reset clears the backing list, refreshes the adapter and then
 * clicks the footer so that loading starts again.
 */
package iw.avatar.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import iw.avatar.task.AsyncTaskBase;
import iw.avatar.util.Callback;

import java.util.List;

public final class LoadMoreController {
    protected BaseAdapter adapter = null;
    protected ListView listView;
    protected Context context;
    LoadMoreFooter footer;
    private List items;
    Callback primaryAction;
    AsyncTaskBase primaryListener;
    Callback secondaryAction;
    boolean enabled;
    AdapterFactory listener;

    public LoadMoreController(ListView listView, BaseAdapter baseAdapter, List list) {
        this.listView = listView;
        adapter = baseAdapter;
        items = list;
        context = listView.getContext();
        footer = new LoadMoreFooter(context);
        LoadMoreFooter footer = this.footer;
        footer.setLabel("更多");
        footer.setClickHandler(new FooterClickHandler(this));
        footer.setStateHandler(new FooterStateHandler(this));
        footer.setActionHandler(new FooterActionHandler(this));
        // The footer is added before setAdapter because older Android versions require
        // addFooterView to be called before an adapter is set.
        this.listView.addFooterView(this.footer);
        this.listView.setAdapter(this.adapter);
    }

    public final void performLoadMore() {
        footer.performClick();
    }

    public final void setVisibility(int i) {
        listView.setVisibility(i);
    }

    public final void setFooterListener(View.OnClickListener onClickListener) {
        footer.setOnLoadClickListener(onClickListener);
    }

    public final void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Item clicks are wrapped in an ItemClickForwarder that also holds this controller, while
        // long clicks are set directly.
        listView.setOnItemClickListener(new ItemClickForwarder(this, onItemClickListener));
    }

    public final void setItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        listView.setOnItemLongClickListener(onItemLongClickListener);
    }

    public final void setPrimaryAction(Callback callback) {
        primaryAction = callback;
    }

    public final void setAdapterFactory(AdapterFactory adapterFactory) {
        listener = adapterFactory;
    }

    public final void clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public final void setFooterPadding(int i) {
        View view = footer;
        // Keeps the footer's left, top and right padding and replaces only the bottom padding.
        footer.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i);
    }

    public final void setSecondaryAction(Callback callback) {
        secondaryAction = callback;
    }

    public final void reset() {
        clear();
        performLoadMore();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void hideFooter() {
        // 8 is View.GONE.
        footer.setVisibility(8);
    }

    public final void triggerFooter() {
        footer.trigger();
    }
}
