package com.renlelor.pack;

import android.widget.Toast;

/**
 * Shows the user-data error toast using the startup task's context. It is meant to be run on the
 * UI thread.
 */
final class DataErrorToast implements Runnable {

    /**
     * MainActivity 초기화 메소드에서 데이터 에러 토스트를 표시한다.
     * 생성자 2급 접근제한자이다.
     * 
     * @param task
     *            MainStartupTask
     */
    DataErrorToast(final MainStartupTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.context, R.string.json_user_data_error, Toast.LENGTH_LONG).show();
    }

    private final MainStartupTask task;

}
