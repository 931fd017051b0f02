/*
 * Builds the shop search form: a keyword input and a location input, each paired with a history
 * list that is shown while its input has focus. Pressing the search button trims both inputs,
 * records them in their history adapters and opens DianpingSearchResult with the two values as
 * extras. The location list carries a fixed current-location header row, so its click positions
 * are one ahead of its adapter's positions. Focus, key, touch and menu callbacks all come back to
 * this activity, which initElement registers as the listener.
 */
package iw.avatar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.SearchHistory;
import iw.avatar.model.enums.ContentSource;

public class DianpingSearchActivity extends FrontBaseActivity implements View.OnFocusChangeListener, View.OnKeyListener,
		View.OnTouchListener, AdapterView.OnItemClickListener {
	EditText keywordInput;
	EditText locationInput;
	Button searchButton;
	private CheckBox locationCheckBox;
	LinearLayout keywordPanel;
	private LinearLayout locationPanel;
	private ListView keywordHistoryList;
	private ListView locationHistoryList;
	SearchHistory keywordHistoryAdapter;
	SearchHistory locationHistoryAdapter;

	/** Enables the search button only when one of the inputs has text */
	void updateSearchButtonState() {
		// The button is disabled only when both inputs are empty; for example, keyword "tea" with
		// an empty location enables it.
		if (locationInput.getText().length() <= 0 && keywordInput.getText().length() <= 0) {
			searchButton.setEnabled(false);
		} else {
			searchButton.setEnabled(true);
		}
	}

	@Override
	protected final ContentSource getSection() {
		return ContentSource.Dianpin;
	}

	@Override
	protected int getLayout() {
		return R.layout.dianping_search_activity;
	}

	@Override
	protected void initElement() {

		super.initElement();
		this.keywordInput = (EditText) findViewById(R.id.input2);
		this.locationInput = (EditText) findViewById(R.id.input1);
		this.locationCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		this.searchButton = (Button) findViewById(R.id.button5);

		// Starts disabled because both inputs are empty when the form is first built.
		searchButton.setEnabled(false);

		this.keywordPanel = (LinearLayout) findViewById(R.id.keywordPanel);
		this.locationPanel = (LinearLayout) findViewById(R.id.locationPanel);
		this.keywordHistoryList = (ListView) findViewById(R.id.historyList1);
		this.locationHistoryList = (ListView) findViewById(R.id.historyList2);

		this.searchButton.setOnClickListener(this);
		this.locationCheckBox.setOnCheckedChangeListener(new LocationCheckedListener(this));
		// Focus on either panel is forwarded to an input in onFocusChange, and focus on an input
		// decides which history list is visible.
		this.locationPanel.setOnFocusChangeListener(this);
		this.keywordPanel.setOnFocusChangeListener(this);
		this.keywordInput.setOnFocusChangeListener(this);
		this.locationInput.setOnFocusChangeListener(this);
		// Both inputs share onKey, which swallows key code 66 for them.
		this.keywordInput.setOnKeyListener(this);
		this.locationInput.setOnKeyListener(this);

		this.keywordInput.addTextChangedListener(new KeywordTextWatcher(this));
		this.locationInput.addTextChangedListener(new LocationTextWatcher(this));

		this.keywordHistoryList.setOnItemClickListener(this);
		this.locationHistoryList.setOnItemClickListener(this);

		// Each history adapter is built with its own key string.
		keywordHistoryAdapter = new KeywordSuggestionTask(this, this, "pre_key_auto_text_dianping_search_keyword");
		locationHistoryAdapter = new LocationSuggestionTask(this, this, "pre_key_auto_text_dianping_search_location");
		// The header row is added before setAdapter, which older ListView versions require, and it
		// occupies position 0 of the location list.
		TextView currentLocation = (TextView) getLayoutInflater().inflate(android.R.layout.simple_dropdown_item_1line, null);
		currentLocation.setText("当前位置");
		currentLocation.setTextColor(this.getResources().getColor(R.color.orange));
		currentLocation.setHeight(80);
		locationHistoryList.addHeaderView(currentLocation);

		keywordHistoryList.setAdapter(keywordHistoryAdapter);
		locationHistoryList.setAdapter(locationHistoryAdapter);

		// Touching either list hides the soft keyboard through onTouch.
		keywordHistoryList.setOnTouchListener(this);
		locationHistoryList.setOnTouchListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == searchButton) {
			String keywords = keywordInput.getText().toString().trim();
			String location = locationInput.getText().toString().trim();

			keywordHistoryAdapter.addHistoryItem(keywords);

			// The current-location label is still sent to the result screen, but it is kept out of
			// the location history.
			if (!location.equals("当前位置")) {
				locationHistoryAdapter.addHistoryItem(location);
			}

			Intent intent = new Intent(this, DianpingSearchResult.class);
			intent.putExtra("extra_search_keywords", keywords);
			intent.putExtra("extra_search_location", location);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared only after the base class has finished its own creation.
		this.textPopup = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 10 is the id matched in onMenuItemSelected.
		menu.add(0, 10, 0, "清除搜索历史").setIcon(android.R.drawable.ic_menu_delete);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Panel focus is handed to an input: the location panel passes it to the keyword input,
		// and the keyword panel passes it to the location input.
		if (v == locationPanel) {
			if (hasFocus) {
				keywordInput.requestFocus();
			}
		} else if (v == keywordPanel) {
			if (hasFocus) {
				locationInput.requestFocus();
			}
		} else if (v == keywordInput) {
			// Only the list belonging to the input that reports the focus change is shown;
			// hasFocus is not checked for the inputs.
			keywordHistoryList.setVisibility(View.VISIBLE);
			locationHistoryList.setVisibility(View.GONE);
		} else if (v == locationInput) {
			keywordHistoryList.setVisibility(View.GONE);
			locationHistoryList.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (parent == keywordHistoryList) {
			String item = keywordHistoryAdapter.getItem(position).toString();
			keywordInput.setText(item);
		} else {
			// Position 0 is the header row, so it writes the current-location label; other
			// positions are shifted down by one, so position 3 reads adapter item 2.
			if (position == 0) {
				locationInput.setText("当前位置");
			} else {
				String item = locationHistoryAdapter.getItem(position - 1).toString();
				locationInput.setText(item);
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning true consumes key code 66 on the two inputs so nothing else handles it there;
		// every other key falls through.
		if ((v == keywordInput || v == locationInput) && keyCode == 66) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 10:
			// Clears both histories and empties both inputs, and the base handler still runs
			// afterwards.
			locationHistoryAdapter.clear();
			keywordHistoryAdapter.clear();
			keywordInput.setText("");
			locationInput.setText("");
			break;
		default:
			break;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == keywordHistoryList || v == locationHistoryList) {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
		}
		// Returns false so the list still scrolls and receives item clicks after the keyboard is
		// hidden.
		return false;
	}

}
