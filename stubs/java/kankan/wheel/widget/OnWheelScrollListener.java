// Stand-in for the kankan wheel widget, which no registry serves: the listener of a scroll,
// told as it starts and as it ends.
package kankan.wheel.widget;

/**
 * Unlike the library's, these callbacks take no WheelView argument.
 */
public interface OnWheelScrollListener {

    void onScrollingFinished();

    void onScrollingStarted();
}
