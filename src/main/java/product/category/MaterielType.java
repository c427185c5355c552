package product.category;

/**
 * Taobao Union materiel lists the app shows. A positive type opens the paged list of that materiel;
 * 0 opens the section screen with one page per materiel.
 */
public enum MaterielType {
    FEATURED("100", "精选", 0),
    WOMEN("101", "女装", 0),
    MEN("102", "男装", 0),
    SHOES_BAGS("103", "鞋包配饰", 0),
    BEAUTY("104", "美妆个护", 0),
    DIGITAL("105", "数码家电", 0),
    HOT("201", "今日爆款", 1),
    BRAND("202", "品牌好货", 1),
    CHEAP("203", "9块9包邮", 1);

    public String materielId;
    public String name;
    public String materielName;
    public int type;

    MaterielType(String materielId, String name, int type) {
        this.materielId = materielId;
        // Both name fields hold the same label.
        this.name = materielName = name;
        this.type = type;
    }

    /** Every materiel, one section page each. */
    public static MaterielType[] all() {
        return values();
    }

    /** The four home shortcuts. */
    public static MaterielType[] getAll() {
        // The order is the shortcut order, with FEATURED last.
        return new MaterielType[]{HOT, BRAND, CHEAP, FEATURED};
    }

    public static MaterielType[] defaultTypes() {
        return getAll();
    }

    public static String getMaterielId(int index) {
        // Indexes declaration order, e.g. 6 gives "201". An index outside 0..8 throws.
        return values()[index].materielId;
    }
}
