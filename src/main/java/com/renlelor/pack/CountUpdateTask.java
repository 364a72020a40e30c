/*
 * Sends a COUNT request for one key only when ShortcutStore has no seq stored for it, records the
 * key, and then posts the result code to the UI thread to update the adapter.
 */
package com.renlelor.pack;

import com.renlelor.pack.install.ShortcutStore;

final class CountUpdateTask implements Runnable {
    final AppListFragment fragment;
    
    private final String key;

    CountUpdateTask(final AppListFragment fragment, final String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final void run() {
        if (!ShortcutStore.getInstance(this.fragment.context).hasSeq(this.key)) {
            final ResultCode code = AppListFragment.sendRequest(this.fragment.context, RequestType.COUNT, this.key, false);
            // The key is recorded after the request whatever its result, so a later run for the
            // same key skips it.
            ShortcutStore.getInstance(this.fragment.context).insertSeq(this.key);
            this.fragment.getActivity().runOnUiThread(new AdapterUpdateRunnable(this, code));
        }
    }
}
