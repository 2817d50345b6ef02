/* Stand-in for the Baichuan (Alibaba trade) SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    private static Application sApplication;

    /** Remembers the application; there is nothing else to set up here. */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        sApplication = application;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return sApplication != null;
    }
}
