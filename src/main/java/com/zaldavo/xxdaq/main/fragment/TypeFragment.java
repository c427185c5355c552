/*
 * Builds the category tab screen: a ViewPager gets one new AssortFragment per entry of types, and
 * an IndicatorNavigator gets one coloured title per entry plus a line indicator. Both adapters
 * count types.length, so pages and titles stay index-aligned. A title tap moves the pager, and the
 * pager's page listener forwards each settled selection to mIndicator, which keeps the titles in
 * step with swipes.
 */
package com.zaldavo.xxdaq.main.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaldavo.core.view.indicator.MagicIndicator;
import com.zaldavo.core.view.indicator.view.SimplePagerTitleView;
import com.zaldavo.xxdaq.R;

import app.view.indicator.base.IndicatorAdapter;
import app.view.indicator.base.PagerIndicator;
import app.view.indicator.base.PagerTitle;
import app.view.indicator.line.LinePagerIndicator;
import lib.app.core.widget.indicator.IndicatorNavigator;
import lib.app.core.widget.indicator.IndicatorPageListener;
import product.category.ProductType;

/**
 * The "分类" tab: a tab strip over one AssortFragment page per category, the page index passed as
 * argument "position".
 */
public class TypeFragment extends BaseFragment {

    public MagicIndicator mIndicator;
    public ViewPager mPager;

    /**
     * Read by both adapters; the navigator builds its titles once from it, so changing it after
     * initViews would leave titles and pages out of step.
     */
    public ProductType[] types = ProductType.defaultTypes();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    public void initViews() {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                // A page learns only its index, not the ProductType itself.
                args.putInt("position", position);
                AssortFragment fragment = new AssortFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return types.length;
            }
        });
        IndicatorNavigator navigator = new IndicatorNavigator(getContext());
        navigator.setAdapter(new IndicatorAdapter() {
            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.themecolor));
                return indicator;
            }

            @Override
            public PagerTitle getTitleView(Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setNormalColor(getResources().getColor(R.color.color_ff46));
                title.setSelectedColor(getResources().getColor(R.color.themecolor));
                title.setText(types[index].label);
                // index is fixed per title, so each listener selects its own page.
                title.setOnClickListener(v -> mPager.setCurrentItem(index));
                return title;
            }
        });
        mIndicator.setNavigator(navigator);
        mPager.addOnPageChangeListener(new IndicatorPageListener(mIndicator));
    }
}
