/*
 * Holds one integer resource id constant, progressdialog, for use elsewhere.
 */
package com.renlelor.android.common;

public final class MiscIds {

    public static final int progressdialog = 2131099648;
}
