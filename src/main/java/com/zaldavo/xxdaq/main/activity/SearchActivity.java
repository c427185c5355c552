/*
 * Search screen for goods. It loads saved keywords from Realm into historyKeywords and shows them
 * as tags, and a search posts a paged form request for the typed keyword. keyword and pageNo are
 * the shared search state: doSearch stores the keyword and resets pageNo to 1, and onLoadMore asks
 * for the next page of that same keyword. Each search is also saved to Realm asynchronously and
 * sent as an analytics event. Pending Realm transactions are kept on the RealmSession so that
 * onDestroy can cancel them before it closes the Realm.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.HistoryBean;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.adapter.SearchAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.net.callback.SellerFilterCallback;
import data.repository.AddHistoryTask;
import shop.app.core.storage.DeleteAllTask;
import data.repository.NoopErrorCallback;
import data.repository.NoopSuccessCallback;
import data.repository.RealmSession;
import app.shop.core.util.ScreenUtils;
import app.activity.listener.SearchLoadCallback;
import app.widget.span.IconSpan;
import app.widget.refresh.LoadMoreMode;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.OnRefreshListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * mBack through moveTop are assigned by SearchActivity_ViewBinding and set back to null by its
     * unbind.
     */
    public ImageView mBack;

    public ImageView searchIcon;

    public EditText mEditText;

    public TextView mSearchBtn;

    public TextView mHistoryText;

    public TextView mHistoryClear;

    public TagFlowLayout mFlowLayout;

    public LinearLayout mHistoryLayout;

    public EasyRefreshLayout mRefreshLayout;

    public RecyclerView mRecyclerView;

    public ImageView moveTop;

    /**
     * Copied from CoreApplication.screenWidth in initData; initView gives the search box half of
     * it.
     */
    public int screenWidth;

    /**
     * Launcher icon size in pixels. The back and search icons use a third of it and the move-top
     * button four fifths.
     */
    public int iconSize;

    public View footerView;

    public InputMethodManager inputMethodManager;

    /**
     * The same list object becomes the tag adapter's data, so clearing it and calling
     * notifyDataChanged empties the tags.
     */
    public List<String> historyKeywords;

    public KeywordTagAdapter tagAdapter;

    public RealmSession dataManager;

    public SearchAdapter adapter;

    public View emptyView;
    
    /**
     * Has no initial value; it is given to the SearchAdapter as it stands, replaced through
     * setWares, and indexed by onItemChildClick.
     */
    public List<WareBean> wares;
    
    /**
     * Page being requested, counted from 1; doSearch resets it and onLoadMore raises it.
     */
    public int pageNo=1;
    /**
     * Last non-empty text passed through doSearch; onLoadMore pages with this value, not with the
     * current text in the box.
     */
    public String keyword="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        screenWidth = CoreApplication.screenWidth;
        // getDimension returns pixels as a float, and the cast drops the fraction.
        iconSize = (int) getResources().getDimension(android.R.dimen.app_icon_size);
        dataManager = new RealmSession();
        historyKeywords = new ArrayList<>();
        inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // saved keywords, newest first
        Realm realm = dataManager.realm;
        realm.checkIfValid();
        RealmResults realmResults = new RealmQuery<>(realm, HistoryBean.class).findAll().sort("date", Sort.DESCENDING);
        List<HistoryBean> historyBeans = realmResults.subList(0, realmResults.size());
        // With no saved history, historyKeywords stays empty and the flow layout shows no tags.
        if (historyBeans != null && historyBeans.size() > 0) {
            for (HistoryBean historyBean : historyBeans) {
                historyKeywords.add(historyBean.getKeyword());
            }
        }
    }

    @Override
    public void initAdapter() {
        // Needs historyKeywords from initData, and mFlowLayout from the view binding, to be set
        // already.
        tagAdapter = new KeywordTagAdapter(historyKeywords);
        mFlowLayout.setAdapter(tagAdapter);

        // emptyView comes from initView, so initView must have run before this point for
        // setEmptyView to get a view.
        adapter = new SearchAdapter(R.layout.item_search, wares);
        // The second call runs after the first, so ALPHAIN is the one that takes effect.
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);//动画
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//动画
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // setHeaderAndEmpty(true) lets a header stay visible together with the empty view.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        footerView = createFooterView();
        // Pull-to-refresh and load-more both start switched off, on the refresh layout and on the
        // adapter alike.
        mRefreshLayout.setEnablePullToRefresh(false);
        adapter.setEnableLoadMore(false);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.addRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        // A keyword extra from the launching intent is put in the box with the cursor at its end
        // and searched at once; an empty extra is ignored.
        if(getIntent().hasExtra("keyword")){
            String keyword=getIntent().getStringExtra("keyword");
            if (!TextUtils.isEmpty(keyword)){
                mEditText.setText(keyword);
                mEditText.setSelection(keyword.length());
                doSearch();
            }
        }
    }

    /**
     * Runs a search for the text box. Empty text only shows a toast and changes nothing. Every
     * search, of the same keyword too, starts again at page 1.
     */
    public final void doSearch(){
        String keyword = mEditText.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ScreenUtils.showToast("请输入要搜索的宝贝名称");
            return;
        }
        if (!this.keyword.equals(keyword)){
            this.keyword =keyword;
        }
        pageNo=1;

        // The history panel is hidden while results show.
        setHistoryHidden(true);
        toggleSoftInput(false);
        // Dropping focus means the next tap on the box gains focus again, which lets onFocusChange
        // show the history.
        mEditText.clearFocus();
        showStatus(2, "正在搜索宝贝");
        searchWares(keyword,pageNo);
        HistoryBean bean = new HistoryBean();
        bean.setKeyword(keyword);
        RealmSession session = dataManager;
        // The async insert has no callbacks, and its task is kept in session.addHistoryTask so
        // that onDestroy can cancel it. historyKeywords is not changed, so a new keyword shows
        // among the tags only after initData runs again.
        session.addHistoryTask = session.realm.executeTransactionAsync(new AddHistoryTask(session, bean), null, null);
        Context applicationContext = getApplicationContext();
        // Analytics errors are caught and printed so they cannot interrupt a search that has
        // already been sent.
        try {
            Map<String, String> params = Analytics.baseEventParams(applicationContext);
            params.put("keyword", keyword);
            MobclickAgent.onEvent(applicationContext, "search", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts sname, pageNo and a fixed pageSize of 30. SearchLoadCallback is told which page it
     * answers, and SellerFilterCallback wraps it as the HTTP callback.
     */
    public final void searchWares(String keyword, int pageNo) {
        SearchLoadCallback callback = new SearchLoadCallback(this, pageNo);
        new PostFormBuilder().url("https://mall.shop.example/store/api/v1/shops/searchAll").addParams("sname", keyword)
                .addParams("pageNo", "" + pageNo).addParams("pageSize", 30 + "")
                .build().execute(new SellerFilterCallback(callback));
    }

    /**
     * Handles the ids that SearchActivity_ViewBinding wires with click listeners; any other id
     * falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // A tap shows the history even when the box already had focus, a case in which
            // onFocusChange would not fire.
            case R.id.et_search_text:
                mEditText.requestFocus();
                setHistoryHidden(false);
                break;

            case R.id.tv_clear_history:
                RealmSession session = dataManager;
                // The Realm delete runs asynchronously, while the in-memory list and the tags are
                // emptied at once without waiting for it to finish.
                session.clearHistoryTask = session.realm.executeTransactionAsync(new DeleteAllTask(session, HistoryBean.class),
                        new NoopSuccessCallback(session), new NoopErrorCallback(session));
                historyKeywords.clear();
                tagAdapter.notifyDataChanged();
                break;
            case R.id.move_top:
                hideMoveTop();
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Left empty; pull-to-refresh is switched off in initAdapter.
     */
    @Override
    public void onRefresh() {

    }
    /**
     * True sets the history layout to GONE and false shows it.
     */
    public final void setHistoryHidden(boolean hidden) {
        mHistoryLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes historyKeywords, the list the tags were built from.
        String keyword = historyKeywords.get(position);
        mEditText.setText(keyword);
        mEditText.setSelection(keyword.length());
        doSearch();
        return false;
    }

    @Override
    public void onLoadMore() {
        // Each call moves on one page from the last request and uses the stored keyword, not the
        // current text.
        pageNo++;
        if (TextUtils.isEmpty(keyword)){
            return;
        }
        searchWares(keyword,pageNo);
    }

    public final void toggleSoftInput(boolean show) {
        // The manager is fetched again if it is still null, so this does not depend on initData
        // having run.
        if (inputMethodManager == null) {
            inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (show) {
            inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        } else {
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus shows the history; losing focus leaves it as it is, and doSearch is
        // what hides it.
        if (hasFocus) {
            setHistoryHidden(false);
        }
    }

    /**
     * Builds each tag through the enclosing activity's createTagView; a new view is made for every
     * position asked for.
     */
    public class KeywordTagAdapter extends TagAdapter<String> {

        public KeywordTagAdapter(List<String> keywords) {
            super(keywords);
        }

        @Override
        public View getView(FlowLayout parent, int position, String keyword) {
            return createTagView(keyword);
        }
    }

    /**
     * Makes a 13sp single-line tag, at most 20 ems wide and cut with an ellipsis at the end, using
     * the textOrange color on the history tag shape.
     */
    public final TextView createTagView(String keyword) {
        TextView tv = new TextView(this);
        tv.setText(keyword);
        tv.setTextSize(13);
        tv.setMaxEms(20);
        tv.setSingleLine(true);
        tv.setSingleLine();
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(getResources().getColor(R.color.textOrange));
        tv.setBackgroundResource(R.drawable.shape_history_tag);
        return tv;
    }

    @Override
    public void initView() {
        // With an icon size of 48px, the back and search icons are each 48 / 3 = 16px square.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconSize / 3, iconSize / 3);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        mBack.setLayoutParams(lp);

        LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(iconSize / 3, iconSize / 3);
        lpIcon.setMargins(0, 0, 15, 0);
        searchIcon.setLayoutParams(lpIcon);
        searchIcon.setImageResource(R.mipmap.ic_search_product);

        // The search box is half the screen wide; with a width of 1080px that is 540px.
        LinearLayout.LayoutParams edParams = new LinearLayout.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEditText.setLayoutParams(edParams);
        mEditText.setOnFocusChangeListener(this);
        mEditText.setOnEditorActionListener(this);

        mSearchBtn.setText("搜索");

        // The first six characters, "[icon]", are covered by a 40x40 pixel history drawable
        // through IconSpan. That is why the span runs from index 0 to 6, and the two spaces keep
        // the drawable apart from the label.
        SpannableString span = new SpannableString("[icon]  历史搜索");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_history);
        drawable.setBounds(0, 0, 40, 40);
        span.setSpan(new IconSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mHistoryText.setText(span);

        mHistoryClear.setText("清空");

        /*flowlayout*/
        mFlowLayout.setOnTagClickListener(this);

        /*RecyclerView*/
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Inflated against the RecyclerView's parent for its layout params but not attached; the
        // adapter shows it as the empty view. statusText and loadingView come from it, so they
        // exist only after this line has run.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        statusText = emptyView.findViewById(R.id.empty_text);
        loadingView = emptyView.findViewById(R.id.loading_view);
        /*move top*/
        int side = iconSize * 4 /5;
        // With iconSize 48, side is 48 * 4 / 5 = 38 in integer math, so the button sits 19px from
        // the right edge and 38px above the bottom.
        FrameLayout.LayoutParams scrollTopParams = new FrameLayout.LayoutParams(side, side);
        scrollTopParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        scrollTopParams.setMargins(0, 0, side/2, side);
        moveTop.setLayoutParams(scrollTopParams);
    }
    /**
     * Wired to the search button by the view binding. A press dims the background to alpha 160 and
     * starts the search at once, a release restores full alpha, and returning true consumes every
     * touch, so no click follows.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            v.getBackground().setAlpha(160);
            doSearch();
        }
        else if(event.getAction() == MotionEvent.ACTION_UP){
            v.getBackground().setAlpha(255);  // 不透明
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel pending realm transactions and close the session
        RealmSession session = dataManager;
        // Both tasks are cancelled before the Realm is closed, and each field is then set to null,
        // so a second pass through this block does nothing.
        if (session != null) {
            RealmAsyncTask addTask = session.addHistoryTask;
            if (addTask != null) {
                addTask.cancel();
                session.addHistoryTask = null;
            }
            RealmAsyncTask clearTask = session.clearHistoryTask;
            if (clearTask != null) {
                clearTask.cancel();
                session.clearHistoryTask = null;
            }
            Realm realm = session.realm;
            if (realm != null) {
                realm.close();
                session.realm = null;
            }
        }
    }

    /**
     * 此时不检查粘贴板数据
     */
    @Override
    public void checkClipboardSafely(){}

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position comes from the adapter and indexes wares directly, and a null entry is skipped.
        // The bean reaches DetailActivity as a fastjson string under "data".
        WareBean bean = wares.get(position);
        if (bean == null){
            return;
        }

        Intent detail = new Intent(this, DetailActivity.class);
        detail.putExtra("data", JSON.toJSONString(bean));
        startActivity(detail);
    }

    @Override
    public void hideMoveTop() {
        moveTop.setVisibility(View.GONE);
    }

    @Override
    public void showMoveTop() {
        moveTop.setVisibility(View.VISIBLE);
    }

    // accessors used by the search callbacks
    public static void setHistoryHidden(SearchActivity activity, boolean hidden) {
        // Same flag as setHistoryHidden(boolean).
        activity.mHistoryLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Toggles the loadingView taken from emptyView in initView, so it needs initView to have run
     * first.
     */
    public static void setLoading(SearchActivity activity, boolean loading) {
        activity.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public static TextView newTagView(SearchActivity activity, String keyword) {
        return activity.createTagView(keyword);
    }

    public static List getWares(SearchActivity activity) {
        return activity.wares;
    }

    /**
     * Returns the list it stores, so the caller can assign it and use it in one expression.
     */
    public static List setWares(SearchActivity activity, List wares) {
        activity.wares = wares;
        return wares;
    }

    public static void applySoftInput(SearchActivity activity, boolean show) {
        activity.toggleSoftInput(show);
    }

    public static SearchAdapter getAdapter(SearchActivity activity) {
        return activity.adapter;
    }

    public static View getFooterView(SearchActivity activity) {
        return activity.footerView;
    }
}
