package com.renlelor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until background work has brought the condition about. */
public final class Wait {

    /** Drops the app's singletons, which outlive a test's application, so a test starts as a new install. */
    public static void freshApp() {
        // Each class named here must keep a static field called "instance"; renaming one makes
        // this throw, and the error comes back as an IllegalStateException.
        String[] singletons = {"com.renlelor.pack.mypage.ProfilePrefs", "com.renlelor.pack.install.LotteryStore",
                "com.renlelor.pack.install.InstallStore", "com.renlelor.pack.install.ShortcutStore"};
        try {
            for (String name : singletons) {
                java.lang.reflect.Field instance = Class.forName(name).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // A pending exit left by an earlier test would make the next first back press count as
            // the second one.
            java.lang.reflect.Field exitPending = Class.forName("com.renlelor.android.common.ExitGuard").getDeclaredField("exitPending");
            exitPending.setAccessible(true);
            exitPending.set(null, false);
            // Clearing the cached id makes the next lookup read it again instead of reusing an
            // earlier test's value.
            java.lang.reflect.Field installationId = Class.forName("com.renlelor.android.common.InstallationId").getDeclaredField("cachedId");
            installationId.setAccessible(true);
            installationId.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes every window a test left open, so late work on its views lays nothing out in the next test. */
    public static void closeWindows() {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            // Passing true asks for the window to be removed at once.
            windows.removeView(windows.getRootView(name), true);
        }
    }

    public static void until(BooleanSupplier condition) {
        // 400 rounds with a 25 ms sleep each give the condition about 10 seconds before the test
        // fails.
        for (int i = 0; i < 400; i++) {
            // Runs the tasks that background work has posted to the main looper, so the condition
            // sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            // The check comes after the idle, so until(() -> true) just drains the main looper
            // once and returns without sleeping.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }
}
