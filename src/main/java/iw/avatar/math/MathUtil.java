/*
 * Gives the sign of a double, treating any magnitude below 0.000001 as zero.
 */
package iw.avatar.math;

public final class MathUtil {
    /**
     * For example, 0.0000005 gives 0 and -0.5 gives -1; NaN fails both tests and gives -1.
     */
    public static int sign(double value) {
        return Math.abs(value) < 0.000001d ? 0 : (value > 0d ? 1 : -1);
    }
}
