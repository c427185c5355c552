/*
 * Loads banners for HomeFragment. A non-empty JSON banner array replaces the stored banners and
 * rebuilds the URL list from each banner's icon. The banner container is then shown and the banner
 * refreshed. An empty result, or any exception on the way, hides the container unless both the
 * URLs and the wares already hold items.
 */
package app.ui.fragment.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.BannerBean;
import com.zaldavo.xxdaq.main.fragment.HomeFragment;

import app.net.callback.BaseApiCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerFragmentCallback extends BaseApiCallback {
    public final HomeFragment fragment;

    public HomeBannerFragmentCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        try {
            List<BannerBean> banners = JSON.parseArray(body, BannerBean.class);
            if (banners != null && banners.size() > 0) {
                HomeFragment.setBanners(fragment, banners);
                // The URL list is created on first use and cleared on later loads, so the fragment
                // keeps the same list object.
                if (HomeFragment.getBannerUrls(fragment) == null) {
                    HomeFragment.setBannerUrls(fragment, new ArrayList<>());
                } else {
                    HomeFragment.getBannerUrls(fragment).clear();
                }
                // URLs are added in banner order, one per banner, so URL i always belongs to
                // banner i.
                for (BannerBean banner : HomeFragment.getBanners(fragment)) {
                    HomeFragment.getBannerUrls(fragment).add(banner.getBicon());
                }
                fragment.bannerContainer.setVisibility(View.VISIBLE);
                HomeFragment.refreshBanner(fragment);
            } else {
                if (HomeFragment.getBannerUrls(fragment) == null
                        || HomeFragment.getBannerUrls(fragment).size() <= 0
                        || HomeFragment.getWares(fragment) == null
                        || HomeFragment.getWares(fragment).size() <= 0) {
                    fragment.bannerContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from parsing or from the view updates go to onException and get the same
            // hide rule as an empty result.
            onException(e);
        }
    }

    @Override
    public void onException(Exception exception) {
        // Example: with 2 URLs and an empty ware list, the container is hidden; with 2 URLs and 8
        // wares, it stays as it was.
        if (HomeFragment.getBannerUrls(fragment) == null
                || HomeFragment.getBannerUrls(fragment).size() <= 0
                || HomeFragment.getWares(fragment) == null
                || HomeFragment.getWares(fragment).size() <= 0) {
            fragment.bannerContainer.setVisibility(View.GONE);
        }
    }
}
