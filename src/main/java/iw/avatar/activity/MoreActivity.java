/*
 * The more tab holds six text items that start other screens. The alliance item instead asks
 * getTabHost() for dialog 3, and the city item starts SwitchCityActivity for a result with request
 * code 10. The alliance item is hidden when PropertyManager returns no alliances. onStart reloads
 * the city name from AppState each time, so a changed city shows on return without an
 * onActivityResult here.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.util.AppState;
import iw.avatar.property.PropertyFlags;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;

public class MoreActivity extends TabBaseActivity
{
  private TextView aboutView;
  private TextView allianceView;
  RelativeLayout headerLayout;
  private TextView cityNameView;
  private TextView cityView;
  private TextView faqView;
  private TextView feedbackView;
  private TextView preferencesView;
  private ScrollView scrollView;

  protected int getLayout()
  {
    return R.layout.more_main;
  }

  protected void initElement()
  {
    super.initElement();
    this.cityNameView = ((TextView)findViewById(R.id.city_name));
    this.aboutView = ((TextView)findViewById(R.id.more_about));
    this.preferencesView = ((TextView)findViewById(R.id.more_preferences));
    this.faqView = ((TextView)findViewById(R.id.more_faq));
    this.cityView = ((TextView)findViewById(R.id.more_city));
    this.feedbackView = ((TextView)findViewById(R.id.more_feedback));
    this.allianceView = ((TextView)findViewById(R.id.more_alliance));
    this.headerLayout = ((RelativeLayout)findViewById(R.id.city_header));
    this.scrollView = ((ScrollView)findViewById(R.id.more_scroll));
    // This activity can act as the listener through its superclass, which also handles the
    // super.onClick call.
    this.aboutView.setOnClickListener(this);
    this.preferencesView.setOnClickListener(this);
    this.faqView.setOnClickListener(this);
    this.cityView.setOnClickListener(this);
    this.feedbackView.setOnClickListener(this);
    this.allianceView.setOnClickListener(this);
    // Checked only here, so alliances that appear later do not make the item visible again.
    if (PropertyManager.getAlliances(this).size() == 0)
      this.allianceView.setVisibility(8);
  }

  public void onClick(View v)
  {
    super.onClick(v);
    if (v == this.aboutView)
      startActivity(new Intent(this, AboutActivity.class));
    else if (v == this.allianceView)
      getTabHost().showDialog(3);
    else if (v == this.preferencesView)
      startActivity(new Intent(this, PreferencesActivity.class));
    else if (v == this.faqView)
      startActivity(new Intent(this, FAQActivity.class));
    else if (v == this.feedbackView)
      startActivity(new Intent(this, FeedBackActivity.class));
    else if (v == this.cityView)
      startActivityForResult(new Intent(this, SwitchCityActivity.class), 10);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // When the flag is set, the left, top and right padding are kept and the bottom is set to 55
    // pixels before com.solsalio.a.b.a is called.
    if (PropertyFlags.isUmengExchange(this))
    {
      ScrollView scroll = this.scrollView;
      int left = this.scrollView.getPaddingLeft();
      int top = this.scrollView.getPaddingTop();
      int right = this.scrollView.getPaddingRight();
      scroll.setPadding(left, top, right, 55);
      com.solsalio.a.b.a(this, new ShareResultListener(this));
    }
  }

  protected void onStart()
  {
    super.onStart();
    AreaSelection city = AppState.getCity(this);
    // A null city leaves the previous text in place.
    if (city != null)
      this.cityNameView.setText(city.getName());
  }
}
