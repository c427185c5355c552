/*
 * Holds one product record as a Realm model: ids, a name, two prices, image and link strings with
 * their tokens, coupon data, counts, a collected flag and shop details. Every public getter and
 * setter delegates to a realmGet$ or realmSet$ method. In this class those methods only read or
 * write the matching public field, and a subclass can override them to change where values come
 * from. parse turns any WareBean into a fresh plain instance by copying each value through that
 * getter-to-setter chain. The constructor clears collected through the same chain.
 */
package com.zaldavo.core.bean;

import io.realm.RealmObject;
import io.realm.com_zaldavo_core_bean_WareBeanRealmProxyInterface;

/**
 * Each field has a realmGet$/realmSet$ pair required by the implemented interface, so a new field
 * needs its own pair, plus a getter and setter routed through that pair like the existing ones.
 */
public class WareBean extends RealmObject implements com_zaldavo_core_bean_WareBeanRealmProxyInterface {

    //商品Id
    public String sid;

    //商品名称
    public String sname;

    //原价
    public float sprice;

    //优惠价
    public float syprice;

    //商品缩略图
    public String sicon;

    //商品组图
    public String simgs;

    //商品链接
    public String sllink;

    //商品链接token
    public String stoken;

    //佣金
    public float coupon;

    //优惠券链接
    public String cllink;

    //优惠券链接token
    public String ctoken;

    //商品类型
    public int mtype;

    //商品销量
    public int sales;

    //是否收藏
    public boolean collected;

    //商店
    public String shopTitle;

    //发货地
    public String provcity;

    //商家ID
    public String salerid;

    //优惠券简短说明
    public String couponInfo;

    /**
     * Writes false through realmSet$collected rather than assigning the field, so an override of
     * that accessor sees the write; on this class it stores false, which equals the boolean
     * default, so a new bean starts as not collected.
     */
    public WareBean() {
        this.realmSet$collected(false);
    }

    /**
     * Returns a new WareBean made with new, so it is not attached to any Realm, with values copied
     * field by field from source. source must be a WareBean or a subclass of it: any other RealmObject
     * throws ClassCastException, and null throws NullPointerException at the first cast. String
     * values are shared by reference, which is harmless because String is immutable.
     */
    public static WareBean parse(RealmObject source) {
        WareBean bean = new WareBean() ;

        // Values are read through the getters, not the public fields, so when source is a managed
        // object the stored value is read instead of the plain Java field.
        bean.setSid(((WareBean) source).getSid());
        bean.setSname(((WareBean) source).getSname());
        // Floats are copied as is, with no rounding: a source sprice of 19.9f gives exactly 19.9f
        // in the copy.
        bean.setSprice(((WareBean) source).getSprice());
        bean.setSyprice(((WareBean) source).getSyprice());
        bean.setSicon(((WareBean) source).getSicon());
        bean.setSimgs(((WareBean) source).getSimgs());
        bean.setSllink(((WareBean) source).getSllink());
        bean.setStoken(((WareBean) source).getStoken());
        bean.setCoupon(((WareBean) source).getCoupon());
        bean.setCllink(((WareBean) source).getCllink());
        bean.setCtoken(((WareBean) source).getCtoken());
        bean.setMtype(((WareBean) source).getMtype());
        bean.setSales(((WareBean) source).getSales());
        // The boolean is read with isCollected, the one getter here whose name starts with is
        // instead of get.
        bean.setCollected(((WareBean) source).isCollected());
        bean.setShopTitle(((WareBean) source).getShopTitle());
        bean.setProvcity(((WareBean) source).getProvcity());
        bean.setSalerid(((WareBean) source).getSalerid());
        // All eighteen fields are copied, so a field added later is left at its Java default in
        // the copy unless a line is added here.
        bean.setCouponInfo(((WareBean) source).getCouponInfo());

        return bean;
    }

    /**
     * Getters return realmGet$ results instead of the fields, so whichever accessor is in effect
     * decides where the value comes from; here each is a plain field read, and a String field that
     * was never set returns null.
     */
    public String getCllink() {
        return realmGet$cllink();
    }

    public float getCoupon() {
        return realmGet$coupon();
    }

    public String getCouponInfo() {
        return realmGet$couponInfo();
    }

    public String getCtoken() {
        return realmGet$ctoken();
    }

    /**
     * There is no range check: mtype is whatever int the setter or parse stored, or 0 when it was
     * never set.
     */
    public int getMtype() {
        return realmGet$mtype();
    }

    public String getProvcity() {
        return realmGet$provcity();
    }

    public String getSalerid() {
        return realmGet$salerid();
    }

    public int getSales() {
        return realmGet$sales();
    }

    public String getShopTitle() {
        return realmGet$shopTitle();
    }

    public String getSicon() {
        return realmGet$sicon();
    }

    public String getSid() {
        return realmGet$sid();
    }

    public String getSimgs() {
        return realmGet$simgs();
    }

    public String getSllink() {
        return realmGet$sllink();
    }

    public String getSname() {
        return realmGet$sname();
    }

    /**
     * sprice and syprice are separate floats, and nothing here compares them, so either may be the
     * larger.
     */
    public float getSprice() {
        return realmGet$sprice();
    }

    public String getStoken() {
        return realmGet$stoken();
    }

    public float getSyprice() {
        return realmGet$syprice();
    }

    public boolean isCollected() {
        return realmGet$collected();
    }

    /**
     * Setters write through realmSet$ for the same reason the getters read through realmGet$; none
     * of them validates or trims, so null Strings and negative numbers are stored as given.
     */
    public void setCllink(String cllink) {
        this.realmSet$cllink(cllink);
    }

    public void setCollected(boolean collected) {
        this.realmSet$collected(collected);
    }

    public void setCoupon(float coupon) {
        this.realmSet$coupon(coupon);
    }

    public void setCouponInfo(String couponInfo) {
        this.realmSet$couponInfo(couponInfo);
    }

    public void setCtoken(String ctoken) {
        this.realmSet$ctoken(ctoken);
    }

    public void setMtype(int mtype) {
        this.realmSet$mtype(mtype);
    }

    public void setProvcity(String provcity) {
        this.realmSet$provcity(provcity);
    }

    public void setSalerid(String salerid) {
        this.realmSet$salerid(salerid);
    }

    public void setSales(int sales) {
        this.realmSet$sales(sales);
    }

    public void setShopTitle(String shopTitle) {
        this.realmSet$shopTitle(shopTitle);
    }

    public void setSicon(String sicon) {
        this.realmSet$sicon(sicon);
    }

    public void setSid(String sid) {
        this.realmSet$sid(sid);
    }

    public void setSimgs(String simgs) {
        this.realmSet$simgs(simgs);
    }

    public void setSllink(String sllink) {
        this.realmSet$sllink(sllink);
    }

    public void setSname(String sname) {
        this.realmSet$sname(sname);
    }

    public void setSprice(float sprice) {
        this.realmSet$sprice(sprice);
    }

    public void setStoken(String stoken) {
        this.realmSet$stoken(stoken);
    }

    public void setSyprice(float syprice) {
        this.realmSet$syprice(syprice);
    }

    /**
     * The accessor pairs from here on are the only code that reads or assigns the fields directly;
     * each get returns the field and each set replaces it, with no conversion or null check.
     */
    @Override
    public String realmGet$sid() {
        return sid;
    }

    @Override
    public void realmSet$sid(String sid) { this.sid = sid; }

    @Override
    public String realmGet$sname() {
        return sname;
    }

    @Override
    public void realmSet$sname(String sname) { this.sname = sname; }

    @Override
    public float realmGet$sprice() {
        return sprice;
    }

    @Override
    public void realmSet$sprice(float sprice) { this.sprice = sprice; }

    @Override
    public float realmGet$syprice() {
        return syprice;
    }

    @Override
    public void realmSet$syprice(float syprice) { this.syprice = syprice; }

    @Override
    public String realmGet$sicon() {
        return sicon;
    }

    @Override
    public void realmSet$sicon(String sicon) { this.sicon = sicon; }

    @Override
    public String realmGet$simgs() {
        return simgs;
    }

    @Override
    public void realmSet$simgs(String simgs) { this.simgs = simgs; }

    @Override
    public String realmGet$sllink() {
        return sllink;
    }

    @Override
    public void realmSet$sllink(String sllink) { this.sllink = sllink; }

    @Override
    public String realmGet$stoken() {
        return stoken;
    }

    @Override
    public void realmSet$stoken(String stoken) { this.stoken = stoken; }

    @Override
    public float realmGet$coupon() {
        return coupon;
    }

    @Override
    public void realmSet$coupon(float coupon) { this.coupon = coupon; }

    @Override
    public String realmGet$cllink() {
        return cllink;
    }

    @Override
    public void realmSet$cllink(String cllink) { this.cllink = cllink; }

    @Override
    public String realmGet$ctoken() {
        return ctoken;
    }

    @Override
    public void realmSet$ctoken(String ctoken) { this.ctoken = ctoken; }

    @Override
    public int realmGet$mtype() {
        return mtype;
    }

    @Override
    public void realmSet$mtype(int mtype) { this.mtype = mtype; }

    @Override
    public int realmGet$sales() {
        return sales;
    }

    @Override
    public void realmSet$sales(int sales) { this.sales = sales; }

    @Override
    public boolean realmGet$collected() {
        return collected;
    }

    @Override
    public void realmSet$collected(boolean collected) { this.collected = collected; }

    @Override
    public String realmGet$shopTitle() {
        return shopTitle;
    }

    @Override
    public void realmSet$shopTitle(String shopTitle) { this.shopTitle = shopTitle; }

    @Override
    public String realmGet$provcity() {
        return provcity;
    }

    @Override
    public void realmSet$provcity(String provcity) { this.provcity = provcity; }

    @Override
    public String realmGet$salerid() {
        return salerid;
    }

    @Override
    public void realmSet$salerid(String salerid) { this.salerid = salerid; }

    @Override
    public String realmGet$couponInfo() {
        return couponInfo;
    }

    /**
     * couponInfo, like every String field, holds null after being set to null.
     */
    @Override
    public void realmSet$couponInfo(String couponInfo) { this.couponInfo = couponInfo;}
}
