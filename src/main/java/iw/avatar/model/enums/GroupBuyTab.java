/*
 * Group-buy tabs with codes and labels. Only List carries a filter, which resetFilters clears, and
 * getFilter returns null for the other tabs.
 */
package iw.avatar.model.enums;

public enum GroupBuyTab implements CodedEnum {
	/**
	 * Instance is declared first, so it is already initialized when List's filter is built with it
	 * as the tab. Its code -1 lies outside the 40 to 42 range used by the tabs.
	 */
	Instance(-1, "", null),
	List(40, "团购大全", new GroupBuyListFilter(Instance)),
	Local(41, "附近团购", null),
	Recommend(42, "团购精品", null);
	
	private int code;
	private GroupBuyFilter filter;
	private String label;
	
	private GroupBuyTab(int code, String label, GroupBuyFilter filter) {
		this.code = code;
		this.filter = filter;
		this.label = label;
	}
	
	public static void resetFilters() {
		List.filter.reset();
	}
	
	public final String getLabel() {
		return label;
	}
	
	@Override
	public final int getCode() {
		return code;
	}
	
	public final GroupBuyFilter getFilter() {
		return filter;
	}
}
