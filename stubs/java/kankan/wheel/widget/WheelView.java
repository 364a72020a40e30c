// Stand-in for the kankan wheel widget, which no registry serves: a wheel of items that shows its
// current item and scrolls by a number of items, telling its scroll listeners as it starts and ends.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends TextView {

    private NumericWheelAdapter adapter;
    private int current;
    private boolean cyclic;
    /**
     * Never called here; the library's wheel calls them on each change of current item.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(current);
    }

    public void setCurrentItem(int index) {
        current = index;
        setText(adapter != null ? adapter.getItemText(index) : "");
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Scrolls by the given number of items. */
    public void scroll(int items) {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted();
        }
        int count = adapter.getItemsCount();
        int target = current + items;
        setCurrentItem(cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target)));
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished();
        }
    }
}
