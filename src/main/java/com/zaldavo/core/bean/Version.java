package com.zaldavo.core.bean;

/**
 * The update check reply: src is the download address.
 */
public class Version {
    /**
     * Null until set; check it before starting a download.
     */
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
