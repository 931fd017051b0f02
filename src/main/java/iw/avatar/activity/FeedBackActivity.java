/*
 * Lets the user type feedback and send it as a message, or close the screen. A send click builds a
 * CreateMessageTask from the edit text and registers a FinishOnSuccessListener as its success
 * handler. onCreate also starts a ProfileLoadTask, and the layout's views are looked up in
 * initElement.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import iw.avatar.R;
import iw.avatar.task.CreateMessageTask;

public class FeedBackActivity extends BaseActivity
{
    private Button sendButton;
    private Button closeButton;
    private EditText contentEdit;
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Adds no items and skips the superclass menu setup, so this screen gets no options menu
        // entries.
        return true;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.profile_feedback;
    }
    
    @Override
    protected void initElement()
    {
        super.initElement();
        contentEdit=(EditText) findViewById(R.id.content_input);
        sendButton=(Button) findViewById(R.id.btn_send);
        closeButton=(Button) findViewById(R.id.bt_close);
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view)
    {
        if (view==sendButton)
        {
            // The text goes to the task as typed; this class does no length check.
            CreateMessageTask task=new CreateMessageTask(this, contentEdit.getText().toString(), 9999);
            task.setSuccessMessage(Integer.valueOf(1), "发送成功");
            task.setOnExecuteSuccessHandler(new FinishOnSuccessListener(this));
            task.execute(new Void[0]);
        }
        else if (view==closeButton)
        {
            finish();
        }
        // The superclass handler runs for every click, after send or close has been handled.
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ProfileLoadTask loadTask=new ProfileLoadTask(this, this);
        loadTask.execute(new Void[0]);
    }
}
