package com.renlelor.android.common;

final class LoaderShutdownTask implements Runnable {

    final ImageLoader loader;

    LoaderShutdownTask(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Each worker is notified before its join, so one that went back to waiting still wakes to
        // see the shutdown.
        for (Thread thread : loader.workers) {
            synchronized (ImageLoader.loadLock) {
                // every worker waits on the one lock, so all are woken to see the shutdown
                ImageLoader.loadLock.notifyAll();
            }
            try {
                thread.join(10000);
            } catch (InterruptedException ignored) {
            }
        }
        // Cleared only after the joins, so getInstance then builds a fresh loader with new
        // workers.
        ImageLoader.instance = null;
    }
}
