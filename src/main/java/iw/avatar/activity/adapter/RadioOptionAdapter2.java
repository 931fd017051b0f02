/*
 * Lists the distinct names of valid bound accounts as radio buttons and keeps them in step with an
 * EditText. A button is checked when its name equals the text, and checking a button writes its
 * name into the text through RadioOptionCheckListener. Every RadioButton the adapter binds is
 * collected in buttons so that listener can uncheck the others.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;

import iw.avatar.R;
import app.avatar.model.SnsAccount;
import app.avatar.model.SnsAccounts;

import java.util.ArrayList;
import java.util.List;

public final class RadioOptionAdapter2 extends BaseAdapter {
    EditText            editText;
    private LayoutInflater      inflater;
    protected Context           context;
    List            buttons;
    private List                options;

    public RadioOptionAdapter2(Activity activity, SnsAccounts accounts, EditText editText) {
        options = new ArrayList();
        buttons = new ArrayList();
        this.context = activity;
        inflater = activity.getLayoutInflater();
        this.editText = editText;
        if (accounts != null) {
            SnsAccount boundAccounts[] = accounts.getAccounts();
            for (int i = 0; i < boundAccounts.length; i++) {
                SnsAccount account = boundAccounts[i];
                // Null and invalid accounts are left out, and duplicate names are skipped in
                // first-seen order: names x, x, y give two options, x then y.
                if (account == null || !account.isValid())
                    continue;
                if (!options.contains(account.getName()))
                    options.add(account.getName());
            }
        }
    }

    public final int getCount() {
        return options.size();
    }

    public final Object getItem(int position) {
        // Positions past the end give null, which getView treats as a row with no text and no
        // match.
        return position >= options.size() ? null : options.get(position);
    }

    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_radio_option, null);
        }
        RadioButton button = (RadioButton) convertView.findViewById(R.id.radio_option);
        String option = (String) getItem(position);
        if (option != null)
            button.setText(option);
        // Recycled rows reuse their button, so each button object is added only once.
        if (!buttons.contains(button)) {
            buttons.add(button);
        }
        // Detaching the listener first stops this programmatic setChecked from running the old
        // listener and writing into the EditText.
        button.setOnCheckedChangeListener(null);
        button.setChecked(option != null && editText != null
                && option.equals(editText.getText().toString()));
        button.setOnCheckedChangeListener(new RadioOptionCheckListener(this, position));
        return convertView;
    }

}
