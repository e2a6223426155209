/*
 * Builds and shows the leaderboard dialog. It fills in the player's name and formatted credits
 * from Session, lets the name be edited in place, and loads the player list into its ListView
 * through AllPlayersAsync. A name change is sent through RecordAsync, which on success writes the
 * new name back to the same label.
 */
package com.peldafen.v6.downtown.slots.classic.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldafen.v6.downtown.slots.classic.R;
import com.peldafen.v6.downtown.slots.classic.sync.AllPlayersAsync;
import com.peldafen.v6.downtown.slots.classic.sync.NetworkManager;
import com.peldafen.v6.downtown.slots.classic.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Dialog {

	private Activity mActivity;

	/**
	 * This field is static and reassigned on every showLeaderboard call, so other classes reach
	 * only the newest dialog's rank view, and it keeps that view after the dialog is gone.
	 */
	public static TextView mTxtRank;

	/**
	 * Constructor.
	 */
	public Dialog(Activity activity) {
		super();
		mActivity = activity;

		// Session keeps its Utils in a static field, so this call is needed before the Session
		// getters used in showLeaderboard.
		Session.init(activity);
	}

	/**
	 * Show leaderboard dialog.
	 */
	public void showLeaderboard() {
		// Declare objects
		final ProgressDialog progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage(Constants.PLEASE_WAIT);
		// The user cannot cancel it; AllPlayersAsync closes it in onPostExecute.
		progressDialog.setCancelable(false);
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		final InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		LayoutInflater layoutInflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflate the layout
		View view = layoutInflater.inflate(R.layout.dialog_leaderboard, null);
		/*-------------LeaderBoard-------------------*/
		final ListView listPlayer = (ListView) view
				.findViewById(R.id.list_player);
		/*-------------setting Name-------------------*/
		final TextView txtName = (TextView) view.findViewById(R.id.txt_name);
		/*-------------setting Score------------------*/
		final TextView txtScore = (TextView) view.findViewById(R.id.txt_score);
		mTxtRank = (TextView) view.findViewById(R.id.txt_rank);
		/*----------------EditName--------------------*/
		final EditText editName = (EditText) view.findViewById(R.id.edit_name);
		// An empty stored name shows the tap-to-enter prompt instead.
		if (Session.getName().equals("")) {
			txtName.setText(mActivity.getResources().getString(
					R.string.tap_to_enter));
		} else {
			txtName.setText(Session.getName());
		}
		/*----------------Setting Credits-------------*/
		NumberFormat formatter = DecimalFormat.getInstance(Locale.US);
		txtScore.setText(formatter.format(Session.getCredits()));
		/*-----------------Implementation-------------*/
		// Implement edit dialog.
		txtName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the name swaps the label for the editor and forces the soft keyboard up.
				txtName.setVisibility(View.GONE);
				editName.setVisibility(View.VISIBLE);
				editName.requestFocus();
				imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
			}
		});

		// Name editor
		editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the Done action is handled; other actions return false and keep their
				// default behavior.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// A blank or whitespace-only entry just restores the label, showing the stored
					// name or the prompt, and sends nothing.
					if (TextUtils.isEmpty(editName.getText().toString().trim())) {
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);

						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(
									R.string.tap_to_enter));
						} else {
							txtName.setText(Session.getName());
						}

						imm.hideSoftInputFromWindow(editName.getWindowToken(),
								0);
					} else {
						// With no stored name, the prompt stays on the label while the request
						// runs; RecordAsync replaces it with the saved name on success.
						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(
									R.string.tap_to_enter));
						} else if (!TextUtils.isEmpty(editName.getText()
								.toString().trim())) {
							txtName.setText(editName.getText().toString()
									.trim());
						} else {
							txtName.setText(Session.getName());
						}

						imm.hideSoftInputFromWindow(editName.getWindowToken(),
								0);

						// The views are swapped back only by RecordAsync on success, so when
						// offline or on failure the editor stays on screen.
						if (NetworkManager.isConnected(mActivity)) {
							(new RecordAsync(mActivity, txtName, editName))
									.execute(editName.getText().toString()
											.trim());
						}
					}
					handled = true;
				}
				return handled;
			}
		});

		// Implement when user taps outside the edit box.
		listPlayer.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A touch-down outside the focused editor clears its focus and hides the keyboard.
				// Clearing focus fires the focus listener below, which then submits or reverts the
				// name.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (editName.isFocused()) {
						Rect outRect = new Rect();
						editName.getGlobalVisibleRect(outRect);
						if (!outRect.contains((int) event.getRawX(),
								(int) event.getRawY())) {
							editName.clearFocus();
							imm.hideSoftInputFromWindow(editName.getWindowToken(),
									0);
						}
					}
				}
				// Returning false lets the list still handle the touch, for example for scrolling.
				return false;
			}
		});

		// Implement when keyboard disappears.
		editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				// Repeats the Done logic when the editor loses focus while visible, so leaving the
				// field submits a non-blank name just as Done does.
				if (editName.getVisibility() == View.VISIBLE && !hasFocus) {
					if (TextUtils.isEmpty(editName.getText().toString().trim())) {
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);

						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(
									R.string.tap_to_enter));
						} else {
							txtName.setText(Session.getName());
						}

						imm.hideSoftInputFromWindow(editName.getWindowToken(),
								0);
					} else {
						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(
									R.string.tap_to_enter));
						} else if (!TextUtils.isEmpty(editName.getText()
								.toString().trim())) {
							txtName.setText(editName.getText().toString()
									.trim());
						} else {
							txtName.setText(Session.getName());
						}

						imm.hideSoftInputFromWindow(editName.getWindowToken(),
								0);

						if (NetworkManager.isConnected(mActivity)) {
							(new RecordAsync(mActivity, txtName, editName))
									.execute(editName.getText().toString()
											.trim());
						}
					}
				}
			}
		});
		dialog.setView(view);
		dialog.show();
		/*----------------Checking Network Connectivity--------------*/
		// Show progress dialog to wait.
		if (!NetworkManager.isConnected(mActivity)) {
			Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG)
					.show();
		} else {
			progressDialog.show();

			Handler handler = new Handler();
			// The list fetch starts 1500 ms later through a Handler on the calling thread, and
			// AllPlayersAsync dismisses the progress dialog when it finishes.
			handler.postDelayed(new Runnable() {
				public void run() {
					new AllPlayersAsync(mActivity, listPlayer, progressDialog)
							.execute();
				}
			}, 1500);

		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			public void onDismiss(DialogInterface dialog) {
			}
		});
	}
}
