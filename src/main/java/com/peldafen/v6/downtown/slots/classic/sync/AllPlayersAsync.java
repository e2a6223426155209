/*
 * Loads the leaderboard off the UI thread. doInBackground fetches the array through LeaderBoard
 * and converts it with AllPlayers. onPostExecute, on the UI thread, fills the given ListView and
 * closes the progress dialog. The caller must have shown that dialog before calling execute.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.peldafen.v6.downtown.slots.classic.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {

	private Activity mActivity;

	private ListView mListView;

	private ProgressDialog mProgressDialog;

	/**
	 * Constructor
	 */
	public AllPlayersAsync(Activity activity, ListView listView,
			ProgressDialog progressDialog) {
		this.mActivity = activity;
		/**
		 * Progress dialog should be ready to be displayed.
		 */
		this.mListView = listView;
		this.mProgressDialog = progressDialog;
	}

	@Override
	protected List<Player> doInBackground(Void... args) {
		List<Player> players = null;
		// Any failure, including a response that is not a JSON array, leaves players null and the
		// list untouched.
		try {
			JSONArray result = new LeaderBoard().getAllPlayers();
			players = new AllPlayers(result).getPlayers();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return players;
	}

	@Override
	protected void onPostExecute(List<Player> players) {
		super.onPostExecute(players);

		if (players != null) {
			mListView.setAdapter(new LeaderBoardAdapter(mActivity, players));
		}

		// This runs on both paths, so the non-cancelable progress dialog is closed even when
		// nothing loads.
		mProgressDialog.dismiss();
	}

}
