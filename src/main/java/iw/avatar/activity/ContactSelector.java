package iw.avatar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import iw.avatar.R;
import iw.avatar.activity.adapter.CheckableItemAdapter;
import app.avatar.model.ProfileKey;
import iw.avatar.widget.CustomToast;

/**
 * Provides a contact-selector using checkboxes, that allows navigation using
 * typed character search
 * 
 */
public class ContactSelector extends BaseActivity implements AdapterView.OnItemClickListener {

	/** Necessary activity elements */
	private EditText searchInput;
	private ListView contactList;
	private Button confirmButton;
	private Button cancelButton;

	/** Adapter and array for displaying and managing contacts */
	ArrayList allContacts = new ArrayList();
	ArrayList filteredContacts = new ArrayList();
	CheckableItemAdapter contactAdapter;
	ArrayList selectedContacts;

	private TextWatcher searchWatcher = new ContactSearchWatcher(this);

	/** Keeps only the contacts whose spelling, name or number matches the typed text */
	void filterContacts(String keyword) {
		// filteredContacts is the list the adapter was built with, so it is cleared and refilled
		// in place rather than replaced.
		filteredContacts.clear();
		for (int i = 0; i < allContacts.size(); i++) {
			ProfileKey contact = (ProfileKey) allContacts.get(i);
			// Name and phone number are matched as substrings, spellings only as prefixes. All
			// four are compared against the lowercased keyword.
			String lowerKeyword = keyword.toLowerCase();
			if (contact.getProperty().getFirstName().startsWith(lowerKeyword)
					|| contact.getProperty().getFullName().startsWith(lowerKeyword)
					|| contact.getName().contains(lowerKeyword)
					|| contact.getValue().contains(lowerKeyword)) {
				filteredContacts.add(allContacts.get(i));
			}
		}
		// Needed after every rebuild, or the list keeps showing the previous result.
		contactAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayout() {
		return R.layout.contact_selector;
	}

	/** Required initializations */
	@Override
	protected void initElement() {
		super.initElement();

		contactList = (ListView) findViewById(R.id.list8);
		searchInput = (EditText) findViewById(R.id.input2);
		confirmButton = (Button) findViewById(R.id.button7);
		cancelButton = (Button) findViewById(R.id.button6);

		// Requests fast-scrolling -> now the scroll-bar on the right of the
		// ListView is enabled
		contactList.setFastScrollEnabled(true);
		searchInput.addTextChangedListener(searchWatcher);
		// Specify actions on buttons 'cancel' and 'confirm'
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Listen for clicks on ListView items
		contactList.setOnItemClickListener(this);
	}

	/** Handles the confirm and cancel buttons */
	@Override
	public void onClick(View v) {
		if (v == confirmButton) {

			// With nothing selected the activity stays open and sets no result. The early return
			// also skips super.onClick.
			if (selectedContacts.size() == 0) {
				CustomToast.makeText(this, "请选择联系人").show();
				return;
			}
			Intent returnedIntent = new Intent();
			returnedIntent.putExtra("result_data_selected", selectedContacts);
			setResult(Activity.RESULT_OK, returnedIntent);
			finish();
		} else if (v == cancelButton) {
			finish();
		}

		super.onClick(v);
	}

	/** Instantiations and initializations */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Contacts already chosen by the caller start out checked. A missing extra becomes an
		// empty list, so size() on confirm never sees null.
		selectedContacts = (ArrayList) getIntent().getSerializableExtra("extra_already_have");
		if (selectedContacts == null) {
			selectedContacts = new ArrayList();
		}

		// The adapter shows filteredContacts, not allContacts, and shares selectedContacts, the
		// same list that confirm returns.
		contactAdapter = new CheckableItemAdapter(this, filteredContacts, selectedContacts);
		// contactList is only assigned in initElement(), so it has to be set before this line
		// runs.
		contactList.setAdapter(contactAdapter);

		// Contacts are loaded in the background
		new ContactLoadTask(this, this).execute();
	}

	/** for fulfilling the OnItemClickListener interface */
	@Override
	public void onItemClick(AdapterView parent, View profileItem, int index, long arg3) {
	}
}
