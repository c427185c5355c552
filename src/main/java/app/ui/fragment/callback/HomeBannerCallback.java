/*
 * Loads banners for Home2Fragment. A non-empty JSON banner array replaces the stored banners and
 * rebuilds the image list from each banner's icon. The banner layout is then shown and the
 * fragment updates its banner. An empty result, or any exception on the way, hides the layout
 * unless both the images and the wares already hold items.
 */
package app.ui.fragment.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.BannerBean;
import com.zaldavo.xxdaq.main.fragment.Home2Fragment;

import app.net.callback.BaseApiCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerCallback extends BaseApiCallback {
    public final Home2Fragment fragment;

    public HomeBannerCallback(Home2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        try {
            List<BannerBean> banners = JSON.parseArray(body, BannerBean.class);
            if (banners != null && banners.size() > 0) {
                Home2Fragment.setBanners(fragment, banners);
                // The image list is created on first use and cleared on later loads, so the same
                // list object stays across reloads.
                if (Home2Fragment.getBannerImages(fragment) == null) {
                    Home2Fragment.setBannerImages(fragment, new ArrayList<>());
                } else {
                    Home2Fragment.getBannerImages(fragment).clear();
                }
                // Images are added in banner order, one per banner, so image i always belongs to
                // banner i.
                for (BannerBean banner : Home2Fragment.getBanners(fragment)) {
                    Home2Fragment.getBannerImages(fragment).add(banner.getBicon());
                }
                Home2Fragment.getBannerLayout(fragment).setVisibility(View.VISIBLE);
                fragment.updateBanner();
            } else {
                if (Home2Fragment.getBannerImages(fragment) == null
                        || Home2Fragment.getBannerImages(fragment).size() <= 0
                        || Home2Fragment.getWares(fragment) == null
                        || Home2Fragment.getWares(fragment).size() <= 0) {
                    Home2Fragment.getBannerLayout(fragment).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from parsing or from the view updates go to onException, so they get the
            // same hide rule as an empty result.
            onException(e);
        }
    }

    @Override
    public void onException(Exception exception) {
        // Example: with 3 images but no wares loaded yet, the layout is hidden; with 3 images and
        // 10 wares, it stays as it was.
        if (Home2Fragment.getBannerImages(fragment) == null
                || Home2Fragment.getBannerImages(fragment).size() <= 0
                || Home2Fragment.getWares(fragment) == null
                || Home2Fragment.getWares(fragment).size() <= 0) {
            Home2Fragment.getBannerLayout(fragment).setVisibility(View.GONE);
        }
    }
}
