// Stand-in: the channel SDK's sign-in. Every login signs in a new guest.
package com.rexuelongweixiaomi;

import android.app.Activity;

import com.rexuelongweixiaomi.entity.GameRoleInfo;
import com.rexuelongweixiaomi.entity.UserInfo;

public class User {
	private static final User INSTANCE = new User();
	private UserInfo userInfo;
	private GameRoleInfo roleInfo;
	private boolean createRole;

	public static User getInstance() { return INSTANCE; }

	UserInfo signIn() {
		userInfo = new UserInfo();
		return userInfo;
	}

	public void login(Activity activity) {
		UserInfo user = signIn();
		if (Platform.getInstance().loginNotifier != null) {
			Platform.getInstance().loginNotifier.onSuccess(user);
		}
	}

	public void logout(Activity activity) {
		if (Platform.getInstance().logoutNotifier != null) {
			Platform.getInstance().logoutNotifier.onSuccess();
		}
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
		this.roleInfo = roleInfo;
		this.createRole = createRole;
	}

	public UserInfo getUserInfo() { return userInfo; }
	public GameRoleInfo getGameRoleInfo() { return roleInfo; }
	public boolean isCreateRole() { return createRole; }
}
