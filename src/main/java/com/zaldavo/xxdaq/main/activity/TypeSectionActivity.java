/*
 * Shows a screen that reads a name from the launching intent, tints the status bar, title bar and
 * tab indicator with one theme color, and pages through one MaterielFragment per MaterielType.
 * setupTitleBar reads iconSize and materielName, so initData and setStatusBar must have run before
 * initView; otherwise the back icon is sized zero and the title stays unset. The view fields are
 * filled from outside by TypeSectionActivity_ViewBinding, which also wires the back view's clicks.
 * An IndicatorPageListener keeps the pager and the indicator in step.
 */
package com.zaldavo.xxdaq.main.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.Analytics;

import com.zaldavo.core.view.indicator.MagicIndicator;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.fragment.MaterielFragment;

import product.category.MaterielType;
import lib.app.core.widget.CenterImageSpan;
import lib.app.core.widget.indicator.IndicatorNavigator;
import lib.app.core.widget.indicator.IndicatorPageListener;
import app.view.indicator.base.IndicatorAdapter;
import app.activity.listener.TypeSectionIndicatorAdapter;

import java.util.Arrays;
import java.util.List;

public class TypeSectionActivity extends BaseActivity {

    public LinearLayout mTitleLayout;
    public TextView mBack;
    public ImageView mTitleImg;
    public TextView mTitleText;

    public ScrollView mScrollView;

    public MagicIndicator mIndicator;
    public ViewPager mPager;

    public String materielName;
    /**
     * Holds a color resource id, not a color value; it is resolved through getResources().getColor
     * wherever it is applied.
     */
    public int themeColor = R.color.type_section_color;

    /**
     * Fixed-size list view of MaterielType.all(); its order decides the page order, and each
     * entry's materielId feeds one page.
     */
    public List<MaterielType> typeList = Arrays.asList(MaterielType.all());

    /**
     * Built during field initialization with this activity, before any views are bound.
     */
    public IndicatorAdapter titleAdapter = new TypeSectionIndicatorAdapter(this);

    public int iconSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_type_section;
    }

    @Override
    public void initData() {
        // Base size for the title-bar metrics: setupTitleBar derives the back icon and its padding
        // from a third of it, and the logo margins from a half and a third.
        iconSize = (int) getResources().getDimension(android.R.dimen.app_icon_size);
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void setStatusBar() {

        if (getIntent() != null) {
            materielName = getIntent().getStringExtra("materiel_name");
        }
        Analytics.setStatusBarColor(this, false, themeColor);
    }

    @Override
    public void initView() {
        setupTitleBar();
        mScrollView.setVisibility(View.VISIBLE);
        mPager.setVisibility(View.VISIBLE);
        mPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        mIndicator.setBackgroundColor(getResources().getColor(themeColor));
        IndicatorNavigator navigator = new IndicatorNavigator(this);
        navigator.setAdapter(titleAdapter);
        mIndicator.setNavigator(navigator);
        mPager.addOnPageChangeListener(new IndicatorPageListener(mIndicator));
    }

    public void setupTitleBar() {

        mTitleLayout.setBackgroundColor(getResources().getColor(themeColor));
        // Example: an iconSize of 48 gives a size of 16, so the back icon is 16 by 16 and the
        // padding set below becomes 17, 4, 8 and 4.
        int size = iconSize / 3;
        SpannableString sstr = new SpannableString("[icon]");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_zt_back);
        drawable.setBounds(0, 0, size, size);
        // Indices 0 to 6 span exactly the six characters of "[icon]", which the image span draws
        // as the back icon instead of text.
        sstr.setSpan(new CenterImageSpan(drawable), 0, 6, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        mBack.setText(sstr);

        // back
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.BLACK);
        // An alpha of 100 out of 255 makes the black background translucent.
        gd.setAlpha(100);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the right-hand corners are rounded.
        gd.setCornerRadii(new float[]{0, 0, size, size, size, size, 0, 0});
        mBack.setBackground(gd);
        mBack.setPadding((int) (size * 1.1), size / 4, size / 2, size / 4);

        // logo
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rll.addRule(RelativeLayout.CENTER_IN_PARENT);
        rll.setMargins(0, iconSize / 2, 0, iconSize / 3);
        mTitleImg.setLayoutParams(rll);

        // title
        mTitleText.setText(materielName);
    }

    public void onClick(View view) {
        finish();
    }

    private class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MaterielFragment.newInstance(typeList.get(position).materielId);
        }

        @Override
        public int getCount() {
            // Reports zero pages if the public typeList field has been set to null.
            return typeList == null ? 0 : typeList.size();
        }
    }
}
