package io.realm;

/** Stands in for the accessor interface Realm generates for com.zaldavo.core.bean.WareBean. */
public interface com_zaldavo_core_bean_WareBeanRealmProxyInterface {
    String realmGet$sid();
    void realmSet$sid(String value);
    String realmGet$sname();
    void realmSet$sname(String value);
    float realmGet$sprice();
    void realmSet$sprice(float value);
    float realmGet$syprice();
    void realmSet$syprice(float value);
    String realmGet$sicon();
    void realmSet$sicon(String value);
    String realmGet$simgs();
    void realmSet$simgs(String value);
    String realmGet$sllink();
    void realmSet$sllink(String value);
    String realmGet$stoken();
    void realmSet$stoken(String value);
    float realmGet$coupon();
    void realmSet$coupon(float value);
    String realmGet$cllink();
    void realmSet$cllink(String value);
    String realmGet$ctoken();
    void realmSet$ctoken(String value);
    int realmGet$mtype();
    void realmSet$mtype(int value);
    int realmGet$sales();
    void realmSet$sales(int value);
    boolean realmGet$collected();
    void realmSet$collected(boolean value);
    String realmGet$shopTitle();
    void realmSet$shopTitle(String value);
    String realmGet$provcity();
    void realmSet$provcity(String value);
    String realmGet$salerid();
    void realmSet$salerid(String value);
    String realmGet$couponInfo();
    void realmSet$couponInfo(String value);
}
