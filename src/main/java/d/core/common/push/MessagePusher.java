/*
 * Turns a message into a stored, tappable notification. source hands out ids from a counter shared
 * by all instances: fromCallable runs again for each subscriber, so the first subscription gets 1,
 * the next 2, and so on. push saves the message in a Realm transaction, then posts a notification
 * under that id whose tap starts MyService with action notification_to_app and the message as
 * JSON.
 */
package d.core.common.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.service.MyService;

import data.repository.MessageRepository;

import io.realm.Realm;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pushes a ware as a message: source hands each subscriber a new notification id, and push stores
 * the message (unread) and shows its notification, whose tap sends the ware back to MyService.
 */
public class MessagePusher {
    static final AtomicInteger ids = new AtomicInteger();

    public final Flowable<Integer> source = Flowable.fromCallable(ids::incrementAndGet);
    /**
     * Set by whoever subscribes; close disposes it only when it is set.
     */
    public Disposable subscription;

    public void close() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public static void push(MessageBean message, Integer id) {
        Realm realm = CoreApplication.getRealm();
        try {
            realm.executeTransaction(r -> MessageRepository.saveMessage(message, r));
        } finally {
            realm.close();
        }
        Context context = CoreApplication.appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MyService.class).setAction("notification_to_app")
                .putExtra("data", JSON.toJSONString(message));
        // The id doubles as the request code, so each notification keeps its own extras instead of
        // FLAG_UPDATE_CURRENT overwriting another one's.
        PendingIntent tap = PendingIntent.getService(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Posting under an id already in use replaces that notification; auto-cancel removes it
        // once tapped.
        manager.notify(id, new NotificationCompat.Builder(context, "push")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message.getSname())
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
