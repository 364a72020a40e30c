/*
 * Handles the confirm button of the lottery check dialog: it opens DrawLotteryActivity from the
 * task's fragment and then closes the dialog.
 */
package com.renlelor.pack;

import android.content.DialogInterface;
import android.content.Intent;

final class LotteryCheckDialogListener implements DialogInterface.OnClickListener {

    /**
     * 추첨 이용확인 다이얼로그 리스너 생성자 2급 접근제한자이다.
     * 
     * @param task
     *            LotteryCheckTask
     */
    LotteryCheckDialogListener(final LotteryCheckTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 복권화면으로 이동한다
        final Intent intent = new Intent(task.context, DrawLotteryActivity.class);
        // The activity is started through the fragment rather than the context, so it is launched
        // from the fragment's host activity.
        task.fragment.startActivity(intent);
        dialog.dismiss();
    }

    private final LotteryCheckTask task;

}
