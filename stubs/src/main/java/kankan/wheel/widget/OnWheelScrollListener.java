/*
 * Stand-in for the kankan wheel widget library (no registry serves it): the listener of scrolls.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
