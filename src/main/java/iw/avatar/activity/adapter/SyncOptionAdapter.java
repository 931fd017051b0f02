/*
 * Shows four rows, one per social-network type, each labelled "同步到" plus the type label and with a
 * checkbox choosing whether to sync to that type. The chosen states live in checkedStates, which
 * outlives recycled row views and is returned by getCheckedStates. The row label is enabled only
 * while an account of the type is bound, and changes are handled by SyncCheckListener.
 */
package iw.avatar.activity.adapter;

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

public final class SyncOptionAdapter extends BaseAdapter {

    BaseActivity activity;
    SnsAccounts accounts;
    boolean[] checkedStates; 
    
    public SyncOptionAdapter(BaseActivity activity, SnsAccounts accounts) {
        this.accounts = accounts;
        this.activity = activity;
        // getCount gives 4, so the array holds one entry per row, all false at first.
        checkedStates = new boolean[getCount()];
    }
    
    /**
     * 绑定按钮应该根据是否绑定过，切换可用/不可用状态
     */
    final void updateBindState(View item, SnsType type) {
        View bindView = item.findViewById(R.id.text_label);
        
        if (accounts.getAccount(type) != null) {
            bindView.setEnabled(true);
        } else {
            bindView.setEnabled(false);
        }
    }
    
    /**
     * Returns the live array, so callers see changes made after the call.
     */
    public boolean[] getCheckedStates() {
        return checkedStates;
    }
    
    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object getItem(int position) {
        SnsAccount boundAccounts[] = accounts.getAccounts();

        // getAccounts() must hold at least four entries for these positions.
        SnsAccount account = boundAccounts[position];
        return account;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.listitem_sync, null);
        }
        SnsType type;
        TextView label;
        CheckBox checkbox;
        label = (TextView) convertView.findViewById(R.id.text_label);

        checkbox = (CheckBox) convertView.findViewById(R.id.checkbox_readonly);
        type = SnsType.fromCode(position);

        Drawable icon = activity.getResources().getDrawable(type.getIconRes());
        label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        String unlabel = "同步到";
        label.setText(unlabel + type.getLabel());
        // Detaching the listener before restoring the saved state stops this programmatic change
        // from being recorded again or opening a bind dialog.
        checkbox.setOnCheckedChangeListener(null);
        // The state is read by position, while SyncCheckListener writes it at type.getCode().
        checkbox.setChecked(checkedStates[position]);
        CompoundButton.OnCheckedChangeListener checkChangeListener = new SyncCheckListener(this, type, checkbox);
        checkbox.setOnCheckedChangeListener(checkChangeListener);
        updateBindState(convertView, type);
        
        return convertView;
    }

}
