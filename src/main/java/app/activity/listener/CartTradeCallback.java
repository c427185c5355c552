/*
 * Receives the trade SDK's result for the cart page. The activity passed in is not kept, failures
 * are ignored, and success only builds a labelled string from the result.
 */
package app.activity.listener;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.zaldavo.xxdaq.main.activity.MyCartsActivity;

import helper.strings.StringHelper;

public class CartTradeCallback implements AlibcTradeCallback {
    public CartTradeCallback(MyCartsActivity activity) {
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onTradeSuccess(TradeResult tradeResult) {

        StringHelper.discardConcat("打开购物车成功:", tradeResult);
    }
}
