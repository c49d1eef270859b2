/*
 * Shows one chapter's entries as a plain text list. onCreate sets up the window and layout, then
 * initView fills listView with whatever getEntries returns for the intent's "listKey" extra.
 * SearchListActivity reuses this screen by overriding getEntries alone.
 */
package com.cylelia.heike.activity;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cylelia.heike.R;
import com.cylelia.heike.util.Constants;

/**
 * 章节列表页面: shows the entries of the chapter that "listKey" ("1" to "7") names.
 */
public class ListActivity extends Activity implements Constants {

	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after content is added. initView comes last because findViewById
		// needs the layout in place.
		super.onCreate(savedInstanceState);
		// 设置不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局视图
		setContentView(R.layout.list_main);
		// 启动界面
		initView();
	}

	// 初始化各部分组件
	private void initView() {
		listView = (ListView) findViewById(R.id.listView);
		// The starting intent must carry a "listKey" string extra, since the extras are read
		// without a check.
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getEntries(getIntent()
						.getExtras().getString("listKey"))));
	}

	// 列表条目
	protected List<String> getEntries(String listKey) {
		// A key of "3" picks CHAPTERS[2], which is R.array.chapter3. A non-numeric key makes
		// parseInt throw NumberFormatException, and a number outside 1 to 7 indexes outside
		// CHAPTERS.
		return Arrays.asList(getResources().getStringArray(
				CHAPTERS[Integer.parseInt(listKey) - 1]));
	}
}
