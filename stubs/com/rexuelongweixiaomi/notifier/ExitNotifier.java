// Stand-in: the channel SDK's notifier.
package com.rexuelongweixiaomi.notifier;

public interface ExitNotifier {
	void onSuccess();
	void onFailed(String msg, String info);
}
