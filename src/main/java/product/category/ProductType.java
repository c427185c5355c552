/*
 * Product categories, each with a numeric code and a Chinese display label. codeOfLabel and
 * fromCode map between labels, codes and constants, and each falls back to a default when nothing
 * matches. defaultTypes gives a fixed selection of 12 categories in display order.
 */
package product.category;

public enum ProductType {
    TYPE_WOMENZ(0, "女装"),
    TYPE_MANZ(1, "男装"),
    TYPE_XB(2, "鞋包"),
    TYPE_ZBPS(3, "珠宝配饰"),
    TYPE_YDHW(4, "运动户外"),
    TYPE_MZ(5, "美妆"),
    TYPE_MY(6, "母婴"),
    TYPE_NY(7, "内衣"),
    TYPE_SM(8, "数码"),
    TYPE_JZ(9, "家装"),
    TYPE_JJYP(10, "家居用品"),
    TYPE_QC(11, "汽车"),
    TYPE_SP(12, "食品"),
    TYPE_TSYX(13, "图书音像"),
    TYPE_ZH(14, "综合"),
    TYPE_TJ(15, "推荐"),
    TYPE_XBPS(16, "鞋包配饰"),
    TYPE_JJZX(17, "家居家装"),
    TYPE_CPYH(18, "车品养护"),
    TYPE_MZGH(19, "美妆个护"),
    TYPE_SMJD(20, "数码家电");

    public int code;
    public String label;

    ProductType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Exact, case-sensitive label match. An unknown label or null returns 14, the code of TYPE_ZH.
     */
    public static int codeOfLabel(String label){
        for (ProductType productType : ProductType.values()) {
            if(productType.label.equals(label)){
                return productType.code;
            }
        }
        return 14;
    }

    /**
     * An unknown code returns productTypes[0], TYPE_WOMENZ, so callers cannot tell a miss from
     * code 0.
     */
    public static ProductType fromCode(int code){
        ProductType[] productTypes = ProductType.values();
        for (ProductType productType : productTypes) {
            if(productType.code == code){
                return productType;
            }
        }
        return productTypes[0];
    }

    /**
     * Returns a new array on each call, ordered by the listed codes rather than by declaration.
     * For example, the third entry is fromCode(17), TYPE_JJZX.
     */
    public static ProductType[] defaultTypes() {
        return new ProductType[] {
                ProductType.fromCode(0),
                ProductType.fromCode(1),
                ProductType.fromCode(17),
                ProductType.fromCode(16),
                ProductType.fromCode(12),
                ProductType.fromCode(6),
                ProductType.fromCode(19),
                ProductType.fromCode(7),
                ProductType.fromCode(20),
                ProductType.fromCode(4),
                ProductType.fromCode(18),
                ProductType.fromCode(13),
        };
    }
}
