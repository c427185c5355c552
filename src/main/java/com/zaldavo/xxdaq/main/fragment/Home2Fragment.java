/*
 * Builds the home screen: a gradient header with a title, a rounded search box and a tips row,
 * then a product list whose header holds four category tabs and an image banner. initScreenSize
 * derives sizes from the screen unit, loads the category list and starts the search-hint, banner
 * and ware requests, each with a callback built around this fragment. initViews sizes the header
 * views and inflates the list header, empty and footer views. initAdapter needs headerView and
 * emptyView to exist already. Each category tab keeps its index as a view tag, and onClick reads
 * it back to choose the category and the activity to open.
 */
package com.zaldavo.xxdaq.main.fragment;

import app.analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldavo.xxdaq.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.BannerBean;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.core.view.slider.CircleIndicator;
import com.zaldavo.core.view.slider.LoopViewPager;
import com.zaldavo.xxdaq.main.activity.TypeActivity;
import com.zaldavo.xxdaq.main.activity.TypeSectionActivity;
import com.zaldavo.xxdaq.main.adapter.LinearAdapter;

import com.bumptech.glide.request.RequestOptions;
import app.shop.core.util.ScreenUtils;
import app.widget.span.IconSpan;
import app.ui.fragment.callback.HomeSearchCallback;
import app.ui.fragment.callback.HomeBannerCallback;
import app.ui.fragment.callback.Home2ListCallback;
import product.category.MaterielType;
import helper.strings.StringHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for the four category tabs, as the adapter's item-child listener
 * and as the refresh layout's listener.
 */
public class Home2Fragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.OnRefreshListener {

    public FrameLayout mainLayout;
    public TextView headTitle;
    public RelativeLayout gonglueLayout;
    public TextView gonglueLeft;
    public TextView gonglueRight;
    public TextView searchView;
    public RelativeLayout listLayout;
    public EasyRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;

    public TextView categoryTab1, categoryTab2, categoryTab3, categoryTab4;
    public RelativeLayout bannerLayout;
    public LoopViewPager bannerPager;
    public CircleIndicator bannerIndicator;

    public View headerView, emptyView, footerView;

    public String searchHint = "";
    /**
     * statusBarHeight and searchHeight are replaced in initViews, bannerHeight in findViews and
     * bannerWidth in initScreenSize, so these literal defaults apply only before those methods
     * run.
     */
    public int statusBarHeight = 10, searchHeight = 50;
    public int bannerWidth, bannerHeight = 100;

    /**
     * These lists start null and are filled from outside through the static setters below;
     * BannerPagerAdapter reads bannerImages by page position.
     */
    public List<BannerBean> banners;
    public List<String> bannerImages;
    public List<WareBean> wares;

    /**
     * initCategoryTab and onClick index this list from 0 to 3, so it must hold at least four
     * entries.
     */
    public List<MaterielType> categories;
    public LinearAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.home2_layout;
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();

        // The full screen width, used as the width of each banner page.
        bannerWidth = CoreApplication.screenWidth;
        // Most sizes in this class scale from iconUnit. A unit of 100 gives a 70 px search bar, 80
        // px tab icons and a 200 px banner.
        iconUnit = ScreenUtils.getUnitSize(getContext());

        // Must be set before initCategoryTab runs, because the tab names are read from this list.
        categories = Arrays.asList(MaterielType.getAll());
        Analytics.requestSearchHint(new HomeSearchCallback(this));

        Analytics.requestBanners(new HomeBannerCallback(this));

        Analytics.requestWares(15, new Home2ListCallback(this));
    }

    @Override
    public void initViews() {
        // Left-to-right two-colour gradient used as the background of the whole screen.
        int startColor = getResources().getColor(R.color.main_theme_1);
        int endColor = getResources().getColor(R.color.full_screen_line);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        mainLayout.setBackground(gd);

        // Status bar height read from the hidden system dimen resource
        Context context = getContext();
        int barHeight;
        // Loads the internal dimen class by reflection, reads its status_bar_height field as a
        // resource id and resolves that id to pixels. Any failure along the way, such as a missing
        // class or field or a parse error, leaves the height at 0.
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
            barHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            barHeight = 0;
        }
        statusBarHeight = barHeight;
        // With iconUnit 100 this gives 70, and marginSpace below becomes 33.
        searchHeight = (int) (iconUnit * 0.7);

        int marginSpace = iconUnit / 3;

        headTitle.setText("果仁猫");
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchHeight);
        headTitle.setLayoutParams(lllp);

        lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchHeight);
        lllp.setMargins(marginSpace, 0, marginSpace, 0);
        searchView.setLayoutParams(lllp);
        GradientDrawable searchBg = new GradientDrawable();
        // The corner radius equals the full height, which is at least half of it, so the search
        // box gets fully round ends.
        searchBg.setCornerRadius(searchHeight);
        searchBg.setColor(Color.WHITE);
        searchView.setBackground(searchBg);
        searchHint = "复制宝贝标题搜索";
        // Has to follow the searchHint assignment, because updateSearchView builds its text from
        // that field.
        updateSearchView();

        lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        lllp.setMargins(marginSpace, marginSpace / 4, marginSpace, marginSpace / 4);
        gonglueLayout.setLayoutParams(lllp);
        gonglueLeft.setText("1.复制淘宝商品链接 —— 2.打开" + getResources().getString(R.string.app_name) + "搜券");
        gonglueRight.setText("省钱教程＞");

        // Inflates the list header and looks up its views, and also sets bannerHeight.
        findViews();

        GradientDrawable listBg = new GradientDrawable();
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded by 20 px.
        listBg.setCornerRadii(new float[]{20, 20, 20, 20, 0, 0, 0, 0});
        listBg.setColor(Color.WHITE);
        listLayout.setBackground(listBg);
        listLayout.setPadding(20, 0, 20, 0);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The parent is passed only so the inflated view gets matching layout params. false keeps
        // the view detached until the adapter shows it.
        emptyView = getLayoutInflater().inflate(R.layout.recycler_view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        // statusView and loadingView point into the empty view, so they can be updated while the
        // list has no items.
        statusView = emptyView.findViewById(R.id.recycler_view_empty_text);
        loadingView = emptyView.findViewById(R.id.recycler_view_empty_loading);
        footerView = createFooterView();
    }

    @Override
    public void initAdapter() {
        adapter = new LinearAdapter(R.layout.home_item_layout, wares);
        // Fade-in animation, played only the first time each item appears.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // Keeps the header visible next to the empty view, so the category tabs and banner stay on
        // screen while the list is empty.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Must run after mRecyclerView is bound. findView searches headerView, so headerView has to be
     * inflated here before any tab or banner lookup.
     */
    public void findViews() {
        headerView = getLayoutInflater().inflate(R.layout.home2_list_header, (ViewGroup) mRecyclerView.getParent(), false);

        categoryTab1 = findView(R.id.home_category_1);
        initCategoryTab(categoryTab1);
        categoryTab2 = findView(R.id.home_category_2);
        initCategoryTab(categoryTab2);
        categoryTab3 = findView(R.id.home_category_3);
        initCategoryTab(categoryTab3);
        categoryTab4 = findView(R.id.home_category_4);
        initCategoryTab(categoryTab4);

        // Twice the unit, e.g. 200 px for a unit of 100. updateBanner applies this height to the
        // pager.
        bannerHeight = iconUnit * 2;
        bannerLayout = findView(R.id.home_banner_layout);
        bannerPager = findView(R.id.home_banner_pager);
        bannerIndicator = findView(R.id.home_banner_indicator);
    }

    /**
     * Maps a tab's view id to an icon and a category index from 0 to 3; any other id falls back to
     * the first tab's icon and index 0. The icon is drawn above the text at 0.8 units square.
     */
    public final void initCategoryTab(TextView tab) {
        int resId, index;
        switch (tab.getId()) {
            case R.id.home_category_2:
                resId = R.mipmap.ic_category_baoyou;
                index = 1;
                break;
            case R.id.home_category_3:
                resId = R.mipmap.ic_category_quan;
                index = 2;
                break;
            case R.id.home_category_4:
                resId = R.mipmap.ic_category_more;
                index = 3;
                break;
            case R.id.home_category_1:
            default:
                resId = R.mipmap.ic_category_first;
                index = 0;
        }

        Drawable icon = getResources().getDrawable(resId);
        icon.setBounds(0, 0, (int) (iconUnit * 0.8), (int) (iconUnit * 0.8));
        tab.setCompoundDrawables(null, icon, null, null);
        tab.setCompoundDrawablePadding(10);
        tab.setText(categories.get(index).name);
        // Stored as an Integer tag, which onClick casts back to int to look up the category.
        tab.setTag(index);
        tab.setOnClickListener(this);
    }

    @Override
    public void updateStatusBar() {
        Analytics.setStatusBarLightMode(getActivity(), true);
    }

    /**
     * Resizes the pager on every call. The first call with a non-empty bannerImages creates the
     * adapter. With more than one image it attaches the indicator and starts auto scroll; with a
     * single image it turns boundary looping off. While bannerImages is null or empty no adapter
     * is set, so a later call tries again. Once an adapter exists, later calls only notify it of
     * the change.
     */
    public void updateBanner() {
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerPager.setLayoutParams(rllp);
        if (bannerPager.getAdapter() == null) {
            if (bannerImages != null && bannerImages.size() > 0) {
                bannerPager.setAdapter(new BannerPagerAdapter());
                bannerPager.setBoundaryCaching(true);
                if (bannerImages.size() > 1) {
                    bannerIndicator.setViewPager(bannerPager);
                    bannerPager.startAutoScroll();
                } else {
                    bannerPager.setBoundaryLooping(false);
                }
            }
        } else {
            bannerPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Searches the inflated list header, not the fragment's own layout.
     */
    public <T extends View> T findView(int id) {
        return headerView.findViewById(id);
    }

    public void updateSearchView() {
        // The text is the placeholder, two spaces, then the hint. The span from 0 to 6 replaces
        // the six-character "[icon]" with the search drawable, sized at a third of a unit, and
        // leaves the two spaces as a gap.
        String content = StringHelper.newBuilder("[icon]  ").append(searchHint).toString();
        SpannableString ss = new SpannableString(content);
        Drawable dw = getResources().getDrawable(R.mipmap.ic_search);
        dw.setBounds(0, 0, iconUnit / 3, iconUnit / 3);
        ss.setSpan(new IconSpan(dw, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchView.setText(ss);
    }

    @Override
    public void onClick(View view) {
        Analytics.vibrate(getContext(), 10);
        // Only the category tabs register this listener, and each carries the Integer tag set in
        // initCategoryTab.
        int index = (int) view.getTag();
        MaterielType category = categories.get(index);
        Intent it;
        // A type above zero opens TypeActivity with the materiel_id extra. Zero or below opens
        // TypeSectionActivity without it. Both receive the category name.
        if (category.type > 0) {
            it = new Intent(getContext(), TypeActivity.class);
            it.putExtra("materiel_id", category.materielId);
        } else {
            it = new Intent(getContext(), TypeSectionActivity.class);
        }
        it.putExtra("materiel_name", category.name);
        startActivity(it);
    }

    /**
     * Handles the two views the binding class wires for clicks, the tips link and the search box,
     * logging a tracking event for each; any other id is ignored.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.home2_gonglue_right) {
            ScreenUtils.trackEvent("gonglue");
        } else if (id == R.id.home2_search_view) {
            ScreenUtils.trackEvent("search");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    // Static accessors used by the request callbacks
    public static String setSearchHint(Home2Fragment fragment, String hint) {
        fragment.searchHint = hint;
        return hint;
    }

    public static List getBannerImages(Home2Fragment fragment) {
        return fragment.bannerImages;
    }

    public static List setBannerImages(Home2Fragment fragment, List images) {
        fragment.bannerImages = images;
        return images;
    }

    public static int getBannerWidth(Home2Fragment fragment) {
        return fragment.bannerWidth;
    }

    public static List setBanners(Home2Fragment fragment, List banners) {
        fragment.banners = banners;
        return banners;
    }

    public static int getBannerHeight(Home2Fragment fragment) {
        return fragment.bannerHeight;
    }

    public static List setWares(Home2Fragment fragment, List wares) {
        fragment.wares = wares;
        return wares;
    }

    public static List<BannerBean> getBanners(Home2Fragment fragment) {
        return fragment.banners;
    }

    public static RelativeLayout getBannerLayout(Home2Fragment fragment) {
        return fragment.bannerLayout;
    }

    public static List getWares(Home2Fragment fragment) {
        return fragment.wares;
    }

    public static LinearAdapter getAdapter(Home2Fragment fragment) {
        return fragment.adapter;
    }

    public static View getFooterView(Home2Fragment fragment) {
        return fragment.footerView;
    }

    /**
     * Creates one ImageView per page, sized bannerWidth by bannerHeight and loaded by Glide from
     * the URL at that position.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(getContext());
            Context context = getContext();
            String url = bannerImages.get(position);
            // The shared default options are created on first use, with the same loading image as
            // both the placeholder and the error image.
            if (CoreApplication.defaultImageOptions == null) {
                CoreApplication.defaultImageOptions = new RequestOptions().placeholder(com.zaldavo.core.R.mipmap.taobao_loading).error(com.zaldavo.core.R.mipmap.taobao_loading);
            }
            // centerCrop scales the image to fill the banner box and crops what overflows.
            RequestOptions options = CoreApplication.defaultImageOptions.centerCrop();
            com.bumptech.glide.Glide.with(context).asDrawable().load(url).apply(options).into(iv);
            container.addView(iv, new ViewGroup.LayoutParams(bannerWidth, bannerHeight));
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return bannerImages == null ? 0 : bannerImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }
    }
}
