/*
 * Shows the home screen: a goods list whose header holds an auto-scrolling banner pager, four
 * category shortcuts and a title, plus a loading/empty view and a footer. initScreenSize computes
 * sizes and starts a form request handled by HomeSearchHintCallback, the banner request and the
 * goods request. initViews builds the header, empty and footer views, and initAdapter attaches
 * them to the list adapter. The request callbacks write results back through the static accessors
 * at the bottom and call refreshBanner. bannerUrls, banners and wares are therefore state shared
 * by the callbacks, the pager adapter and the click handlers.
 */
package com.zaldavo.xxdaq.main.fragment;

import app.analytics.Analytics;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldavo.core.bean.BannerBean;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.button.BadgeImageView;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.core.view.slider.CircleIndicator;
import com.zaldavo.core.view.slider.LoopViewPager;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.activity.BannerListActivity;
import com.zaldavo.xxdaq.main.activity.CollectActivity;
import com.zaldavo.xxdaq.main.activity.DetailActivity;
import com.zaldavo.xxdaq.main.activity.H5PageActivity;
import com.zaldavo.xxdaq.main.activity.HomeActivity;
import com.zaldavo.xxdaq.main.activity.MessageActivity;
import com.zaldavo.xxdaq.main.activity.SearchActivity;
import com.zaldavo.xxdaq.main.activity.TypeActivity;
import com.zaldavo.xxdaq.main.activity.TypeSectionActivity;
import com.zaldavo.xxdaq.main.adapter.LinearAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import product.category.MaterielType;
import product.category.ProductType;
import app.shop.core.util.ScreenUtils;
import app.widget.span.IconSpan;
import app.ui.fragment.callback.HomeSearchHintCallback;
import app.ui.fragment.callback.HomeBannerFragmentCallback;
import app.ui.fragment.callback.HomeFragmentListCallback;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.RoundingParams;

import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.RefreshListener {

    /**
     * Tag id for the goods request in loadHomeData, resolved once when the class loads.
     */
    public static final int RECOMMEND_TAG_ID = ProductType.codeOfLabel("推荐");
    public View headerView;
    public View footerView;
    /**
     * Category entries behind the four header shortcuts; bindTypeView reads indexes 0 to 3, so the
     * list needs at least four entries.
     */
    public List<MaterielType> types;
    public View emptyView;

    public BadgeImageView myBtn;

    public TextView mSearch;

    public BadgeImageView mCollect;

    public EasyRefreshLayout mRefreshLayout;

    public RecyclerView mRecyclerView;

    public LoopViewPager bannerPager;

    public CircleIndicator bannerIndicator;

    public RelativeLayout bannerContainer;

    public TextView titleView;

    /**
     * One image address per banner page; its size sets the pager count, and updateBanner creates
     * the pager adapter only once this list is non-empty.
     */
    public List<String> bannerUrls;

    /**
     * Looked up in onClick by the pager's current item, so these records are expected in the same
     * order as bannerUrls.
     */
    public List<BannerBean> banners;

    /**
     * Goods shown by the list; onItemChildClick indexes it directly by adapter position.
     */
    public List<WareBean> wares;

    public LinearAdapter adapter;

    public int bannerHeight;
    @Override
    public void initScreenSize() {
        super.initScreenSize();
        // iconUnit is four fifths of the app icon size. Each category icon is drawn iconUnit
        // square, and the title view is iconUnit * 4 wide and iconUnit * 2 / 3 tall.
        iconUnit = ScreenUtils.getAppIconSize(getContext()) * 4 / 5;
        // Banner height is 40% of screen width, so a 1080 px wide screen gives 432 px; initViews
        // and every banner page use it, so it must be set before they run.
        bannerHeight = (int)(screenWidth * 0.4);
        types = Arrays.asList(MaterielType.defaultTypes());
        // Both requests are asynchronous; their callbacks hold this fragment and write results
        // back through the static accessors.
        new PostFormBuilder().url("https://shop.example/api/v1/shops/searchTag").build().execute(new HomeSearchHintCallback(this));
        Analytics.requestBanners(new HomeBannerFragmentCallback(this));
        // Goods passed in the arguments are shown instead of loading the list
        try {
            Bundle arguments = getArguments();
            // Only a non-empty parsed list skips the network load, because the return inside the
            // try keeps loadHomeData from running; a missing or empty value falls through to the
            // load, and a parse exception reaches the catch, which loads instead.
            if (arguments != null && !TextUtils.isEmpty(arguments.getString("data", ""))) {
                List<WareBean> list = JSON.parseArray(arguments.getString("data"), WareBean.class);
                if (list != null && list.size() > 0) {
                    wares = list;
                    return;
                }
            }
            loadHomeData();
        } catch (Exception e) {
            loadHomeData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initAdapter() {
        // The adapter shares the wares list reference, which is still null here unless goods came
        // in the arguments.
        adapter = new LinearAdapter(R.layout.item_goods, wares);

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // Keeps the header visible while the empty view is shown, so the banner and categories
        // stay on screen during loading.
        adapter.setHeaderAndEmpty(true);
        // headerView, footerView and emptyView are created in initViews, which must have run
        // before this.
        adapter.addHeaderView(headerView);
        adapter.setFooterView(footerView);
        adapter.setEmptyView(emptyView);

        mRefreshLayout.setEnablePullToRefresh(true);
        // Only pull-to-refresh is enabled; the list never pages in more items.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.addRefreshListener(this);
        // Covers banner data that arrived before the adapter was set up; if none has arrived yet,
        // updateBanner returns early.
        updateBanner();
    }

    @Override
    public void initViews() {
        // Toolbar buttons are 6% of screen width, so a 1080 px screen gives 64 px (64.8 truncated)
        // with 32 px side margins.
        int buttonSize = (int)(screenWidth * 0.06);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        params.setMargins(buttonSize / 2, 10, buttonSize / 2, 10);
        myBtn.setLayoutParams(params);
        myBtn.setBadgeSize(12);
        // Both badge buttons share this params object; it is replaced below rather than edited, so
        // the search box gets its own.
        mCollect.setLayoutParams(params);
        // The search box is 75% of screen width and 1.5 button sizes tall, e.g. 810 x 96 on a 1080
        // px screen.
        params = new LinearLayout.LayoutParams((int)(screenWidth * 0.75), (int)(buttonSize * 1.5));
        mSearch.setLayoutParams(params);
        SpannableString spannableString = new SpannableString("[icon] 粘贴宝贝标题");
        Drawable drawable = getResources().getDrawable(R.drawable.search_btn);
        drawable.setBounds(0, 0, (int)(buttonSize * 0.7), (int)(buttonSize * 0.7));
        // The span covers characters 0 to 5, exactly the six-character placeholder at the start,
        // so the icon (0.7 of the button size, e.g. 44 px) is drawn in its place before the hint
        // text.
        spannableString.setSpan(new IconSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearch.setText(spannableString);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        // The list's parent is passed only to supply layout params, and the view is not attached;
        // the adapter shows it while the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_loading, (ViewGroup) mRecyclerView.getParent(), false);
        statusView = emptyView.findViewById(R.id.status_view);
        loadingView = emptyView.findViewById(R.id.loading_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(0, 20, 0, 20);
        // Pins the status view to the top centre of the empty view with 20 px above and below.
        statusView.setLayoutParams(layoutParams);
        showStatus(2, "正在获取宝贝列表");
        headerView = getLayoutInflater().inflate(R.layout.view_home_header, (ViewGroup) mRecyclerView.getParent(), false);
        bannerContainer = headerView.findViewById(R.id.banner_container);
        bannerIndicator = headerView.findViewById(R.id.banner_indicator);
        bannerPager = headerView.findViewById(R.id.banner_pager);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        bannerPager.setLayoutParams(bannerParams);
        bindTypeView(R.id.type_1);
        bindTypeView(R.id.type_2);
        bindTypeView(R.id.type_3);
        bindTypeView(R.id.type_4);
        titleView = headerView.findViewById(R.id.title_view);
        // With an app icon size of 120 px, iconUnit is 96, so the title is 384 px wide and 64 px
        // tall.
        int height = iconUnit * 2 / 3;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(iconUnit * 4, height);
        titleParams.gravity = Gravity.CENTER;
        titleParams.topMargin = 20;
        titleParams.bottomMargin = 20;
        titleView.setLayoutParams(titleParams);
        titleView.setText("精选推荐");

        // The request callbacks reach this footer through getFooterView.
        footerView = createFooterView();
    }

    /**
     * Sets up the pager on the first call that finds banner URLs; later calls only tell the
     * existing adapter to re-read bannerUrls. A single banner gets no indicator and no
     * auto-scroll, and looping is turned off for it. Two or more banners get the indicator and
     * auto-scroll. Exceptions, such as a null pager before initViews has run, are printed and
     * ignored.
     */
    public final void updateBanner() {
        try {
            if (bannerPager.getAdapter() == null) {
                if (bannerUrls == null || bannerUrls.size() <= 0) {
                    return;
                }
                bannerPager.setAdapter(new BannerPagerAdapter());
                bannerPager.setBoundaryCaching(true);
                if (bannerUrls.size() > 1) {
                    bannerIndicator.setViewPager(bannerPager);
                    bannerPager.startAutoScroll();
                } else {
                    bannerPager.setBoundaryLooping(false);
                }
            } else {
                bannerPager.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the three toolbar buttons by view id; HomeFragment_ViewBinding attaches their
     * listeners. The message screen is started for a result with request code 456.
     */
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.my_btn:
                startActivityForResult(new Intent(getActivity(), MessageActivity.class), 456);
                break;
            case R.id.search_btn:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.collect_btn:
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
        }
    }

    // Opens the banner that is currently shown, depending on its type
    @Override
    public void onClick(View view) {
        try {
            // The current item is used directly as an index into banners; an index past its end
            // throws, and the catch swallows the exception.
            int currentItem = bannerPager.getCurrentItem();
            if (banners != null && banners.size() > 0) {
                BannerBean banner = banners.get(currentItem);
                int type = banner.getBtype();
                // Type 0 opens the link in a web page screen. Type 1 opens the goods detail for
                // the JSON in getShops. Type 2 opens a banner list whose section id is the link
                // parsed as an integer. Any other type does nothing.
                if (type == 0) {
                    String title = banner.getBname();
                    String link = banner.getLinks();
                    if (!TextUtils.isEmpty(link)) {
                        Intent intent = new Intent(getContext(), H5PageActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("link", link);
                        // NEW_TASK is added because this start goes through the Context rather
                        // than through the fragment.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                    // The report is sent even when the link is empty.
                    Analytics.report(getContext(), 0);
                } else if (type == 1) {
                    if (!TextUtils.isEmpty(banner.getShops())) {
                        // The record is parsed and then re-serialised, so the detail screen
                        // receives it in WareBean's JSON shape.
                        WareBean good = JSON.parseObject(banner.getShops(), WareBean.class);
                        if (good != null) {
                            Intent intent = new Intent(getContext(), DetailActivity.class);
                            intent.putExtra("data", JSON.toJSONString(good));
                            startActivity(intent);
                        }
                    }
                    Analytics.report(getContext(), 1);
                } else if (type == 2) {
                    Intent intent = new Intent(getContext(), BannerListActivity.class);
                    // A link that is not an integer throws NumberFormatException; the catch
                    // swallows it and the report below is skipped.
                    intent.putExtra("section", Integer.parseInt(banner.getLinks()));
                    intent.putExtra("title", banner.getBname());
                    startActivity(intent);
                    Analytics.report(getContext(), 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
        // Resets the base class offset to 0 each time the page is shown.
        super.loadOffset = 0;
        // The host must be a HomeActivity; any other activity makes this cast throw.
        HomeActivity activity = (HomeActivity) getActivity();
        myBtn.setBadge(activity.getUnreadCount() > 0);
        MobclickAgent.onPageStart("HomeFragment");
        // Auto-scroll, stopped in onPause, starts again for more than one banner.
        if (bannerPager != null && bannerUrls != null && bannerUrls.size() > 1) {
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
        if (bannerPager != null) {
            // Auto-scroll stops on pause; onResume starts it again.
            bannerPager.stopAutoScroll();
        }
    }

    /**
     * The null check lets this run before the views are bound or after unbind has cleared myBtn.
     */
    public void showMessageBadge(boolean show) {
        if (myBtn != null) {
            myBtn.setBadge(show);
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * Reloads banners and goods together.
     */
    @Override
    public void loadData() {
        Analytics.requestBanners(new HomeBannerFragmentCallback(this));
        loadHomeData();
    }

    public final void loadHomeData() {
        // Results arrive in HomeFragmentListCallback, which holds this fragment.
        Analytics.requestWares(RECOMMEND_TAG_ID, new HomeFragmentListCallback(this));
    }

    /**
     * Maps each of the four shortcut ids to its icon and to an index into types; type_1 matches no
     * case, so it keeps index 0 and group_1. The index is stored as the view's tag for
     * typeClickListener to read back, and the icon is drawn iconUnit square above the label.
     */
    public final void bindTypeView(int rootId) {
        TextView textView = headerView.findViewById(rootId);
        int index = 0;
        int resId = R.drawable.group_1;
        switch (rootId) {
            case R.id.type_2:
                resId = R.drawable.group_2;
                index = 1;
                break;
            case R.id.type_3:
                resId = R.drawable.group_3;
                index = 2;
                break;
            case R.id.type_4:
                resId = R.drawable.group_4;
                index = 3;
                break;
        }
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, iconUnit, iconUnit);
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding(10);
        textView.setText(types.get(index).materielName);
        textView.setTag(index);
        textView.setOnClickListener(typeClickListener);
    }

    public View.OnClickListener typeClickListener = v -> {
        Analytics.report(getContext(), 10);
        int index = (int) v.getTag();
        Intent intent;
        // Entries with a positive type open TypeActivity with their id; all others open
        // TypeSectionActivity with only the name.
        if (types.get(index).type > 0) {
            intent = new Intent(getContext(), TypeActivity.class);
            intent.putExtra("materiel_id", types.get(index).materielId);
        } else {
            intent = new Intent(getContext(), TypeSectionActivity.class);
        }
        intent.putExtra("materiel_name", types.get(index).materielName);
        startActivity(intent);
    };

    /**
     * Builds pages from bannerUrls on demand. getCount reads the field on each call, so a list
     * replaced through setBannerUrls is picked up after notifyDataSetChanged.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerUrls == null ? 0 : bannerUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a fresh Fresco image view at full width and banner height. It uses the
            // no_image drawable as both placeholder and failure image, and tap-to-retry is
            // enabled.
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            view.setTag(position);
            view.setPadding(0, 0, 0, 0);
            view.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight));
            RoundingParams param = new RoundingParams();
            param.setCornersRadius(0.0F);
            param.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
            com.facebook.drawee.generic.GenericDraweeHierarchyBuilder builder = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(getResources());
            builder.setRoundingParams(param);
            builder.setPlaceholderImage(builder.getResources().getDrawable(R.drawable.no_image));
            builder.setPlaceholderImageScaleType(ScaleType.CENTER_INSIDE);
            builder.setFailureImage(builder.getResources().getDrawable(R.drawable.no_image));
            builder.setFailureImageScaleType(ScaleType.CENTER_INSIDE);
            view.setHierarchy(builder.build());
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            controllerBuilder.setUri(bannerUrls.get(position));
            controllerBuilder.setTapToRetryEnabled(true);
            controllerBuilder.setOldController(view.getController());
            view.setController(controllerBuilder.build());
            // Every page sends taps to onClick, which reads the pager's current item rather than
            // this page's tag.
            view.setOnClickListener(HomeFragment.this::onClick);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view that instantiateItem returned.
            container.removeView((View) object);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is used directly as an index into wares; the report is sent even when that
        // entry is null.
        if (wares != null && wares.size() > 0) {
            WareBean good = wares.get(position);
            if (good != null) {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(good));
                startActivity(intent);
            }
            Analytics.report(getContext(), 30);
        }
    }

    // Accessors used by the request callbacks
    public static void finishRefresh(HomeFragment fragment) {
        if (fragment.mRefreshLayout!= null) {
            fragment.mRefreshLayout.finishRefreshing();
        }
    }

    public static List<String> getBannerUrls(HomeFragment fragment) {
        return fragment.bannerUrls;
    }

    /**
     * Each setter stores the value and returns it, so a callback can use the result in the same
     * expression.
     */
    public static List<String> setBannerUrls(HomeFragment fragment, List<String> urls) {
        fragment.bannerUrls = urls;
        return urls;
    }

    public static int getBannerHeight(HomeFragment fragment) {
        return fragment.bannerHeight;
    }

    public static List<BannerBean> setBanners(HomeFragment fragment, List<BannerBean> banners) {
        fragment.banners = banners;
        return banners;
    }

    public static List<BannerBean> getBanners(HomeFragment fragment) {
        return fragment.banners;
    }

    public static List<WareBean> setWares(HomeFragment fragment, List<WareBean> wares) {
        fragment.wares = wares;
        return wares;
    }

    /**
     * Lets callbacks build or refresh the pager after storing new banner URLs.
     */
    public static void refreshBanner(HomeFragment fragment) {
        fragment.updateBanner();
    }

    public static List<WareBean> getWares(HomeFragment fragment) {
        return fragment.wares;
    }

    public static LinearAdapter getAdapter(HomeFragment fragment) {
        return fragment.adapter;
    }

    public static View getFooterView(HomeFragment fragment) {
        return fragment.footerView;
    }
}
