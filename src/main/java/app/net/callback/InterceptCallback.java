/*
 * Handles a request whose outcome is only recorded as text: success data goes to a string helper,
 * and errors never reach onFailed or onEmpty.
 */
package app.net.callback;

import helper.strings.StringHelper;

public final  class InterceptCallback extends BaseApiCallback {

    @Override
    public void onException(Exception ex) {
        String log = StringHelper.newBuilder("intercept error:").append(ex.getMessage()).toString();
    }

    @Override
    public void onSuccess(String data) {
        StringHelper.discardConcatStr("intercept:", data);
    }
}
