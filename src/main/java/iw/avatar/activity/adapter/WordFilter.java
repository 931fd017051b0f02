/*
 * Filters an ObjectListAdapter by word prefix, working from a snapshot of the adapter's items
 * taken under the adapter's lock on the first run. Later runs match against that snapshot rather
 * than the already filtered list, so a shorter prefix can bring items back. publishResults
 * replaces the adapter's item list with the result.
 */
package iw.avatar.activity.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class WordFilter extends Filter {
	
	final ObjectListAdapter owner;

	@Override
    protected final FilterResults performFiltering(CharSequence prefix) {

        FilterResults results = new FilterResults();

        // We need to store the original data set somewhere
        if (owner.filteredItems == null) {
            synchronized (owner.lock) {
                owner.filteredItems = new ArrayList<Object>(owner.objects);
            }
        }

        if (prefix != null && prefix.length() != 0) {
            final String prefixString = prefix.toString().toLowerCase();

            final ArrayList<Object> values = owner.filteredItems;

            final int count = values.size();

            final ArrayList<Object> newValues = new ArrayList<Object>(count);

            // Matching ignores case because each item's toString is lower-cased. For the prefix
            // tea, Green Tea House fails the whole-value test, but its second word tea matches.
            // The break then keeps the item only once.
            for (int i = 0; i < count; i++) {
                final Object value = values.get(i);
                final String valueText = value.toString().toLowerCase();

                // First match against the whole, non-splitted value
                if (valueText.startsWith(prefixString)) {
                    newValues.add(value);
                } else {
                    final String[] words = valueText.split(" ");
                    final int wordCount = words.length;

                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(value);
                            break;
                        }
                    }
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        } else {
            // A null or empty prefix restores a copy of the whole snapshot.
            synchronized (owner.lock) {
                final ArrayList<Object> list = new ArrayList<Object>(owner.filteredItems);
                results.values = list;
                results.count = list.size();
            }
        }

        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence constraint, FilterResults results) {
    	owner.objects = (List<Object>) results.values;
        if (results.count > 0) {
        	owner.notifyDataSetChanged();
        } else {
        	owner.notifyDataSetInvalidated();
        }
    }
    
    WordFilter(ObjectListAdapter adapter) {
    	this.owner = adapter;
    }
}
