/*
 * Turns a SearchHistory into a remote-suggestion list: getFilter lazily creates one
 * RemoteSuggestionFilter, so search calls go to the subclass's suggest method instead of matching
 * stored words.
 */
package iw.avatar.activity.adapter;

import android.content.Context;
import android.widget.Filter;

import iw.avatar.c.ServerException;

public abstract class SuggestionAdapter extends SearchHistory {



	public SuggestionAdapter(Context context, String historyKey) {
		super(context, historyKey);
	}

	@Override
	public Filter getFilter() {
		if (filter2 == null)
			filter2 = new RemoteSuggestionFilter(this);
		return filter2;
	}  

	private RemoteSuggestionFilter filter2;
	
	protected abstract String[] suggest(String prefix) throws ServerException;
}
