package com.renlelor.android.common;

final class LoaderShutdownTask implements Runnable {

    final ImageLoader loader;

    LoaderShutdownTask(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        for (Thread thread : loader.workers) {
            synchronized (ImageLoader.loadLock) {
                ImageLoader.loadLock.notify();
            }
            try {
                thread.join(10000);
            } catch (InterruptedException ignored) {
            }
        }
        ImageLoader.instance = null;
    }
}
