package com.renlelor.android.common.io;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    public static void close(Closeable closeable) throws IOException {
        // A null closeable is skipped, so cleanup works for a stream that never opened.
        if (closeable != null) {
            closeable.close();
        }
    }

    // Closes and ignores any error, for cleanup after the result is already decided.
    public static void closeQuietly(Closeable closeable) {
        try {
            close(closeable);
        } catch (IOException ignored) {
        }
    }
}
