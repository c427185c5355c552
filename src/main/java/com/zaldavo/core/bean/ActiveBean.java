package com.zaldavo.core.bean;

import io.realm.RealmObject;

/**
 * The stored record of a day on which the visit was reported; date is yyyy-MM-dd.
 */
public class ActiveBean extends RealmObject {
    private String cid;
    private String imei;
    /**
     * Kept as yyyy-MM-dd text, so dates compare and sort as plain strings.
     */
    private String date;
    private int vscode;
    private String token;

    /**
     * Changes persist only inside a Realm write on a managed object.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVscode(int vscode) {
        this.vscode = vscode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
