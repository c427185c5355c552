/*
 * Robolectric test of MyService's push flow under CoreApplication, run against the stub server.
 * Starting the service with the notification_task action arms an alarm, stores a MessageBean in
 * Realm, posts a notification and sends reports that the server records. The test then feeds the
 * notification's intent back into the service and the alarm's intent into MyReceiver, including
 * through a context whose startService call fails.
 */
package com.zaldavo.xxdaq.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.xxdaq.main.receiver.MyReceiver;

import io.realm.Realm;
import io.realm.RealmQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The background push: push shops -> check the ware -> store the message and notify; a tap opens the ware; the alarm starts it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class MyServiceTest {

    @After
    public void stop() {
        StubServer.stop();
        System.clearProperty("api.base");
    }

    /**
     * Returns quietly when the rounds run out, so each caller asserts on its own.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Up to 250 rounds of 20 ms, about 5 s, each one running the main looper's due tasks.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            main.idle();
        }
    }

    @Test
    public void pushedWareIsStoredAsMessageAndNotified() throws Exception {
        System.setProperty("api.base", StubServer.start(0));
        // startCommand passes flags 0 and start id 1.
        MyService service = Robolectric.buildService(MyService.class, new Intent().setAction("notification_task"))
                .create().startCommand(0, 1).get();
        // Five seconds of looper time let the service's scheduled work run and the alarm get
        // armed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        // The intent saved inside the alarm's PendingIntent is kept for replay later on.
        Intent alarm = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).size() > 0);

        Realm realm = CoreApplication.getRealm();
        // Looks up the message by the pushed ware's sid.
        MessageBean message = new RealmQuery<>(realm, MessageBean.class).equalTo("sid", "6100000001").findFirst();
        realm.close();
        assertNotNull(message);
        // A freshly stored message has state 0.
        assertEquals(0, message.getState());
        assertEquals(1, shadowOf(manager).size());
        await(() -> StubServer.reports.toString().contains("type=0"));
        // The first recorded report names the pushed ware.
        assertTrue(StubServer.reports.get(0).contains("sid=6100000001"));

        // the tap goes back to the service, which opens the market while Taobao is not installed
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The notification's tap intent is taken from its contentIntent and passed straight to
        // onStartCommand.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The start id is 2, following the first start.
        service.onStartCommand(tap, 0, 2);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Without the package installed, the tap leads to the market page.
        assertEquals("market://details?id=com.taobao.taobao", opened.getDataString());
        await(() -> StubServer.reports.toString().contains("type=1"));
        assertTrue(StubServer.reports.toString().contains("type=1"));

        // the 20-minute alarm starts the task again
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), alarm);
        // The receiver restarts the service with the same action.
        assertEquals("notification_task", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());

        // a start the platform refuses still arms the next alarm
        alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm().operation);
        // This context's startService throws, as the platform can when a service may not be
        // started.
        new MyReceiver().onReceive(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("not allowed to start service");
            }
        }, alarm);
        // The receiver arms the next alarm even though the start failed.
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
