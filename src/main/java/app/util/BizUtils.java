package app.util;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.seldario.fanyaapp.model.Goods;

import java.util.Locale;

import mobi.brisatia.mobile.sdk.eshop.AlibcAgent;
import mobi.brisatia.mobile.sdk.eshop.CommonAgent;
import mobi.brisatia.mobile.sdk.eshop.JdAgent;
import mobi.brisatia.mobile.sdk.eshop.OnStateListener;
import mobi.brisatia.mobile.sdk.eshop.PddAgent;

/**
 * The rebate arithmetic, number parsing, and opening goods in the shop apps. Goods types: 1 Taobao,
 * 2 JD, 5 Douyin, any other Pinduoduo.
 */
public final class BizUtils {
    /** The user's share of a commission c: less 10% service fee and 3% tax, then 90%. */
    private static final float NET_RATE = (1f - 0.1f - 0.03f) * 0.9f;

    private BizUtils() {
    }

    public static void initAgents(Application application) {
        AlibcAgent.init(application);
        JdAgent.init(application);
        PddAgent.init(application);
        CommonAgent.init(application);
    }

    /** Asks the shop app for the grant that the rebate needs. */
    public static void requestGrant(Activity activity, String schemaUrl) {
        CommonAgent.toGrant(activity, schemaUrl);
    }

    public static void openGoods(Activity activity, Goods goods, OnStateListener listener) {
        // Goods without goods_urls pass a null url on.
        String url = goods.getGoods_urls() != null ? goods.getGoods_urls().getGoods_url() : null;
        if ("1".equals(goods.getGoods_type())) {
            AlibcAgent.openByUrl(activity, goods.getGoods_type(), url, goods.getTb_pid(), goods.getTb_adzone_id(), listener);
        } else if ("2".equals(goods.getGoods_type())) {
            JdAgent.openByUrl(activity, url, listener);
        } else {
            // The schema url wins; the goods url is used only when the schema url is empty.
            String schema = TextUtils.isEmpty(goods.getSchema_url()) ? url : goods.getSchema_url();
            CommonAgent.openByUrl(activity, schema, listener, "5".equals(goods.getGoods_type()) ? "抖音" : "拼多多");
        }
    }

    /** Opens a shop link in the app its host belongs to. */
    public static void openUrl(Activity activity, String url, OnStateListener listener) {
        // A null url matches as an empty string, so it falls through to CommonAgent.
        String lower = url == null ? "" : url.toLowerCase(Locale.ROOT);
        // Taobao is checked first, so a link naming both Taobao and jd.com opens in Taobao.
        if (lower.contains("taobao") || lower.contains("tmall")) {
            AlibcAgent.openByUrl(activity, "1", url, null, null, listener);
        } else if (lower.contains("jd.com")) {
            JdAgent.openByUrl(activity, url, listener);
        } else {
            CommonAgent.openByUrl(activity, url, listener, lower.contains("douyin") || lower.contains("snssdk") ? "抖音" : "拼多多");
        }
    }

    /**
     * Same rate as NET_RATE: a commission of 100 gives (100 - 10 - 3) * 0.9 = 78.3.
     */
    public static float calcNetAmount(float commission) {
        return (commission - 0.1f * commission - 0.03f * commission) * 0.9f;
    }

    /** The commission whose net amount is the given rebate. */
    public static float toGrossAmount(float rebate) {
        // Inverse of calcNetAmount: 78.3 gives about 100, up to float rounding.
        return rebate / NET_RATE;
    }

    public static String formatPrice(float price) {
        // Always two decimals with a dot, whatever the device locale: 78.3 gives "78.30".
        return String.format(Locale.ROOT, "%.2f", price);
    }

    /** The whole number a text holds, or 0 (a decimal gives its whole part). */
    public static int toInt(String value) {
        // The cast cuts toward zero: "-2.7" gives -2, and "NaN" gives 0.
        return (int) toFloat(value);
    }

    public static float toFloat(String value) {
        try {
            // trim lets padded text parse; null or unparsable text throws and yields 0.
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
