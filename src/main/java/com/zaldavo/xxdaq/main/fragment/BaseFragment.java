/*
 * Base for list fragments. onCreateView inflates the subclass layout, binds its views with
 * ButterKnife, then calls initScreenSize, initViews and initAdapter in that order, so each hook
 * can rely on what the earlier ones set. It also supplies a status display for an empty list, a
 * footer builder whose footer opens a help page, a scroll listener built with the fragment, and
 * ButterKnife unbinding in onDestroy. loadOffset is reset to 0 on every resume and is exposed to
 * outside code through static accessors.
 */
package com.zaldavo.xxdaq.main.fragment;

import app.analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.activity.H5PageActivity;

import app.shop.core.util.ScreenUtils;
import app.ui.fragment.callback.BaseFragmentScrollListener;

public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;

    public TextView statusView;
    public SpinKitView loadingView;
    public int screenWidth;
    public int screenHeight;
    /**
     * Four fifths of the app icon size, e.g. 96 for 120; it sizes the status icon and subclass
     * buttons.
     */
    public int iconUnit;
    /**
     * Reset to 0 in onResume; outside code reads and sets it through the static accessors.
     */
    public int loadOffset;

    /**
     * Created with the fragment itself; subclasses attach it to their RecyclerView.
     */
    public RecyclerView.OnScrollListener scrollListener = new BaseFragmentScrollListener(this);

    /**
     * get layout id For subClass
     *
     * @return layout id
     */
    public abstract int getLayoutId();


    public void initScreenSize(){
        screenWidth = CoreApplication.screenWidth;
        screenHeight = CoreApplication.screenHeight;
        iconUnit = ScreenUtils.getAppIconSize(getContext()) * 4 / 5;
    }

    public static int getLoadOffset(BaseFragment fragment) {
        return fragment.loadOffset;
    }

    public static int setLoadOffset(BaseFragment fragment, int loadOffset) {
        fragment.loadOffset = loadOffset;
        return loadOffset;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding happens before the hooks run, because initViews and initAdapter use the bound
        // view fields.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initScreenSize();
        initViews();
        initAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
        loadOffset = 0;
    }

    public void updateStatusBar(){
        Analytics.setStatusBar(getActivity(), true, R.color.bottom_nav_normal);
    }

    /**
     * Status 2 means loading: the spinner shows and the text has no icon. Any other value hides
     * the spinner and puts an icon above the text, the netback icon for 0 and the network-error
     * icon otherwise, sized iconUnit*3, e.g. 288 pixels when iconUnit is 96.
     */
    public void showStatus(int status, String info){
        try {
            if (statusView!=null){
                statusView.setText(info);
                statusView.setTextColor(Color.parseColor("#c8c8c8"));
                Context context = null;
                // Prefers the fragment's context and falls back to the activity's application
                // context; with neither, only the text and its color change.
                if (getContext()!=null){
                    context = getContext();
                }else if (getActivity()!=null){
                    context = getActivity().getApplicationContext();
                }
                if (null!=context){
                    if(status==2){
                        if(loadingView!=null){
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        statusView.setCompoundDrawables(null, null, null, null);
                    }else{
                        if(loadingView!=null){
                            loadingView.setVisibility(View.GONE);
                        }
                        Drawable icon = context.getResources().getDrawable(status==0? R.mipmap.icon_netback : R.mipmap.icon_net_exception);
                        icon.setBounds(0, 0, iconUnit*3, iconUnit*3);
                        statusView.setCompoundDrawablePadding(10);
                        statusView.setCompoundDrawables(null, icon, null, null);
                    }
                }
            }
        }catch (Exception e){
            // Any exception here is printed and not rethrown, so a failed status update does not
            // reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Builds a centered block of an icon over a text line with a link-styled phrase; the whole
     * block is clickable, not just the phrase.
     */
    public View createFooterView(){
        RelativeLayout rLWarn = new RelativeLayout(getContext());
        rLWarn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout llWarn = new LinearLayout(getContext());
        llWarn.setOrientation(LinearLayout.VERTICAL);
        llWarn.setGravity(Gravity.CENTER);
        rLWarn.addView(llWarn, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Icon is a third of the app icon size, e.g. 16 for 48.
        int iconSize = ScreenUtils.getAppIconSize(getContext())/3;
        LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(iconSize, iconSize);
        lpIcon.setMargins(0,10,0, 5);
        ImageView image = new ImageView(getContext());
        image.setImageResource(R.mipmap.icon_nodata);
        llWarn.addView(image, lpIcon);

        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);
        llWarn.addView(ll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpText.setMargins(0, 5,0, 10);
        TextView text = new TextView(getContext());
        text.setText("我是有底线的 ");
        text.setTextColor(Color.LTGRAY);
        text.setTextSize(12f);
        ll.addView(text, lpText);

        TextView link = new TextView(getContext());
        link.setText(" [查看省钱攻略]");
        link.setTextColor(getResources().getColor(R.color.red_normal));
        link.setTextSize(12f);
        ll.addView(link, lpText);
        //设置监听
        rLWarn.setOnClickListener((view)->{
            String url = "https://shop.example/searchHelp";
            //没有值的时候直接返回
            if(TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(getContext(), H5PageActivity.class);
            intent.putExtra("title","省钱攻略");
            intent.putExtra("link", url);//跳转的传递值
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        });

        return rLWarn;
    }

    /**
     * The hooks are empty, so subclasses override only the ones they need.
     */
    public void initViews(){}

    public void initAdapter(){}

    public void hideMoveTop(){}

    public void showMoveTop(){}


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreateView, so it is null when no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
