package com.renlelor.android.common.net.multipart;

/**
 * Listener for the upload progress of a {@link MultipartRequest}.
 */
public interface ProgressListener {
}
