/*
 * Filters a SuggestionAdapter by asking it for suggestions instead of matching local items. A
 * non-empty prefix is lower-cased and passed to owner.suggest, and the returned strings become the
 * new item list. A ServerException is logged and yields an empty list. An empty or null prefix
 * restores a copy of the snapshot of the adapter's items taken on the first filter run. Android
 * runs performFiltering on a worker thread and publishResults on the UI thread, so the suggest
 * call runs off the UI thread.
 */
package iw.avatar.activity.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import iw.avatar.c.ServerException;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

final class RemoteSuggestionFilter extends Filter {

	final SuggestionAdapter owner;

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

            final ArrayList<String> newValues = new ArrayList<String>(count);

            String[] results1;
            try {
            	results1 = owner.suggest(prefixString);
            	newValues.addAll(Arrays.asList(results1));
            } catch (ServerException e) {
            	AvatarLog.error(LogCategory.ERROR, "Error in getting suggestion." + e.getMessage());
            }

            results.values = newValues;
            results.count = newValues.size();
        } else {
            synchronized (owner.lock) {
                final ArrayList<Object> list = new ArrayList<Object>(owner.filteredItems);
                results.values = list;
                results.count = list.size();
            }
        }

        return results;
    }

    @SuppressWarnings("unchecked")
	@Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
    	// Swaps in the result list; zero results invalidate the list view instead of just
    	// refreshing it.
    	owner.objects = (List<Object>) results.values;
        if (results.count > 0) {
        	owner.notifyDataSetChanged();
        } else {
        	owner.notifyDataSetInvalidated();
        }
    }
    
    RemoteSuggestionFilter(SuggestionAdapter adapter) {
    	this.owner = adapter;
    }
}
