/*
 * Search modes with numeric codes, where each real mode owns one shared filter instance built with
 * Instance as its scope. Instance itself has no filter, and resetAll clears both real filters at
 * once.
 */
package iw.avatar.model.enums;

public enum SearchMode implements CodedEnum {
	Instance(-1, null),
	All(30, new BasicSearchFilter(Instance)),
	AdvanceSearch(33, new AdvancedSearchFilter(Instance));
	
	private int code;
	private SearchFilter filter;
	
	private SearchMode(int code, SearchFilter filter) {
		this.code = code;
		this.filter = filter;
	}
	
	@Override
	public final int getCode() {
		return code;
	}
	
	public final SearchFilter getFilter() {
		return filter;
	}
	
	public static void resetAll() {
		All.filter.reset();
		AdvanceSearch.filter.reset();
	}
}
