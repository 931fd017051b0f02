/*
 * Search filter whose category, region and sort choices are public NamedValue fields; it is valid
 * only once all three are chosen.
 */
package iw.avatar.model.enums;

import android.content.Context;

import iw.avatar.property.NamedValue;

public class BasicSearchFilter extends SearchFilter {
	public NamedValue categoryFilter = null;
	public NamedValue regionFilter = null;
	public NamedValue sortFilter = null;
	
	public BasicSearchFilter(SearchMode scope) {
		super(scope);
	}

	@Override
	public void reset() {
		// Setting them back to null makes isValid false until all three are chosen again.
		categoryFilter = null;
		regionFilter = null;
		sortFilter = null;
	}
	
	@Override
	public boolean isValid(Context context) {
		return categoryFilter != null && regionFilter != null && sortFilter != null;
	}
}
