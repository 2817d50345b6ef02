/*
 * Tests Mine and the pages it opens; before each test the user logs in, Home opens and the Mine
 * tab is selected, leaving the activity in main. Pages open as fragments inside MainActivity under
 * its custom action bar, and back presses return through them. Lists are read through rows, which
 * waits for the RecyclerView actually visible in the window, because tab pages keep their
 * neighbours and those neighbours' lists alive. Several tests seed or read the backend's user
 * record through server.backend, so assertions see the app's requests from the server's side.
 */
package com.seldario.fanyaapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldario.fanyaapp.Await;
import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.Ui;
import com.seldario.fanyaapp.activity.MainActivity;
import com.seldario.fanyaapp.fragment.MineFragment;
import com.seldario.fanyaapp.fragment.goods.CommissionFragment;
import com.seldario.fanyaapp.fragment.goods.GoodsDetailFragment;
import com.seldario.fanyaapp.fragment.mine.BindAlipayFragment;
import com.seldario.fanyaapp.fragment.mine.FavoriteListFragment;
import com.seldario.fanyaapp.fragment.mine.FundTabFragment;
import com.seldario.fanyaapp.fragment.mine.HistoryListFragment;
import com.seldario.fanyaapp.fragment.mine.OrderTabFragment;
import com.seldario.fanyaapp.fragment.mine.WithdrawFragment;
import com.seldario.fanyaapp.fragment.mine.WithdrawListFragment;
import com.seldario.fanyaapp.fragment.more.AboutFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The Mine page and the screens it opens, driven from MainActivity against the stubs/ backend. */
public class MineJobsTest extends JobTest {
    /**
     * Set by openMine before each test; every helper finds its pages through it.
     */
    private MainActivity main;

    @Before
    public void openMine() {
        Ui.login(Ui.PHONE);
        main = Ui.home();
        Ui.tap(main.getWindow().getDecorView(), R.id.textMenuMine);
    }

    private View mine() {
        return Ui.page(main, MineFragment.class).getView();
    }

    /** Taps the entry, waits for its page under the title and the bar shown, and goes back. */
    private void opens(int entry, Class<? extends Fragment> page, String title) {
        // Ui.page waits for the fragment. The title and the shown check prove the bar now belongs
        // to that page, and the back press pops it, so the next entry starts from Mine.
        Ui.tap(mine(), entry);
        Ui.page(main, page);
        assertEquals(title, Ui.text(main.getCustomActionBar(), R.id.actionbar_main_title));
        assertTrue(title, main.getCustomActionBar().isShown());
        main.onBackPressed();
    }

    @Test
    public void mineShowsTheUserAndEachEntryOpensItsScreenUnderItsTitle() {
        // The shown name is the masked phone. Await gets a value only once the text matches, and
        // keeps polling until then.
        assertEquals("138****8000", Await.until(() -> Ui.text(mine(), R.id.textMineName).equals("138****8000") ? "138****8000" : null));
        assertEquals("128.50", Ui.text(mine(), R.id.textMineAmount));
        opens(R.id.textMineOrder, OrderTabFragment.class, "我的订单");
        opens(R.id.textMineFund, FundTabFragment.class, "资金明细");
        opens(R.id.textMineWithdraw, BindAlipayFragment.class, "绑定支付宝");
        opens(R.id.textMineToolsHistory, HistoryListFragment.class, "我的足迹");
        opens(R.id.textMineToolsFavorite, FavoriteListFragment.class, "我的收藏");
        opens(R.id.imageMineSettings, AboutFragment.class, "关于我们");
        Ui.tap(mine(), R.id.textMineOtherCustomer);
        // Customer service has no page inside MainActivity; it starts DynamicActivity with the
        // help address in the args bundle.
        assertEquals("http://h5.appsite.example/help/kf", Ui.next(main, com.seldario.fanyaapp.activity.DynamicActivity.class)
                .getIntent().getBundleExtra("args").getString("web_url"));
    }

    /**
     * Waits until the given tab is selected, then returns that tab's visible list.
     */
    private RecyclerView orders(int tab) {
        OrderTabFragment page = Ui.page(main, OrderTabFragment.class);
        TabLayout tabs = page.getView().findViewById(R.id.tab_layout);
        Await.until(() -> tabs.getSelectedTabPosition() == tab);
        return rows(page);
    }

    /** The loaded list that the page shows in the window: on a page of tabs, the current tab's. */
    private static RecyclerView rows(Fragment page) {
        return Await.until(() -> shownList(page.getView()));
    }

    /**
     * Depth-first search for a RecyclerView that is shown, has at least one child, and whose left
     * edge lies within the root's width. Neighbouring pager pages are skipped together with their
     * whole subtree.
     */
    private static RecyclerView shownList(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example with a 1080-pixel-wide root: a page at x=1080 fails at[0] >= width, one at
        // x=-1080 fails at[0] < 0, and only the page at 0 goes on.
        if (!view.isShown() || at[0] < 0 || at[0] >= view.getRootView().getWidth()) return null;
        // An empty list is searched through like any group and yields null, so callers keep
        // waiting until its rows are bound.
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void ordersOpenOnTheEntrysTabWithCopyAndTheRebateBreakdown() {
        // The expired entry must open the orders on tab 4, which lists one order with its expiry
        // reason as the status.
        Ui.tap(mine(), R.id.textMineOrderExpired);
        RecyclerView expired = orders(4);
        assertEquals(1, expired.getAdapter().getItemCount());
        assertEquals("失效原因:买家退款", Ui.text(expired.getChildAt(0), R.id.listItemStatus));
        main.onBackPressed();

        // The plain entry opens tab 0 with all four orders. Copy puts the order number on the
        // system clipboard, and the breakdown opens CommissionFragment as a dialog.
        Ui.tap(mine(), R.id.textMineOrder);
        RecyclerView all = orders(0);
        assertEquals(4, all.getAdapter().getItemCount());
        View first = all.getChildAt(0);
        Ui.tap(first, R.id.listItemCopy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TB20260101001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.tap(first, R.id.listItemMingxi);
        View breakdown = Ui.dialog(main, CommissionFragment.class).getView();
        assertEquals("淘宝官方佣金：4.88元", Ui.text(breakdown, R.id.text_commission_gfyj));
    }

    @Test
    public void eachFundTabListsTheRecordsOfItsType() {
        Ui.tap(mine(), R.id.textMineFund);
        FundTabFragment funds = Ui.page(main, FundTabFragment.class);
        TabLayout tabs = funds.getView().findViewById(R.id.tab_layout);
        // Expected first row type for each tab, and each array's length is that tab's row count:
        // two, one and one.
        String[][] expected = {{"订单结算返利", "历史返利"}, {"新人先购金"}, {"邀请奖励"}};
        for (int tab = 0; tab < 3; tab++) {
            Ui.tap(tabs.getTabAt(tab).view);
            String first = expected[tab][0];
            // Right after a tab tap the old list may still be the visible one, so the wait holds
            // until the first row carries this tab's type.
            RecyclerView list = Await.until(() -> {
                RecyclerView shown = rows(funds);
                return first.equals(Ui.text(shown.getChildAt(0), R.id.listItemType)) ? shown : null;
            });
            assertEquals(expected[tab].length, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void bindingAlipayKeepsNameAndAccountThenWithdrawEmptiesTheBalanceOnce() {
        // Binding sends name and account to the server; the user record for this token must hold
        // both. WithdrawFragment follows, showing the full balance.
        Ui.tap(mine(), R.id.textMineWithdraw);
        View bind = Ui.page(main, BindAlipayFragment.class).getView();
        Ui.type(bind, R.id.edit_alipay_name, "张三");
        Ui.type(bind, R.id.edit_alipay_account, "zs@alipay.example");
        Ui.tap(bind, R.id.btn_bind_alipay);
        JsonObject user = server.backend.userByToken("tok-" + Ui.PHONE);
        View withdraw = Ui.page(main, WithdrawFragment.class).getView();
        assertEquals("张三", user.get("alipay_name").getAsString());
        assertEquals("zs@alipay.example", user.get("alipay_number").getAsString());
        assertEquals("¥ 128.50", Ui.text(withdraw, R.id.text_withdraw_amount));

        // Withdrawing sets the server balance to 0.00 and shows the back button. The record list
        // shows the full amount with a pending status.
        Ui.tap(withdraw, R.id.btn_withdraw);
        Await.until(() -> withdraw.findViewById(R.id.btn_withdraw_back).isShown());
        assertEquals("0.00", user.get("balance").getAsString());
        Ui.tap(withdraw, R.id.btn_withdraw_list);
        RecyclerView records = rows(Ui.page(main, WithdrawListFragment.class));
        assertEquals("128.50", Ui.text(records.getChildAt(0), R.id.listItemAmount));
        assertEquals("审核中", Ui.text(records.getChildAt(0), R.id.listItemStatus));

        // The two back presses must reach Mine again, whose amount is waited on until it refreshes
        // to 0.00.
        main.onBackPressed();
        main.onBackPressed();
        Await.until(() -> "0.00".equals(Ui.text(mine(), R.id.textMineAmount)));
        // Once bound, the entry opens WithdrawFragment directly. A withdraw with nothing left is
        // refused by the minimum-amount toast.
        Ui.tap(mine(), R.id.textMineWithdraw);
        Ui.tap(Ui.page(main, WithdrawFragment.class).getView(), R.id.btn_withdraw);
        assertEquals("最少0.1元起提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyAndFavoritesListTheServersGoodsOpenThemAndDeleteAFavorite() {
        JsonObject user = server.backend.userByToken("tok-" + Ui.PHONE);
        // Seeds eleven ids, 2398765410 through 2398765420, each viewed and favorited. With the cup
        // view and the keyboard favorite below, each list holds twelve entries: ten on the first
        // page and two on the next.
        for (long id = 2398765410L; id <= 2398765420L; id++) {
            server.backend.goodsById(String.valueOf(id), 3, user);
            Map<String, String> sock = new HashMap<>();
            sock.put("goods_id", String.valueOf(id));
            sock.put("goods_type", "3");
            server.backend.like(user, "1", sock);
        }
        server.backend.goodsById("600112233446", 1, user);
        Map<String, String> goods = new HashMap<>();
        goods.put("goods_id", "100023456782");
        goods.put("goods_type", "2");
        goods.put("goods_name", "机械键盘 青轴 104键");
        server.backend.like(user, "1", goods);

        Ui.tap(mine(), R.id.textMineToolsHistory);
        // Rows come newest first, so the cup, seeded after the loop, heads the history.
        RecyclerView history = nextPage(Ui.page(main, HistoryListFragment.class));
        assertEquals("不锈钢保温杯 大容量 500ml", Ui.text(history.getChildAt(0), R.id.listItemTitle));
        Ui.tap(history.getChildAt(0));
        Ui.page(main, GoodsDetailFragment.class);
        main.onBackPressed();
        // Coming back from the detail reloads the first page. Waiting for it keeps later taps on
        // current rows.
        firstPageAgain(Ui.page(main, HistoryListFragment.class));
        main.onBackPressed();

        Ui.tap(mine(), R.id.textMineToolsFavorite);
        View row = nextPage(Ui.page(main, FavoriteListFragment.class)).getChildAt(0);
        assertEquals("机械键盘 青轴 104键", Ui.text(row, R.id.listItemTitle));
        Ui.tap(row, R.id.listItemMain);
        assertEquals("京东", Ui.text(Ui.page(main, GoodsDetailFragment.class).getView(), R.id.text_goods_from));
        main.onBackPressed();
        row = firstPageAgain(Ui.page(main, FavoriteListFragment.class)).getChildAt(0);
        ((SwipeLayout) row.findViewById(R.id.listItemSwipeLayout)).open(false);
        Ui.tap(row, R.id.listItemDelete);
        // The deletion is checked in the backend record, which goes from twelve favorites to
        // eleven with the last looped id now first.
        Await.until(() -> user.getAsJsonArray("favorites").size() == 11);
        assertEquals("2398765420", user.getAsJsonArray("favorites").get(0).getAsJsonObject().get("like_goods_id").getAsString());
    }

    /** Loads the list's second page, which holds the last two of its twelve rows, and lets the list settle. */
    private static RecyclerView nextPage(Fragment page) {
        RecyclerView list = rows(page);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        Await.until(() -> list.getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    /** The list shown again after a page that it opened: its first page, once. */
    private static RecyclerView firstPageAgain(Fragment page) {
        RecyclerView list = rows(page);
        // Ten rows, not the twelve loaded before, shows the list was loaded again from its first
        // page.
        Await.until(() -> list.getAdapter().getItemCount() == 10);
        return list;
    }
}
