/* Stand-in for the Baichuan (Alibaba trade) SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.trade.biz.applink.adapter;

/** What to do when the shop app cannot open the page: send the user to download it, or show the web page. */
public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD, AlibcNativeFailModeJumpH5
}
