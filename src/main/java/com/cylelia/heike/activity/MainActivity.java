/*
 * Main menu screen: each button plays the shared press animation and acts when it ends. Buttons 1,
 * 5, 6 and 7 always open ListActivity with their number as listKey. Buttons 2–4 open it directly
 * when Global.appValue is not "0"; otherwise they open it only when the stored Book_POINT flag is
 * 10, and else they try to unlock with points. The points balance comes from AppConnect: getPoints
 * and spendPoints are called with this activity as notifier, and getUpdatePoints stores the total
 * in jifenPoints, which the unlock check and the low-points dialog read. The search buttons open
 * SearchListActivity or SearchActivity, and the recommend button opens the offers wall.
 */
package com.cylelia.heike.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.openapi.v3.AppConnect;
import android.openapi.v3.UpdatePointsNotifier;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.cylelia.heike.R;
import com.cylelia.heike.util.CommonUtils;
import com.cylelia.heike.util.Constants;
import com.cylelia.heike.util.Global;

/**
 * Implements UpdatePointsNotifier so the activity can pass itself to AppConnect's getPoints and
 * spendPoints calls and receive the balance replies.
 */
public class MainActivity extends Activity implements Constants,
		UpdatePointsNotifier {

	/**
	 * Kept as fields because each listener inner class starts the press animation on its own
	 * button.
	 */
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;

	/**
	 * Recommend button; initView hides it unless Global.appValue is "0".
	 */
	private Button buttonTuijian;

	/**
	 * Search shortcuts: 1–4 open results for a fixed keyword, and 5 opens the free-text search
	 * screen.
	 */
	private Button sousuo1;
	private Button sousuo2;
	private Button sousuo3;
	private Button sousuo4;
	private Button sousuo5;

	@Override
	protected void onDestroy() {
		// Closes AppConnect for this context. Nothing in this class uses AppConnect after this,
		// because no click or resume can follow destruction.
		super.onDestroy();
		// 释放所有资源
		AppConnect.getInstance(this).close();
	}

	@Override
	protected void onResume() {
		// Runs on first start and on every return to this screen, for example after the offers
		// wall or a list closes. This refreshes jifenPoints before buttons 2–4 are pressed again.
		// The reply comes through getUpdatePoints, not as a return value.
		super.onResume();
		// 获取当前积分
		AppConnect.getInstance(this).getPoints(this);
	}

	/**
	 * Last balance reported to getUpdatePoints. It starts at 0, so until the first reply arrives,
	 * buttons 2–4 treat the user as having too few points.
	 */
	private int jifenPoints;

	/**
	 * Created during activity construction on the UI thread, so runnables posted from the points
	 * callbacks run on that thread.
	 */
	final Handler mHandler = new Handler();

	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title request must come before setContentView, because Android rejects window
		// features requested after content is added.
		super.onCreate(savedInstanceState);
		// 设置没有标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载主界面布局文件
		setContentView(R.layout.activity_main);
		// Global.settings is a shared static that the handlers of buttons 2–4 read and write for
		// the Book_POINT flag. It is assigned before initView, so it exists before any listener
		// can fire.
		Global.settings = getSharedPreferences("SETTING_STYLE",
				MODE_PRIVATE);
		// 初始化SoundPool对象
		CommonUtils.initSound(this);
		// 初始化主界面
		initView();
	}

	// 初始化各部分组件
	private void initView() {
		// 第1个按钮
		button1 = (Button) findViewById(R.id.button1);
		// 按钮监听
		button1.setOnClickListener(new OnButton01OnClickListener());

		// 第2个按钮
		button2 = (Button) findViewById(R.id.button2);
		// 按钮监听
		button2.setOnClickListener(new OnButton02OnClickListener());

		// 第3个按钮
		button3 = (Button) findViewById(R.id.button3);
		// 按钮监听
		button3.setOnClickListener(new OnButton03OnClickListener());

		// 第4个按钮
		button4 = (Button) findViewById(R.id.button4);
		// 按钮监听
		button4.setOnClickListener(new OnButton04OnClickListener());

		// 第5个按钮
		button5 = (Button) findViewById(R.id.button5);
		// 按钮监听
		button5.setOnClickListener(new OnButton05OnClickListener());

		// 第6个按钮
		button6 = (Button) findViewById(R.id.button6);
		// 按钮监听
		button6.setOnClickListener(new OnButton06OnClickListener());

		// 第7个按钮
		button7 = (Button) findViewById(R.id.button7);
		// 按钮监听
		button7.setOnClickListener(new OnButton07OnClickListener());

		// 第1个按钮
		sousuo1 = (Button) findViewById(R.id.sousuo1);
		// 按钮监听
		sousuo1.setOnClickListener(new OnButtonSousuo1OnClickListener());

		// 第2个按钮
		sousuo2 = (Button) findViewById(R.id.sousuo2);
		// 按钮监听
		sousuo2.setOnClickListener(new OnButtonSousuo2OnClickListener());

		// 第3个按钮
		sousuo3 = (Button) findViewById(R.id.sousuo3);
		// 按钮监听
		sousuo3.setOnClickListener(new OnButtonSousuo3OnClickListener());

		// 第4个按钮
		sousuo4 = (Button) findViewById(R.id.sousuo4);
		// 按钮监听
		sousuo4.setOnClickListener(new OnButtonSousuo4OnClickListener());

		// 第5个按钮
		sousuo5 = (Button) findViewById(R.id.sousuo5);
		// 按钮监听
		sousuo5.setOnClickListener(new OnButtonSousuo5OnClickListener());

		// 推荐程序
		buttonTuijian = (Button) findViewById(R.id.buttonTuijian);
		// The button shows only when Global.appValue is "0". Any other value makes it INVISIBLE,
		// which keeps its layout space and its listener. Global.appValue must be non-null here, or
		// equals throws NullPointerException.
		if (!Global.appValue.equals("0")) {
			buttonTuijian.setVisibility(View.INVISIBLE);
		}
		// 按钮监听
		buttonTuijian.setOnClickListener(new OnButtonTuijianOnClickListener());
	}

	/**
	 * 显示自定义消息框
	 */
	private void showCustomMessage() {

		// 获取积分余额
		AppConnect.getInstance(this).getPoints(this);

		// The message text holds the balance known when the dialog is built. The getPoints reply
		// above updates jifenPoints but not this dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您的积分不足，查看完整版需要65积分，您可以免费获得积分,只需要成功安装一款列表中大于相应积分的软件就可以，如果不喜欢可以安装后立即卸载，而积分是只加不减的，您当前账户积分余额为:"
				+ jifenPoints);
		// Sends the user to the offers wall to earn points; on return, onResume requests the
		// balance again.
		builder.setPositiveButton("免费获得积分",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// 显示推荐墙界面
						AppConnect.getInstance(MainActivity.this).showOffers(
								MainActivity.this);
					}

				});
		// Cancel does nothing more, because AlertDialog dismisses itself on any button press.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}

		});
		builder.create().show();

	}

	/**
	 * 扣除积分
	 * 
	 * @param money
	 */
	private void getSpendPoints(int money) {
		// 消费积分
		AppConnect.getInstance(this).spendPoints(money, this);
	}

	/**
	 * 获取虚拟货币余额
	 * 
	 * @param currencyName
	 * @param pointTotal
	 */
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// AppConnect calls this with the new total after getPoints or spendPoints; currencyName is
		// not used.
		jifenPoints = pointTotal;

		// Hands off to the UI thread through mHandler, since this callback is not assumed to run
		// there.
		mHandler.post(mUpdateResults);

	}

	/**
	 * 获取虚拟货币余额失败
	 */
	@Override
	public void getUpdatePointsFailed(String error) {
		// On failure, jifenPoints keeps its previous value, so the unlock check uses the last
		// known balance, or 0 if no reply ever arrived.
		mHandler.post(mUpdateResults);
	}

	// 单击事件
	class OnButton01OnClickListener implements View.OnClickListener {

		/**
		 * Navigation waits for onAnimationEnd, so the press animation plays fully before the next
		 * screen opens; the click sound plays there as well.
		 */
		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					// Button 1 is never gated: every user gets ListActivity with listKey "1".
					CommonUtils.SoundClick();
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("listKey", "1");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			button1.startAnimation(animatin);
			animatin.start();
		}
	}

	// 单击事件
	class OnButton02OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					CommonUtils.SoundClick();
					// Book_POINT defaults to 0 when it was never written, so a fresh install
					// counts as locked; only the exact value 10 opens the list.
					int jifen_style = Global.settings.getInt("Book_POINT", 0);
					// Any appValue other than "0" skips the points check and goes to the else
					// branch, which opens the list directly.
					if (Global.appValue.equals("0")) {// 普通用户
						if (jifen_style == 10) {
							Intent intent = new Intent();
							intent.setClass(MainActivity.this,
									ListActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("listKey", "2");
							intent.putExtras(bundle);
							startActivity(intent);

						} else {
							// Example: with jifenPoints 70 and flag 0, this branch stores 10,
							// spends 65 and shows the success toast, but does not open the list;
							// the next press finds 10 and opens it. With 40 points, the dialog is
							// shown instead. The threshold 65 matches the price quoted in that
							// dialog.
							if (jifenPoints >= 65) {
								// 设置用户状态 为10 是付费用户
								Global.settings.edit()
										.putInt("Book_POINT", 10)
										.commit();
								// The resulting balance comes back through getUpdatePoints and
								// replaces jifenPoints.
								getSpendPoints(65);
								Toast.makeText(MainActivity.this, "开启完整版成功",
										Toast.LENGTH_SHORT).show();

							} else {
								// Not enough points: the dialog offers the offers wall as the way
								// to earn more.
								showCustomMessage();
							}

						}
					} else {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, ListActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("listKey", "2");
						intent.putExtras(bundle);
						startActivity(intent);

					}

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			button2.startAnimation(animatin);
			animatin.start();
		}
	}

	// 单击事件
	class OnButton03OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					CommonUtils.SoundClick();
					// Same gate as button 2, with listKey "3". Book_POINT is one shared flag, so
					// unlocking through any of buttons 2–4 unlocks all three.
					int jifen_style = Global.settings.getInt("Book_POINT", 0);
					if (Global.appValue.equals("0")) {// 普通用户
						if (jifen_style == 10) {
							Intent intent = new Intent();
							intent.setClass(MainActivity.this,
									ListActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("listKey", "3");
							intent.putExtras(bundle);
							startActivity(intent);

						} else {
							// A user who already unlocked through button 2 or 4 never reaches this
							// branch, so the 65 points are spent only once.
							if (jifenPoints >= 65) {
								// 设置用户状态 为10 是付费用户
								Global.settings.edit()
										.putInt("Book_POINT", 10)
										.commit();
								getSpendPoints(65);
								Toast.makeText(MainActivity.this, "开启完整版成功",
										Toast.LENGTH_SHORT).show();

							} else {
								showCustomMessage();
							}

						}
					} else {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, ListActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("listKey", "3");
						intent.putExtras(bundle);
						startActivity(intent);

					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			button3.startAnimation(animatin);
			animatin.start();
		}
	}

	// 单击事件
	class OnButton04OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					CommonUtils.SoundClick();
					// Third copy of the gate, with listKey "4". A change to the price or the flag
					// value must be made in all three handlers and in the dialog text.
					int jifen_style = Global.settings.getInt("Book_POINT", 0);
					if (Global.appValue.equals("0")) {// 普通用户
						if (jifen_style == 10) {
							Intent intent = new Intent();
							intent.setClass(MainActivity.this,
									ListActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("listKey", "4");
							intent.putExtras(bundle);
							startActivity(intent);

						} else {
							if (jifenPoints >= 65) {
								// 设置用户状态 为10 是付费用户
								Global.settings.edit()
										.putInt("Book_POINT", 10)
										.commit();
								getSpendPoints(65);
								Toast.makeText(MainActivity.this, "开启完整版成功",
										Toast.LENGTH_SHORT).show();

							} else {
								showCustomMessage();
							}

						}
					} else {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, ListActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("listKey", "4");
						intent.putExtras(bundle);
						startActivity(intent);

					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			button4.startAnimation(animatin);
			animatin.start();
		}
	}

	// 单击事件
	class OnButton05OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					// Button 5 is ungated, like 1, 6 and 7, and opens ListActivity with listKey
					// "5".
					CommonUtils.SoundClick();
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("listKey", "5");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			button5.startAnimation(animatin);
			animatin.start();
		}
	}

	// 单击事件
	class OnButton06OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					// Ungated; opens ListActivity with listKey "6".
					CommonUtils.SoundClick();
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("listKey", "6");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			button6.startAnimation(animatin);
			animatin.start();
		}
	}

	// 单击事件
	class OnButton07OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					// Ungated; opens ListActivity with listKey "7".
					CommonUtils.SoundClick();
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("listKey", "7");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			button7.startAnimation(animatin);
			animatin.start();
		}
	}

	// 单击事件
	class OnButtonSousuo1OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Unlike the numbered buttons, this opens at once, with no animation and no click
			// sound. SearchListActivity gets the keyword under the same extra name, listKey, that
			// ListActivity receives.
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SearchListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("listKey", "代码");
			intent.putExtras(bundle);
			startActivity(intent);

		}
	}

	// 单击事件
	class OnButtonSousuo2OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Same pattern as sousuo1, with a different fixed keyword.
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SearchListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("listKey", "路由器");
			intent.putExtras(bundle);
			startActivity(intent);

		}
	}

	// 单击事件
	class OnButtonSousuo3OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Same pattern as sousuo1, with a different fixed keyword.
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SearchListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("listKey", "黑客");
			intent.putExtras(bundle);
			startActivity(intent);

		}
	}

	// 单击事件
	class OnButtonSousuo4OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Same pattern as sousuo1, with a different fixed keyword.
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SearchListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("listKey", "远程");
			intent.putExtras(bundle);
			startActivity(intent);

		}
	}

	/**
	 * 搜索按钮
	 */
	class OnButtonSousuo5OnClickListener implements View.OnClickListener {

		/**
		 * Opens the free-text search screen after the animation, with no extras and no click
		 * sound. SearchActivity passes the typed keyword on to SearchListActivity.
		 */
		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {

					// 显示搜索界面
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, SearchActivity.class);
					startActivity(intent);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			sousuo5.startAnimation(animatin);
			animatin.start();
		}
	}

	// 单击事件//显示推荐应用列表
	class OnButtonTuijianOnClickListener implements View.OnClickListener {

		/**
		 * Opens the offers wall, where points are earned. The button is visible only when
		 * Global.appValue is "0", which is also the only case in which buttons 2–4 are gated.
		 */
		@Override
		public void onClick(View v) {
			// 初始化动画
			Animation animatin = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.game_button);
			// 设置动画的重复模式
			animatin.setRepeatMode(Animation.REVERSE);
			// 设置动画监听器
			animatin.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					// 显示推荐墙界面
					AppConnect.getInstance(MainActivity.this).showOffers(
							MainActivity.this);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// 启动动画
			buttonTuijian.startAnimation(animatin);
			animatin.start();
		}
	}
}
