/*
 * Keeps a history of search words as one newline-separated string, stored through PropertyManager
 * under historyKey, and shows the words through the ObjectListAdapter base. The constructor loads
 * and sorts the stored words once. addHistoryItem appends new words to both the stored string and
 * the adapter, and clear empties both.
 */
package iw.avatar.activity.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import iw.avatar.property.PropertyManager;
import iw.avatar.util.SortedList;

public class SearchHistory extends ObjectListAdapter {

	public SearchHistory(Context context, String historyKey) {
		super(context, loadHistory(context, historyKey));
		this.historyKey = historyKey;
	}
	
	private static List loadHistory(Context context, String historyKey) {
		String history = PropertyManager.getString(context, historyKey);
		if (history == null)
			history = "";
		// An empty stored value splits into a single empty string, which the loop below skips, so
		// the loaded list starts empty.
		List list = Arrays.asList(history.split("\n"));
		Collections.sort(list);
		List list2 = new SortedList(new StringComparator());
		for (Object item: list) {
			if (item == null || ((String)item).length() == 0)
				continue;
			list2.add((String)item);
		}
		return list2;
	}
	
	@Override
	public final void clear() {
		super.clear();
		PropertyManager.putEmptyString(getContext(), historyKey);
	}
	
	/**
	 * Adds a word to the stored history, keeping only the most recent entries.
	 * @param word
	 */
	public final void addHistoryItem(String word) {
		if (word == null || word.length() == 0)
			return;

		String history = PropertyManager.getString(getContext(), historyKey);
		if (history == null) {
			history = "";
		}
		
		String[] words = history.split("\n");
		List list = new ArrayList();
		
		list.addAll(Arrays.asList(words));
		if (!list.contains(word)) {
			history += word + "\n";
			list.add(word);
			super.add(word);
		}
		
		// When more than 30 words are stored, only the newest 30 are written back. With 31
		// entries, the loop copies indexes 1 to 30 and drops the oldest.
		int maxHistory = 30;
		
		int size = list.size();
		if (size > maxHistory) {
			StringBuffer buf = new StringBuffer();
			for (int i=0;i<maxHistory;i++) {
				buf.append((String)list.get(i + size - maxHistory) + "\n");
			}
			history = buf.toString();
		}
		
		PropertyManager.putString2(getContext(), historyKey, history);
	}
	
	public final void search(String key) {
		this.getFilter().filter(key);
	}
		
	private String historyKey;
}
