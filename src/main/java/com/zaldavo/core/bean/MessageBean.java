/*
 * Stores one pushed ware as a Realm object so it can be listed later and marked read. Its fields
 * are filled from the ware's JSON through the setters. The getters and setters are plain
 * pass-throughs with no checks, so null strings and zero numbers are stored exactly as given. The
 * arrival time is stamped when the object is constructed, not when it is saved.
 */
package com.zaldavo.core.bean;

import io.realm.RealmObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A stored pushed ware (a "message"), made from the ware's JSON. state 0 is unread, 1 read; date
 * (yyyy-MM-dd HH:mm:ss) is when it arrived.
 */
public class MessageBean extends RealmObject {
    private String sid;
    private String sname;
    /**
     * Both prices are floats, so values with more than about seven significant digits lose
     * precision when set from the JSON.
     */
    private float sprice;
    private float syprice;
    private String sicon;
    private String simgs;
    private String sllink;
    /**
     * The coupon's value is kept as a number here, while couponInfo holds its description as text.
     */
    private float coupon;
    private String cllink;
    private int mtype;
    private int sales;
    private String shopTitle;
    private String provcity;
    private String salerid;
    private String couponInfo;
    private int state;
    /**
     * Formatted once, at construction, from the current clock in the device's default locale. An
     * object built now and saved later keeps the build time, not the save time.
     */
    private String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public float getSprice() {
        return sprice;
    }

    public void setSprice(float sprice) {
        this.sprice = sprice;
    }

    public float getSyprice() {
        return syprice;
    }

    public void setSyprice(float syprice) {
        this.syprice = syprice;
    }

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

    public String getSimgs() {
        return simgs;
    }

    public void setSimgs(String simgs) {
        this.simgs = simgs;
    }

    public String getSllink() {
        return sllink;
    }

    public void setSllink(String sllink) {
        this.sllink = sllink;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public String getCllink() {
        return cllink;
    }

    public void setCllink(String cllink) {
        this.cllink = cllink;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getSalerid() {
        return salerid;
    }

    public void setSalerid(String salerid) {
        this.salerid = salerid;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    /**
     * Overwrites the construction-time stamp, for example with a date already held elsewhere, so
     * the arrival time no longer reflects when this object was built.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
