// Stands in for TradeResult of the Alibaba Baichuan trade SDK: the (here never produced) result of a trade.
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
}
