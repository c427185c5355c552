/*
 * Builds the rows of the personal tab and keeps an unread count on the first row. Each row is a
 * map holding a title, an icon id and the Intent its click starts. The count comes from
 * HomeActivity on every resume and from setMessages when a message list is passed in; showUnread
 * writes it into row 0 and refreshes the adapter. The messages row is opened for a result with
 * request code 456, the same code MessageActivity returns.
 */
package com.zaldavo.xxdaq.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.activity.CollectActivity;
import com.zaldavo.xxdaq.main.activity.H5PageActivity;
import com.zaldavo.xxdaq.main.activity.HomeActivity;
import com.zaldavo.xxdaq.main.activity.InfoActivity;
import com.zaldavo.xxdaq.main.activity.MessageActivity;
import com.zaldavo.xxdaq.main.activity.MyCartsActivity;
import com.zaldavo.xxdaq.main.activity.ShareActivity;
import com.zaldavo.xxdaq.main.activity.TaobaoActiveActivity;
import com.zaldavo.xxdaq.main.adapter.MineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "我的" tab: one row per screen, the messages row with the unread count.
 */
public class MineFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView mRecyclerView;

    public List<Map<String, Object>> rows = new ArrayList<>();
    public MineAdapter adapter;
    public int unread;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews() {
        // Clearing first stops a re-created view from adding the seven rows twice.
        rows.clear();
        addRow("我的消息", R.drawable.mine_icon_msg, new Intent(getContext(), MessageActivity.class));
        addRow("我的收藏", R.drawable.mine_icon_collect, new Intent(getContext(), CollectActivity.class));
        addRow("购物车", R.drawable.mine_icon_cart, new Intent(getContext(), MyCartsActivity.class));
        addRow("分享给好友", R.drawable.mine_icon_share, new Intent(getContext(), ShareActivity.class));
        addRow("精品推荐", R.drawable.mine_icon_active, new Intent(getContext(), TaobaoActiveActivity.class)
                .putExtra("title", "精品推荐").putExtra("url", "https://mall.example/active"));
        addRow("使用攻略", R.drawable.mine_icon_guide, new Intent(getContext(), H5PageActivity.class)
                .putExtra("title", "使用攻略").putExtra("link", "https://mall.example/searchHelp"));
        addRow("关于我们", R.drawable.mine_icon_about, new Intent(getContext(), InfoActivity.class));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The map holds mixed value types, so the click handler casts "intent" back to an Intent.
     */
    public final void addRow(String title, int icon, Intent intent) {
        Map<String, Object> row = new HashMap<>();
        row.put("title", title);
        row.put("icon", icon);
        row.put("intent", intent);
        rows.add(row);
    }

    @Override
    public void initAdapter() {
        adapter = new MineAdapter(R.layout.item_mine, rows);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        showUnread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hosting activity must be a HomeActivity for this cast to succeed.
        unread = ((HomeActivity) getActivity()).getUnreadCount();
        showUnread();
    }

    /**
     * Called by the home screen's message query, maybe before this tab was ever shown.
     */
    public void setMessages(List messages) {
        // Only state 0 counts. Example: states 0, 1, 0 give an unread count of 2.
        unread = 0;
        for (MessageBean message : (List<MessageBean>) messages) {
            if (message.getState() == 0) unread++;
        }
        showUnread();
    }

    public final void showUnread() {
        // Before initViews has built the rows there is nothing to update; the count is kept and
        // shown on the next call.
        if (rows.isEmpty()) return;
        rows.get(0).put("unread", unread);
        // The adapter may not exist yet when setMessages arrives before this tab's view was built.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = (Intent) rows.get(position).get("intent");
        // Row 0 is the messages row, added first in initViews.
        if (position == 0) {
            startActivityForResult(intent, 456);
        } else {
            startActivity(intent);
        }
    }
}
