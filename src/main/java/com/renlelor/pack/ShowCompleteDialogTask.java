/*
 * Shows the completed-draw dialog through the task's shared dialog method when DrawLotteryTask's
 * delayed post fires.
 */
package com.renlelor.pack;

final class ShowCompleteDialogTask implements Runnable {
    final DrawLotteryTask task;

    ShowCompleteDialogTask(final DrawLotteryTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.showResultDialog(R.string.lotter_complete_title, R.string.lotter_complete_content);
    }
}
