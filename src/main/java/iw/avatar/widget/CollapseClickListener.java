package iw.avatar.widget;

import android.view.View;

final class CollapseClickListener implements View.OnClickListener {
    final CollapseLayout layout;

    CollapseClickListener(CollapseLayout collapseLayout) {
        layout = collapseLayout;
    }

    @Override
    public final void onClick(View view) {
        // Children are updated before the flag flips, so toggleChildren sees the pre-toggle state;
        // the toggle listener runs last.
        layout.toggleChildren();
        layout.collapsible = !layout.collapsible;
        if (layout.toggleClickListener != null) {
            layout.toggleClickListener.onClick(view);
        }
    }
}
