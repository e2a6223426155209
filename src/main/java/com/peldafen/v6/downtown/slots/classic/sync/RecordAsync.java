/*
 * Registers or renames the player on the server. doInBackground posts name, credits and IMEI
 * through UrlSync, decides success from the response, and stores the returned id and name in
 * Session. onPostExecute updates the name views when they were given. Session.init must have run
 * first, because every Session call uses its static Utils.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldafen.v6.downtown.slots.classic.utils.Session;
import com.peldafen.v6.downtown.slots.classic.utils.Utils;

import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {

	private Activity mActivity;
	private TextView mTextView;
	private EditText mEditText;

	/**
	 * Constructor
	 */
	public RecordAsync(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * Constructor
	 */
	public RecordAsync(Activity activity, TextView textView, EditText editText) {
		this.mActivity = activity;
		this.mTextView = textView;
		this.mEditText = editText;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean flag = false;

		String name = null;
		// With no argument, params[0] throws and is caught, so name stays null and the stored
		// session name is sent instead.
		try {
			name = params[0];
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Parse url and get response.
			String result = new UrlSync().getUrlResponse(
					Urls.getAllPlayersUrl(),
					new Player().mapPlayer(
							name == null ? Session.getName() : name,
							Session.getCredits() + "",
							(new Utils(mActivity)).getIMEINo()));

			JSONObject json = null;

			// Check for result.
			try {
				// A JSON object with "_id" counts as success: the id is stored, and the name too
				// when one was passed.
				json = new JSONObject(result);
				String id = json.getString("_id");

				Session.setId(id);
				if (name != null) {
					Session.setName(name);
				}
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// If json is still null, this call throws and the catch falls back to comparing
				// the raw response to "1". A message containing "1", or a raw "1", counts as
				// success only when a new name was passed.
				if (json.getString("message").contains("1") && name != null) {
					Session.setName(name);
					flag = true;
				}
			} catch (Exception e) {
				e.printStackTrace();

				if (result.equals("1") && name != null) {
					Session.setName(name);
					flag = true;
				}
			}

			System.out.println("add player: " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flag;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		// Only the three-argument constructor sets the views. A false result is shown as a taken
		// name on the edit box, which keeps focus for another try.
		if (mTextView != null) {
			if (!result) {
				mEditText.setError("Name already taken!");
				mEditText.requestFocus();
			} else {
				Toast.makeText(mActivity, "Player name updated!",
						Toast.LENGTH_LONG).show();
				mEditText.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText(Session.getName());
			}
		}
	}

}
