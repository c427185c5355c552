/*
 * Checks that ActiveRepository.findTodayActive matches a visit record only by its date: with just
 * a record dated yesterday it gives null, and after a record dated today is stored it gives a
 * record.
 */
package data.repository;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.ActiveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The daily visit rule, which the home start's test (one start a day) cannot tell from "any record". */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class RepositoryTest {

    @Test
    public void visitRecordIsFoundOnItsDayOnly() {
        ActiveRepository repository = new ActiveRepository();
        ActiveBean yesterday = new ActiveBean();
        yesterday.setDate(day(-1));
        // The assert that follows reads straight after this call, so it needs the write already
        // done; the Realm shown here runs the transaction inside executeTransactionAsync and only
        // posts the callbacks to the main looper.
        repository.realm.executeTransactionAsync(new AddActiveTask(repository, yesterday), null, null);
        assertNull(repository.findTodayActive());

        ActiveBean today = new ActiveBean();
        today.setDate(day(0));
        repository.realm.executeTransactionAsync(new AddActiveTask(repository, today), null, null);
        assertNotNull(repository.findTodayActive());
    }

    /**
     * Today's date moved by offset whole days, in yyyy-MM-dd form; for example, day(-1) takes
     * 86,400,000 ms (one day) off the current time before formatting.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
