/*
 * Base for search filters that fixes the search mode each belongs to and requires a reset and a
 * validity check that takes a context.
 */
package iw.avatar.model.enums;

import android.content.Context;

public abstract class SearchFilter {
	final SearchMode scope;

	public SearchFilter(SearchMode scope) {
		this.scope = scope;
	}
	
	public abstract void reset();
	public abstract boolean isValid(Context context);
}
