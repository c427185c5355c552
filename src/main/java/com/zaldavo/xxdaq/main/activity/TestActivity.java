/*
 * Demo screen: a zero-inset toolbar installed as the action bar with the title "Test", above a
 * vertical list of 100 generated strings. A BaseQuickAdapter writes each string into the row's
 * tvContent view.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;

import app.shop.core.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ScreenUtils.setupScreen(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Zero insets put the toolbar content flush with its start edge, with or without a
        // navigation icon.
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);

        Analytics.setStatusBarColor(this,true, R.color.white);

        List<String> datas = new ArrayList<>();
        // The rows read "This is Item:0" through "This is Item:99".
        for(int i = 0; i < 100; i++) {
            datas.add("This is Item:" + i);
        }

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        TestAdapter mAdapter = new TestAdapter(R.layout.item_test, datas);

        mRecyclerView.setAdapter(mAdapter);
        // Passes the same list that went into the constructor, so the same 100 rows show.
        mAdapter.setNewData(datas);


        ActionBar actionBar = getSupportActionBar();
        // The null check skips the title when no action bar is available.
        if (actionBar != null) {
            actionBar.setTitle("Test");
        }
    }

    private class TestAdapter extends BaseQuickAdapter<String, RecyclerViewHolder> {

        public TestAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        /**
         * Called for each bound row with that row's string.
         */
        @Override
        public void convert(RecyclerViewHolder holder, String text) {
            holder.setText(R.id.tvContent, text);
        }
    }

}
