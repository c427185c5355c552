package app.shop.main.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Only reads the user's setting and changes nothing.
 */
public final class NotificationUtils {

    /** Whether the user lets this app post notifications. */
    public static boolean isEnabled(Context c) {
        // Asked on each call, so a change the user makes in settings counts at once.
        return NotificationManagerCompat.from(c).areNotificationsEnabled();
    }
}
