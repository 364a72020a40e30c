package com.renlelor.pack;

/**
 * Request codes of startActivityForResult, by ordinal.
 */
public enum RequestCode {
    /**
     * Codes are ordinals, so reordering changes them: PROFILE is 0 and POPUP is 1.
     */
    PROFILE,
    POPUP
}
