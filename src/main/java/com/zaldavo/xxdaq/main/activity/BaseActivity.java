package com.zaldavo.xxdaq.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.R;

import app.activity.listener.BaseScrollListener;
import app.activity.listener.CouponCallback;
import app.activity.listener.SearchDialogListener;
import app.activity.listener.WareClickCallback;
import app.activity.listener.WareQueryCallback;
import app.analytics.Analytics;
import app.dialog.DialogClickGuardListener;
import app.dialog.DialogDismissOnlyListener;
import app.dialog.DialogShowOnlyListener;
import app.dialog.SearchDialog;
import app.ware.callback.SidMatchCallback;
import app.ware.callback.WareMergeCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen base: layout, bindings and the init steps in order, the list status and footer, the
 * scroll offset for move-to-top, and on resume the lookup of a ware link or title on the clipboard.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * The clipboard text already looked up, or copied by the app itself; it is not looked up again.
     */
    public static String handledClip;

    public Unbinder unbinder;
    public TextView statusText;
    public SpinKitView loadingView;
    /**
     * Summed vertical scroll offset of the list, reset on resume.
     */
    public int scrollOffset;

    public RecyclerView.OnScrollListener scrollListener = new BaseScrollListener(this);

    /**
     * While registered, any change of the clipboard marks its new text as handled.
     */
    public final ClipboardManager.OnPrimaryClipChangedListener ownCopyListener = () -> handledClip = readClip();

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public void initAdapter() {}

    public void initWindow() {}

    public void setStatusBar() {}

    public void hideMoveTop() {}

    public void showMoveTop() {}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, while window features can still be requested.
        initWindow();
        setContentView(getLayoutId());
        // Bound after setContentView, because the views must exist to be found.
        unbinder = ButterKnife.bind(this);
        setStatusBar();
        initData();
        // initData may finish the screen (e.g. a missing ware); its views are then left unset
        if (isFinishing()) return;
        initView();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollOffset = 0;
        // Checked before the own-copy listener is added. A clip copied by another app while this
        // screen was paused is therefore still looked up.
        checkClipboardSafely();
        // copies made while this screen is in front are the app's own (e.g. a shared link)
        clipboard().addPrimaryClipChangedListener(ownCopyListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        clipboard().removePrimaryClipChangedListener(ownCopyListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    public final ClipboardManager clipboard() {
        return (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    public final String readClip() {
        ClipData clip = clipboard().getPrimaryClip();
        // Gives an empty string for a missing clip or one with no items. Only the first item is
        // used, trimmed.
        return clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).coerceToText(this)).trim();
    }

    /**
     * A Taobao/Tmall link with an item id is looked up for its coupon; other text that is no link
     * is offered as a search.
     */
    public void checkClipboardSafely() {
        try {
            String text = readClip();
            // handledClip is set before the lookup, so a lookup that fails or throws is not
            // repeated on every resume.
            if (TextUtils.isEmpty(text) || text.equals(handledClip)) return;
            handledClip = text;
            // Any text with "?id=" or "&id=" followed by digits matches, whatever the host. For
            // "a?x=1&id=42&b" the sid is 42, and only the first match is used.
            Matcher matcher = Pattern.compile("[?&]id=(\\d+)").matcher(text);
            if (matcher.find()) {
                lookUpCoupon(matcher.group(1));
            } else if (!text.contains("://")) {
                showDialogFor(this, text);
            }
        } catch (Exception e) {
            // Exceptions are swallowed, so a clipboard failure never breaks onResume.
            e.printStackTrace();
        }
    }

    public final void lookUpCoupon(String sid) {
        Analytics.convertLink(1, sid, new CouponCallback(this, null));
    }

    public static int setScrollOffset(BaseActivity activity, int scrollOffset) {
        activity.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public static int getScrollOffset(BaseActivity activity) {
        return activity.scrollOffset;
    }

    public static int getScreenHeight(BaseActivity activity) {
        return CoreApplication.screenHeight;
    }

    /**
     * Offers a search for the keyword; the dialog's search button opens SearchActivity.
     */
    public static void showDialogFor(BaseActivity activity, String keyword) {
        SearchDialog dialog = new SearchDialog(activity, keyword);
        SearchDialogListener callback = new SearchDialogListener(activity, dialog, keyword);
        // Without a popup no listeners are attached, but show is still called.
        if (dialog.popup != null) {
            dialog.popup.setOnShowListener(new DialogShowOnlyListener(callback));
            dialog.popup.setClickListener(com.zaldavo.core.R.id.search_btn_text, new DialogClickGuardListener(callback));
            dialog.popup.setOnDismissListener(new DialogDismissOnlyListener(callback));
        }
        dialog.show();
    }

    /**
     * A ware without coupon: its title is looked up and offered as a search.
     */
    public static void loadDetailFor(BaseActivity activity, WareBean ware) {
        Analytics.query(1, ware.getSid(), new SidMatchCallback(ware.getSid(), new WareQueryCallback(activity, ware)));
    }

    /**
     * A ware with coupon: the item is looked up and shown in the coupon dialog.
     */
    public static void fetchItemFor(BaseActivity activity, WareBean ware) {
        Analytics.query(1, ware.getSid(), new WareMergeCallback(ware, new WareClickCallback(activity, ware)));
    }

    /**
     * Status 2 shows the spinner only; 0 shows icon_netback and any other value icon_net_exception
     * above the text.
     */
    public void showStatus(int status, String info) {
        // Before initView sets statusText, this does nothing.
        if (statusText == null) return;
        statusText.setText(info);
        statusText.setTextColor(Color.parseColor("#c8c8c8"));
        if (loadingView != null) loadingView.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        Drawable icon = null;
        if (status != 2) {
            // The icon is drawn at the platform's app icon size, with 10 px of padding above the
            // text.
            int size = (int) getResources().getDimension(android.R.dimen.app_icon_size);
            icon = getResources().getDrawable(status == 0 ? R.mipmap.icon_netback : R.mipmap.icon_net_exception);
            icon.setBounds(0, 0, size, size);
        }
        statusText.setCompoundDrawablePadding(10);
        statusText.setCompoundDrawables(null, icon, null, null);
    }

    /**
     * The list footer: "我是有底线的 [查看省钱攻略]", opening the money-saving guide.
     */
    public View createFooterView() {
        LinearLayout footer = new LinearLayout(this);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding of 10 px top and bottom, not scaled by density.
        footer.setPadding(0, 10, 0, 10);
        TextView text = new TextView(this);
        text.setText("我是有底线的 ");
        text.setTextColor(Color.LTGRAY);
        text.setTextSize(12f);
        footer.addView(text);
        TextView link = new TextView(this);
        link.setText(" [查看省钱攻略]");
        link.setTextColor(getResources().getColor(R.color.red_normal));
        link.setTextSize(12f);
        footer.addView(link);
        // Opens H5PageActivity with the extras "title" and "link".
        footer.setOnClickListener(view -> startActivity(new Intent(this, H5PageActivity.class)
                .putExtra("title", "省钱攻略").putExtra("link", "https://shop.example/searchHelp")));
        return footer;
    }
}
