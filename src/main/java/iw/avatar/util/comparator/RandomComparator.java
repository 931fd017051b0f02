package iw.avatar.util.comparator;

import java.util.Comparator;

/**
 * Orders elements in a random order, chosen per comparator instance, that stays consistent between calls.
 */
public final class RandomComparator implements Comparator {
    private final int salt = (int) (Math.random() * Integer.MAX_VALUE);

    private int mix(Object o) {
        return (System.identityHashCode(o) ^ salt) * (salt | 1);
    }

    public final int compare(Object obj, Object obj1) {
        double d = (double) mix(obj) - (double) mix(obj1);
        boolean flag = false;
        if (d > 0.0D)
            flag = true;
        byte byte0;
        if (flag)
            byte0 = 1;
        else if (d < 0.0D)
            byte0 = -1;
        else
            byte0 = 0;
        return byte0;
    }
}
