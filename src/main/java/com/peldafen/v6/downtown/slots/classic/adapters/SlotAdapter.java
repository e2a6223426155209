/*
 * Supplies one reel of the wheel widget: each position shows the drawable resource id stored at
 * the same index of Constants.items, so the reel's length and order always follow that shared
 * array.
 */
package com.peldafen.v6.downtown.slots.classic.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldafen.v6.downtown.slots.classic.utils.Constants;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Slot adapter: one reel's items, an image of each of Constants.items.
 */
public class SlotAdapter implements WheelViewAdapter {

    private Context mContext;

    public SlotAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemsCount() {
        return Constants.items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Reuses the view the wheel hands back when it is an ImageView, so scrolling doesn't build
        // a new view for every item shown.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        image.setImageResource(Constants.items[index]);
        return image;
    }
}
