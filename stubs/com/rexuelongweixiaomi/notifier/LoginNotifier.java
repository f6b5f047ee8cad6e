// Stand-in: the channel SDK's notifier.
package com.rexuelongweixiaomi.notifier;

import com.rexuelongweixiaomi.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);
	void onCancel();
	void onFailed(String msg, String info);
}
