/* Stand-in for the Baichuan (Alibaba trade) SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.android.trade.page;

/** A page of the shop: its web address. */
public abstract class AlibcBasePage {
    public abstract String getUrl();
}
