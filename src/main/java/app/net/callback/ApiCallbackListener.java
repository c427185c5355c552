package app.net.callback;

/**
 * What a request's caller hears back from BaseApiCallback.
 */
public interface ApiCallbackListener {

    /**
     * Gets the body untouched, which HomeIpCallback relies on for the plain-text IP.
     */
    void onRawResponse(String data);

    void onSuccess(String data);

    void onFailed(int code, String msg);

    void onEmpty();

    void onException(Exception ex);
}
