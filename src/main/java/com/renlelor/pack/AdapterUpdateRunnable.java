/*
 * Refreshes the owning fragment's list adapter so it redraws from its current data, then shows the
 * result code's text as a long toast if there is any text.
 */
package com.renlelor.pack;

import android.widget.Toast;

final class AdapterUpdateRunnable implements Runnable {

    /**
     * 어댑터 갱신 런너블 생성자 2급 접근제한자이다.
     * 
     * @param code
     *            ResultCode
     */
    AdapterUpdateRunnable(final CountUpdateTask owner, final ResultCode code) {
        super();
        this.owner = owner;
        result = code;
    }

    @Override
    public final void run() {
        owner.fragment.adapter.notifyDataSetChanged();
        // A null text means there is nothing to report, so only the adapter refresh happens.
        if (result.text != null) {
            Toast.makeText(owner.fragment.context, result.text, Toast.LENGTH_LONG).show();
        }
    }

    private final CountUpdateTask owner;

    private final ResultCode result;

}
