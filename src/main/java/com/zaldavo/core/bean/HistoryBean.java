package com.zaldavo.core.bean;

import io.realm.RealmObject;

/**
 * A stored search keyword; date (when it was searched) orders the history.
 */
public class HistoryBean extends RealmObject {
    private String keyword;
    /**
     * Set when the object is built, not when it is stored.
     */
    private long date = System.currentTimeMillis();

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
