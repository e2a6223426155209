/*
 * Restores a player's saved id and name with a GET to the players endpoint, with the device IMEI
 * appended, and takes the first element of the returned array.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.peldafen.v6.downtown.slots.classic.utils.Session;
import com.peldafen.v6.downtown.slots.classic.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {

	private Utils mUtils;

	public RestoreAsync(Context context) {
		mUtils = new Utils(context);
	}

	@Override
	protected Void doInBackground(Void... args) {
		try {
			JSONArray json = (JSONArray) new JSONParser().getJSONfromUrl(
					Urls.getAllPlayersUrl() + "/" + mUtils.getIMEINo(), JSONParser.Type.GET);
			
			if (json != null) {
				// An empty array makes getJSONObject(0) throw, which is caught and leaves Session
				// unchanged. Session.init must already have run.
				String id = json.getJSONObject(0).getString("_id");
				String name = json.getJSONObject(0).getString("name");

				Session.setName(name);
				Session.setId(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
