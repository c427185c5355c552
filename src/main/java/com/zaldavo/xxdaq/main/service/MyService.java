/*
 * A started, non-bindable service that handles two actions. "notification_task" comes from
 * MyReceiver's alarms and from this service's own onCreate. It waits five seconds on the main
 * thread, then posts a form request whose callback is handed this service. "notification_to_app"
 * parses a JSON item and opens either a store listing or DetailActivity, then reports it. One
 * MessagePusher is shared: created in onCreate, recreated by storeAndPush if missing, and closed
 * in onDestroy.
 */
package com.zaldavo.xxdaq.main.service;

import app.analytics.Analytics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.activity.DetailActivity;
import com.zaldavo.xxdaq.main.receiver.MyReceiver;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import d.core.common.push.MessagePusher;
import d.core.common.util.AppUtils;
import d.core.data.db.WareDao;
import d.core.data.remote.callback.PushShopsCallback;
import d.core.data.remote.callback.WareCheckCallback;

public class MyService extends Service {

    public MessagePusher pusher;

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service is used only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pusher = new MessagePusher();
        // Sends MyReceiver its "notification_task" action, so the 20-minute alarm chain is armed
        // as soon as the service is created.
        sendAlarmBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pusher!=null){
            pusher.close();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts a sticky service; returning START_STICKY
        // asks for the same treatment again.
        if(intent==null)
            return START_STICKY;
        String action = intent.getAction();
        if(action.equals("notification_to_app")){
            String data = intent.getStringExtra("data");
            handleNotification(data);
        }else if(action.equals("notification_task")){
            // The handler runs on the main looper, so requestPushShops starts there 5000 ms later.
            final Handler handler = new Handler(getMainLooper());
            handler.postDelayed(()->{
                requestPushShops();
            },5000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void requestPushShops() {
        PushShopsCallback mCallback = new PushShopsCallback(this);
        new PostFormBuilder()
                .url("https://mall.example/mall/api/v1/push/shops").build().execute(mCallback);
    }

    public void storeAndPush(WareBean bean){
        try{
            // The bean is saved and reported with flag 0 before any message is built, so both
            // happen even if conversion fails below.
            WareDao wareDao = new WareDao(getApplicationContext());
            wareDao.save(bean);
            Analytics.report(getApplicationContext(),bean.getSid(),0);
            if(pusher==null){
                pusher = new MessagePusher();
            }
            // The bean becomes a MessageBean through a JSON round trip, which carries over fields
            // with matching names. An empty string or a null parse ends the method silently.
            String json = JSON.toJSONString(bean);
            if(TextUtils.isEmpty(json)){
                return;
            }
            MessageBean message = JSON.parseObject(json,MessageBean.class);
            if(message==null){
                return;
            }
            // Each item emitted by the pusher's source is pushed together with this message; the
            // subscription is stored on the pusher.
            pusher.subscription = pusher.source.subscribe( (item)->{
                MessagePusher.push(message, item);
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void checkAndSend(WareBean bean){
        // Queries with type 1 and the bean's sid; the result goes to a WareCheckCallback holding
        // this service and the bean.
        Analytics.query(1,bean.getSid(),new WareCheckCallback(this,bean));
    }

    public void handleNotification(String json){
        try{
            if (TextUtils.isEmpty(json))
                return;
            WareBean wareBean = JSON.parseObject(json,WareBean.class);
            if(wareBean==null){
                return;
            }
            // Only types of 1 or below open a screen; any higher type is only reported.
            if (wareBean.getMtype() <= 1) {
                Context context = getApplicationContext();
                boolean hasInstall = AppUtils.isInstalled(context, "com.taobao.taobao");
                // If the fixed package is missing, its store listing opens instead. NEW_TASK is
                // required because the activity starts from a non-activity context.
                if (!hasInstall) {
                    Uri uri = Uri.parse("market://details?id="
                            + "com.taobao.taobao");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }else{
                    Intent it = new Intent(getApplicationContext(),DetailActivity.class);
                    it.putExtra("data",json);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }
            }
            // Reported with flag 1 for every parsed bean, whether or not a screen opened, unless
            // an earlier step threw.
            Analytics.report(getApplicationContext(),wareBean.getSid(),1);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void sendAlarmBroadcast(){
        Intent it = new Intent(getApplicationContext(), MyReceiver.class);
        it.setAction("notification_task");
        sendBroadcast(it);
    }
}
