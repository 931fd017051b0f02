/*
 * City picker that shows the located city and the selected city, each with coloured channel tags,
 * above a list of cities that is filtered as the user types. cities is one list kept for the whole
 * screen and given to ServiceTagAdapter; loadCities and filterCities rewrite it in place, and
 * CityDataObserver watches the adapter. selectCity stores the choice in AppState and returns
 * RESULT_OK, unless the account type from the intent has no channel in that city while covered
 * cities exist, in which case it only shows a toast. On destroy a default city is stored if none
 * was chosen.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.ServiceTagAdapter;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.util.AppState;
import iw.avatar.widget.CustomToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchCityActivity extends BaseActivity {

	private LinearLayout locateButton;
	private LinearLayout closeButton;
	private TextView locateCityName;
	private TextView locateCityTags;
	private TextView currentCityName;
	private TextView currentCityTags;
	private EditText searchInput;

	LinearLayout dataContainer;
	LinearLayout hotCityContainer;
	TextView hintView;

	ListView cityListView;
	BaseAdapter cityAdapter;
	/**
	 * Rewritten in place, never replaced, so the adapter built in onCreate keeps showing the
	 * current contents.
	 */
	List cities;

	/**
	 * Read from the "extra_matype" extra; null lifts the per-channel check in selectCity.
	 */
	private ContentSource accountType;

	/**
	 * Walks channel codes 0 to 4 and appends the label of each channel enabled in the city, each
	 * in its own colour. Example: with codes 0 and 2 enabled the result is two labels with one
	 * space between them, each with its own colour span; with none enabled it is the no-data text.
	 */
	private SpannableStringBuilder buildCityTags(AreaSelection city) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (int i = 0; i < 5; i++) {
			ContentSource contentSource = ContentSource.fromCode(i);
			if (city.isChannelEnabled(contentSource)) {
				// A separator is added only when a label was already written.
				if (builder.length() > 0) {
					builder.append(" ");
				}
				// start and end cover only the label, not the space before it, and
				// EXCLUSIVE_EXCLUSIVE keeps text added at either edge uncoloured.
				int start = builder.length();
				builder.append(contentSource.getLabel());
				int end = builder.length();
				int color = contentSource.getColor(this);
				builder.setSpan(new ForegroundColorSpan(color), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		if (builder.length() == 0) {
			builder.append("暂无数据");
		}
		return builder;
	}

	final void loadCities() {
		List citySource;
		// Covered cities are used when there are any; otherwise the full list is used.
		if (PropertyManager.hasCoveredCities(this)) {
			citySource = PropertyManager.getCoveredCities(this);
		}
		else {
			citySource = PropertyManager.getCities(this);
		}
		// Copies at most the first 30 entries: a source of 12 gives 12, one of 200 gives 30.
		cities.clear();
		int size = citySource.size();
		for (int i = 0; i < 30 && i < size; i++) {
			cities.add(citySource.get(i));
		}
	}

	// Keeps the cities whose spellings or name start with the given text
	void filterCities(String key) {
		// Searches the full city list, not the covered list, with no 30-entry cap. startsWith is
		// case-sensitive and an empty key matches every city.
		cities.clear();
		for (AreaSelection city : (List<AreaSelection>) PropertyManager
				.getCities(this)) {
			String fullSpelling = city.getSource().getFullName();
			String initials = city.getSource().getFirstName();
			String name = city.getName();
			if (!fullSpelling.startsWith(key) && !initials.startsWith(key)
					&& !name.startsWith(key)) {
				continue;
			}
			cities.add(city);
		}
		// Matches are ordered by CityComparator after filtering.
		Collections.sort(cities, new CityComparator(this));
	}

	final void selectCity(AreaSelection city) {
		// Accepted when no account type was passed, when that type's channel is enabled in the
		// city, or when no covered-city list exists.
		if (accountType == null
				|| city.isChannelEnabled(accountType)
				|| !PropertyManager.hasCoveredCities(this)) {
			AppState.setSelectedCity(this, city);
			setResult(Activity.RESULT_OK);
			finish();
		}
		else {
			CustomToast.makeText(this, R.string.currently_not_available).show();
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.switch_city_activity;
	}

	@Override
	protected void initElement() {
		super.initElement();
		searchInput = (EditText) findViewById(R.id.search_text);
		dataContainer = (LinearLayout) findViewById(R.id.data_container);
		hotCityContainer = (LinearLayout) findViewById(R.id.hot_city_container);
		hintView = (TextView) findViewById(R.id.hint);

		locateCityName = (TextView) findViewById(R.id.locate_city_name);
		locateCityTags = (TextView) findViewById(R.id.locate_city_channels);
		currentCityName = (TextView) findViewById(R.id.current_city);
		currentCityTags = (TextView) findViewById(R.id.channels);

		locateButton = (LinearLayout) findViewById(R.id.locate_city);
		locateButton.setOnClickListener(this);
		closeButton = (LinearLayout) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);

		cityListView = (ListView) findViewById(R.id.list_view);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		searchInput.addTextChangedListener(new CitySearchWatcher(this));
		searchInput.setOnKeyListener(new CitySearchKeyListener(this));
	}

	@Override
	protected void onAddressGeted(boolean isSuccessed, boolean fromCache) {
		super.onAddressGeted(isSuccessed, fromCache);
		AreaSelection currentPlace = AppState.getCurrentCity(this);
		if (currentPlace != null) {
			locateCityName.setText(currentPlace.getName());
			locateCityTags.setText(buildCityTags(currentPlace));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == locateButton) {
			AreaSelection selectedCity = AppState.getCurrentCity(this);
			if (selectedCity != null) {
				selectCity(selectedCity);
			}
		}
		else if (v == closeButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setActionReceiverEnable(true);
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("extra_title");
		if (title != null) {
			tvTitle.setText(title);
		}

		cities = new ArrayList();
		accountType = (ContentSource) getIntent()
				.getSerializableExtra("extra_matype");
		loadCities();
		AreaSelection currentPlace = AppState.getCurrentCity(this);
		if (currentPlace != null) {
			locateCityName.setText(currentPlace.getName());
			locateCityTags.setText(buildCityTags(currentPlace));
		}
		else {
			locateCityName.setText("正在定位...");
		}
		AreaSelection selectedCity = AppState.getCity(this);
		// The selected-city block is hidden when nothing has been chosen yet.
		if (selectedCity == null) {
			dataContainer.setVisibility(View.GONE);
		}
		if (selectedCity != null) {
			currentCityName.setText(selectedCity.getName());
			currentCityTags.setText(buildCityTags(selectedCity));
		}

		// The adapter gets the same list that loadCities just filled.
		cityAdapter = new ServiceTagAdapter(this, cities);
		cityAdapter.registerDataSetObserver(new CityDataObserver(this));

		cityListView.setAdapter(cityAdapter);
		cityAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Makes sure a city is always stored on leaving, by looking up the fixed key.
		if (AppState.getCity(this) == null) {
			AppState.setSelectedCity(this,
					PropertyManager.findCityByKey(this, "上海"));
		}
		super.onDestroy();
	}
}
