/*
 * Builds and shows the bind and unbind dialogs for an SNS account type. Unbind is a plain
 * confirmation that leads to BindAccountClickListener. Bind shows account and password fields with
 * an account history dropdown. The exception is the qq type, which shows only a message and hands
 * off to a separate verification screen through QQVerifyClickListener.
 */
package iw.avatar.widget.dialog.item;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import iw.avatar.R;
import iw.avatar.activity.BaseActivity;
import iw.avatar.activity.adapter.SearchHistory;
import iw.avatar.model.enums.SnsType;
import iw.avatar.util.Callback;

public final class BindDialogs {
    public static void showUnbindDialog(final BaseActivity activity, final SnsType type, Callback callback) {
        BaseAlertDialog dialog = new BaseAlertDialog(activity);
        dialog.setTitle(R.string.unbind_dialog_title);
        dialog.setMessage(activity.getString(R.string.message_unbind));
        dialog.addConfirmButton(activity.getString(R.string.btn_confirm), new BindAccountClickListener(activity, type, callback));
        dialog.addCancelButton(activity.getString(R.string.btn_cancel));
        dialog.show();
    }

    public static void showBindDialog(final BaseActivity activity, final SnsType type, final Callback callback) {
        BaseAlertDialog dialog = new BaseAlertDialog(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.bind_account, null);
        AutoCompleteTextView emailView = (AutoCompleteTextView) contentView.findViewById(R.id.bind_account);
        // This history key is shared by every bind dialog; successful binds add the entered
        // account to it.
        final SearchHistory historyAdapter = new SearchHistory(activity, "pre_key_auto_text_sns_email");
        emailView.setAdapter(historyAdapter);
        // Tapping the field opens the history list even before any text is typed.
        emailView.setOnClickListener(new DropDownClickListener(emailView));
        EditText passwordView = (EditText) contentView.findViewById(R.id.bind_password);

        // Any type other than the four listed gets no title.
        switch (type) {
            case rr:
                dialog.setTitle("绑定到人人");
                break;
            case kx:
                dialog.setTitle("绑定到开心");
                break;
            case sn:
                dialog.setTitle("绑定到新浪微博");
                break;
            case qq:
                dialog.setTitle("绑定到腾讯微博");
                break;
        }

        // For qq the form is not attached, but the verify listener still receives the account
        // field and the history adapter.
        if (type != SnsType.qq) {
            dialog.setView(contentView);
            dialog.addConfirmButton("确定", new BindConfirmClickListener(emailView, passwordView, activity, type, historyAdapter, callback));
        } else {
            dialog.setMessage("系统将会打开腾讯QQ网页设置同步，请您选择默认浏览器，并在打开后的网页中填入您的帐号和密码。");
            dialog.addConfirmButton("确定", new QQVerifyClickListener(activity, callback, historyAdapter, emailView));
        }
        dialog.addCancelButton("取消");
        dialog.show();

    }

}
