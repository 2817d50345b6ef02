package mobi.brisatia.mobile.sdk.eshop;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;
import java.util.Map;

public class AlibcAgent {
    /**
     * Sent with every open call as the "taokeAppkey" entry of the affiliate extra parameters.
     */
    public static final String    TAOKE_APPKEY = "YOUR_TAOKE_APPKEY";
    public static final String    TAG          = "AlibcAgent";

    /**
     * Success and failure are only logged and nothing is stored, so the openers cannot tell
     * whether setup finished and callers get no result from here.
     */
    public static void init(Application application) {
        Log.d(TAG, "init");
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "asyncInit 初始化失败 code=" + code + ",msg=" + msg);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "asyncInit 初始化成功");

            }
        });
    }

    /**
     * The listener hears the SDK's success, a missing Taobao app, or another failure.
     */
    public static void openByUrl(Activity activity, String type, String url, String recommend,String adzoneId, final OnStateListener listener) {
        // The pid comes from recommend and the adzone id from adzoneId; both are passed to the SDK
        // unchecked.
        Log.d(TAG, "openByUrl url=" + url);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        // A null or empty type leaves the client type at the SDK's default; "1" selects "taobao"
        // and any other non-empty value, e.g. "2", selects "tmall".
        if(!TextUtils.isEmpty(type)){
            alibcShowParams.setClientType("1".equals(type)?"taobao":"tmall");
        }

        alibcShowParams.setBackUrl("alisdk://");
        // When the native app cannot be opened, this opener uses the download fail mode, while the
        // id-based openers fall back to H5.
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        // The constructor gets empty strings; the pid and adzone id are set right after from the
        // caller's values.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        alibcTaokeParams.setPid(recommend);
        alibcTaokeParams.setAdzoneid(adzoneId);
        Map<String, String> unionMap = new HashMap<>();
        unionMap.put("taokeAppkey", TAOKE_APPKEY);
        alibcTaokeParams.extraParams = unionMap;
        // Passed empty, so no tracking entries are sent.
        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl(activity, "", url,
                null,
                new WebViewClient(),
                new WebChromeClient(),
                alibcShowParams,
                alibcTaokeParams,
                trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        Log.i(TAG, "openByUrl onTradeSuccess " + tradeResult);
                        if (listener != null) listener.onSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "openByUrl onFailure code=" + code + ", msg=" + msg);
                        // NOT_INSTALLED maps to onNotInstall with a fixed app name; any other code
                        // goes to onFail as its decimal string, e.g. 12 becomes "12". A null
                        // listener leaves the result logged only.
                        if (listener != null && code == AlibcTrade.NOT_INSTALLED) listener.onNotInstall("淘宝");
                        else if (listener != null) listener.onFail(String.valueOf(code), msg);
                    }
                });
    }

    /**
     * Unlike openByUrl, type is not checked for emptiness, so a null or empty type picks "tmall"
     * because "1".equals(null) is false.
     */
    public static void openGoodsById(Activity activity, String type, String goodId,String recommendId,String adzoneId) {
        Log.d(TAG, "openByBizCode goodsId=" + goodId);
        AlibcDetailPage detailPage = new AlibcDetailPage(goodId);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("1".equals(type)?"taobao":"tmall");
        alibcShowParams.setBackUrl("alisdk://");
        // Fails over to the H5 page instead of a download page when the native app cannot open.
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        alibcTaokeParams.setPid(recommendId);
        alibcTaokeParams.setAdzoneid(adzoneId);

        Map<String, String> unionMap = new HashMap<>();
        unionMap.put("taokeAppkey", TAOKE_APPKEY);
        alibcTaokeParams.extraParams = unionMap;
        Map<String, String> trackParams = new HashMap<>();
        // The goods page goes with the "detail" biz code, the shop page with "shop". Results are
        // only logged.
        AlibcTrade.openByBizCode(activity, detailPage, null, new WebViewClient(), new WebChromeClient(), "detail",
                alibcShowParams, alibcTaokeParams, trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        Log.i(TAG, "openByBizCode onTradeSuccess " + tradeResult);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "openByBizCode onFailure code=" + code + ", msg=" + msg);
                    }
                });
    }

    /**
     * Same as openGoodsById except the page type and the "shop" biz code; it logs nothing on
     * entry.
     */
    public static void openShopById(Activity activity, String type,String shopId, String recommendId,String adzoneId) {
        AlibcShopPage shopPage = new AlibcShopPage(shopId);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("1".equals(type)?"taobao":"tmall");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        alibcTaokeParams.setPid(recommendId);
        alibcTaokeParams.setAdzoneid(adzoneId);

        Map<String, String> unionMap = new HashMap<>();
        unionMap.put("taokeAppkey", TAOKE_APPKEY);
        alibcTaokeParams.extraParams = unionMap;
        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByBizCode(activity, shopPage, null, new WebViewClient(), new WebChromeClient(), "shop",
                alibcShowParams, alibcTaokeParams, trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        Log.i(TAG, "openByBizCode onTradeSuccess " + tradeResult);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "openByBizCode onFailure code=" + code + ", msg=" + msg);
                    }
                });
    }
}
