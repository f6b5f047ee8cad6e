// Stand-in: the channel SDK's payment. No billing here: unpaid unless a test calls setPaid.
package com.rexuelongweixiaomi;

import android.app.Activity;

import com.rexuelongweixiaomi.entity.GameRoleInfo;
import com.rexuelongweixiaomi.entity.OrderInfo;

public class Payment {
	private static final Payment INSTANCE = new Payment();
	private boolean paid;
	private int orders;
	private OrderInfo orderInfo;

	public static Payment getInstance() { return INSTANCE; }

	/** For tests only. */
	public void setPaid(boolean paid) { this.paid = paid; }

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		this.orderInfo = orderInfo;
		if (Platform.getInstance().payNotifier == null) {
			return;
		}
		if (paid) {
			Platform.getInstance().payNotifier.onSuccess("sdk" + ++orders, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		} else {
			Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "no payment service");
		}
	}

	public OrderInfo getOrderInfo() { return orderInfo; }
}
