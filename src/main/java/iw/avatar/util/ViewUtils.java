package iw.avatar.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.activity.BaseActivity;

public final class ViewUtils {

    /**
     * The text view's context must be a BaseActivity; the ids are looked up in its content view.
     */
    public static boolean setTextAndToggleOne(TextView text, String s, int i) {
        return setTextAndToggleInActivity(text, s, new int[] { i });
    }

    public static boolean setTextAndToggleTwo(TextView text, String s, int i, int i1) {
        return setTextAndToggleInActivity(text, s, new int[] {
                i, i1
        });
    }

    /**
     * Shows the views with ids ai when s is non-empty and hides them all otherwise. Ids not found
     * under view are skipped.
     */
    public static boolean setTextAndToggleViews(TextView text, String s, View view, int ai[]) {
        boolean flag = setTextIfNotEmpty(text, "", s);
        byte byte0;
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (flag)
            byte0 = 0;
        else
            byte0 = 8;
        for (int i = ai.length; i > 0;) {
            View view1 = view.findViewById(Integer.valueOf(ai[--i]));
            if (view1 != null)
                view1.setVisibility(byte0);
        }

        return flag;
    }

    /**
     * Prepends prefix s to s1; a null or empty s1 hides the view. Returns whether text was set,
     * and false for a null view.
     */
    public static boolean setTextIfNotEmpty(TextView text, String s, String s1) {
        boolean flag = false;
        if (text != null) {
            flag = isNotEmpty(s1);
            if (flag) {
                text.setText((new StringBuilder()).append(s).append(s1).toString());
                text.setVisibility(0);
            } else {
                text.setVisibility(8);
            }
        }
        return flag;
    }

    private static boolean setTextAndToggleInActivity(TextView text, String s, int ai[]) {
        boolean flag = false;
        if (text != null) {
            // With no parent given, the activity's content view is the only place to look up the
            // ids.
            if (!(text.getContext() instanceof BaseActivity))
                throw new RuntimeException("this method must be called in BaseActivity if parent is not provided");
            flag = setTextAndToggleViews(text, s, ((BaseActivity) text.getContext()).getContextView(), ai);
        }
        return flag;
    }

    /**
     * Divider l sits between items l and l+1 and follows the visibility of item l. Example: items
     * A, B, C and dividers d0, d1 with C gone: d0 and d1 show after A and B, then d1 is hidden
     * because nothing follows it.
     */
    private static void updateDividers(View aview[], View view, int ai[]) {
        View aview1[] = new View[ai.length];
        for (int i = ai.length; i > 0;) {
            int j = i - 1;
            View view1 = view.findViewById(ai[j]);
            aview1[j] = view1;
            i = j;
        }

        // There must be exactly one more item than dividers, e.g. 3 items and 2 divider ids.
        if (aview.length - aview1.length != 1)
            throw new RuntimeException("items.length - dividers.length must be 1");
        // l runs from the last divider down to 0.
        for (int k = -1 + aview.length; k > 0;) {
            int l = k - 1;
            if (aview1[l] != null) {
                if (isGone(aview[l]))
                    aview1[l].setVisibility(8);
                else
                    aview1[l].setVisibility(0);
            }
            k = l;
        }

        // when the last item is hidden, hide the last visible divider
        if (isGone(aview[-1 + aview.length])) {
            for (int i1 = -1 + aview1.length; i1 >= 0; i1--) {
                if (aview1[i1] != null && aview1[i1].getVisibility() == 0) {
                    aview1[i1].setVisibility(8);
                    break;
                }
            }

        }
    }

    /**
     * An empty items array does nothing; otherwise the first item's context must be a
     * BaseActivity.
     */
    public static void updateDividersForActivity(View aview[], int ai[]) {
        if (aview.length != 0) {
            if (!(aview[0].getContext() instanceof BaseActivity))
                throw new RuntimeException("this method must be called in BaseActivity if parent is not provided");
            updateDividers(aview, ((BaseActivity) aview[0].getContext()).getContextView(), ai);
        }
    }

    /**
     * Sets the list height to fit every row. E.g. 3 rows of 50 px, 1 px dividers and 4 px padding
     * top and bottom give 150 + 2 + 8 = 160. The list needs layout params.
     */
    public static void measureListViewHeight(ListView listview) {
        ListAdapter listadapter = listview.getAdapter();
        if (listadapter != null) {
            int i = listadapter.getCount();
            int j = 0;
            for (int k = 0; k < i; k++) {
                // Every row is built with no recycled view.
                View view = listadapter.getView(k, null, listview);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                view.measure(0, 0);
                j += view.getMeasuredHeight();
            }

            android.view.ViewGroup.LayoutParams layoutparams = listview.getLayoutParams();
            layoutparams.height = j + listview.getDividerHeight() * (-1 + listadapter.getCount()) + listview.getPaddingBottom() + listview.getPaddingTop();
            listview.setLayoutParams(layoutparams);
        }
    }

    /**
     * A null view counts as gone, so a missing item never makes its divider show.
     */
    private static boolean isGone(View view) {
        boolean flag = false;
        if (view == null || view.getVisibility() == 8)
            flag = true;
        return flag;
    }

    public static boolean isNotEmpty(String s) {
        boolean flag;
        if (s != null && s.length() > 0)
            flag = true;
        else
            flag = false;
        return flag;
    }

}
