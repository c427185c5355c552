package app.analytics;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.TbWareBean;
import com.zaldavo.core.bean.WareBean;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.callback.ItemInfoCallback;
import app.net.callback.SalerBlacklistCallback;
import app.net.callback.ShortUrlCallback;
import app.net.callback.SilentCallback;
import app.net.callback.WareCallback;
import app.shop.core.util.ScreenUtils;
import product.category.ProductType;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The app's catch-all helper: price maths, preferences, permissions, clipboard, status bar, umeng
 * events and the requests to the app's server.
 */
public final class Analytics {

    /**
     * Paths below are appended directly, so the trailing slash must stay.
     */
    public static final String API = "https://api.coupon-mall.example/shop/api/v1/";

    /** Set by initWithToast; the clipboard coupon check clears the clip through it. */
    public static ClipboardManager clipboardManager;

    // ---- prices: exact decimal maths on the float prices of the beans

    public static float subtract(float a, float b) {
        // Decimal strings keep the subtraction exact before rounding back to float: 19.9 minus 5.1
        // is worked as 14.8.
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).floatValue();
    }

    /** Price after the coupon; a coupon of 0 or less leaves the price as it is. */
    public static float couponPrice(float price, float coupon) {
        return coupon > 0 ? subtract(price, coupon) : price;
    }

    public static float afterCoupon(float price, float coupon) {
        return couponPrice(price, coupon);
    }

    public static float getFinalPrice(float price, float coupon) {
        return couponPrice(price, coupon);
    }

    /** Two decimals at most and no trailing zeros: 5.0 gives "5", 12.50 gives "12.5". */
    public static String formatPrice(float value) {
        // Halves round up: 2.345 gives "2.35".
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    // ---- preferences: the same file the activities read, named after the package

    public static SharedPreferences prefs(Context c) {
        // Keyed by the package name so all callers share one file; renaming it would leave stored
        // values unread.
        return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void putPreference(Context c, String key, long value) {
        prefs(c).edit().putLong(key, value).apply();
    }

    public static void saveValue(Context c, String key, int value) {
        prefs(c).edit().putInt(key, value).apply();
    }

    /** Upgrade dialog state: 0 shown, 1 upgrade tapped. */
    public static void saveState(Context c, int state) {
        saveValue(c, "upgrade_state", state);
    }

    public static void save(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).apply();
    }

    // ---- permissions

    public static boolean hasPermissions(Context c, String... perms) {
        return EasyPermissions.hasPermissions(c, perms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, perms, grantResults, receivers);
    }

    // ---- clipboard

    public static void copyToClipboard(Context c, String text) {
        ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void initWithToast(Context c) {
        // Fetched once and kept for the process; later calls only show the toast.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        Toast.makeText(c, "未找到该商品的优惠券", Toast.LENGTH_SHORT).show();
    }

    // ---- device and network

    /** A null context (a detached fragment) counts as offline. */
    public static boolean isNetworkAvailable(Context c) {
        if (c == null) return false;
        // getActiveNetworkInfo returns null with no network, hence the null check.
        NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Carrier and device, sent as "oper" in the operation report. */
    public static String getOperationInfo(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        // Joined with "|"; an empty operator name still leaves the separators, so the string then
        // starts with "|".
        return tm.getNetworkOperatorName() + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }

    // ---- status bar

    /** colorRes is a colour resource id; darkIcons asks for dark status bar icons. */
    public static void setStatusBarColor(Activity a, boolean darkIcons, int colorRes) {
        // colorRes is resolved to a colour here, so callers pass the resource id, not the colour
        // value.
        a.getWindow().setStatusBarColor(a.getResources().getColor(colorRes));
        setStatusBarLightMode(a, darkIcons);
    }

    public static void setStatusBar(Activity a, boolean darkIcons, int colorRes) {
        // A null activity is ignored, so callers from detached fragments need no check of their
        // own.
        if (a != null) setStatusBarColor(a, darkIcons, colorRes);
    }

    public static void setStatusBarLightMode(Activity a, boolean light) {
        View decor = a.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; other visibility flags, such as those from
        // setupScreen, are kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void vibrate(Context c, long millis) {
        try {
            ((Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
        } catch (SecurityException e) {
            // no VIBRATE permission: no haptic tick
        }
    }

    // ---- umeng events

    /** Fragments report their pages by hand, and the seller blacklist is refreshed at each start. */
    public static void initAnalytics() {
        MobclickAgent.openActivityDurationTrack(false);
        // Fire and forget; SalerBlacklistCallback stores the reply that
        // ScreenUtils.getSalerBlacklist reads.
        new PostFormBuilder().url(API + "sellers/blacklist").build().execute(new SalerBlacklistCallback());
    }

    public static void prepare(Context c) {
        MobclickAgent.setScenarioType(c, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /** Base event parameters; callers add their own before sending. */
    public static Map<String, String> commonParams(Context c) {
        // A fresh map on each call, so callers may add keys without affecting one another.
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null ANDROID_ID into the text "null" rather than failing.
        map.put("cid", String.valueOf(ScreenUtils.getDeviceId()));
        // The version is a fixed literal, not read from the package info.
        map.put("vs", "1003");
        map.put("model", Build.MODEL);
        return map;
    }

    public static Map<String, String> buildEventParams(Context c) {
        return commonParams(c);
    }

    public static Map<String, String> baseEventParams(Context c) {
        return commonParams(c);
    }

    public static Map<String, String> getBaseParams(Context c) {
        return commonParams(c);
    }

    /** Page shown: 0 home, 2 daily visit reported. */
    public static void trackPage(Context c, int page) {
        MobclickAgent.onEvent(c, "page", String.valueOf(page));
    }

    /** 3: upgrade now. */
    public static void trackEvent(Context c, int code) {
        MobclickAgent.onEvent(c, "event", String.valueOf(code));
    }

    /** 4: guide opened. */
    public static void reportEvent(Context c, int code) {
        trackEvent(c, code);
    }

    /** Coupon dialog 0 show, 2 confirm, 4 close; search dialog 1 show, 3 confirm, 5 close. */
    public static void logDialogEvent(Context c, int code) {
        MobclickAgent.onEvent(c, "dialog", String.valueOf(code));
    }

    /** Clicks: 0/1/2 banner types, 10 category shortcut, 30 list item, 31 category grid item. */
    public static void report(Context c, int code) {
        MobclickAgent.onEvent(c, "click", String.valueOf(code));
    }

    public static void recordEvent(Context c, int code) {
        report(c, code);
    }

    /** 1: exit prompt closed. */
    public static void reportAction(Context c, int code) {
        MobclickAgent.onEvent(c, "action", String.valueOf(code));
    }

    /** Exit prompt message: 0 shown, 2 closed. */
    public static void reportMessage(Context c, int code, String sid) {
        Map<String, String> map = commonParams(c);
        map.put("code", String.valueOf(code));
        // A null sid is sent as the text "null".
        map.put("sid", String.valueOf(sid));
        MobclickAgent.onEvent(c, "message", map);
    }

    public static void recordEvent(Context c, String name, String sid, int mtype) {
        Map<String, String> map = commonParams(c);
        map.put("sid", String.valueOf(sid));
        map.put("mtype", String.valueOf(mtype));
        MobclickAgent.onEvent(c, name, map);
    }

    public static void recordCopy(Context c, String sid, int mtype) {
        recordEvent(c, "copy", sid, mtype);
    }

    // ---- reports to the server (fire and forget)

    /** Detail action: 1 viewed, 2 purchase or get coupon. */
    public static void recordAction(int code, String sid) {
        // Unlike the umeng events, sid goes in as given here, without String.valueOf.
        new PostFormBuilder().url(API + "datas/event").addParams("event", "action").addParams("code", String.valueOf(code))
                .addParams("sid", sid).addParams("cid", ScreenUtils.getDeviceId()).build().execute(new SilentCallback());
    }

    /** Pushed ware: 0 pushed, 1 notification opened. */
    public static void report(Context c, String sid, int type) {
        new PostFormBuilder().url(API + "datas/push").addParams("sid", sid).addParams("type", String.valueOf(type))
                .addParams("cid", ScreenUtils.getDeviceId()).build().execute(new SilentCallback());
    }

    public static void reportOperation(Context c, String json) {
        new PostFormBuilder().url(API + "datas/operation").addParams("data", json).build().execute(new SilentCallback());
    }

    public static void reportRelation(String url, String ip) {
        new PostFormBuilder().url(API + "datas/relation").addParams("url", url).addParams("ip", ip).build().execute(new SilentCallback());
    }

    // ---- requests

    public static void requestBanners(Callback cb) {
        new PostFormBuilder().url(API + "banners/list").build().execute(cb);
    }

    public static void requestBanner(Callback cb) {
        requestBanners(cb);
    }

    /** Wares of a ProductType code (15 = recommended). */
    public static void requestWares(int tag, Callback cb) {
        new PostFormBuilder().url(API + "shops/list").addParams("tag", String.valueOf(tag)).build().execute(cb);
    }

    public static void requestGoods(int tag, Callback cb) {
        requestWares(tag, cb);
    }

    /** The category tab's page index, in ProductType.defaultTypes() order. */
    public static void loadData(int position, Callback cb) {
        // position must lie within defaultTypes(); any other value throws
        // ArrayIndexOutOfBoundsException.
        requestWares(ProductType.defaultTypes()[position].code, cb);
    }

    public static void loadMateriel(String materielId, int pageNo, int pageSize, Callback cb) {
        new PostFormBuilder().url(API + "materiels/list").addParams("materielId", materielId)
                .addParams("pageNo", String.valueOf(pageNo)).addParams("pageSize", String.valueOf(pageSize)).build().execute(cb);
    }

    public static void requestSearchHint(Callback cb) {
        // This host is not API, so a change of base URL does not reach this request.
        new PostFormBuilder().url("https://shop.example/api/v1/shops/searchTag").build().execute(cb);
    }

    /** The reply body is the caller's IP as plain text. */
    public static void requestIp(Callback cb) {
        // The only GET here; every other request posts a form.
        new GetBuilder().url(API + "clients/ip").build().execute(cb);
    }

    /** Converts the item's link with the app's relation id; ShortUrlCallback fetches the converted links. */
    public static void convertLink(int type, String sid, WareCallback cb) {
        // decode returns its argument, so the relation id is sent exactly as written.
        new PostFormBuilder().url("https://api.coupon-mall.example/ztk/api/v1/convert").addParams("type", String.valueOf(type))
                .addParams("sid", sid).addParams("relationId", decode("P54TbqJRYpRiVA")).build().execute(new ShortUrlCallback(cb));
    }

    /** Item info by sid. */
    public static void query(int type, String sid, WareCallback cb) {
        // sid goes in as num_iids.
        new PostFormBuilder().url(API + "items/info").addParams("num_iids", sid).build().execute(new ItemInfoCallback(cb));
    }

    // ---- conversion

    /** A Taobao item (item info or material search) as a WareBean; sprice is the current price. */
    public static WareBean toWareBean(TbWareBean t) {
        WareBean w = new WareBean();
        w.setSid(t.getNum_iid());
        w.setSname(t.getTitle());
        w.setSprice(number(t.getZk_final_price()));
        w.setSyprice(number(t.getReserve_price()));
        w.setSicon(https(t.getPict_url()));
        Object images = t.getSmall_images();
        // small_images may be a list, a map holding the list under "string", or a plain string;
        // all end as one comma-joined string.
        if (images instanceof Map) images = ((Map<?, ?>) images).get("string");
        // Null stays null; any other type would throw ClassCastException.
        w.setSimgs(images instanceof List ? TextUtils.join(",", (List<?>) images) : (String) images);
        // item_url wins; url is the fallback when it is absent.
        w.setSllink(https(t.getItem_url() != null ? t.getItem_url() : t.getUrl()));
        w.setCllink(https(t.getCoupon_share_url()));
        w.setCoupon(number(t.getCoupon_amount()));
        w.setCouponInfo(t.getCoupon_info());
        w.setMtype(t.getUser_type());
        w.setSales(t.getVolume());
        w.setShopTitle(t.getShop_title());
        w.setProvcity(t.getProvcity());
        w.setSalerid(t.getSeller_id());
        return w;
    }

    static float number(String s) {
        // Null or empty gives 0; a non-numeric string throws NumberFormatException.
        return TextUtils.isEmpty(s) ? 0 : Float.parseFloat(s);
    }

    static String https(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }

    // ---- misc

    /** Returns its argument unchanged. */
    public static String decode(String s) {
        return s;
    }
}
