// Stand-in for the kankan wheel widget, which no registry serves: the listener of wheel changes.
package kankan.wheel.widget;

/**
 * The library's listener declares onChanged(wheel, oldValue, newValue); this one declares nothing.
 */
public interface OnWheelChangedListener {
}
