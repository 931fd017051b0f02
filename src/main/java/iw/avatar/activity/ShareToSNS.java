/*
 * Lets the user edit and post a share message for the one item passed in the intent. onCreate
 * reads that item and builds the template parser from a raw resource. When an account exists, it
 * fills the sync-option list. It then puts the first template in the text box, and the template
 * button cycles through further templates. On confirm, onClick checks the length, gathers the
 * checked options, raises the stored feed count, hands an ActivityEntry to ShareFeedTask and
 * closes the screen.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.SyncOptionAdapter;
import app.avatar.model.ActivityEntry;
import app.avatar.model.ActivityItem;
import app.avatar.model.UserProfile;
import iw.avatar.task.ShareFeedTask;
import iw.avatar.util.AppState;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.CustomToast;

import java.io.IOException;
import java.io.InputStream;

public class ShareToSNS extends BaseActivity {
    private ActivityItem shareItem;
    private SiteConfigParser templateParser;
    private Button shareButton, cancelButton, templateButton;
    private EditText contentInput;
    TextView countText;
    /**
     * Stays null when no account is stored; onClick then falls back to an all-false option array.
     */
    private SyncOptionAdapter listAdapter;
    private ListView shareList;

    @Override
    protected int getLayout() {
        return R.layout.share_to_sns;
    }

    @Override
    protected void initElement() {
        super.initElement();
        contentInput = (EditText) findViewById(R.id.share_information);
        shareButton = (Button) findViewById(R.id.confirm_share); 
        cancelButton = (Button) findViewById(R.id.cancel_share);
        templateButton = (Button) findViewById(R.id.change_template);
        shareList = (ListView) findViewById(R.id.share_list);
        countText = (TextView) findViewById(R.id.count);

        shareButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        templateButton.setOnClickListener(this);
        contentInput.addTextChangedListener(new ShareSnsTextWatcher(this));
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == cancelButton) {
            finish();
        } else if (v == shareButton) {
            String input = contentInput.getText().toString();
            boolean shouldContinue = true;
            // Rejects text that is blank after trimming or shorter than 2 chars, and the next
            // branch rejects more than 140. Length counts Java chars of the untrimmed text, so " a
            // " (3 chars, not blank) passes while "a" fails.
            if (input == null || input.trim().equals("") || input.length() < 2) {
                shouldContinue = false;
                CustomToast.makeText(this, "内容不能少于2个字").show();
            } else if (input.length() > 140) {
                shouldContinue = false;
                CustomToast.makeText(this, "内容最多140个字").show();
            }

            if (shouldContinue) {
                // Without an adapter, new boolean[4] supplies four false flags.
                boolean[] options = listAdapter != null ? listAdapter.getCheckedStates() : new boolean[4];
                ActivityEntry entry = new ActivityEntry(shareItem, input, 3, options);
                UserProfile me = AppState.loadProfile(this);
                // The stored profile's feed count is raised here, before the task is even started.
                if (me != null)
                    me.incrementFeedCount();
                ShareFeedTask task = new ShareFeedTask(this, entry);
                task.setResultMessage(1, "分享成功");
                task.execute();
                // The activity closes right after starting the task, so nothing here waits for its
                // result; the success text is attached to the task for result code 1.
                finish();
            }
        } else if (v == templateButton) {
            refreshPreview();
        }
    }

    private void refreshPreview() {
        // Looks up the template config for the item's site, advances to its next template and
        // replaces every literal "name" in it with the item's title. The button shows the 1-based
        // position and the count in templates[0]: with currentIndex() 1 and three templates it
        // reads "2/3  切换模板".
        ShareSourceConfig tem = templateParser.findByType(shareItem.getSite());
        String s = tem.nextItem().replace("name", shareItem.getTitle());
        contentInput.setText(s);
        templateButton.setText((tem.currentIndex() + 1) + "/" + tem.templates[0].length + "  切换模板");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareItem = AppState.getMaidFromIntent(getIntent());
        // Without an item there is nothing to share, so the screen closes before any view is
        // touched.
        if (shareItem == null) {
            finish();
            return;
        }

        // The parser is built only while the field is still null; the stream is closed right after
        // construction and a close failure is ignored.
        if (templateParser == null) {
            InputStream is = getResources().openRawResource(R.raw.share_template);
            templateParser = new SiteConfigParser(is);
            try {
                is.close();
            } catch (IOException e) {
            }
        }

        if (AppState.getMyAccount(this) != null) {
            listAdapter = new SyncOptionAdapter(this, AppState.getMyAccount(this));
            shareList.setAdapter(listAdapter);
            ViewUtils.measureListViewHeight(shareList);
        }

        // Starts the user from a filled-in template and sets the button counter, instead of
        // leaving the box empty.
        refreshPreview();
    }
}
