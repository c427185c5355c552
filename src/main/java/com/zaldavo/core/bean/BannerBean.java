package com.zaldavo.core.bean;

/**
 * A banner: btype 0 opens links as a web page, 1 opens the ware in shops (WareBean JSON), 2 opens the section whose number is links.
 */
public class BannerBean {
    private String bname;
    private String bicon;
    /**
     * Only 0, 1 and 2 have a meaning, as the class comment lists.
     */
    private int btype;
    /**
     * A web address for btype 0, a section number as text for btype 2.
     */
    private String links;
    /**
     * Used only for btype 1; holds WareBean JSON to be parsed again.
     */
    private String shops;

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBicon() {
        return bicon;
    }

    public void setBicon(String bicon) {
        this.bicon = bicon;
    }

    public int getBtype() {
        return btype;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getShops() {
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }
}
