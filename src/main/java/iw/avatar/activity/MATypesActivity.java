/*
 * A menu of six text buttons, each opening a different front screen. initElement registers this
 * activity as the click listener on all six, and onClick maps the clicked view's id to the
 * activity class to start. The topics button is shown only while TopicInfo reports the topic
 * period. That check runs again in every onStart, so the button appears or disappears when the
 * period changes while the screen stays in the back stack.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.property.TopicInfo;

public class MATypesActivity extends TabBaseActivity
  implements View.OnClickListener
{
  private TextView damaiView;
  private TextView dianpingView;
  private TextView doubanView;
  private TextView grouponView;
  private TextView mTimeView;
  private TextView topicsView;

  protected int getLayout()
  {
    return R.layout.ma_types;
  }

  protected void initElement()
  {
    super.initElement();
    this.mTimeView = ((TextView)findViewById(R.id.mtime_btn));
    this.damaiView = ((TextView)findViewById(R.id.damai_btn));
    this.dianpingView = ((TextView)findViewById(R.id.dianping_btn));
    this.grouponView = ((TextView)findViewById(R.id.groupon_btn));
    this.doubanView = ((TextView)findViewById(R.id.douban_btn));
    this.topicsView = ((TextView)findViewById(R.id.topic_btn));
    this.mTimeView.setOnClickListener(this);
    this.damaiView.setOnClickListener(this);
    this.dianpingView.setOnClickListener(this);
    this.grouponView.setOnClickListener(this);
    this.doubanView.setOnClickListener(this);
    this.topicsView.setOnClickListener(this);
  }

  public void onClick(View v)
  {
    // The base class sees every click first, even for views that are not matched below.
    super.onClick(v);
    Intent next = null;
    // An id that matches no case leaves next null, so no activity is started.
    switch (v.getId())
    {
    case R.id.mtime_btn:
      next = new Intent(this, FrontMTimeTabHost.class);
      break;
    case R.id.dianping_btn:
      next = new Intent(this, FrontDianpingTabAll.class);
      break;
    case R.id.damai_btn:
      next = new Intent(this, FrontDamaiTabHost.class);
      break;
    case R.id.groupon_btn:
      next = new Intent(this, FrontGroupOnTabHost.class);
      break;
    case R.id.douban_btn:
      next = new Intent(this, FrontDoubanTabHost.class);
      break;
    case R.id.topic_btn:
      next = new Intent(this, FrontTopicsActivity.class);
    }
    if (next != null)
      startActivity(next);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  protected void onStart()
  {
    super.onStart();
    // 0 is View.VISIBLE and 8 is View.GONE, which also removes the button's space from the layout.
    if (TopicInfo.isWithinTopicPeriod(this))
      this.topicsView.setVisibility(0);
    else
      this.topicsView.setVisibility(8);
    // The name is set whether or not the button is visible.
    this.topicsView.setText(TopicInfo.getTopicName(this));
  }
}
