package iw.avatar.util.comparator;

import app.avatar.model.StatusWithProfile;

import java.util.Comparator;

/**
 * Newest lastTime first. Distinct statuses with equal last times also give 0, which SortedList
 * treats as a duplicate.
 */
public final class ReverseSecondComparator implements Comparator {
    public final int compare(Object obj, Object obj1) {
        StatusWithProfile statuswithprofile = (StatusWithProfile) obj;
        StatusWithProfile statuswithprofile1 = (StatusWithProfile) obj1;
        int i;
        if (statuswithprofile.equals(statuswithprofile1))
            i = 0;
        else
            i = 0 - statuswithprofile.getLastTime().compareTo(statuswithprofile1.getLastTime());
        return i;
    }
}
