package iw.avatar.util.comparator;

import java.util.Comparator;

/**
 * Returns 1 or -1 at random and never 0, so no two elements ever compare as equal.
 */
public final class RandomComparator implements Comparator {
    public final int compare(Object obj, Object obj1) {
        double d = Math.random() - 0.5D;
        boolean flag = false;
        if (d > 0.0D)
            flag = true;
        byte byte0;
        if (flag)
            byte0 = 1;
        else
            byte0 = -1;
        return byte0;
    }
}
