/*
 * Integer resource id constants for strings; ExitGuard passes msg_exit to its toast.
 */
package com.renlelor.android.common;

public final class StringIds {

    public static final int msg_exit = 2131034112;
    public static final int check_unknown_app = 2131034114;
    public static final int not_found_intent_app = 2131034113;
}
