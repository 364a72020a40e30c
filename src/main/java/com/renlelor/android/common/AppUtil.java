package com.renlelor.android.common;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class AppUtil {

    // Launches the installed app, or tells the user that it has nothing to launch.
    public static void run(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Toast.makeText(context, StringIds.not_found_intent_app, Toast.LENGTH_SHORT).show();
        } else {
            // NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
