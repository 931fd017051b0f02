/*
 * Filter for the list tab whose sort and range types use -1 to mean nothing is chosen; reset
 * restores both to -1.
 */
package iw.avatar.model.enums;

public final class GroupBuyListFilter extends GroupBuyFilter {
	public int sortType = -1;
	public int rangeType = -1;
	
	public GroupBuyListFilter(GroupBuyTab tab) {
		super(tab);
	}
	
	@Override
	public final void reset() {
		sortType = -1;
		rangeType = -1;
	}
}
