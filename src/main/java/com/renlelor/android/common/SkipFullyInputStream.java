package com.renlelor.android.common;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {

    public SkipFullyInputStream(InputStream inputStream) {
        super(inputStream);
    }

    // Keeps skipping until n bytes are skipped or the end of the stream is reached.
    @Override
    public final long skip(long n) throws IOException {
        // A negative or zero n returns 0.
        long r = 0;
        while (r < n) {
            long skippedFromApi = in.skip(n - r);
            // A zero skip can mean a stall or the end; reading one byte tells them apart.
            if (skippedFromApi == 0) {
                if (read() < 0) {
                    break;
                } else {
                    skippedFromApi = 1;
                }
            }
            r += skippedFromApi;
        }
        return r;
    }
}
