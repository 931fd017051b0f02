/*
 * Orders objects without looking at their contents, using identity hash codes scrambled by a
 * random salt fixed per instance.
 */
package iw.avatar.util.comparator;

import java.util.Comparator;

/**
 * Orders elements in a random order, chosen per comparator instance, that stays consistent between calls.
 */
public final class RandomComparator implements Comparator {
    private final int salt = (int) (Math.random() * Integer.MAX_VALUE);

    private int mix(Object o) {
        // salt | 1 is odd, so the multiplication, like the XOR, is one-to-one on 32-bit ints. Two
        // objects tie only when their identity hash codes match.
        return (System.identityHashCode(o) ^ salt) * (salt | 1);
    }

    public final int compare(Object first, Object second) {
        // Subtracting as doubles avoids int overflow. For example, mixes of 2000000000 and
        // -2000000000 differ by 4e9, which would wrap to a negative int.
        double difference = (double) mix(first) - (double) mix(second);
        boolean greater = false;
        if (difference > 0.0D)
            greater = true;
        byte result;
        if (greater)
            result = 1;
        else if (difference < 0.0D)
            result = -1;
        else
            result = 0;
        return result;
    }
}
