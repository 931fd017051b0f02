/*
 * Composes a text message for contacts picked on another screen and hands it to the system
 * messaging app. onCreate requires an activity item from the intent, finishing otherwise, and may
 * prefill the text; the contact picker returns a list of ProfileKey entries; the send handler
 * validates, logs the invite with the item and starts a SENDTO intent. The item field is protected
 * so subclasses can build text from it.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import iw.avatar.R;
import iw.avatar.log.DataLog;
import app.avatar.model.ActivityItem;
import app.avatar.model.ProfileKey;
import iw.avatar.util.AppState;
import iw.avatar.widget.CustomToast;

public class SendSMS extends BaseActivity implements View.OnClickListener
{
    private Button                  sendButton;
    private Button                  cancelButton;
    private ImageButton             contactButton;
    private TextView                contactsView;
    private EditText                messageEdit;

    protected ActivityItem          item;
    /**
     * Holds ProfileKey objects whose names are shown and whose values become recipients; it is
     * handed back to the picker so the earlier selection can be shown.
     */
    private ArrayList               selectedContacts    = null;
    private boolean[]               checked             = null;
    private static int              defaultCount        = 2;

    /**
     * Null or empty text is ignored, so existing text in the box is kept.
     */
    protected final void setMessageText(String text)
    {
        if (text != null && text.length() > 0) {
            messageEdit.setText(text);
        }
    }

    @Override
    protected int getLayout()
    {
        return R.layout.send_sms_layout;
    }

    @Override
    protected void initElement()
    {
        super.initElement();
        sendButton = (Button) findViewById(R.id.sms_send_button);
        cancelButton = (Button) findViewById(R.id.discard_button);
        contactButton = (ImageButton) findViewById(R.id.contact_button);
        contactsView = (TextView) findViewById(R.id.sms_recievers);
        messageEdit = (EditText) findViewById(R.id.sms_message);

        contactsView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // 101 matches the request code used when the picker is started; names A and B are shown as
        // "A;B;".
        if (requestCode == 101 && resultCode == RESULT_OK) {
            this.selectedContacts = (ArrayList) data.getSerializableExtra("result_data_selected");
            StringBuffer sb = new StringBuffer();
            for (Object o : this.selectedContacts) {
                ProfileKey t = (ProfileKey) o;
                sb.append(t.getName() + ";");
            }
            contactsView.setText(sb.toString());
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        if (v == sendButton) {
            String text = messageEdit.getText().toString();
            // Empty text and text over 1000 characters get the same toast and nothing is sent.
            if (text.length() == 0 || text.length() > 1000) {
                CustomToast.makeText(this,"\u4e0d\u80fd\u53d1\u7a7a\u77ed\u4fe1").show();
                ;
                return;
            }
            if (selectedContacts == null || selectedContacts.size() == 0) {
                CustomToast.makeText(this,"\u8bf7\u6dfb\u52a0\u8054\u7cfb\u4eba").show();
                ;
                return;
            }
            DataLog.logInvite(this,selectedContacts,text,item);

            // Example: contact values 123 and 456 give the URI smsto:123;456; with a trailing
            // separator.
            String reciever = "";
            if (selectedContacts == null) {
                reciever = "";
            } else {
                StringBuffer sb = new StringBuffer();
                for (Object oo : selectedContacts) {
                    ProfileKey t = (ProfileKey) oo;
                    sb.append(t.getValue() + ";");
                    reciever = sb.toString();
                }
            }
            Uri uri = Uri.parse("smsto:" + reciever);
            Intent smsIntent = new Intent(android.content.Intent.ACTION_SENDTO,uri);
            smsIntent.putExtra("sms_body",text);
            startActivity(smsIntent);

            // Closes right after handing the message off, so the user finishes sending in the
            // messaging app.
            this.finish();
        } else if (v == cancelButton) {
            finish();
        } else if (v == contactButton) {
            Intent intent = new Intent(this,ContactSelector.class);
            // Passes the current selection, which is null until contacts have been picked once.
            intent.putExtra("extra_already_have",selectedContacts);
            this.startActivityForResult(intent,101);
        } else if (v == this.contactsView) {
            contactButton.performClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without an item the screen closes and the message extra is not applied; subclasses must
        // check item after super.onCreate.
        item = AppState.getMaidFromIntent(this.getIntent());
        if (item == null) {
            finish();
            return;
        }
        setMessageText(getIntent().getStringExtra("extra_message"));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }
}
