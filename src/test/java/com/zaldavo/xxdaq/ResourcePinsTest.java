package com.zaldavo.xxdaq;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {
    /** Each resource number the code writes literally names a resource of the type its use needs. */
    @Test
    public void literalNumbersNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] pins = {
            "2131034160 color/colorPrimary", "2131034193 color/materiel_7_color", "2131034196 color/type_section_color",
            "2131034251 color/materiel_8_color", "2131034265 color/themecolor", "2131034268 color/tb_parser_status_color",
            "2131034269 color/white", "2131034270 color/materiel_6_color",
            "2131230776 id/back", "2131230778 id/move_top", "2131230779 id/type_recycler", "2131230780 id/type_refresh",
            "2131230782 id/type_title_img", "2131230783 id/type_title_layout", "2131230784 id/type_title_text",
            "2131230952 id/active_web_view", "2131231059 id/tp_coupon", "2131231060 id/tp_coupon_layout", "2131231061 id/tp_img",
            "2131231062 id/tp_layout", "2131231063 id/tp_name", "2131231064 id/tp_price", "2131231065 id/tp_sale",
            "2131231066 id/tp_shop", "2131231146 id/tb_parser_web_view", "2131231183 id/tb_active_back", "2131231184 id/tb_active_title",
            "2131427368 layout/activity_tb_parser", "2131427369 layout/activity_test", "2131427370 layout/activity_type",
            "2131427371 layout/activity_taobao_active", "2131427412 layout/item_type", "2131427413 layout/layout_type_empty",
            "2131427419 layout/item_test", "2131492896 mipmap/icon_zt_back", "2131689674 style/PermissionRationaleTheme"};
        for (String pin : pins) {
            String[] p = pin.split(" ");
            int id = Integer.parseInt(p[0]);
            assertEquals(p[1], res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }
    }
}
