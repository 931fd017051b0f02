/*
 * Orders objects by String natural order, casting both arguments, so it accepts only Strings.
 */
package iw.avatar.activity.adapter;

import java.util.Comparator;

final class StringComparator implements Comparator {

	@Override
	public final int compare(Object object1, Object object2) {
		return ((String)object1).compareTo((String)object2);
	}
};
