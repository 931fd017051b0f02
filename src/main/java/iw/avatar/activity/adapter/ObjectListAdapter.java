/*
 * Filterable adapter that shows each object as text in spinner_item rows, for both the closed
 * spinner and its drop-down. A row's text is the object itself when it is a CharSequence and its
 * toString() otherwise. add and clear write to filteredItems while it is non-null, holding lock,
 * and to objects otherwise, whereas getCount and getItem read objects. After a change both call
 * notifyDataSetChanged when notifyOnChange is set.
 */
package iw.avatar.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import iw.avatar.R;

import java.util.ArrayList;
import java.util.List;

public class ObjectListAdapter extends BaseAdapter implements Filterable {

    protected ArrayList filteredItems;
    /**
     * Guards filteredItems in add and clear. It is protected, so subclasses can synchronize on the
     * same object.
     */
    protected final Object lock = new Object();

    private Context context;

    private int dropDownResourceId;
    private WordFilter filter;
    private LayoutInflater inflater;
    private int resourceId;
    /**
     * Zero means the inflated row view itself is the TextView; the constructor keeps it at zero.
     */
    private int textViewResourceId = 0;
    protected List objects;
    private boolean notifyOnChange = true;

    public ObjectListAdapter(Context context, List objects) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dropDownResourceId = R.layout.spinner_item;
        resourceId = R.layout.spinner_item;
        this.objects = objects;
        textViewResourceId = 0;
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the view the parent's layout
            // params without adding it to the parent.
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        try {
            if (textViewResourceId == 0) {
                // If no custom field is assigned, assume the whole resource is
                // a
                // TextView
                text = (TextView) view;
            } else {
                // Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(textViewResourceId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            // A row layout whose root is not a TextView ends up here, as an IllegalStateException
            // that wraps the cast failure.
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }
        Object item = getItem(position);
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }
        return view;
    }

    public void clear() {
        if (filteredItems != null) {
            synchronized (lock) {
                filteredItems.clear();
            }
        } else {
            objects.clear();
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public final void add(Object object) {
        if (filteredItems != null) {
            synchronized (lock) {
                filteredItems.add(object);
                // In the filtered branch the notification runs while lock is still held.
                if (notifyOnChange)
                    notifyDataSetChanged();
            }
        } else {
            objects.add(object);
            if (notifyOnChange)
                notifyDataSetChanged();
        }
    }

    public final Context getContext() {
        return context;
    }

    public int getCount() {
        return objects.size();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, dropDownResourceId);
    }

    public Filter getFilter() {
        // The filter is created on first request and then reused, so every caller shares one
        // WordFilter bound to this adapter.
        if (filter == null)
            filter = new WordFilter(this);
        return filter;
    }

    public Object getItem(int i) {
        return objects.get(i);
    }

    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, resourceId);
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Each notification sets notifyOnChange back to true, so later add and clear calls notify
        // too.
        notifyOnChange = true;
    }

}
