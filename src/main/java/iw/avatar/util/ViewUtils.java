/*
 * Provides static view helpers for Android layouts. They set a TextView's text and show or hide it
 * together with related views, and keep dividers between items in step with which items are
 * visible. They also size a ListView to fit all its rows and test strings for emptiness. Variants
 * without a parent view look up views in the BaseActivity from the view's context, and throw if
 * the context is not one.
 */
package iw.avatar.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.activity.BaseActivity;

public final class ViewUtils {

    /**
     * These shorthands look up the ids in the hosting BaseActivity's context view.
     */
    public static boolean setTextAndToggleOne(TextView text, String value, int id) {
        return setTextAndToggleInActivity(text, value, new int[] { id });
    }

    public static boolean setTextAndToggleTwo(TextView text, String value, int firstId, int secondId) {
        return setTextAndToggleInActivity(text, value, new int[] {
                firstId, secondId
        });
    }

    /**
     * Shows the views in ids when value is non-empty and hides them all otherwise. Ids not found
     * under parent are skipped.
     */
    public static boolean setTextAndToggleViews(TextView text, String value, View parent, int ids[]) {
        // The empty prefix sets value unchanged; the listed views then follow the text view's own
        // visibility.
        boolean shown = setTextIfNotEmpty(text, "", value);
        byte visibility;
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (shown)
            visibility = 0;
        else
            visibility = 8;
        for (int i = ids.length; i > 0;) {
            // Integer.valueOf is unboxed straight back to int. Ids are visited from last to first.
            View target = parent.findViewById(Integer.valueOf(ids[--i]));
            if (target != null)
                target.setVisibility(visibility);
        }

        return shown;
    }

    /**
     * Prepends prefix to value; a null or empty value hides the view. Returns whether text was set,
     * and false for a null view.
     */
    public static boolean setTextIfNotEmpty(TextView text, String prefix, String value) {
        boolean shown = false;
        if (text != null) {
            shown = isNotEmpty(value);
            if (shown) {
                text.setText((new StringBuilder()).append(prefix).append(value).toString());
                text.setVisibility(0);
            } else {
                text.setVisibility(8);
            }
        }
        return shown;
    }

    private static boolean setTextAndToggleInActivity(TextView text, String value, int ids[]) {
        boolean shown = false;
        if (text != null) {
            // Without an explicit parent the views must live in a BaseActivity. A null text view
            // returns false before this check is reached.
            if (!(text.getContext() instanceof BaseActivity))
                throw new RuntimeException("this method must be called in BaseActivity if parent is not provided");
            shown = setTextAndToggleViews(text, value, ((BaseActivity) text.getContext()).getContextView(), ids);
        }
        return shown;
    }

    private static void updateDividers(View items[], View parent, int dividerIds[]) {
        // Each divider is looked up under parent; a missing id leaves null, which the loops below
        // skip.
        View dividers[] = new View[dividerIds.length];
        for (int i = dividerIds.length; i > 0;) {
            int j = i - 1;
            View divider = parent.findViewById(dividerIds[j]);
            dividers[j] = divider;
            i = j;
        }

        // Each divider belongs to the item with the same index, so there must be exactly one more
        // item than dividers.
        if (items.length - dividers.length != 1)
            throw new RuntimeException("items.length - dividers.length must be 1");
        // Shows divider l exactly when item l is visible, for l from the second-to-last item down
        // to the first.
        for (int k = -1 + items.length; k > 0;) {
            int l = k - 1;
            if (dividers[l] != null) {
                if (isGone(items[l]))
                    dividers[l].setVisibility(8);
                else
                    dividers[l].setVisibility(0);
            }
            k = l;
        }

        // when the last item is hidden, hide the last visible divider
        if (isGone(items[-1 + items.length])) {
            // Example: items A, B and C with dividers d0 and d1, and C gone. The loop leaves d0
            // and d1 shown, then d1 is hidden here, giving A d0 B.
            for (int index = -1 + dividers.length; index >= 0; index--) {
                if (dividers[index] != null && dividers[index].getVisibility() == 0) {
                    dividers[index].setVisibility(8);
                    break;
                }
            }

        }
    }

    public static void updateDividersForActivity(View items[], int dividerIds[]) {
        // An empty items array returns before any lookup, so no context check happens.
        if (items.length != 0) {
            if (!(items[0].getContext() instanceof BaseActivity))
                throw new RuntimeException("this method must be called in BaseActivity if parent is not provided");
            updateDividers(items, ((BaseActivity) items[0].getContext()).getContextView(), dividerIds);
        }
    }

    public static void measureListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            int totalHeight = 0;
            for (int k = 0; k < count; k++) {
                // Every row is built and measured with an unspecified size, since both measure
                // specs are 0.
                View view = adapter.getView(k, null, listView);
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }

            android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: three rows of 40 px, a 1 px divider and 8 px padding top and bottom give
            // 120 + 2 + 16 = 138.
            params.height = totalHeight + listView.getDividerHeight() * (-1 + adapter.getCount()) + listView.getPaddingBottom() + listView.getPaddingTop();
            listView.setLayoutParams(params);
        }
    }

    private static boolean isGone(View view) {
        boolean gone = false;
        // A null view counts as gone, so the divider of a missing item is hidden.
        if (view == null || view.getVisibility() == 8)
            gone = true;
        return gone;
    }

    public static boolean isNotEmpty(String value) {
        boolean notEmpty;
        if (value != null && value.length() > 0)
            notEmpty = true;
        else
            notEmpty = false;
        return notEmpty;
    }

}
