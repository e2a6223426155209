/*
 * Stand-in for the kankan wheel widget library (no registry serves it): what a wheel shows.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * The library's interface also has getEmptyItem and data-set observers.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
