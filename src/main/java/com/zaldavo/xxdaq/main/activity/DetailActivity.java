/*
 * Shows one ware passed in as JSON through the "data" intent extra: an image carousel, prices,
 * coupon, name, shop, saved state and share, coupon and buy actions. initData parses the extra,
 * builds the image list and reads the saved flag from the local Realm; initView sizes and fills
 * the views from that state; initAdapter sends view analytics. Coupon and buy clicks open a link
 * through WebLinkClient with couponCallback, show a loading dialog and start a delayed
 * DetailInfoCallback tied to the activity's stop event. The dialog is dismissed in onStop, and
 * login results are forwarded to the auth SDK in onActivityResult.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.dialog.TranslateLoadingDialog;
import app.activity.listener.DetailInfoCallback;
import app.activity.listener.DetailRequestTask;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.slider.CircleIndicator;
import com.zaldavo.core.view.slider.LoopViewPager;
import com.zaldavo.xxdaq.R;
import com.umeng.analytics.MobclickAgent;

import coupon.link.WebLinkClient;

import app.shop.core.util.ScreenUtils;
import app.widget.span.IconSpan;

import data.repository.AddOrUpdateWareTask;
import data.repository.WareRepository;


import helper.strings.StringHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：商品详情页
 */
public class DetailActivity extends BaseActivity {

    public ImageView back;
    public RelativeLayout mLayout;
    public LoopViewPager mViewPager;
    public CircleIndicator mIndicator;
    public TextView mPrice;
    public RelativeLayout couponLayout;
    public TextView mPriceNum;
    public TextView mSprice;
    public TextView mSales;
    public TextView mName;
    //店名
    public TextView mShop;
    //地点
    public TextView mCity;

    public TextView mCoupon;
    public TextView mCollect;
    public TextView mShare;
    public TextView mPurchase;

    /**
     * Parsed from the intent in initData; every later method reads it, so they all assume initData
     * succeeded.
     */
    public WareBean ware;
    /**
     * Image URLs for the carousel; always has at least one entry after initData, falling back to
     * the ware's icon.
     */
    public List<String> images;
    public int screenWidth;
    public int iconSize;
    public WareRepository collectRepository;

    /**
     * Replaced on each showLoading call, so only the most recent dialog can be dismissed through
     * this field.
     */
    public TranslateLoadingDialog loadingController;


    /**
     * Shared by every WebLinkClient this screen creates, for both coupon and buy links.
     */
    public WebLinkClient.RelationCallback couponCallback = new DetailRequestTask(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initAdapter() {
        // Action code 1 marks a detail view; the buy and coupon paths use 2.
        Analytics.recordAction(1, ware.getSid());
        // 商品详情统计
        String sid = ware.getSid();
        // Any failure while building or sending the "detail" event is caught and printed so the
        // screen still opens.
        try {
            Map<String, String> map = Analytics.buildEventParams(this);
            map.put("sid", sid);
            MobclickAgent.onEvent(this, "detail", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        // Without the extra there is nothing to show, so the screen closes; the return stops the
        // Realm lookup and view setup below from running on a null ware.
        if (TextUtils.isEmpty(data)) {
            ScreenUtils.showToast("加载宝贝详情失败");
            finish();
            return;
        }
        ware = JSON.parseObject(data, WareBean.class);

        if (ware != null && !TextUtils.isEmpty(ware.getSimgs())) {
            // Full-width commas become ASCII commas before the split, so "a.jpg，b.jpg,c.jpg" gives
            // three URLs.
            String[] array = ware.getSimgs().replace("，", ",").split(",");
            if (array != null && array.length > 0) {
                images = Arrays.asList(array);
            }
        }

        // Covers both a missing list and a split that yields nothing, e.g. "," splits to an empty
        // array, so one icon page is shown.
        if (images == null || images.size() <= 0) {
            images = new ArrayList<>();
            images.add(ware.getSicon());
        }

        screenWidth = CoreApplication.screenWidth;
        // Set before updateCollectText below, which uses iconSize to size its drawable.
        iconSize = (int) getResources().getDimension(android.R.dimen.app_icon_size);

        collectRepository = new WareRepository();

        String sid = ware.getSid();
        Realm realm = collectRepository.realm;
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, WareBean.class);
        query.equalTo("sid", sid);
        WareBean collectedware = (WareBean) query.findFirst();

        // A stored record with the same sid overrides the saved flag that came in the JSON; with
        // no record the JSON value stays.
        if (collectedware != null) {
            ware.setCollected(collectedware.isCollected());
        }

        // mCollect must already be bound here, since this writes the label during initData.
        updateCollectText(this.ware.isCollected());
    }


    @Override
    public void initView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize / 3, iconSize / 3);
        layoutParams.setMargins(50, 40, 0, 40);
        back.setLayoutParams(layoutParams);


        // The info block and pager are screen width wide and 95% as tall, e.g. 1080 px wide gives
        // 1026 px tall.
        ViewGroup.LayoutParams infoParams = new LinearLayout.LayoutParams(screenWidth
                , (int) (screenWidth * 0.95));
        mLayout.setLayoutParams(infoParams);

        ViewGroup.LayoutParams pagerParams = new RelativeLayout.LayoutParams(screenWidth
                , (int) (screenWidth * 0.95));
        mViewPager.setLayoutParams(pagerParams);

        mViewPager.setAdapter(new ImagePagerAdapter());

        // The indicator and auto scroll are used only with several images; a single image also
        // turns off boundary looping so it cannot be swiped round to itself.
        if (images.size() > 1) {
            mIndicator.setViewPager(mViewPager);
            mViewPager.startAutoScroll();
        } else {
            mViewPager.setBoundaryLooping(false);
        }

        mPrice.setText("券后价:￥");
        // The big price is the price after the coupon, worked out by Analytics.afterCoupon.
        mPriceNum.setText(Analytics.formatPrice(Analytics.afterCoupon(ware.getSprice(), ware.getCoupon())));

        String sp = "";
        // With a coupon the struck line shows the current price; without one it shows the original
        // price if that is positive, otherwise it stays empty.
        if (ware.getCoupon() > 0) {
            sp = StringHelper.newBuilder("现价:￥").append(Analytics.formatPrice(ware.getSprice())).toString();
        } else if (ware.getSyprice() > 0) {
            sp = StringHelper.newBuilder("原价:￥").append(Analytics.formatPrice(ware.getSyprice())).toString();
        }
        mSprice.setText(sp);

        if (!sp.equals("")) {
            // Sets the paint flags outright to strike-through plus anti-alias, and only when there
            // is text to strike.
            mSprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        mSales.setText(StringHelper.newBuilder("月销量").append(ware.getSales()).append("件").toString());

        // The leading "$" is a placeholder that the image span below draws over, so the name text
        // starts after the icon.
        String name = "$" + ware.getSname();
        SpannableString memSpannableString = new SpannableString(name);
        Drawable memberDrawable = CoreApplication.context.getResources()
                .getDrawable(ware.getMtype() == 0 ? R.mipmap.taobao_s : R.mipmap.tmall_s);
        memberDrawable.setBounds(0, 0, iconSize / 3, iconSize / 3);
        ImageSpan memSpan = new IconSpan(memberDrawable, ImageSpan.ALIGN_BASELINE);
        memSpannableString.setSpan(memSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mName.setText(memSpannableString);
        mName.setMaxLines(2);
        mName.setLines(2);

        // Shop and city keep their layout text when the ware has none.
        if (!TextUtils.isEmpty(ware.getShopTitle())) {
            mShop.setText(ware.getShopTitle());
        }
        if (!TextUtils.isEmpty(ware.getProvcity())) {
            mCity.setText(ware.getProvcity());
        }

        if (ware.getCoupon() > 0) {
            // The coupon strip fits a 1016:189 background inside 80% of the screen width, starting
            // from the background's own minimum height.
            double imageWidth = screenWidth * 0.8;
            int width = (int) imageWidth;
            int height = mCoupon.getBackground().getMinimumHeight();

            // A background with no minimum height leaves the coupon's layout params unchanged.
            if (height > 0) {
                int tempWidth = height * 1016 / 189;

                //背景图片缩放后的高度
                if (tempWidth > width) {
                    height = width * 189 / 1016;
                } else {
                    width = tempWidth;
                }

                RelativeLayout.LayoutParams couponParams = new RelativeLayout.LayoutParams(width, height);
                couponParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                couponParams.setMargins(0, 10, 0, 10);
                mCoupon.setLayoutParams(couponParams);
            }

            String couponContent = StringHelper.newBuilder("￥")
                    .append(Analytics.formatPrice(ware.getCoupon()))
                    .append("元优惠券").toString();

            Spannable spannableString = new SpannableString(couponContent);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(35, true);
            // Enlarges only the amount: it starts after "￥" and stops before the four-character
            // suffix, so "￥5元优惠券" enlarges just "5".
            spannableString.setSpan(span, 1, spannableString.length() - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mCoupon.setText(spannableString);
        } else {
            // Without a coupon the whole coupon block is hidden.
            couponLayout.setVisibility(View.GONE);
        }

        SpannableString shareSpannableString = new SpannableString("[icon] 分享");
        Drawable shareDrawable = CoreApplication.context.getResources().getDrawable(R.mipmap.share);
        shareDrawable.setBounds(0, 0, iconSize / 3, iconSize / 3);
        ImageSpan shareSpan = new IconSpan(shareDrawable, ImageSpan.ALIGN_BASELINE);
        // The span covers the six characters of "[icon]", which the share drawable replaces.
        shareSpannableString.setSpan(shareSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mShare.setText(shareSpannableString);

        /** 功能描述：分段设置 TextView 的多属性文本 */
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("领券购买");
        if (ware.getCoupon() > 0) {
            builder.append(StringHelper.newBuilder("\n下单省").append(Analytics.formatPrice(ware.getCoupon())).append("元").toString());
            // Starts at index 4, right after "领券购买", so only the savings line is drawn at 10 dip.
            builder.setSpan(new AbsoluteSizeSpan(10, true), 4, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mPurchase.setText(builder);
        // Sets the base size for the unspanned first line; the 10 dip span keeps its own size.
        mPurchase.setTextSize(18);
    }

    /**
     * Rebuilds the save label and icon from the given flag: "已" is added when saved, and collect_y
     * or collect_n is drawn over the "[icon]" prefix.
     */
    public final void updateCollectText(boolean isCollected) {
        String label = isCollected ? "已" : "";
        String collectText = StringHelper.appendPair(StringHelper.newBuilder("[icon] ")
                , label, "收藏").toString();

        SpannableString ss = new SpannableString(collectText);
        Drawable collectDrawable = CoreApplication.context.getResources().getDrawable(isCollected ? R.mipmap.collect_y : R.mipmap.collect_n);
        collectDrawable.setBounds(0, 0, iconSize / 3, iconSize / 3);
        ImageSpan collectSpan = new IconSpan(collectDrawable, ImageSpan.ALIGN_BASELINE);
        // Indices 0 to 6 cover "[icon]" at the start of the label.
        ss.setSpan(collectSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mCollect.setText(ss);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.collect: {
                // The in-memory flag flips at once, but the label changes only in the success
                // callback of the async save.
                boolean collected = !ware.isCollected();
                ware.setCollected(collected);
                Realm.Transaction.OnSuccess uiRefreshTask = () -> updateCollectText(collected);
                // The async transaction handle is kept in saveTask on the repository.
                collectRepository.saveTask = collectRepository.realm.executeTransactionAsync(new AddOrUpdateWareTask(collectRepository, ware), uiRefreshTask);
            }
            break;

            case R.id.share: {
                String link = ware.getSllink();
                if (!TextUtils.isEmpty(link)) {
                    Analytics.copyToClipboard(this, link);
                }

                // The toast and the copy record run whether or not a link was copied.
                ScreenUtils.showToast("商品链接已复制");
                Analytics.recordCopy(this.getApplicationContext(), ware.getSid(), ware.getMtype());
            }
            break;

            case R.id.coupon_layout:
            case R.id.coupon:
                fetchCoupon();
                break;

            case R.id.purchase: {
                // With no coupon, or no coupon link, buying opens the sale link in mode 1;
                // otherwise it goes through the coupon flow instead.
                if (ware.getCoupon() <= 0 || TextUtils.isEmpty(ware.getCllink())) {
                    showLoading();
                    WebLinkClient redirector = new WebLinkClient(this
                            , ware.getSid(), ware.getSllink(), couponCallback);
                    redirector.openLink(1);
                    startTimer();
                    Analytics.recordAction(2, ware.getSid());
                    Analytics.recordEvent(this.getApplicationContext(), "purchase", ware.getSid(), ware.getMtype());
                } else {
                    fetchCoupon();
                }
            }
            break;

            default:
        }
    }

    /**
     * Opens the ware's coupon link in mode 0, shows the loading dialog, starts the timer and
     * records the action under the "getcoupon" event.
     */
    public final void fetchCoupon() {
        showLoading();

        WebLinkClient redirector = new WebLinkClient(this
                , ware.getSid(), ware.getCllink(), couponCallback);
        redirector.openLink(0);
        startTimer();

        Analytics.recordAction(2, ware.getSid());
        Analytics.recordEvent(this.getApplicationContext(), "getcoupon", ware.getSid(), ware.getMtype());

    }


    /**
     * Each call makes and shows a new dialog and drops the reference to any earlier one.
     */
    public final void showLoading() {
        loadingController = new TranslateLoadingDialog(this);
        loadingController.show();
    }

    /**
     * Static variant that checks the dialog's own showing state; dismissDialog checks the wrapped
     * popup instead.
     */
    public static void dismissLoading(DetailActivity activity) {
        if (activity.loadingController != null && activity.loadingController.isShowing()) {
            activity.loadingController.dismiss();
        }
    }


    /**
     * Each page is one image view, so the page object returned is the view itself, which
     * isViewFromObject compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(DetailActivity.this);
            // Pages are square at screen width, inside a pager that is 95% as tall.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth, screenWidth);
            imageView.setLayoutParams(lp);

            com.facebook.drawee.generic.RoundingParams roundParams = new com.facebook.drawee.generic.RoundingParams();
            roundParams.setCornersRadius(0f);
            roundParams.setRoundingMethod(com.facebook.drawee.generic.RoundingParams.RoundingMethod.BITMAP_ONLY);

            com.facebook.drawee.generic.GenericDraweeHierarchyBuilder hierarchyBuilder = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(getResources());
            hierarchyBuilder.setRoundingParams(roundParams);
            // The default icon is shown while loading and on failure, centered, or scaled to fit
            // inside on failure.
            hierarchyBuilder.setPlaceholderImage(hierarchyBuilder.getResources().getDrawable(R.mipmap.default_icon));
            hierarchyBuilder.setPlaceholderImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER);
            hierarchyBuilder.setFailureImage(hierarchyBuilder.getResources().getDrawable(R.mipmap.default_icon));
            hierarchyBuilder.setFailureImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_INSIDE);
            imageView.setHierarchy(hierarchyBuilder.build());

            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            pipelineDraweeControllerBuilder.setUri(images.get(position));
            pipelineDraweeControllerBuilder.setTapToRetryEnabled(true);
            // Passing the old controller lets Fresco reuse it rather than build a new one from
            // scratch.
            pipelineDraweeControllerBuilder.setOldController(imageView.getController());
            imageView.setController(pipelineDraweeControllerBuilder.build());

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Runs DetailInfoCallback after a 10-unit delay; bindUntilEvent(STOP) ends the subscription
     * when the activity stops, so it cannot fire on a stopped screen.
     */
    public final void startTimer() {
        ScreenUtils.delay(10, new DetailInfoCallback(this))
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.STOP))
                .subscribe();
    }

    public final void dismissDialog() {
        if (loadingController != null) {
            Dialog dialog = loadingController.popup;
            if (dialog != null && dialog.isShowing()) {
                loadingController.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the auth SDK's CallbackContext so its login flow can
        // finish.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any loading dialog when the screen stops, the same event that cancels the timer.
        dismissDialog();
    }
}
