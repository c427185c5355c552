/*
 * Lists the products of one material category in a two-column grid, fetched a page at a time
 * through Analytics.loadMateriel with a TypeLoadCallback. setStatusBar reads the category id and
 * name from the intent and picks the title color. initView builds the title bar and the empty
 * view, and initAdapter attaches the adapter that displays that empty view. Pull to refresh
 * reloads page 1 unless data arrived within the last ten seconds. Tapping an item opens
 * DetailActivity with the item converted to a WareBean in JSON. Static methods expose the page
 * index, list, adapter, footer and load time.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.bean.TblmMaterielBean;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.adapter.TypeAdapter;

import app.net.callback.BaseApiCallback;
import lib.app.core.widget.CenterImageSpan;
import app.widget.refresh.LoadMoreMode;
import app.activity.listener.TypeLoadCallback;
import product.category.MaterielType;

import java.util.List;

public class TypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.RefreshLoadListener {

    public int iconSize;

    public LinearLayout mTitleLayout;
    public TextView mBack;
    public ImageView mTitleImg;
    public TextView mTitleText;

    public EasyRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public FrameLayout moveTop;

    public TypeAdapter adapter;

    public List<TblmMaterielBean> materielList;
    public View emptyView;
    public View footerView;


    /**
     * Pages start at 1: refresh resets to 1, and load-more adds one before each request.
     */
    public int pageIndex = 1;


    public String materielId;
    public String materielName;

    /**
     * Set through setLastLoadTime and compared with System.currentTimeMillis in onRefresh, so it
     * holds milliseconds.
     */
    public long lastLoadTime;
    /**
     * Stays the theme color unless setStatusBar matches one of the MaterielType ids for 6, 7 or 8;
     * initTitleBar reads it, so setStatusBar must run first for the match to show.
     */
    public int titleBgColor=R.color.themecolor;

    @Override
    public void initData() {
        iconSize=(int)getResources().getDimension(android.R.dimen.app_icon_size);

        // The first request uses whatever materielId setStatusBar has already stored.
        loadData();
    }

    @Override
    public void initView() {
        initTitleBar();

        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));

        // Inflated with the RecyclerView's parent only for layout params and not attached;
        // initAdapter hands it to the adapter, so initView must run before initAdapter.
        emptyView = getLayoutInflater().inflate(R.layout.layout_type_empty, (ViewGroup)mRecyclerView.getParent(), false);

        statusText=emptyView.findViewById(R.id.status_text);
        loadingView=emptyView.findViewById(R.id.loading_view);
        // statusText and loadingView point into the empty view, so showStatus changes what an
        // empty list displays; it starts with a loading message.
        showStatus(2, "数据加载中");


        // The back-to-top button is four fifths of the icon size and anchored bottom-right: 144 px
        // gives a 115 px square with a 57 px right margin and a 115 px bottom margin.
        int width = iconSize*4/5;
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(width,width);
        params.gravity= Gravity.BOTTOM | Gravity.RIGHT;
        int size = width/2;
        params.setMargins(0,0,size,width);
        moveTop.setLayoutParams(params);

    }

    @Override
    public void initAdapter() {
        // Takes materielList as it is at this moment; the field is assigned only through
        // setMaterielList.
        adapter =new TypeAdapter(R.layout.item_type,materielList);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //动画仅执行一次
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);

        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        footerView=createFooterView();

        mRefreshLayout.setEnablePullToRefresh(true);
        // Load-more is off in both the adapter and the refresh layout, leaving pull to refresh as
        // the only gesture enabled here.
        adapter.setEnableLoadMore(false);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.addRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes materielList directly, so it relies on the items having no header
        // rows ahead of them.
        TblmMaterielBean ware = materielList.get(position);
        if(ware==null){return;}

        Intent intent=new Intent(this,DetailActivity.class);

        WareBean wareBean=new WareBean();
        // Concatenating with "" turns the item id into a string, whatever its type.
        wareBean.setSid(ware.getItemId()+"");
        wareBean.setSname(ware.getTitle());
        // Float.parseFloat throws for a null or non-numeric price string, and the detail screen is
        // then not opened.
        wareBean.setSprice(Float.parseFloat(ware.getZkFinalPrice()));
        wareBean.setCoupon(ware.getCouponAmount());
        wareBean.setSales(ware.getVolume().intValue());
        wareBean.setCllink(ware.getCouponShareUrl());
        // Both link fields get the same coupon share url.
        wareBean.setSllink(ware.getCouponShareUrl());
        wareBean.setSicon(ware.getPictUrl());

        List<String> images=ware.getSmallImages();
        if(images!=null && images.size()>0){
            // Joins the small images with commas: ["a","b"] builds "a,b,", and the substring drops
            // the trailing comma to leave "a,b". An empty or null list leaves simgs unset.
            String simgs="";
            for(String s:images){
                simgs= simgs + s + ",";
            }
            simgs=simgs.substring(0,simgs.length()-1);
            wareBean.setSimgs(simgs);
        }

        // DetailActivity receives the whole bean as a JSON string under "data".
        intent.putExtra("data", JSON.toJSONString(wareBean));
        startActivity(intent);
    }

    public static int getPageIndex(TypeActivity activity) {
        return activity.pageIndex;
    }

    public static long setLastLoadTime(TypeActivity activity, long time) {
        activity.lastLoadTime = time;
        return time;
    }

    public static List setMaterielList(TypeActivity activity, List list) {
        activity.materielList = list;
        return list;
    }

    public static List getMaterielList(TypeActivity activity) {
        return activity.materielList;
    }

    public static TypeAdapter getAdapter(TypeActivity activity) {
        return activity.adapter;
    }

    public static View getFooterView(TypeActivity activity) {
        return activity.footerView;
    }

    @Override
    public void hideMoveTop() {
        moveTop.setVisibility(View.GONE);
    }

    @Override
    public void showMoveTop() {
        moveTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        boolean load=true;
        // skip reloading when data was loaded less than ten seconds ago
        if(System.currentTimeMillis()-lastLoadTime<10000L){
            // The reload is skipped only when items are already shown. For example, 4000 ms after
            // a load of 30 items the refresh just stops the spinner, while an empty list, or 12000
            // ms, reloads page 1.
            if(materielList!=null && materielList.size()>0){
                load=false;
                mRefreshLayout.finishRefresh();
            }
        }
        if(load){
            pageIndex=1;
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page before requesting it.
        pageIndex++;
        loadData();
    }

    @Override
    public void setStatusBar(){
        if(getIntent()!=null){
            // The category id and name read here are used later by loadData and initTitleBar.
            materielId=getIntent().getStringExtra("materiel_id");
            materielName=getIntent().getStringExtra("materiel_name");
        }

        // The ids MaterielType gives for 6, 7 and 8 each map to their own color; any other id
        // keeps the theme color.
        if(materielId.equals(MaterielType.getMaterielId(6))) {
            titleBgColor=R.color.materiel_6_color;
        }else if(materielId.equals(MaterielType.getMaterielId(7))) {
            titleBgColor=R.color.materiel_7_color;
        }else if(materielId.equals(MaterielType.getMaterielId(8))){
            titleBgColor=R.color.materiel_8_color;
        }

        Analytics.setStatusBarColor(this,false, titleBgColor);
    }

    public void onClick(View view){
        int id = view.getId();
        // Handles both bound views: back closes the screen, and move-top hides the button and
        // scrolls smoothly to the first item.
        if(id==R.id.back) {
            finish();
        }else if(id==R.id.move_top){
            hideMoveTop();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_type;
    }

    public final void loadData(){
        // Requests 30 items for the current category and page; the result goes to
        // TypeLoadCallback.
        Analytics.loadMateriel(materielId,pageIndex, 30,new TypeLoadCallback(this));
    }

    public void initTitleBar(){
        mTitleLayout.setBackgroundColor(getResources().getColor(titleBgColor));

        // The image span covers all six characters of "[icon]", so only the back arrow shows,
        // sized a third of the icon size.
        int width = iconSize/3;
        SpannableString spannableString = new SpannableString("[icon]");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_zt_back);
        drawable.setBounds(0, 0, width, width);
        CenterImageSpan span = new CenterImageSpan(drawable);
        spannableString.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mBack.setText(spannableString);
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);

        // An alpha of 100 out of 255 makes the black background about 40 percent opaque.
        gradientDrawable.setAlpha(100);

        float rx=0,ry=0,rb=width;
        // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the right
        // corners are rounded, with a radius equal to width.
        gradientDrawable.setCornerRadii(new float[]{rx,ry,rb,rb,rb,rb,ry,rx});
        mBack.setBackground(gradientDrawable);
        double leftPadding=width*1.1;
        // With width 48 this gives 52 px padding on the left, 12 px above and below, and 24 px on
        // the right.
        mBack.setPadding((int)leftPadding,width/4,width/2,width/4);

        RelativeLayout.LayoutParams imgParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgParams.setMargins(0, iconSize /2, 0,iconSize /2);
        mTitleImg.setLayoutParams(imgParams);

        mTitleText.setText(materielName);

    }

    /**
     * Base for list replies: it parses a JSON array into TblmMaterielBean objects and passes them
     * to onDataLoaded, treating an empty reply as an error.
     */
    public class ListCallback  extends BaseApiCallback {

        /**
         * The callback argument is not stored.
         */
        public ListCallback(TypeLoadCallback callback) {}

        @Override
        public void onSuccess(String json) {
            if(TextUtils.isEmpty(json)) {
                // A null or empty body goes to the error path with no exception object.
                onException(null);
                return;
            }

            List<TblmMaterielBean> dataList= JSON.parseArray(json,TblmMaterielBean.class);
            onDataLoaded(dataList);
        }

        // replaced by the subclass that receives the loaded list
        public void onDataLoaded(List<TblmMaterielBean> dataList) {
            // throw null raises a NullPointerException, so a call that reaches this method without
            // an override fails at once.
            throw null;
        }

    }

}
