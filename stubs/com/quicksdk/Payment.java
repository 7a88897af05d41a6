package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Stand-in for the platform's billing: every payment stays unpaid; order and role keep the last one. */
public class Payment {
	private static final Payment instance = new Payment();
	public OrderInfo order;
	public GameRoleInfo role;

	public static Payment getInstance() { return instance; }

	public void pay(Activity a, OrderInfo order, GameRoleInfo role) {
		this.order = order;
		this.role = role;
		Sdk.later(() -> QuickSDK.getInstance().payNotifier.onFailed("unpaid", "-1", order.extrasParams));
	}
}
