// Stands in for AlibcTradeCallback of the Alibaba Baichuan trade SDK: the result of a trade page.
// The AlibcTrade stand-in only ever reports a failure to it.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(TradeResult tradeResult);

    void onFailure(int code, String msg);
}
