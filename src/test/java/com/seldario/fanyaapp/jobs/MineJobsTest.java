package com.seldario.fanyaapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.seldario.fanyaapp.Await;
import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.Ui;
import com.seldario.fanyaapp.activity.MainActivity;
import com.seldario.fanyaapp.fragment.MineFragment;
import com.seldario.fanyaapp.fragment.goods.CommissionFragment;
import com.seldario.fanyaapp.fragment.mine.BindAlipayFragment;
import com.seldario.fanyaapp.fragment.mine.FavoriteListFragment;
import com.seldario.fanyaapp.fragment.mine.FundTabFragment;
import com.seldario.fanyaapp.fragment.mine.HistoryListFragment;
import com.seldario.fanyaapp.fragment.mine.OrderTabFragment;
import com.seldario.fanyaapp.fragment.more.AboutFragment;

import org.junit.Before;
import org.junit.Test;

/** The Mine page and the screens it opens, driven from MainActivity against the stubs/ backend. */
public class MineJobsTest extends JobTest {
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
        Ui.tap(mine(), entry);
        Ui.page(main, page);
        assertEquals(title, Ui.text(main.getCustomActionBar(), R.id.actionbar_main_title));
        assertTrue(title, main.getCustomActionBar().isShown());
        main.onBackPressed();
    }

    @Test
    public void mineShowsTheUserAndEachEntryOpensItsScreenUnderItsTitle() {
        assertEquals("138****8000", Await.until(() -> Ui.text(mine(), R.id.textMineName).equals("138****8000") ? "138****8000" : null));
        assertEquals("128.50", Ui.text(mine(), R.id.textMineAmount));
        opens(R.id.textMineOrder, OrderTabFragment.class, "我的订单");
        opens(R.id.textMineFund, FundTabFragment.class, "资金明细");
        opens(R.id.textMineWithdraw, BindAlipayFragment.class, "绑定支付宝");
        opens(R.id.textMineToolsHistory, HistoryListFragment.class, "我的足迹");
        opens(R.id.textMineToolsFavorite, FavoriteListFragment.class, "我的收藏");
        opens(R.id.imageMineSettings, AboutFragment.class, "关于我们");
        Ui.tap(mine(), R.id.textMineOtherCustomer);
        assertEquals("http://h5.appsite.example/help/kf", Ui.next(main, com.seldario.fanyaapp.activity.DynamicActivity.class)
                .getIntent().getBundleExtra("args").getString("web_url"));
    }

    private RecyclerView orders(int tab) {
        OrderTabFragment page = Ui.page(main, OrderTabFragment.class);
        TabLayout tabs = page.getView().findViewById(R.id.tab_layout);
        Await.until(() -> tabs.getSelectedTabPosition() == tab);
        return Await.until(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                RecyclerView list = f.isResumed() ? f.getView().findViewById(R.id.recyclerView) : null;
                if (list != null && list.getChildCount() > 0) return list;
            }
            return null;
        });
    }

    @Test
    public void ordersOpenOnTheEntrysTabWithCopyAndTheRebateBreakdown() {
        Ui.tap(mine(), R.id.textMineOrderExpired);
        RecyclerView expired = orders(4);
        assertEquals(1, expired.getAdapter().getItemCount());
        assertEquals("失效原因:买家退款", Ui.text(expired.getChildAt(0), R.id.listItemStatus));
        main.onBackPressed();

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
}
