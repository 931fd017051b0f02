/*
 * Search filter that adds a keyword and a city to the basic category, region and sort choices, and
 * counts as valid only when all five are set.
 */
package iw.avatar.model.enums;

import android.content.Context;

public final class AdvancedSearchFilter extends BasicSearchFilter {
	public String keyword;
	public String city;
	
	public AdvancedSearchFilter(SearchMode scope) {
		super(scope);
	}

	@Override
	public final void reset() {
		// Clears only the inherited choices, leaving keyword and city as they are.
		super.reset();
	}
	
	@Override
	public final boolean isValid(Context context) {
		return super.isValid(context) && keyword != null && city != null;
	}
}
