/*
 * Feeds a list view of leaderboard players. The constructor sorts the given list by descending
 * score, assigns ranks that treat ties as equal, URL-decodes each name in place, and pushes the
 * current user's rank into a shared dialog TextView. getView then renders each Player from that
 * same modified list, reusing row views through a ViewHolder tag and alternating blue and white
 * row styling by position.
 */
package com.peldafen.v6.downtown.slots.classic.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldafen.v6.downtown.slots.classic.R;
import com.peldafen.v6.downtown.slots.classic.sync.Player;
import com.peldafen.v6.downtown.slots.classic.utils.Dialog;
import com.peldafen.v6.downtown.slots.classic.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {

    /**
     * Held by reference, so the sort and the rank and name writes below also change the caller's
     * list.
     */
    private List<Player>    mPlayers;
    private LayoutInflater  mInflater;
    private Resources mRes;
    private NumberFormat mFormat;
    public LeaderBoardAdapter(Activity activity, List<Player> players) {
        mPlayers = players ;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRes = activity.getResources();
        // The US locale gives comma grouping, so a score of 12345 shows as "12,345".
        mFormat = DecimalFormat.getInstance(Locale.US);

        // Sorts in place with the highest score first, because the comparator subtracts lhs from
        // rhs.
        Collections.sort(mPlayers, new Comparator<Player>() {
            @Override
            public int compare(Player lhs, Player rhs) {
                return (int) (rhs.score - lhs.score);
            }
        });

        // Stays 0 when no player's name matches the session name; ranks start at 1, so 0 means no
        // match.
        int myRank = 0;
        for (int i = 0; i < mPlayers.size(); i++) {
            Player currentPlayer = null, previousPlayer = null;
            int currentScore = 0, preScore = 0;

            try {
                currentPlayer = mPlayers.get(i);
                // At i = 0 there is no previous player: get(-1) throws, previousPlayer stays null
                // and preScore stays 0.
                previousPlayer = mPlayers.get(i - 1);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                currentScore = (int) currentPlayer.score;

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                preScore = (int) previousPlayer.score;

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Players with equal int scores share a rank: a player whose score equals the previous
            // player's inherits that rank, otherwise it takes its 1-based position. Scores 500,
            // 500, 300 give ranks 1, 1, 3.
            if (previousPlayer != null && preScore == currentScore) {
                try {
                    mPlayers.get(i).rank = previousPlayer.rank;
                } catch (Exception e) {
                }
            } else {
                mPlayers.get(i).rank = i+1;
            }

            try {
                // Names arrive URL-encoded and the decoded text overwrites the stored name, so
                // "Ann%20B" becomes "Ann B".
                mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The match against the session name ignores case; if several players match, the last
            // one's rank is kept.
            if (mPlayers.get(i).name.equalsIgnoreCase(Session.getName())) {
                myRank = mPlayers.get(i).rank;
            }
        }
        // The dialog's rank text is only changed when a match was found.
        if (myRank != 0)
            Dialog.mTxtRank.setText("" + myRank);
    }

    @Override
    public int getCount() {
        return mPlayers.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlayers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        // A new row is inflated and its three TextViews are cached in a ViewHolder tag; recycled
        // rows reuse the cached views instead of looking them up again.
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.list_player, null);
            holder = new ViewHolder();
            holder.txtName = (TextView) vi.findViewById(R.id.txt_name);
            holder.txtScore = (TextView)vi.findViewById(R.id.txt_score);
            holder.txtRank = (TextView)vi.findViewById(R.id.txt_rank);
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        Player player = mPlayers.get(position);

        holder.txtName.setText(player.name);
        holder.txtScore.setText(mFormat.format(player.score));
        holder.txtRank.setText("" + player.rank);

        // Even positions get blue text on a light-blue background and odd positions get white text
        // on dark blue. Both branches set every colour because a recycled row keeps its previous
        // styling.
        if (position % 2 == 0) {
            holder.txtName.setTextColor(mRes.getColor(R.color.blue));
            holder.txtScore.setTextColor(mRes.getColor(R.color.blue));
            holder.txtRank.setTextColor(mRes.getColor(R.color.blue));
            vi.setBackgroundResource(R.drawable.list_lightblue);

        } else {
            holder.txtName.setTextColor(mRes.getColor(R.color.white));
            holder.txtScore.setTextColor(mRes.getColor(R.color.white));
            holder.txtRank.setTextColor(mRes.getColor(R.color.white));
            vi.setBackgroundResource(R.drawable.list_darkblue);
        }
        return vi;
    }

    /**
     * Caches a row's name, score and rank views and is stored as that row's tag.
     */
    static class ViewHolder {
        TextView txtName, txtScore, txtRank;
    }
}
