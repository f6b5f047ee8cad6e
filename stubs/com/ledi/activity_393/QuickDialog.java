// Stand-in for the reporting SDK's notice dialog: a plain dialog naming the product.
package com.ledi.activity_393;

import android.app.Activity;
import android.app.AlertDialog;

public class QuickDialog {
	public static void quick(Activity activity, String productCode, String productKey, String gid, String qid) {
		new AlertDialog.Builder(activity).setMessage("product " + productCode).show();
	}
}
