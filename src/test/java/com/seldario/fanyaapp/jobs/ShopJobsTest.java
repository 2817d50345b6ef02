/*
 * Exercises the clipboard card, buying through shop apps, the grant prompt and search against the
 * stub backend. Clipboard tests copy text through Ui, then start or reopen MainActivity so it
 * reads the clipboard and shows ClipboardFragment as a dialog. The dialog's mCode and mGoods tell
 * which card was built and whether goods were found. Search tests go from Home's search box to
 * SearchTabFragment, type the keyword into the action bar, and reach each tab's SearchListFragment
 * by its mType, reading rows from its adapter.
 */
package com.seldario.fanyaapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldario.fanyaapp.Await;
import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.Ui;
import com.seldario.fanyaapp.activity.MainActivity;
import com.seldario.fanyaapp.fragment.goods.ClipboardFragment;
import com.seldario.fanyaapp.fragment.goods.GoodsDetailFragment;
import com.seldario.fanyaapp.fragment.goods.SearchListFragment;
import com.seldario.fanyaapp.fragment.goods.SearchTabFragment;
import com.seldario.fanyaapp.fragment.more.AlertFragment;
import com.seldario.fanyaapp.model.Goods;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.CalendarAgent;

/** The clipboard card, buying in the shop apps, and search, driven from MainActivity. */
public class ShopJobsTest extends JobTest {
    /**
     * Share texts with words around the link, which the app must pick the goods link out of.
     */
    private static final String JD_LINK = "京东 家用电热水壶 https://item.jd.com/100023456781.html";
    private static final String TAOBAO_LINK = "【淘宝】夏季纯棉短袖T恤 https://item.taobao.com/item.htm?id=600112233445 复制打开";

    private static ClipboardFragment card(MainActivity main) {
        // May return null while the card is not up yet, which is why the polling callers check for
        // null.
        return Ui.dialog(main, ClipboardFragment.class);
    }

    @Test
    public void aGoodsLinkShowsItsCardWithTheRebateAndPlainWordsOfferTheSearchOnce() {
        Ui.login(Ui.PHONE);
        Ui.copy(TAOBAO_LINK);
        MainActivity main = Ui.home();
        View card = card(main).getView();
        assertEquals("淘宝 夏季纯棉短袖T恤 男女同款", Ui.text(card, R.id.text_clipboard_title));
        assertEquals("返￥4.38元", Ui.text(card, R.id.text_clipboard_fan));
        // Traced: 5.60 - 0.56 - 0.17 = 4.87, and 4.87 * 90% = 4.383, shown as 4.38.
        assertEquals("计算过程：(5.60-0.56-0.17)*90%=4.38", Ui.text(card, R.id.text_clipboard_jsgc));
        Ui.tap(card, R.id.image_clipboard_close);

        Ui.copy("https://item.taobao.com/item.htm?id=600112233447");
        Ui.reopen(main);
        // Right after a reopen the old card may still be attached, so the card is taken only once
        // its mCode reads 304.
        card = Await.until(() -> card(main) != null && card(main).mCode == 304 ? card(main).getView() : null);
        assertEquals("比价订单返佣￥22.00元", Ui.text(card, R.id.text_clipboard_fan));
        Ui.tap(card, R.id.image_clipboard_close);

        // Plain words without a link give a card with mCode 303 holding the words. After it is
        // closed, reopening with the same clipboard must show no card within two seconds.
        Ui.copy("保温杯");
        Ui.reopen(main);
        card = Await.until(() -> card(main).mCode == 303 ? card(main).getView() : null);
        assertEquals("保温杯", Ui.text(card, R.id.text_clipboard_content));
        Ui.tap(card, R.id.image_clipboard_close);
        Ui.reopen(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Ui.idle();
        assertNull("the same words are not asked twice", main.getSupportFragmentManager().findFragmentByTag("ClipboardFragment"));
    }

    @Test
    public void goBuysInTheShopAppOrTellsThatItIsNotInstalled() {
        Ui.login(Ui.PHONE);
        Ui.copy(TAOBAO_LINK);
        MainActivity main = Ui.home();
        // Without the shop app installed, go shows an alert instead of starting an intent.
        Ui.tap(card(main).getView(), R.id.text_clipboard_go);
        AlertFragment missing = Ui.dialog(main, AlertFragment.class, "你还没有安装淘宝App");
        Ui.tap(missing.getView(), R.id.dialog_common_confirm);

        // Registers the package for https links. After that, go starts an intent aimed at that
        // package, carrying only the link cut out of the share text.
        Ui.install("com.taobao.taobao", "https");
        Ui.copy(TAOBAO_LINK);
        Ui.reopen(main);
        // The card is tapped only once mGoods is set, since go acts on the looked-up goods.
        Ui.tap(Await.until(() -> card(main) != null && card(main).mGoods != null ? card(main).getView() : null), R.id.text_clipboard_go);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("com.taobao.taobao", open.getPackage());
        assertEquals("https://item.taobao.com/item.htm?id=600112233445", open.getDataString());

        Ui.copy(JD_LINK);
        Ui.reopen(main);
        Ui.tap(Await.until(() -> card(main) != null && card(main).mGoods != null ? card(main).getView() : null), R.id.text_clipboard_go);
        // The second shop behaves the same: an alert while missing, an intent to its package once
        // installed.
        Ui.tap(Ui.dialog(main, AlertFragment.class, "你还没有安装京东App").getView(), R.id.dialog_common_confirm);
        Ui.install("com.jingdong.app.mall", "https");
        Ui.copy(JD_LINK);
        Ui.reopen(main);
        Ui.tap(Await.until(() -> card(main) != null && card(main).mGoods != null ? card(main).getView() : null), R.id.text_clipboard_go);
        assertEquals("com.jingdong.app.mall", shadowOf(main).getNextStartedActivity().getPackage());
    }

    @Test
    public void aGrantAnswerShowsThePromptInTheMainActivityOpenedAgain() {
        // This account is answered with a grant prompt. The first Home is finished before copying,
        // so the prompt must appear in the MainActivity opened afterwards, and confirm opens the
        // server's grant address with this account's token.
        Ui.login("13900139000");
        MainActivity first = Ui.home();
        first.finish();
        Ui.idle();
        Ui.copy(TAOBAO_LINK);
        MainActivity again = Ui.home();
        AlertFragment grant = Ui.dialog(again, AlertFragment.class, "授权提示");
        Ui.tap(grant.getView(), R.id.dialog_common_confirm);
        String schema = shadowOf(again).getNextStartedActivity().getDataString();
        assertTrue(schema, schema.startsWith(server.url() + "grant?token=tok-13900139000"));
    }

    private static SearchListFragment tab(SearchTabFragment search, int type) {
        // Polls the child fragments until a list with this mType is attached.
        return Await.until(() -> {
            for (androidx.fragment.app.Fragment f : search.getChildFragmentManager().getFragments()) {
                if (f instanceof SearchListFragment && ((SearchListFragment) f).mType == type) return (SearchListFragment) f;
            }
            return null;
        });
    }

    private static String firstName(SearchListFragment list) {
        // Waits while the adapter is empty, then gives the first item's name.
        return Await.until(() -> list.mDataAdapter.getItems().isEmpty() ? null : list.mDataAdapter.getItem(0).getGoods_name());
    }

    /** Logged in, from Home's search box to the search page. */
    private static MainActivity searchPage() {
        Ui.login(Ui.PHONE);
        MainActivity main = Ui.home();
        // The search box sits in Home's view tree and is found from the window root.
        Ui.tap(main.getWindow().getDecorView(), R.id.layoutHomeSearch);
        return main;
    }

    private static void search(MainActivity main, String keywords) {
        // The keyword box and its button belong to the custom action bar, not to the search page.
        View bar = main.getCustomActionBar();
        Ui.type(bar, R.id.edit_home_search, keywords);
        Ui.tap(bar, R.id.text_search);
    }

    @Test
    public void searchListsEachPlatformsGoodsAndANewKeywordReachesTheOtherTabs() {
        MainActivity main = searchPage();
        SearchTabFragment search = Ui.page(main, SearchTabFragment.class);
        TabLayout tabs = search.getView().findViewById(R.id.tab_layout);
        // As these taps and lookups pair them, tab index i holds the list with mType i + 1.
        search(main, "T恤");
        assertEquals("夏季纯棉短袖T恤 男女同款", firstName(tab(search, 1)));
        Ui.tap(tabs.getTabAt(1).view);
        assertEquals("纯棉T恤 三件装", firstName(tab(search, 2)));

        // The new keyword is searched from tab 0, yet tab 1's list must show its results once
        // selected, so a search reaches tabs other than the current one.
        Ui.tap(tabs.getTabAt(0).view);
        search(main, "键盘");
        Ui.tap(tabs.getTabAt(1).view);
        Goods found = Await.until(() -> tab(search, 2).mDataAdapter.getItems().isEmpty() ? null : tab(search, 2).mDataAdapter.getItem(0));
        assertEquals("机械键盘 青轴 104键", found.getGoods_name());
    }

    @Test
    public void aSearchRowOpensItsGoodsWhichTheServerRecordsAndFavoritesAndBuyOpensTheShop() {
        // Installed first, so buy starts the shop intent rather than showing the missing-app
        // alert.
        Ui.install("com.taobao.taobao", "https");
        MainActivity main = searchPage();
        SearchTabFragment search = Ui.page(main, SearchTabFragment.class);
        search(main, "保温杯");
        firstName(tab(search, 1));
        RecyclerView rows = tab(search, 1).getView().findViewById(R.id.recycler_view);
        Ui.tap(Await.until(() -> rows.getChildAt(0)));

        View goods = Ui.page(main, GoodsDetailFragment.class).getView();
        assertEquals("不锈钢保温杯 大容量 500ml", Ui.text(goods, R.id.text_goods_title));
        ImageView image = goods.findViewById(R.id.image_goods_image);
        // Waiting for the image lets the detail's loading settle. The server then holds this goods
        // id at the head of the user's history, which is polled because the record may appear
        // later.
        Await.until(() -> image.getDrawable());
        JsonObject user = server.backend.userByToken("tok-" + Ui.PHONE);
        assertEquals("600112233446", Await.until(() -> user.has("history") ? user.getAsJsonArray("history").get(0).getAsString() : null));
        Ui.tap(goods, R.id.text_goods_favorite);
        Await.until(() -> "已收藏".equals(Ui.text(goods, R.id.text_goods_favorite)));
        // The favorite tap must reach the server as the first favorite with this goods id.
        assertEquals("600112233446", user.getAsJsonArray("favorites").get(0).getAsJsonObject().get("like_goods_id").getAsString());
        Ui.tap(goods, R.id.text_goods_buy);
        assertEquals("com.taobao.taobao", shadowOf(main).getNextStartedActivity().getPackage());
    }

    @Test
    public void aReminderOnComparedGoodsKeepsThemFavorited() {
        // Calendar permissions are granted up front, so the reminder does not stop to ask.
        shadowOf(Ui.app()).grantPermissions(CalendarAgent.getPermissions());
        MainActivity main = searchPage();
        SearchTabFragment search = Ui.page(main, SearchTabFragment.class);
        search(main, "抽纸");
        Ui.tap(((TabLayout) search.getView().findViewById(R.id.tab_layout)).getTabAt(2).view);
        firstName(tab(search, 3));
        RecyclerView rows = tab(search, 3).getView().findViewById(R.id.recycler_view);
        Ui.tap(Await.until(() -> rows.getChildAt(0)));
        View goods = Ui.page(main, GoodsDetailFragment.class).getView();
        Ui.tap(goods, R.id.text_goods_favorite);
        Await.until(() -> "已收藏".equals(Ui.text(goods, R.id.text_goods_favorite)));
        // The reminder confirms by toast. After its dialog closes, the goods must still read as
        // favorited, so setting a reminder must not toggle the favorite.
        Ui.tap(goods, R.id.text_goods_compare_remind);
        assertEquals("创建成功，1小时后将提醒您", ShadowToast.getTextOfLatestToast());
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已收藏", Ui.text(goods, R.id.text_goods_favorite));
    }

    @Test
    public void searchSortsLoadsTheNextPageAndRefusesAnEmptyKeyword() {
        MainActivity main = searchPage();
        SearchTabFragment search = Ui.page(main, SearchTabFragment.class);
        // An empty keyword is refused by toast and starts no search.
        search(main, "");
        assertEquals("请输入关键字！", ShadowToast.getTextOfLatestToast());
        search(main, "袜子");
        Ui.tap(((TabLayout) search.getView().findViewById(R.id.tab_layout)).getTabAt(2).view);
        SearchListFragment pdd = tab(search, 3);
        // The first page of this list holds twenty goods.
        Await.until(() -> pdd.mDataAdapter.getItemCount() == 20);
        String first = pdd.mDataAdapter.getItem(0).getGoods_name();
        Ui.tap(pdd.getView(), R.id.text_sort_sales);
        // Sorting by sales reloads the list. The wait holds until the first name changes, then
        // each adjacent pair must be non-increasing in goods_sales read as an int.
        Await.until(() -> !first.equals(firstName(pdd)));
        for (int i = 1; i < 20; i++) {
            assertTrue(Integer.parseInt(pdd.mDataAdapter.getItem(i - 1).getGoods_sales()) >= Integer.parseInt(pdd.mDataAdapter.getItem(i).getGoods_sales()));
        }
        ((SmartRefreshLayout) pdd.getView().findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // Loading more appends the next page after the sorted twenty, giving twenty-two.
        Await.until(() -> pdd.mDataAdapter.getItemCount() == 22);
    }
}
