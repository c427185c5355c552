/*
 * Holds one product listing as a plain mutable Java object with forty-six public fields and a
 * getter and setter for each. Every getter returns its field and every setter assigns it. Reading
 * or writing a field directly therefore gives the same result as going through its accessor. No
 * value is parsed, checked or derived: numbers are held as int or float, while ids, times, scores
 * and image fields stay as Strings.
 */
package com.zaldavo.core.bean;

/**
 * Unlike WareBean it extends nothing and implements nothing, so it is an ordinary object, and each
 * field keeps its Java default of null, 0 or 0.0f until set.
 */
public class ZtkWareBean {

    public String code;
    public int volume;
    /**
     * seller_id is a String, unlike the int counts around it, so leading zeros or non-digit
     * characters survive unchanged.
     */
    public String seller_id;
    public String shop_dsr;
    public String shopIcon;
    public String title;
    public int user_type;
    public String zhibo_url;
    public int sellCount;
    /**
     * size is a float and is stored exactly as given, including negative values or NaN.
     */
    public float size;
    public String provcity;
    /**
     * tkrate3 and the score fields are Strings, so any numeric use of them has to parse them
     * outside this class, and a malformed value is kept as is.
     */
    public String tkrate3;
    public String white_image;
    public String score2;
    public String score3;
    public String small_images;
    /**
     * pinpai and pinpai_name are set separately, so one can be filled while the other is left at
     * its default.
     */
    public int pinpai;
    public String pinpai_name;
    public int yunfeixian;
    /**
     * quanhou_jiage is a float like coupon_info_money, but no relation between them or to any
     * other price is computed here.
     */
    public float quanhou_jiage;
    public String shop_title;
    public int favcount;
    public String pict_url;
    public String nick;
    /**
     * coupon_start_time and coupon_end_time are Strings with no date parsing, so nothing here
     * checks that the start comes before the end.
     */
    public String coupon_start_time;
    public String coupon_id;
    public String type_one_id;
    /**
     * coupon_total_count and coupon_remain_count are set independently, and nothing here keeps the
     * remaining count at or below the total or keeps either one non-negative.
     */
    public int coupon_total_count;
    public int juhuasuan;
    public String creditLevel;
    public String jianjie;
    public int commentCount;
    public int coupon_remain_count;
    /**
     * coupon_info_money is a float while coupon_info is a String; the two are stored separately
     * and never reconciled.
     */
    public float coupon_info_money;
    public String tao_title;
    public int jiyoujia;
    public String coupon_info;
    public String score1;
    public String date_time_yongjin;
    public int taoqianggou;
    /**
     * tao_id, like every id field in this class, is a String, so it is compared and stored as
     * text.
     */
    public String tao_id;
    public String yongjin_type;
    public String pcDescContent;
    public int jinpaimaijia;
    public String coupon_end_time;
    public int haitao;

    /**
     * Each getter returns its field unchanged, so an int or float that was never set reads as 0,
     * which a caller cannot tell apart from a real zero.
     */
    public String getCode() {
        return code;
    }

    public int getVolume() {
        return volume;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getShop_dsr() {
        return shop_dsr;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getZhibo_url() {
        return zhibo_url;
    }

    public int getSellCount() {
        return sellCount;
    }

    public float getSize() {
        return size;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getTkrate3() {
        return tkrate3;
    }

    public String getWhite_image() {
        return white_image;
    }

    public String getScore2() {
        return score2;
    }

    public String getScore3() {
        return score3;
    }

    public String getSmall_images() {
        return small_images;
    }

    public int getPinpai() {
        return pinpai;
    }

    public String getPinpai_name() {
        return pinpai_name;
    }

    public int getYunfeixian() {
        return yunfeixian;
    }

    public float getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public String getShop_title() {
        return shop_title;
    }

    public int getFavcount() {
        return favcount;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getNick() {
        return nick;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getType_one_id() {
        return type_one_id;
    }

    public int getCoupon_total_count() {
        return coupon_total_count;
    }

    public int getJuhuasuan() {
        return juhuasuan;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getJianjie() {
        return jianjie;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public float getCoupon_info_money() {
        return coupon_info_money;
    }

    public String getTao_title() {
        return tao_title;
    }

    public int getJiyoujia() {
        return jiyoujia;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getScore1() {
        return score1;
    }

    public String getDate_time_yongjin() {
        return date_time_yongjin;
    }

    public int getTaoqianggou() {
        return taoqianggou;
    }

    public String getTao_id() {
        return tao_id;
    }

    public String getYongjin_type() {
        return yongjin_type;
    }

    public String getPcDescContent() {
        return pcDescContent;
    }

    public int getJinpaimaijia() {
        return jinpaimaijia;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public int getHaitao() {
        return haitao;
    }

    /**
     * Each setter overwrites only its own field with the argument and returns nothing; passing
     * null to a String setter clears that field.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setShop_dsr(String shop_dsr) {
        this.shop_dsr = shop_dsr;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setZhibo_url(String zhibo_url) {
        this.zhibo_url = zhibo_url;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public void setTkrate3(String tkrate3) {
        this.tkrate3 = tkrate3;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    public void setSmall_images(String small_images) {
        this.small_images = small_images;
    }

    public void setPinpai(int pinpai) {
        this.pinpai = pinpai;
    }

    public void setPinpai_name(String pinpai_name) {
        this.pinpai_name = pinpai_name;
    }

    public void setYunfeixian(int yunfeixian) {
        this.yunfeixian = yunfeixian;
    }

    public void setQuanhou_jiage(float quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setFavcount(int favcount) {
        this.favcount = favcount;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setType_one_id(String type_one_id) {
        this.type_one_id = type_one_id;
    }

    public void setCoupon_total_count(int coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public void setJuhuasuan(int juhuasuan) {
        this.juhuasuan = juhuasuan;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoupon_remain_count(int coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public void setCoupon_info_money(float coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public void setJiyoujia(int jiyoujia) {
        this.jiyoujia = jiyoujia;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public void setDate_time_yongjin(String date_time_yongjin) {
        this.date_time_yongjin = date_time_yongjin;
    }

    public void setTaoqianggou(int taoqianggou) {
        this.taoqianggou = taoqianggou;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public void setYongjin_type(String yongjin_type) {
        this.yongjin_type = yongjin_type;
    }

    public void setPcDescContent(String pcDescContent) {
        this.pcDescContent = pcDescContent;
    }

    public void setJinpaimaijia(int jinpaimaijia) {
        this.jinpaimaijia = jinpaimaijia;
    }

    /**
     * coupon_end_time is accepted in whatever format the caller supplies.
     */
    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setHaitao(int haitao) {
        this.haitao = haitao;
    }
}
