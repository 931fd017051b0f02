/*
 * Shows a fixed list of four social-network rows, each with the type's icon and label and a
 * checkbox that is checked when an account of that type is bound. Every row gets a
 * BindCheckListener, which relabels the checkbox, and a BindClickListener, which opens the bind or
 * unbind dialog. That dialog is handed a BindStateCallback, which resets the checkbox from the
 * accounts afterwards. The accounts and activity fields are package-visible so these helpers can
 * read them.
 */
package iw.avatar.activity.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.BaseActivity;
import app.avatar.model.SnsAccount;
import app.avatar.model.SnsAccounts;
import iw.avatar.model.enums.SnsType;
import iw.avatar.util.Callback;

public final class BindOptionAdapter extends BaseAdapter {

    SnsAccounts accounts; 
    BaseActivity activity;
    private LayoutInflater inflater;
    private Resources resources;

    public BindOptionAdapter(BaseActivity activity, SnsAccounts accounts) {
        this.accounts = accounts;
        inflater = activity.getLayoutInflater();
        this.activity = activity;
        resources = activity.getResources();
    }

    public int getCount() {
        // getItem indexes accounts.getAccounts() by the same positions, so that array must hold at
        // least four entries.
        return 4;
    }

    public Object getItem(int position) {
        SnsAccount boundAccounts[] = accounts.getAccounts();

        SnsAccount account = boundAccounts[position];
        return account;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_bind, null);
        }
        TextView label;
        CheckBox checkbox;
        label = (TextView) convertView.findViewById(R.id.text_label);
        checkbox = (CheckBox) convertView.findViewById(R.id.checkbox_bind);
        // The row position is the code passed to SnsType.fromCode.
        SnsType type = SnsType.fromCode(position);

        Drawable icon = resources.getDrawable(type.getIconRes());
        label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        label.setText(type.getLabel());
        // Check listener
        CompoundButton.OnCheckedChangeListener listener = new BindCheckListener(this);
        checkbox.setOnCheckedChangeListener(listener);
        // Click listener
        Callback callback = new BindStateCallback(this, checkbox, type);
        checkbox.setOnClickListener(new BindClickListener(this, checkbox, type, callback));
        // Check status
        checkbox.setChecked(accounts.getAccount(type) == null);
        // Both calls run with the check listener already attached, so each real state change
        // relabels the box. This second call leaves it checked exactly when an account of this
        // type is bound.
        checkbox.setChecked(accounts.getAccount(type) == null ? false : true);
        return convertView;
    }
}
