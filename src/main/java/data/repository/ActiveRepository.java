/*
 * Finds today's ActiveBean in the shared Realm by matching its date field against the current date
 * formatted as yyyy-MM-dd. A date stored in any other format never matches.
 */
package data.repository;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.ActiveBean;

import app.shop.core.util.ScreenUtils;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.Serializable;

public class ActiveRepository implements Serializable {
    public Realm realm;
    public static ActiveRepository instance;

    public ActiveRepository() {
        realm = CoreApplication.getRealm();
    }

    public ActiveBean findTodayActive() {
        String currentDate = ScreenUtils.formatNow("yyyy-MM-dd");
        // checkIfValid throws if the Realm is closed or is used from a thread other than the one
        // that opened it.
        realm.checkIfValid();
        RealmQuery<ActiveBean> query = new RealmQuery<>(realm, ActiveBean.class);
        query.equalTo("date", currentDate);
        // Returns null when no row has today's date.
        return query.findFirst();
    }

}
