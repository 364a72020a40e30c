// Stand-in for the kankan wheel widget, which no registry serves: a wheel of items that shows its
// current item and scrolls by a number of items, telling its scroll listeners as it starts and ends.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends TextView {

    private kankan.wheel.widget.a.c adapter;
    private int current;
    private boolean cyclic;
    private final List<b> changingListeners = new ArrayList<b>();
    private final List<c> scrollingListeners = new ArrayList<c>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewAdapter(kankan.wheel.widget.a.c adapter) {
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

    public void a(b listener) {
        changingListeners.add(listener);
    }

    public void a(c listener) {
        scrollingListeners.add(listener);
    }

    /** Scrolls by the given number of items. */
    public void a(int items) {
        for (c listener : scrollingListeners) {
            listener.b();
        }
        int count = adapter.getItemsCount();
        int target = current + items;
        setCurrentItem(cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target)));
        for (c listener : scrollingListeners) {
            listener.a();
        }
    }
}
