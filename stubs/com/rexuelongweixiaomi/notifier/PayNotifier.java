// Stand-in: the channel SDK's notifier.
package com.rexuelongweixiaomi.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extInfo);
	void onCancel(String cpOrderID);
	void onFailed(String cpOrderID, String msg, String info);
}
