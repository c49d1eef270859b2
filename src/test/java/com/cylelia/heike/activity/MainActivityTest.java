/*
 * Robolectric tests that start MainActivity with a chosen points balance and press its chapter,
 * unlock, recommendation and search buttons. Each test then takes the intent the press started and
 * builds that screen to check what it lists. The AppConnect stub holds one shared balance, so
 * start sets it before every build. Global.settings is read back to see whether the unlock was
 * stored.
 */
package com.cylelia.heike.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.openapi.v3.AppConnect;
import android.openapi.v3.UpdatePointsNotifier;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.cylelia.heike.R;
import com.cylelia.heike.util.Global;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Must equal the toast text that the AppConnect stub's showOffers shows.
	 */
	private static final String OFFERS = "推荐墙在此仅为替身";

	/**
	 * The balance is set before setup() runs onCreate, onStart and onResume, so the activity sees
	 * it from the start.
	 */
	private MainActivity start(int points) {
		AppConnect.getInstance(null).setPoints(points);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// Taps and lets the press animation run to its end.
	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Robolectric's paused main looper runs posted work only when idled. A second covers
		// anything delayed by the animation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static Intent next(Activity activity, Class<?> expected) {
		// Each call removes the intent it returns from the shadow's queue. That is why a later
		// null check proves that the latest tap started nothing.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// the manifest declares it, as a device needs to start it
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		return intent;
	}

	private static String[] shown(Class<? extends Activity> screen, Intent intent) {
		// Builds a fresh copy of the list screen from the captured intent. It then reads every
		// adapter item back as a String, in order.
		ListView list = (ListView) Robolectric.buildActivity(screen, intent).setup().get()
				.findViewById(R.id.listView);
		ListAdapter adapter = list.getAdapter();
		String[] items = new String[adapter.getCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (String) adapter.getItem(i);
		}
		return items;
	}

	/**
	 * Checks that the launcher intent resolves to MainActivity, and that the recommendation button
	 * is visible and opens the stub's offers notice.
	 */
	@Test
	public void startShowsMenuWithRecommendation() {
		MainActivity activity = start(0);
		Intent launch = activity.getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonTuijian).getVisibility());
		tap(activity, R.id.buttonTuijian);
		assertEquals(OFFERS, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Chapter 1 opens at a balance of 0. Its list must match R.array.chapter1 exactly, in the same
	 * order.
	 */
	@Test
	public void freeChapterListsItsEntries() {
		MainActivity activity = start(0);
		tap(activity, R.id.button1);
		Intent intent = next(activity, ListActivity.class);
		assertEquals("1", intent.getStringExtra("listKey"));
		assertArrayEquals(activity.getResources().getStringArray(R.array.chapter1),
				shown(ListActivity.class, intent));
	}

	/**
	 * 64 is one point short of 65. Chapter 3 therefore starts nothing and shows a dialog whose
	 * message ends with the balance. Book_POINT is read with default 0, so 0 means nothing was
	 * stored.
	 */
	@Test
	public void lockedChapterPromptsBelow65Points() {
		MainActivity activity = start(64);
		tap(activity, R.id.button3);
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("余额为:64"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dismissing the dialog is posted to the main looper, so it stays showing until idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		tap(activity, R.id.button4);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OFFERS, ShadowToast.getTextOfLatestToast());
		assertEquals(0, Global.settings.getInt("Book_POINT", 0));
	}

	/**
	 * With exactly 65 points, the first tap spends them all and stores Book_POINT 10 but does not
	 * open chapter 2. Only the second tap opens it.
	 */
	@Test
	public void unlockSpends65AndOpensOnNextTap() {
		MainActivity activity = start(65);
		tap(activity, R.id.button2);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("开启完整版成功", ShadowToast.getTextOfLatestToast());
		assertEquals(10, Global.settings.getInt("Book_POINT", 0));
		// A one-element array lets the anonymous callback hand the balance back. The stub calls
		// the notifier synchronously, so the value is set before the assert. The -1 start proves
		// that the callback ran.
		final int[] balance = { -1 };
		AppConnect.getInstance(activity).getPoints(new UpdatePointsNotifier() {
			public void getUpdatePoints(String currencyName, int pointTotal) {
				balance[0] = pointTotal;
			}

			public void getUpdatePointsFailed(String error) {
			}
		});
		assertEquals(0, balance[0]);

		tap(activity, R.id.button2);
		assertEquals("2", next(activity, ListActivity.class).getStringExtra("listKey"));
	}

	/**
	 * This shortcut sends a fixed keyword. The expected three entries follow the search's
	 * chapter-then-array order.
	 */
	@Test
	public void quickSearchListsMatchesFromAllChapters() {
		MainActivity activity = start(0);
		tap(activity, R.id.sousuo3);
		Intent intent = next(activity, SearchListActivity.class);
		assertEquals("黑客", intent.getStringExtra("listKey"));
		assertArrayEquals(new String[] { "什么是黑客", "黑客常用命令", "防范黑客攻击" },
				shown(SearchListActivity.class, intent));
	}

	/**
	 * "  abc " reaches the search as "abc", which no entry contains, so an empty list is shown. "
	 * " trims to nothing, so a toast appears and no screen starts.
	 */
	@Test
	public void searchPageSearchesTrimmedTextAndRefusesBlank() {
		MainActivity main = start(0);
		tap(main, R.id.sousuo5);
		SearchActivity activity = Robolectric
				.buildActivity(SearchActivity.class, next(main, SearchActivity.class)).setup().get();
		EditText edit = (EditText) activity.findViewById(R.id.searchEdit);

		edit.setText("  abc ");
		tap(activity, R.id.searchButton);
		Intent intent = next(activity, SearchListActivity.class);
		assertEquals("abc", intent.getStringExtra("listKey"));
		assertEquals(0, shown(SearchListActivity.class, intent).length);

		edit.setText("   ");
		tap(activity, R.id.searchButton);
		// The earlier intent was already taken by next, so null means the blank search started
		// nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("不能为空，请填写查询关键字", ShadowToast.getTextOfLatestToast());

		tap(activity, R.id.buttonBack);
		assertTrue(activity.isFinishing());
	}
}
