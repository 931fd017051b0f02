/*
 * Holds the tab a filter belongs to, and leaves it to subclasses to define how their choices are
 * reset.
 */
package iw.avatar.model.enums;

/**
 * 团购有关筛选器的基类
 */
public abstract class GroupBuyFilter {
	final GroupBuyTab tab;
	
	public GroupBuyFilter(GroupBuyTab tab) {
		this.tab = tab;
	}
	
	public abstract void reset();
}
