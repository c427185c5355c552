/*
 * Consumes a response with its raw-response and failure hooks left empty, so nothing is reported.
 */
package app.net.callback;

public final  class SilentCallback extends BaseApiCallback {

    @Override
    public void onRawResponse(String msg) {
    }

    @Override
    public void onFailed(int code, String msg) {
    }
}
