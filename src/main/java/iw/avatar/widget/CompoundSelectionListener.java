/*
 * Keeps a compound group single-choice: when a child reports a change, it unchecks the previously
 * checked child and records the new child's id.
 */
package iw.avatar.widget;

final class CompoundSelectionListener implements CompoundChangeListener {
    final CompoundGroup group;

    private CompoundSelectionListener(CompoundGroup compoundGroup) {
        group = compoundGroup;
    }

    CompoundSelectionListener(CompoundGroup compoundGroup, byte b) {
        this(compoundGroup);
    }

    @Override
    public final void onChanged(CompoundView compoundView) {
        // suppressCheck is set while the old child is unchecked, so any change callback arriving
        // during that step is ignored; it is cleared before setCheckedId runs.
        if (!group.suppressCheck) {
            group.suppressCheck = true;
            if (group.checkedId != -1 && group.checkedId != compoundView.getId()) {
                group.setChildChecked(group.checkedId, false);
            }
            group.suppressCheck = false;
            int id = compoundView.getId();
            group.setCheckedId(id);
        }
    }
}
