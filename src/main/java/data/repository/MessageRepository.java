/*
 * Reads and updates MessageBean rows in the app's shared Realm and reports them through
 * ResultCallback. loadLatest registers an async query whose listener sorts by date, newest first,
 * and delivers detached copies each time the results change; close cancels pending async tasks and
 * removes those listeners. The static write helpers work on a Realm passed in, so they must run
 * inside a write transaction on that Realm. dispatchResults reports the first of the given
 * results, then the subset with state 0.
 */
package data.repository;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.MessageBean;

import io.realm.ImportFlag;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.internal.Util;
import io.realm.internal.fields.FieldDescriptor;
import io.realm.log.RealmLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MessageRepository implements Serializable {
    public RealmResults<MessageBean> messageResults;

    public Realm realm;
    public RealmAsyncTask saveTask;
    public RealmAsyncTask deleteTask;
    public RealmAsyncTask updateTask;

    /**
     * A null cb means nothing is reported. The first element is the newest only when the results
     * passed in are already sorted that way.
     */
    public static void dispatchResults(ResultCallback<MessageBean> cb,
                                       RealmResults<MessageBean> messageBeans) {
        if (messageBeans != null && messageBeans.size() > 0) {
            MessageBean msg = messageBeans.get(0);
            if (msg != null && cb != null) {
                cb.onItem(msg);
            }
            // unread messages only
            RealmQuery<MessageBean> query = messageBeans.where();
            // The query is built directly on Realm's internal query fields. state is the constant
            // 0, so the filter is state == 0.
            Integer state = 0;
            query.realm.checkIfValid();
            FieldDescriptor descriptor = query.schema.getColumnIndices("state", RealmFieldType.INTEGER);
            if (state == null) {
                query.query.isNull(descriptor.getColumnIndices(), descriptor.getNativeTablePointers());
            } else {
                query.query.equalTo(descriptor.getColumnIndices(), descriptor.getNativeTablePointers(), state.intValue());
            }
            // findAll runs synchronously, and onItems receives live managed results rather than
            // copies.
            messageBeans = query.findAll();
            if (messageBeans.size() > 0 && cb != null) {
                cb.onItems(messageBeans);
            }
        }
    }

    public MessageRepository() {
        realm = CoreApplication.getRealm();
    }

    /**
     * Only saveTask is reset to null after cancelling. This does not close the Realm itself,
     * unlike WareRepository.close.
     */
    public void close() {
        try {
            if(saveTask != null) {
                saveTask.cancel();
                saveTask = null;
            }

            if(deleteTask != null) {
                deleteTask.cancel();
            }

            if(updateTask != null) {
                updateTask.cancel();
            }

            if(messageResults != null) {
                // drop all change listeners of the results
                OrderedRealmCollectionImpl results = messageResults;
                // The warning is only logged; listeners are still removed, and any exception is
                // printed by the catch below.
                if (results.baseRealm.isClosed()) {
                    RealmLog.warn("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
                            results.baseRealm.configuration.getPath());
                }
                results.osResults.removeAllListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadLatest(ResultCallback<MessageBean> cb) {

        realm.checkIfValid();
        // findAllAsync returns at once with empty results. The listener runs when the query
        // completes and after every later change to MessageBean rows.
        messageResults = new RealmQuery<>(realm, MessageBean.class).findAllAsync();
        messageResults.addChangeListener(elements -> {
            // sort returns a new sorted view and leaves messageResults in its own order.
            OrderedRealmCollectionImpl sorted = elements.sort("date", Sort.DESCENDING);
            if (sorted.size() > 0) {
                // copyFromRealm detaches the rows, so the list handed to the callback does not
                // change when the Realm does.
                List<MessageBean> messageBeanList = realm.copyFromRealm(sorted);
                if(messageBeanList.size() > 0) {
                    if (cb != null) {
                        cb.onItems(messageBeanList);
                    }
                } else if (cb != null) {
                    cb.onEmpty();
                }
            } else if (cb != null) {
                cb.onEmpty();
            }
        });
    }

    /**
     * Must run inside a write transaction on realm.
     */
    public static void saveMessage(MessageBean message, Realm realm) {
        realm.copyToRealm(message);
    }

    /**
     * Sets state 1 on the first message whose sid matches, and does nothing when none matches.
     */
    public static void markReadBySid(String sid, Realm realm) {
        realm.checkIfValid();
        RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
        query.equalTo("sid", sid);
        MessageBean item = query.findFirst();
        if (item != null) {
            item.setState(1);
            realm.copyToRealm(item);
        }
    }

    /**
     * Sets state 1 on every stored message, then passes each one through copyOrUpdate with update
     * enabled.
     */
    public static void markAllRead(Realm realm) {
        realm.checkIfValid();
        RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
        RealmResults<MessageBean> messageBeans = query.findAll();
        for (MessageBean message : messageBeans) {
            if (message != null) {
                message.setState(1);
            }
        }
        // write the updated messages back in one pass
        ImportFlag[] flags = new ImportFlag[0];
        ArrayList copies = messageBeans instanceof Collection ? new ArrayList<>(messageBeans.size()) : new ArrayList<>();
        HashMap cache = new HashMap<>();
        Set flagSet = Util.toSet(flags);
        for (MessageBean message : messageBeans) {
            realm.checkNotNullObject(message);
            copies.add(realm.copyOrUpdate(message, true, cache, flagSet));
        }
    }

}
