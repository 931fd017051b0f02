/*
 * Comparator used by QueryCinemasTask to order CinemaItem objects by distance, measured with the
 * owning task's context; the difference of the two distances is passed through MathUtil.sign.
 */
package iw.avatar.task;

import java.util.Comparator;

import iw.avatar.math.MathUtil;
import app.avatar.model.CinemaItem;

final class CinemaDistanceComparator implements Comparator {

	final QueryCinemasTask owner;

	CinemaDistanceComparator(QueryCinemasTask owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		CinemaItem r1 = (CinemaItem) lhs;
		CinemaItem r2 = (CinemaItem) rhs;
		return MathUtil.sign(r1
				.getDistance(owner.mContext)
				- r2.getDistance(owner.mContext));
	}

}
