/*
 * Makes the tracked radio buttons act as one group. When a button becomes checked, every other
 * button in the adapter's list is unchecked and the option at this listener's position is written
 * into the EditText. Unchecking does nothing.
 */
package iw.avatar.activity.adapter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

final class RadioOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RadioOptionAdapter2 owner;
    final int position;

    RadioOptionCheckListener(RadioOptionAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for(int i=0; i< owner.buttons.size(); i++){
                // Unchecking the other buttons runs their own listeners with isChecked false, and
                // those return without doing anything.
                if (! ((RadioButton) owner.buttons.get(i)).equals(buttonView)) {
                    ((RadioButton) owner.buttons.get(i)).setChecked(false);
                } else {
                    ((RadioButton) owner.buttons.get(i)).setChecked(true);
                }
            }
            String option = (String) owner.getItem(position);
            if (option != null)
                owner.editText.setText(option);
        }
    }
}
