/*
 * Checks request delivery under Robolectric. Each test starts a JDK HttpServer on a free local
 * port and puts its address in api.base, and the shared callback logs every outcome along with
 * whether it ran on the main looper. Requests go out through the builders, awaitResult pumps the
 * main looper until an entry appears, and the logged string is compared whole. The last test calls
 * the error and parse paths directly.
 */
package app.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zaldavo.core.bean.WareBean;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Requests through the okhttp-utils stand-in reach a local server via api.base and come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiCallbackTest {
    private HttpServer server;
    private final List<String> results = new ArrayList<>();
    private final BaseApiCallback callback = new BaseApiCallback() {
        @Override
        public void onSuccess(String data) {
            results.add("success " + data + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onFailed(int code, String msg) {
            results.add("failed " + msg + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers the form body and original host on /shop/ok, 404 elsewhere.
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            // The reply echoes the X-Original-Host header and the form body, so the assertion
            // shows both where the request was aimed and what it sent.
            byte[] out = ("{\"code\":1,\"data\":\"" + ex.getRequestHeaders().getFirst("X-Original-Host") + "?" + body + "\"}").getBytes("UTF-8");
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/shop/ok") ? 200 : 404, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so api.base does not redirect later tests.
        System.clearProperty("api.base");
        server.stop(0);
    }

    private void awaitResult() throws InterruptedException {
        assertTrue("delivered inside execute()", results.isEmpty());
        // At most 500 rounds of 10 ms, about 5 s; each round runs whatever the network side posted
        // to the main looper.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postReachesServerAndSucceedsOnMainThread() throws Exception {
        // A null parameter value is sent as an empty one, hence cid= in the echo.
        new PostFormBuilder().url("https://api.coupon-mall.example/shop/ok").addParams("sname", "tea").addParams("cid", null)
                .build().execute(callback);
        awaitResult();
        assertEquals("[success api.coupon-mall.example?sname=tea&cid= main=true]", results.toString());
    }

    @Test
    public void non2xxReachesOnFailedOnMainThread() throws Exception {
        new GetBuilder().url("http://shop.example/missing").build().execute(callback);
        awaitResult();
        assertEquals("[failed request failed , reponse's code is : 404 main=true]", results.toString());
    }

    @Test
    public void failuresEndInOnFailedOrTheWrappedOnEmpty() {
        // Called directly from the test thread, which is the main looper's thread here, so
        // main=true. An exception without a message yields msg null.
        callback.onError(null, new IOException(), 0); // no message
        assertEquals("[failed null main=true]", results.toString());

        WareCallback wares = new WareCallback() {
            @Override
            public void onWare(WareBean bean) {
                results.add("ware");
            }

            @Override
            public void onEmpty() {
                results.add("empty");
            }
        };
        results.clear();
        // A reply with code 0 and a non-JSON page both end in the wrapped callback's onEmpty.
        new ItemInfoCallback(wares).onResponse("{\"code\":0,\"msg\":\"busy\"}", 0);
        new ShortUrlCallback(wares).onResponse("<html>busy</html>", 0);
        assertEquals("[empty, empty]", results.toString());
    }
}
