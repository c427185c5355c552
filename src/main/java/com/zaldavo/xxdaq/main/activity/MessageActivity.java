/*
 * Lists stored messages, opens one on the detail screen, and reports what was read back to the
 * caller through the activity result. MessageRepository owns a Realm whose transactions change the
 * read state, and that Realm is closed when the screen is destroyed. The adapter is created on the
 * still-empty messages field. repository.loadLatest then hands this screen to MessageLoadCallback,
 * and setMessages and getAdapter let code outside the class replace the list and reach the
 * adapter.
 */
package com.zaldavo.xxdaq.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.adapter.MessageAdapter;

import app.activity.listener.MessageLoadCallback;
import data.repository.MessageRepository;

import java.util.List;

/**
 * The pushed wares, newest first. Reading one or all of them returns result 456 with "checked" and
 * "subread" (the number read one by one; 0 after "mark all read"), which lowers the home badge.
 */
public class MessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    public ImageView mBack;
    public TextView mCheckRead;
    public RecyclerView mRecyclerView;

    public MessageRepository repository;
    public List<MessageBean> messages;
    public MessageAdapter adapter;
    public int subread;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData() {
        repository = new MessageRepository();
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initAdapter() {
        adapter = new MessageAdapter(R.layout.item_message, messages);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        repository.loadLatest(new MessageLoadCallback(this));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.msg_check_read) {
            // All messages are marked read inside one Realm transaction. The one-by-one count then
            // restarts, and the button turns grey.
            repository.realm.executeTransaction(realm -> MessageRepository.markAllRead(realm));
            subread = 0;
            mCheckRead.setTextColor(getResources().getColor(R.color.gray));
            setReadResult();
        } else {
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean message = messages.get(position);
        // Only state 0 counts as unread, so opening an already read message changes neither the
        // store nor the count. Example: opening two unread messages and one read message leaves
        // subread at 2.
        if (message.getState() == 0) {
            repository.realm.executeTransaction(realm -> MessageRepository.markReadBySid(message.getSid(), realm));
            subread++;
            setReadResult();
        }
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(message));
        startActivity(intent);
    }

    public final void setReadResult() {
        // Each call replaces the previous result, so the caller sees only the latest count.
        setResult(456, new Intent().putExtra("checked", true).putExtra("subread", subread));
    }

    @Override
    public void onDestroy() {
        // The base class unbinds the views first; the repository's Realm is closed after that.
        super.onDestroy();
        repository.close();
    }

    public static List setMessages(MessageActivity activity, List messages) {
        activity.messages = messages;
        return messages;
    }

    public static List<MessageBean> getMessages(MessageActivity activity) {
        return activity.messages;
    }

    public static MessageAdapter getAdapter(MessageActivity activity) {
        return activity.adapter;
    }
}
