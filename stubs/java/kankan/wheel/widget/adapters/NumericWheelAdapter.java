// Stand-in for the kankan wheel widget, which no registry serves: the adapter of the digits 0-9.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter {

    public NumericWheelAdapter(Context context) {
    }

    public int getItemsCount() {
        return 10;
    }

    /**
     * Any index gives its number here; the library's adapter gives null outside 0 to 9.
     */
    public String getItemText(int index) {
        return String.valueOf(index);
    }
}
