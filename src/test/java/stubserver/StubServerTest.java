package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The replacement backend computes its answers from the request. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    private final OkHttpClient client = new OkHttpClient();
    private String base;

    @After
    public void stop() {
        StubServer.stop();
    }

    private JSONObject call(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder r = new Request.Builder().url(path.startsWith("http") ? path : base + path);
        try (Response response = client.newCall(form.length > 0 ? r.post(body.build()).build() : r.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    private JSONObject search(String word, int pageNo) throws IOException {
        return call("/store/api/v1/shops/searchAll", "sname", word, "pageNo", "" + pageNo, "pageSize", "2")
                .getJSONObject("data").getJSONObject("tbk_dg_material_optional_response");
    }

    @Test
    public void answersAreComputedFromTheRequest() throws IOException {
        base = StubServer.start(0);

        // filtering and paging: three titles hold the word, two per page
        assertEquals(3, search("男士", 1).getIntValue("total_results"));
        assertEquals(2, search("男士", 1).getJSONObject("result_list").getJSONArray("map_data").size());
        assertEquals(1, search("男士", 2).getJSONObject("result_list").getJSONArray("map_data").size());
        assertTrue(search("男士", 3).getJSONObject("result_list").getJSONArray("map_data").isEmpty());
        assertEquals(2, call("/shop/api/v1/shops/list", "tag", "6").getJSONArray("data").size());
        assertEquals(base + "/img/w6100000024.png",
                call("/shop/api/v1/shops/list", "tag", "6").getJSONArray("data").getJSONObject(0).getString("sicon"));

        // version compare: an older client is offered the current version, the current one nothing
        String path = "/shop/api/v1/clients/updateCheck/0";
        assertEquals(base + "/apk/app-1003.apk", call(path, "vs", "1002").getJSONObject("data").getString("src"));
        assertEquals("", call(path, "vs", "1003").getString("data"));

        // a visit is recorded once a day per client
        assertEquals("recorded", call("/shop/api/v1/datas/uv", "cid", "c1").getString("msg"));
        assertEquals("already recorded today", call("/shop/api/v1/datas/uv", "cid", "c1").getString("msg"));
        assertEquals("recorded", call("/shop/api/v1/datas/uv", "cid", "c2").getString("msg"));

        // link conversion carries the relation id of the request; an unknown ware has no link
        String url = call("/ztk/api/v1/convert", "type", "1", "sid", "6100000003", "relationId", "R7").getString("url");
        assertTrue(url.startsWith(base) && url.contains("item_id=6100000003"));
        JSONObject d = call(url).getJSONObject("tbk_privilege_get_response").getJSONObject("result").getJSONObject("data");
        assertTrue(d.getString("coupon_click_url").contains("&relationId=R7"));
        assertEquals("满70元减15元", d.getString("coupon_info"));
        assertNull(call("/ztk/api/v1/convert", "type", "1", "sid", "1", "relationId", "R7").getString("url"));
        assertFalse(call("/shop/api/v1/items/info", "num_iids", "1").getJSONObject("data").containsKey("tbk_item_info_get_response"));
    }
}
