// Stand-in: the channel SDK's extension functions (103/104 float view, 107 switch account).
package com.rexuelongweixiaomi;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Extend {
	private static final Extend INSTANCE = new Extend();
	private final Set<Integer> supported = new HashSet<>();
	private int channelType;
	private boolean floatShown;

	public static Extend getInstance() { return INSTANCE; }
	public int getChannelType() { return channelType; }
	public void setChannelType(int channelType) { this.channelType = channelType; }
	public boolean isFunctionSupported(int functionId) { return supported.contains(functionId); }

	public void setFunctionsSupported(Integer... functionIds) {
		supported.clear();
		supported.addAll(Arrays.asList(functionIds));
	}

	public void callFunction(Activity activity, int functionId) {
		if (functionId == 103 || functionId == 104) {
			floatShown = functionId == 103;
		} else if (functionId == 107 && Platform.getInstance().switchAccountNotifier != null) {
			Platform.getInstance().switchAccountNotifier.onSuccess(User.getInstance().signIn());
		}
	}

	public boolean isFloatShown() { return floatShown; }
}
