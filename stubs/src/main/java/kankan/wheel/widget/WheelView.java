/*
 * Stand-in for the kankan wheel widget library (no registry serves it): a small working wheel.
 * It shows the adapter's view of the current item; scroll() moves the current item over a given
 * time on the main looper and tells the listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends FrameLayout {

    private static final int FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        showCurrentItem();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // A non-cyclic index out of range is clamped to the nearest end here, whereas the kankan
        // wheel ignores it and keeps its item.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showCurrentItem();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Moves the current item by itemsToScroll over timeMs, one step a frame. */
    public void scroll(final int itemsToScroll, final int timeMs) {
        final int start = currentItem;
        final long startTime = SystemClock.uptimeMillis();
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = Math.min(SystemClock.uptimeMillis() - startTime, timeMs);
                setCurrentItem(start + (int) (itemsToScroll * elapsed / Math.max(timeMs, 1)));
                if (elapsed < timeMs) {
                    handler.postDelayed(this, FRAME_MS);
                    return;
                }
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
    }

    /**
     * Shows the current item only; the kankan wheel draws several visible items around it.
     */
    private void showCurrentItem() {
        removeAllViews();
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            addView(viewAdapter.getItem(currentItem, null, this));
        }
    }
}
