// Stand-in for the channel SDK's signed-in user: a guest made fresh by User or Extend.
package com.rexuelongweixiaomi.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class UserInfo {
	private static final AtomicInteger NEXT_UID = new AtomicInteger(1001);
	private final String uid = String.valueOf(NEXT_UID.getAndIncrement());
	private final String token = UUID.randomUUID().toString();

	public String getUID() { return uid; }
	public String getPlatformUid() { return "guest" + uid; }
	public String getUserName() { return "guest_" + uid; }
	public String getPlatformUsername() { return getUserName(); }
	public String getToken() { return token; }
	public String getChannelToken() { return "channel-" + token; }
}
