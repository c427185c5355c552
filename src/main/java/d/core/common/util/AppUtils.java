/*
 * Answers whether a package is installed by delegating to ScreenUtils.isAppInstalled.
 */
package d.core.common.util;

import android.content.Context;

import app.shop.core.util.ScreenUtils;

public final class AppUtils {

    public static boolean isInstalled(Context c, String pkg) {
        return ScreenUtils.isAppInstalled(c, pkg);
    }
}
