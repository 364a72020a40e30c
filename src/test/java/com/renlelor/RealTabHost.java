package com.renlelor;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowTabHost, which never builds the tab indicators nor selects the
 * first tab, with nothing, so TabHost's own code runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Replaces Robolectric's ShadowTabSpec with nothing, so TabSpec's own code runs. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
