/*
 * Holds one Taobao Union material item of a category list. Unlike TbWareBean, its fields use
 * camelCase and the images arrive as a typed list. The price stays as text while the coupon amount
 * is a float, so the two need different handling before any arithmetic.
 */
package com.zaldavo.core.bean;

import java.util.List;

/**
 * One Taobao Union material item of a category list.
 */
public class TblmMaterielBean {
    /**
     * Boxed Long, so a missing id stays null instead of becoming 0; unboxing it without a check
     * throws.
     */
    private Long itemId;
    private String title;
    private String zkFinalPrice;
    /**
     * A primitive float, so an absent coupon reads as 0, unlike the boxed id and volume.
     */
    private float couponAmount;
    /**
     * Boxed like itemId; null means the key was absent, not zero sales.
     */
    private Long volume;
    private String couponShareUrl;
    private String pictUrl;
    /**
     * A typed list of URLs, null when the key is absent, where TbWareBean has to accept either of
     * two shapes.
     */
    private List<String> smallImages;
    private int userType;
    private String shopTitle;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public Long getVolume() {
        return volume;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public void setCouponShareUrl(String couponShareUrl) {
        this.couponShareUrl = couponShareUrl;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    public void setSmallImages(List<String> smallImages) {
        this.smallImages = smallImages;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }
}
