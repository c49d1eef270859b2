/*
 * Treats "listKey" as a keyword and keeps ListActivity's screen.
 */
package com.cylelia.heike.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面: shows the entries of all seven chapters that contain the keyword under "listKey".
 */
public class SearchListActivity extends ListActivity {

	@Override
	protected List<String> getEntries(String listKey) {
		// Matches are case-sensitive substrings. They are collected in CHAPTERS order, then array
		// order.
		List<String> result = new ArrayList<String>();
		for (int chapter : CHAPTERS) {
			for (String entry : getResources().getStringArray(chapter)) {
				if (entry.contains(listKey)) {
					result.add(entry);
				}
			}
		}
		return result;
	}
}
