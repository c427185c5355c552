/*
 * Mirrors one Taobao item from the item-info and material-search replies so it can be turned into
 * the app's own ware types. Every field is named after the reply's snake_case key, so renaming a
 * field or its accessors changes which key it maps to. The prices and the coupon amount stay as
 * strings, and any arithmetic needs them parsed first. Keys missing from a reply leave strings and
 * small_images null and the int fields at 0.
 */
package com.zaldavo.core.bean;

/**
 * One Taobao item as the item-info and material-search replies carry it (snake_case keys). small_images is left as parsed
 * (a list, or an object holding one under "string").
 */
public class TbWareBean {
    private String num_iid;
    private String title;
    /**
     * The final price, kept as the reply's text; a reader must parse it before subtracting a
     * coupon or comparing prices.
     */
    private String zk_final_price;
    private String reserve_price;
    private String pict_url;
    /**
     * Declared as Object because the reply's shape varies. A reader must test the runtime type,
     * either a list or a map whose "string" entry holds the list, before using it.
     */
    private Object small_images;
    private String item_url;
    private String url;
    private String coupon_share_url;
    /**
     * Kept as text like the prices, so an absent coupon shows up as null rather than 0.
     */
    private String coupon_amount;
    private String coupon_info;
    /**
     * An absent key leaves 0, which cannot be told apart from a reply that sends 0.
     */
    private int user_type;
    private int volume;
    private String shop_title;
    private String provcity;
    private String seller_id;

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    /**
     * Returns whatever the parser produced, with no conversion; callers handle both shapes.
     */
    public Object getSmall_images() {
        return small_images;
    }

    public void setSmall_images(Object small_images) {
        this.small_images = small_images;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
