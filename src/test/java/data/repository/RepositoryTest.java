package data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.ActiveBean;
import com.zaldavo.core.bean.HistoryBean;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.core.bean.WareBean;

import d.core.common.push.MessagePusher;
import e.a.Z;
import e.a.ca;
import io.realm.RealmQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import shop.app.core.storage.DeleteAllTask;

/** The store jobs through the project's repositories and tasks, as the screens run them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class RepositoryTest {
    private List<?> delivered;
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onItems(List items) {
            delivered = items;
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collectedWareIsListedUntilUncollected() {
        WareRepository repository = new WareRepository();
        WareBean ware = new WareBean();
        ware.setSid("1001");
        ware.setCollected(true);
        boolean[] saved = {false};
        repository.saveTask = repository.realm.a(new AddOrUpdateWareTask(repository, ware), () -> saved[0] = true);
        repository.realm.b();
        new RealmQuery<>(repository.realm, WareBean.class).b()
                .a(results -> WareRepository.queryCollected(callback, results));
        assertNull(delivered);
        idle();
        assertEquals(true, saved[0]);
        assertEquals("1001", ((WareBean) delivered.get(0)).getSid());

        ware.setCollected(false);
        repository.realm.a(new AddOrUpdateWareTask(repository, ware), null);
        idle();
        assertEquals(0, delivered.size());
        repository.close();
    }

    @Test
    public void historyIsNewestFirstAndClears() throws InterruptedException {
        RealmSession session = new RealmSession();
        for (String keyword : new String[]{"shoes", "tea"}) {
            HistoryBean history = new HistoryBean();
            history.setKeyword(keyword);
            session.addHistoryTask = session.realm.a(new AddHistoryTask(session, history), null, null);
            Thread.sleep(5);
        }
        Z<HistoryBean> histories = new RealmQuery<>(session.realm, HistoryBean.class).a().a("date", ca.DESCENDING);
        assertEquals("tea", histories.get(0).getKeyword());
        assertEquals(2, histories.size());

        session.clearHistoryTask = session.realm.a(new DeleteAllTask(session, HistoryBean.class),
                new NoopSuccessCallback(session), new ErrorLogCallback(session));
        assertEquals(0, histories.size());
        session.realm.close();
    }

    @Test
    public void pushedMessagesAreUnreadUntilMarkedRead() {
        for (String sid : new String[]{"1", "2"}) {
            MessageBean message = new MessageBean();
            message.setSid(sid);
            MessagePusher.push(message, Integer.valueOf(sid));
        }
        NotificationManager notifications = (NotificationManager) CoreApplication.appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(notifications).size());
        MessageRepository repository = new MessageRepository();
        repository.realm.b();
        repository.messageResults = new RealmQuery<>(repository.realm, MessageBean.class).b();
        repository.messageResults.a(results -> MessageRepository.dispatchResults(callback, results));
        idle();
        assertEquals(2, delivered.size());

        repository.realm.a(r -> MessageRepository.markReadBySid("1", r));
        idle();
        assertEquals(1, delivered.size());
        assertEquals("2", ((MessageBean) delivered.get(0)).getSid());
        repository.close();
    }

    @Test
    public void visitRecordIsFoundOnItsDayOnly() {
        ActiveRepository repository = new ActiveRepository();
        ActiveBean yesterday = new ActiveBean();
        yesterday.setDate(day(-1));
        repository.realm.a(new AddActiveTask(repository, yesterday), null, null);
        assertNull(repository.findTodayActive());

        ActiveBean today = new ActiveBean();
        today.setDate(day(0));
        repository.realm.a(new AddActiveTask(repository, today), null, null);
        assertNotNull(repository.findTodayActive());
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
