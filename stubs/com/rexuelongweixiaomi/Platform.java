// Stand-in: the channel SDK's Platform, holding the notifiers.
package com.rexuelongweixiaomi;

import com.rexuelongweixiaomi.notifier.ExitNotifier;
import com.rexuelongweixiaomi.notifier.InitNotifier;
import com.rexuelongweixiaomi.notifier.LoginNotifier;
import com.rexuelongweixiaomi.notifier.LogoutNotifier;
import com.rexuelongweixiaomi.notifier.PayNotifier;
import com.rexuelongweixiaomi.notifier.SwitchAccountNotifier;

public class Platform {
	private static final Platform INSTANCE = new Platform();
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static Platform getInstance() { return INSTANCE; }
	public void setIsLandScape(boolean landScape) {}
	public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
	public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }

	public LoginNotifier getLoginNotifier() { return loginNotifier; }
	public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
	public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
	public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }

	public boolean isShowExitDialog() { return false; }
}
