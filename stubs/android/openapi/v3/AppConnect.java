// Stand-in for the AppConnect offer-wall SDK, which can't be had here. It keeps the points balance
// in memory; the balance starts at 0 (unpaid), nothing in the app raises it, and only a test's own
// call to setPoints may set it. The offer wall is a plain notice.
package android.openapi.v3;

import android.content.Context;
import android.widget.Toast;

public class AppConnect {

	private static final AppConnect instance = new AppConnect();

	private int points;

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints("积分", points);
	}

	public void showOffers(Context context) {
		Toast.makeText(context, "推荐墙在此仅为替身", Toast.LENGTH_SHORT).show();
	}

	public void close() {
	}
}
