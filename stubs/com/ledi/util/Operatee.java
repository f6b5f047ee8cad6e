// Stand-in: the reporting SDK's server. Each report is kept in order and logged.
package com.ledi.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Operatee {
	public static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<>());

	private static void report(String name, Object... values) {
		String report = name + " " + Arrays.asList(values);
		REPORTS.add(report);
		Log.i("Operatee", report);
	}

	public static void getChannelInfo(Context context) {
		report("getChannelInfo", context.getPackageName());
	}

	public static void dologin(String uid, String userName) {
		report("dologin", uid, userName);
	}

	public static void roleInfo1(String... role) {
		report("roleInfo1", (Object[]) role);
	}

	public static void Payment(Object... payment) {
		report("Payment", payment);
	}
}
