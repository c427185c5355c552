/*
 * Hosts the app's three-tab home screen and runs its start-up work. initData stores the tab bar
 * and icon sizes, and initView reads them, so initData must run first. initView builds one
 * fragment per radio button id, and onCheckedChanged swaps them into the content area. initAdapter
 * asks for permissions, starts a date-sorted async query of stored messages, posts an update
 * check, starts MyService, logs a retention event and may prompt to enable notifications. Granted
 * permissions lead to reportVisit. The unread count lives in a field shown on the tab badge by
 * refreshUnreadBadge and is also set through static accessors.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.core.view.button.BadgeButton;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.fragment.HomeFragment;
import com.zaldavo.xxdaq.main.fragment.MineFragment;
import com.zaldavo.xxdaq.main.fragment.TypeFragment;
import com.zaldavo.xxdaq.main.service.MyService;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.dialog.AlertDialog;
import app.dialog.DialogDismissCloseListener;
import app.dialog.DialogShowGuardListener;
import app.dialog.DismissClickListener;
import app.dialog.ExitDialog;
import app.dialog.ImageDialog;
import app.dialog.NotifyDialog;
import app.activity.listener.HomeActiveCallback;
import app.activity.listener.HomeGuideDialogListener;
import app.activity.listener.HomeMessageCallback;
import app.activity.listener.HomeMessageDialogListener;
import app.activity.listener.HomeRequestTask;
import app.activity.listener.HomeVersionCallback;
import app.shop.main.util.NotificationUtils;
import app.shop.core.util.ScreenUtils;
import app.widget.popup.CouponDialog;
import app.widget.popup.CouponDialogCallback;
import coupon.link.WebLinkClient;
import data.repository.ActiveRepository;
import data.repository.MessageRepository;
import data.repository.ResultCallback;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.helper.PermissionHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.SchemaConnector;
import io.realm.Sort;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.core.QueryDescriptor;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {

    public RadioGroup mGroup;
    public HomeFragment homeFragment;
    public TypeFragment typeFragment;
    public MineFragment mineFragment;

    /**
     * Maps each bottom radio button id (menu_main, menu_type, menu_msg) to the fragment it shows.
     * onCheckedChanged looks fragments up by the checked id, so the keys must stay equal to the
     * button ids.
     */
    public SparseArray<Fragment> mFragments;
    public RadioButton mainBtn;
    public RadioButton typeBtn;
    public BadgeButton msgBtn;

    public MessageRepository messageStore;
    public MessageBean currentMessage;
    public List<MessageBean> messages;
    /**
     * Unread message count for the msgBtn badge. It is changed by onActivityResult and the static
     * setters, and is only drawn when refreshUnreadBadge runs.
     */
    public int unreadCount;
    /**
     * Tab bar height and tab icon edge in pixels, both set in initData.
     */
    public int iconSize, itemWidth;

    /**
     * Created once per activity with this activity as owner, and handed out by
     * getRelationCallback.
     */
    public WebLinkClient.RelationCallback relationCallback = new HomeRequestTask(this);

    @Override
    public void initAdapter() {
        // Runs before checkPermissions, because that method's granted path calls reportVisit at
        // once.
        initSdk();
        checkPermissions();

        // initData normally creates the store; this covers the case where it has not.
        if (messageStore == null){
            messageStore = new MessageRepository();
        }
        MessageRepository store = messageStore;
        ResultCallback callback = new HomeMessageCallback(this);
        // query all messages, newest first, and deliver the results to the callback
        Realm realm = store.realm;
        // The following steps set up a descending sort on field "date" by hand. They build a sort
        // descriptor against the query's table, append it to the query's descriptor ordering and
        // mark the ordering as sorted, so a second sort is rejected.
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, MessageBean.class);
        Sort order = Sort.DESCENDING;
        query.realm.checkIfValid();
        String[] fieldNames = {"date"};
        Sort[] sortOrders = {order};
        query.realm.checkIfValid();
        QueryDescriptor sortDescriptor = QueryDescriptor.getInstanceForSort(
                new SchemaConnector(query.realm.getSchema()), query.query.getTable(), fieldNames, sortOrders);
        DescriptorOrdering ordering = query.queryDescriptors;
        if (ordering.sortDefined) {
            throw new IllegalStateException("A sorting order was already defined. It cannot be redefined");
        }
        DescriptorOrdering.nativeAppendSort(ordering.nativePtr, sortDescriptor);
        ordering.sortDefined = true;
        // findAllAsync returns at once and the results load later. The change listener forwards
        // each load or update of the result set to HomeMessageCallback. The store keeps the
        // results, and onDestroy closes it.
        store.messageResults = query.findAllAsync();
        store.messageResults.addChangeListener(results -> MessageRepository.dispatchResults(callback, results));

        String cid = ScreenUtils.getDeviceId();
        // The update check posts client type 0, the device id and version code 1003, and
        // HomeVersionCallback handles the response.
        HomeVersionCallback updateHandler = new HomeVersionCallback(this);
        new PostFormBuilder()
                .url("https://api.coupon-mall.example/shop/api/v1/clients/updateCheck/" + 0)
                .addParams("ctype",String.valueOf(0))
                .addParams("cid", cid)
                .addParams("vs", String.valueOf(1003))
                .build()
                .execute(updateHandler);
        // Starts MyService with action notification_task. The same start is repeated in
        // onActivityResult once the user enables notifications in settings.
        Intent daqTaskIntent = new Intent(this, MyService.class);
        daqTaskIntent.setAction("notification_task");
        startService(daqTaskIntent);
        Analytics.trackPage(this, 0);

        SharedPreferences share = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // firstapp is the first launch time in milliseconds, or 0 when it is missing.
        long firstapp = share != null ? share.getLong("firstapp", 0): 0;
        // whole days since the first launch
        int days = (int) ((System.currentTimeMillis() - firstapp) / DateUtils.DAY_IN_MILLIS);
        // Example: a first launch 3.5 days ago gives days 3, so a "preserve" event carrying "3日留存"
        // is sent. Day 0 sends nothing, and neither does any value above 30, including the very
        // large count that a missing firstapp of 0 produces.
        if(days > 0 && days <= 30){
            Map map = Analytics.commonParams(this);
            map.put("preserve", days + "日留存");
            MobclickAgent.onEvent(this, "preserve", map);
        }

        // When notifications are already enabled, the rest of the method is skipped and no prompt
        // is shown.
        if (NotificationUtils.isEnabled(this)) return;
        // Opens this app's system detail settings. onActivityResult checks request code 100 and
        // starts MyService once notifications are on.
        View.OnClickListener listener = v -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package",
                    getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 100);
        };
        NotifyDialog dialog = new NotifyDialog(this);
        CouponDialog content = dialog.popup;
        // The prompt is shown only when the dialog built its popup. The right button gets the
        // settings listener wrapped together with the dialog.
        if (content != null) {
            content.setClickListener(com.zaldavo.core.R.id.not_right_btn, new DismissClickListener(dialog, listener));
            content.show();
        }
    }

    @Override
    public void initData() {
        // Example: a screen height of 1920 px gives a 160 px tab bar. The icon edge is half the
        // platform app icon size.
        itemWidth = CoreApplication.screenHeight / 12;
        iconSize = (int)getResources().getDimension(android.R.dimen.app_icon_size) / 2;
        // A new store replaces the old one every time initData runs.
        messageStore = new MessageRepository();
    }

    @Override
    public void initView() {
        // itemWidth comes from initData; if it were still 0, the tab bar would have no height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemWidth);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mGroup.setLayoutParams(params);

        mGroup.setOnCheckedChangeListener(this);
        mainBtn.setText("推荐");
        mainBtn.setCompoundDrawables(null, getTabIcon(0), null, null);

        typeBtn.setText("分类");
        typeBtn.setCompoundDrawables(null, getTabIcon(1), null, null);

        msgBtn.setText("我的");
        msgBtn.setCompoundDrawables(null, getTabIcon(2), null, null);

        // Passes prev_data from the launching intent, or an empty string, to HomeFragment as
        // argument "data".
        String prevData = getIntent() != null && getIntent().hasExtra("prev_data") ? getIntent().getStringExtra("prev_data") : "";
        homeFragment = new HomeFragment();
        //传递数据
        Bundle data = new Bundle();
        data.putString("data", prevData);
        homeFragment.setArguments(data);

        mFragments = new SparseArray<>();
        mFragments.append(R.id.menu_main, homeFragment);
        typeFragment = new TypeFragment();
        mFragments.append(R.id.menu_type, typeFragment);
        mineFragment = new MineFragment();
        mFragments.append(R.id.menu_msg, mineFragment);

        //添加首页
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, mFragments.get(R.id.menu_main))
                .commit();
    }

    /**
     * Returns the tab icon for position 0, 1 or 2, and falls back to the main icon for any other
     * position. Bounds are set to an iconSize square because setCompoundDrawables draws with the
     * drawable's own bounds.
     */
    public final Drawable getTabIcon(int position) {
        int resId = R.drawable.atb_main;
        if (position == 0) {
            resId = R.drawable.atb_main;
        }else if (position == 1) {
            resId = R.drawable.atb_type;
        }else if (position == 2) {
            resId = R.drawable.atb_mine;
        }

        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0,0,iconSize,iconSize);
        return drawable;
    }

    /**
     * These permissions are checked and requested together. Request code 1024 ties the request to
     * the annotation on permissionCheckCallback.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.SYSTEM_ALERT_WINDOW};
    /**
     * Runs for request code 1024 once all permissions are granted, and only reports the visit.
     */
    @AfterPermissionGranted(1024)
    public void permissionCheckCallback(){
        reportVisit();
    }

    public void checkPermissions(){
        if (Analytics.hasPermissions(this, permissions)) {
            // Have permissions, do the thing!
            permissionCheckCallback();
        } else {
            // Ask for the permissions
            PermissionHelper ph = PermissionHelper.newInstance(this);
            // Each later check and request gets its own copy of the array.
            String[] requested = permissions.clone();
            if (Analytics.hasPermissions(ph.getContext(), requested.clone())) {
                // Already granted: report every permission as granted to the host
                Object host = ph.getHost();
                String[] granted = requested.clone();
                int[] grantResults = new int[granted.length];
                for (int i = 0; i < granted.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                // Code 1024 makes this result match the annotation on permissionCheckCallback, so
                // no system prompt is shown.
                Analytics.onRequestPermissionsResult(1024, granted, grantResults, new Object[]{host});
            } else {
                // Shows the rationale with confirm and cancel buttons in PermissionRationaleTheme.
                // The user's answer comes back through onRequestPermissionsResult.
                ph.requestPermissions("开启权限获取最新的优惠信息", "确定", "取消", R.style.PermissionRationaleTheme, 1024, requested.clone());
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Reports the visit without checking the request code or which permissions were granted.
        reportVisit();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The return from the app settings screen is accepted without any action.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE){

        }else if (requestCode == 100){
            // Request 100 comes from the notification prompt in initAdapter. MyService starts only
            // if the user turned notifications on.
            if (NotificationUtils.isEnabled(this)){
                Intent daqTaskIntent = new Intent(this, MyService.class);
                daqTaskIntent.setAction("notification_task");
                startService(daqTaskIntent);
            }
        }
        // Result code 456 with checked set to true lowers the unread count. For example, unread 5
        // with subread 2 gives 3, while a subread of 0 or less clears the count to 0. The badge is
        // then redrawn.
        if (resultCode == 456){
            if (data.getBooleanExtra("checked", false)) {
                int subread = data.getIntExtra("subread", 0);
                if (subread > 0)
                    unreadCount -= subread;
                else
                    unreadCount = 0;
                refreshUnreadBadge();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to the permission callbacks
        Analytics.onRequestPermissionsResult(requestCode, permissions, grantResults, new Object[]{this});
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Puts the fragment registered under the checked button id into home_content. replace
        // removes the fragment currently in that container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, mFragments.get(checkedId))
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the message store, which holds the results set up in initAdapter.
        if (messageStore != null)
            messageStore.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the badge each time the screen returns to the front, so count changes made in
        // the meantime appear.
        refreshUnreadBadge();
    }

    @Override
    public void initWindow(){
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onBackPressed() {
        // When there is a current message with an icon url, shows an ExitDialog for that item
        // instead of the plain exit prompt. The price line gives the price minus the coupon next
        // to the original price. Any exception while building it falls through to showExitDialog.
        if (currentMessage != null){
            try{
                String url = currentMessage.getSicon();
                String name = currentMessage.getSname();
                String price = "券后:￥" + Analytics.formatPrice(Analytics.subtract(currentMessage.getSprice(), currentMessage.getCoupon()))
                        + "|原价:￥" + Analytics.formatPrice(currentMessage.getSyprice());
                if (!TextUtils.isEmpty(url)){
                    ExitDialog exitDialog = new ExitDialog(this, url, name, price);
                    exitDialog.setActionListener(new HomeMessageDialogListener(this, currentMessage));
                    exitDialog.show();
                    return;
                }
            }catch (Exception e){

            }
        }
        showExitDialog();
    }

    public final void showExitDialog(){
        // Asks the user to confirm leaving. "确定" dismisses the dialog and finishes the activity;
        // the other button only dismisses it.
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.titleView.setText("确定要退出吗?");
        alertDialog.setCancelButton("再逛一会", view -> alertDialog.dismiss());
        alertDialog.setSureButton("确定", view -> {
            alertDialog.dismiss();
            finish();
        });
        alertDialog.show();
    }

    /**
     * Reports a daily visit. It prepares Analytics and creates the shared ActiveRepository on
     * first use.
     */
    public final void reportVisit(){
        try {
            Analytics.prepare(this);
            if (ActiveRepository.instance == null) {
                ActiveRepository.instance = new ActiveRepository();
            }
            final ActiveRepository store = ActiveRepository.instance;
            // The emitter completes only when no activity record for today is stored. Otherwise it
            // never emits or completes, and nothing is posted. subscribeOn runs this check on the
            // main thread, and observeOn moves doOnComplete to an io thread.
            Flowable.create(emitter -> {
                if (store.findTodayActive() == null)
                    emitter.onComplete();
            }, BackpressureStrategy.LATEST)
                .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        HomeActiveCallback callback = new HomeActiveCallback(this, store);
                        try{
                            String did = ScreenUtils.getDeviceId();
                            String imei = ScreenUtils.getImei(CoreApplication.appContext);
                            // The token source is "1003_<device id>_<imei>_<today as yyyy-MM-dd>",
                            // signed by ScreenUtils.sign, so it changes each day.
                            // HomeActiveCallback, holding the repository, handles the response.
                            String tokenSource = 1003 + "_" + did + "_"  + imei + "_" + ScreenUtils.formatDate("yyyy-MM-dd");
                            new PostFormBuilder()
                                    .url("https://api.coupon-mall.example/shop/api/v1/datas/uv")
                                    .addParams("cid", did)
                                    .addParams("imei", imei)
                                    .addParams("token", ScreenUtils.sign(tokenSource))
                                    .addParams("vscode", String.valueOf(1003))
                                    .build()
                                    .execute(callback);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    // Tracked even when building or sending the report threw an exception.
                    Analytics.trackPage(HomeActivity.this.getApplicationContext(), 2);
                    })
                    .subscribe();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the new-function image dialog only while the stored flag is 0, then saves 1 under the
     * same key right after showing it.
     */
    public static void showNewFunctionDialog(HomeActivity activity){
        SharedPreferences share = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        int value = share != null ? share.getInt("new_function_dialog", 0) : 0;
        if (value == 0){
            ImageDialog imageDialog = new ImageDialog(activity);
            CouponDialogCallback dialogCallback = new HomeGuideDialogListener(activity);
            CouponDialog dialog = imageDialog.popup;
            if (dialog != null) {
                // Show, image click and dismiss all go to the same HomeGuideDialogListener.
                dialog.setOnShowListener(new DialogShowGuardListener(dialogCallback));
                dialog.setClickListener(com.zaldavo.core.R.id.image_dialog_img, view -> imageDialog.onCloseClicked(dialogCallback, view));
                dialog.setOnDismissListener(new DialogDismissCloseListener(dialogCallback));
            }
            imageDialog.show();
            Analytics.saveValue(activity, "new_function_dialog", 1);
        }
    }

    public void initSdk(){
        Analytics.initAnalytics();
    }

    public static void showUpgradeDialog(HomeActivity activity, String url){
        // If this app is not the package named by the decoded string, and that package is
        // installed, it launches that app and ends the process. No code after System.exit runs.
        if (!activity.getPackageName().equals(Analytics.decode("bsBNefANJdY4Ck3IGaw"))
                && ScreenUtils.isAppInstalled(activity, Analytics.decode("bsBNefANJdY4Ck3IGaw"))){
            try{
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(Analytics.decode("bsBNefANJdY4Ck3IGaw"));
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(launchIntent);
            }catch (Exception e){

            }
            System.exit(0);
        }
        // Otherwise asks the user to upgrade. State 0 is saved as soon as the dialog shows, and
        // state 1 when the upgrade button is pressed.
        AlertDialog dialog = new AlertDialog(activity);
        dialog.titleView.setText("新版本已经准备好,是否免流量升级");

        dialog.setSureButtonColored("立即升级", R.color.themecolor, v -> {
            dialog.dismiss();
            Analytics.trackEvent(activity.getApplicationContext(), 3);
            Analytics.saveState(activity, 1);
            try{
                // Opens the url with any handler. If that throws, it retries in a new task with
                // the system browser component named explicitly, then finishes the activity.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                activity.startActivity(intent);
            }catch (Exception e){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                activity.startActivity(intent);
            }
            activity.finish();
        });
        dialog.show();
        Analytics.saveState(activity, 0);
    }

    /**
     * The home fragment shows its own badge whenever the count is nonzero, and a negative count
     * also counts as nonzero.
     */
    public void refreshUnreadBadge(){
        msgBtn.setUnreadMessage(unreadCount);
        if (homeFragment != null)
            homeFragment.showMessageBadge(unreadCount != 0);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * These static helpers set or read activity fields and return the value they were given, so
     * they can be used inside expressions.
     */
    public static int updateUnreadCount(HomeActivity activity, int unreadCount) {
        activity.unreadCount = unreadCount;
        return unreadCount;
    }

    public static MessageBean setCurrentMessage(HomeActivity activity, MessageBean currentMessage) {
        activity.currentMessage = currentMessage;
        return currentMessage;
    }

    public static List setMessages(HomeActivity activity, List messages) {
        activity.messages = messages;
        return messages;
    }

    public static List getMessages(HomeActivity activity) {
        return activity.messages;
    }

    public static MineFragment getMineFragment(HomeActivity activity) {
        return activity.mineFragment;
    }

    public static WebLinkClient.RelationCallback getRelationCallback(HomeActivity activity) {
        return activity.relationCallback;
    }
}
