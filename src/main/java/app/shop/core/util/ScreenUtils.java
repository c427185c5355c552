package app.shop.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zaldavo.core.CoreApplication;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.analytics.Analytics;
import app.timer.TimerCallback;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sizes, toasts, device identity, dates, timers, installed apps and the stored seller blacklist.
 */
public final class ScreenUtils {

    public static final Random random = new Random();

    // ---- sizes

    /** The layout unit: a fifth of the screen width. */
    public static int getUnitSize(Context c) {
        // Integer division: a screen 1080 px wide gives 216.
        return c.getResources().getDisplayMetrics().widthPixels / 5;
    }

    public static int getBaseSize(Context c) {
        return getUnitSize(c);
    }

    /** The platform app icon size; every caller sizes icons from it. */
    public static int getAppIconSize(Context c) {
        // With a null context the system resources are used; the float size is truncated, so 126.9
        // gives 126.
        return (int) (c == null ? Resources.getSystem() : c.getResources()).getDimension(android.R.dimen.app_icon_size);
    }

    public static int getStatusBarHeight(Context c) {
        Resources res = c.getResources();
        // getIdentifier returns 0 when the name is not found, and looking up 0 throws
        // Resources.NotFoundException.
        return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /** Lays the content out under the status bar. */
    public static void setupScreen(Activity a) {
        // This replaces all visibility flags, so setStatusBarLightMode must run after it or its
        // bit is lost.
        a.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void showToast(String msg) {
        // Relies on CoreApplication.appContext being set before any call.
        Toast.makeText(CoreApplication.appContext, msg, Toast.LENGTH_SHORT).show();
    }

    // ---- device identity, dates, signing

    public static String getDeviceId() {
        return Settings.Secure.getString(CoreApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getCid() {
        return getDeviceId();
    }

    /** The phone's IMEI, or "" without READ_PHONE_STATE or on Android 10 and later. */
    public static String getImei(Context c) {
        try {
            return ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String formatNow(String pattern) {
        return formatDate(pattern);
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String sign(String plain) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so the result is always 32 characters even when the
            // digest starts with zero bytes.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static long timestamp() {
        return System.currentTimeMillis();
    }

    /** Inclusive at both ends. */
    public static int randomInt(int min, int max) {
        // randomInt(1, 6) returns 1 to 6; max below min makes nextInt throw
        // IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    // ---- installed apps and markets

    public static boolean isAppInstalled(Context c, String pkg) {
        try {
            c.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Throws ActivityNotFoundException when no market app is there. */
    public static void openMarket(Context c, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    public static void openAppMarket(Context c, String pkg) {
        openMarket(c, pkg);
    }

    // ---- seller blacklist, a JSON array of seller id strings stored by SalerBlacklistCallback

    public static String getSalerBlacklist(Context c) {
        // Null when no list has been stored yet.
        return Analytics.prefs(c).getString("saler_blist", null);
    }

    public static String getBlockedSalerIds(Context c) {
        return getSalerBlacklist(c);
    }

    public static void trackEvent(String eventId) {
        MobclickAgent.onEvent(CoreApplication.appContext, eventId);
    }

    // ---- timers in seconds, delivered on the main thread

    /** One emission after the given seconds, then complete. */
    public static Flowable<Long> timer(int seconds) {
        // Delivered on the main thread so the callback may touch views.
        return Flowable.timer(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<Long> timer(int seconds, TimerCallback<? super Long> cb) {
        // onFinish runs after the single tick.
        return timer(seconds).doOnNext(cb::onTick).doOnComplete(cb::onFinish);
    }

    public static Flowable<Long> delay(int seconds, TimerCallback<? super Long> cb) {
        return timer(seconds, cb);
    }

    /** Ticks seconds..0, one a second, then finishes. */
    public static Flowable<Long> countdown(int seconds, TimerCallback<? super Long> cb) {
        // countdown(3) emits 3, 2, 1, 0 at 0, 1, 2 and 3 seconds: seconds + 1 values, the first at
        // once.
        return Flowable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS).map(i -> seconds - i)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(cb::onTick).doOnComplete(cb::onFinish);
    }
}
