package com.renlelor.pack;

import com.renlelor.pack.install.ShortcutStore;

/**
 * Reports a count for a key once; the stored sequence stops any later report for it.
 */
final class CountUpdateTask implements Runnable {
    final AppListFragment outer;
    
    private final String key;

    CountUpdateTask(final AppListFragment activity, final String key) {
        this.outer = activity;
        this.key = key;
    }

    @Override
    public final void run() {
        // The seq is stored after the request whatever its result, so a failed count is not
        // retried.
        if (!ShortcutStore.getInstance(this.outer.context).hasSeq(this.key)) {
            final ResultCode code = AppListFragment.sendRequest(this.outer.context, RequestType.COUNT, this.key, false);
            ShortcutStore.getInstance(this.outer.context).insertSeq(this.key);
            // Adapter updates must run on the UI thread.
            this.outer.getActivity().runOnUiThread((Runnable) new AdapterUpdateRunnable(this, code));
        }
    }
}
