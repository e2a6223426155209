/*
 * Builds dialogs on the activity it was given. In the rate prompt, Later has no listener, so it
 * only dismisses the dialog.
 */
package com.peldafen.v6.downtown.slots.classic.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peldafen.v6.downtown.slots.classic.R;

public class Alerts {

	private Activity mActivity;

	public Alerts(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Asks the player to rate the game; Rate opens the game's store page.
	 */
	public void showRateAlert(String message) {
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The market URI is built from getPackageName, so it always points at the
						// installed app's own store page.
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + mActivity.getPackageName())));
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}
}
