/* Stand-in for the Baichuan (Alibaba trade) SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.trade.biz.context;

/** How an open went: the url opened and whether the shop app took it. */
public class AlibcTradeResult {
    public final String url;
    public final boolean inApp;

    public AlibcTradeResult(String url, boolean inApp) {
        this.url = url;
        this.inApp = inApp;
    }

    @Override
    public String toString() {
        return "AlibcTradeResult{url=" + url + ", inApp=" + inApp + "}";
    }
}
