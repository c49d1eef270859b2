// Stand-in for the AppConnect offer-wall SDK, which can't be had here: the callback that answers
// a points request.
package android.openapi.v3;

public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
