/* Stand-in for the Baichuan (Alibaba trade) SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    /** Opening pages needs nothing set up beforehand here. */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        // Calls onSuccess at once, before returning; the Baichuan SDK answers only after its own
        // setup finishes.
        callback.onSuccess();
    }
}
