/*
 * Free-text search screen opened from MainActivity. Both buttons act only when their press
 * animation ends: back finishes the activity, and search checks the typed keyword before opening
 * the results.
 */
package com.cylelia.heike.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cylelia.heike.R;
import com.cylelia.heike.util.CommonUtils;

/**
 * 搜索页面
 *
 * The typed keyword is trimmed and passed under "listKey" to SearchListActivity, the same key
 * MainActivity uses for its fixed keywords.
 */
public class SearchActivity extends Activity {

	private Button buttonBack;
	private EditText searchEdit;
	private Button searchButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, as in MainActivity.
		super.onCreate(savedInstanceState);
		// 设置不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局视图
		setContentView(R.layout.search_main);
		// 启动界面
		initView();
	}

	// 初始化各部分组件
	private void initView() {
		// 返回按钮
		buttonBack = (Button) findViewById(R.id.buttonBack);
		// 单击事件
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 初始化动画
				Animation animatin = AnimationUtils.loadAnimation(
						SearchActivity.this, R.anim.game_button);
				// 设置动画
				animatin.setRepeatMode(Animation.REVERSE);
				// 设置动画监听器
				animatin.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// finish() returns to the screen below, which is MainActivity when this
						// screen was opened from its search button.
						CommonUtils.SoundClick();
						// 结束本页面
						SearchActivity.this.finish();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				// 启动动画
				buttonBack.startAnimation(animatin);
				animatin.start();
			}
		});
		// 搜索编辑框
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		// 搜索按钮
		searchButton = (Button) findViewById(R.id.searchButton);
		// 单击事件
		searchButton.setOnClickListener(new View.OnClickListener() {
			// The text is read in onAnimationEnd rather than here, so edits made while the
			// animation plays are included.
			public void onClick(View v) {
				// 初始化动画
				Animation animatin = AnimationUtils.loadAnimation(
						SearchActivity.this, R.anim.game_button);
				// 设置动画
				animatin.setRepeatMode(Animation.REVERSE);
				// 设置动画监听器
				animatin.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// 获取输入的关键字
						String newText = searchEdit.getText().toString()
								.trim();
						// 关键字不为空的时候
						if (!newText.equals("")) {
							// 播放单击音乐
							CommonUtils.SoundClick();
							// 显示搜索界面
							Intent intent = new Intent();
							// 设置跳转到搜索结果界面
							intent.setClass(SearchActivity.this,SearchListActivity.class);
							// 保存关键字信息
							Bundle bundle = new Bundle();
							// Example: "  wifi " is sent as "wifi"; input of only spaces trims to
							// "" and gets the toast instead.
							bundle.putString("listKey", newText);
							// 设置跳转携带关键字列表
							intent.putExtras(bundle);
							// 启动跳转
							startActivity(intent);

						} else {// 关键字为空时的提示信息
							// Neither branch clears the edit box, so after returning from the
							// results the previous keyword is still there.
							Toast.makeText(SearchActivity.this,
									"不能为空，请填写查询关键字",
									Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				// 启动动画
				searchButton.startAnimation(animatin);
				animatin.start();
			}
		});
	}
}
