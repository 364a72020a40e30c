/*
 * Keeps one process-wide list of ItemAdapter instances so one call can tell every registered
 * adapter to redraw; adapters join with register, leave with unregister, and an adapter already in
 * the list is not added again.
 */
package com.renlelor.pack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum AdapterRegistry {
    INSTANCE;

    private final List adapters = new ArrayList();

    public final void notifyAllAdapters() {
        for (final Iterator iterator = this.adapters.iterator(); iterator.hasNext(); ) {
            final ItemAdapter adapter = (ItemAdapter) iterator.next();
            // Null entries are skipped here, because register does not refuse a null adapter.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    public final void register(final ItemAdapter adapter) {
        if (!this.adapters.contains(adapter))
            this.adapters.add(adapter);
    }

    public final void unregister(final ItemAdapter adapter) {
        if (this.adapters.contains(adapter))
            this.adapters.remove(adapter);
    }
}
