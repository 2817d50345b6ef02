/*
 * Runs three Robolectric checks over the app's resources. Every generated binding class in two
 * source directories is found and inflated under the light theme, and every id pinned in
 * values/public.xml must resolve to that same type and name. Each page or dialog layout is then
 * put in a window and walked through the visibility states its code sets, with its tapped views
 * checked in each state. The Screen helper owns one activity per layout, and its show and hide
 * calls change visibility cumulatively before the tapped and hidden checks.
 */
package com.seldario.fanyaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every binding inflates its layout, every id the code uses as a number names its resource, and
 * the views that the jobs tap are on a w360dp-h640dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The theme wrapper gives the inflated layouts AppTheme_Light's attributes; the
        // FrameLayout only serves as the parent argument and is never attached to.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup parent = new FrameLayout(context);
        List<File> sources = new ArrayList<>();
        // Paths are relative to the working directory, so the test must run from the module root
        // that holds src/main/java; listFiles returns null for a missing directory.
        for (String dir : new String[] {"src/main/java/com/seldario/fanyaapp/databinding", "src/main/java/mobi/brisatia/mobile/view/databinding"}) {
            for (File f : new File(dir).listFiles()) sources.add(f);
        }
        // Pins the file count, so adding or removing a binding class changes this expected number.
        assertEquals(43, sources.size());
        for (File f : sources) {
            // The package is the path below src/main/java with slashes turned to dots:
            // .../fanyaapp/databinding becomes com.seldario.fanyaapp.databinding, and the class
            // name is the file name without .java.
            String pkg = f.getParent().replace("src/main/java/", "").replace('/', '.');
            Class<?> type = Class.forName(pkg + "." + f.getName().replace(".java", ""));
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
            assertNotNull(type.getSimpleName(), binding.getRoot());
        }
    }

    @Test
    public void pinnedIdsNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/public.xml").toPath()), "UTF-8");
        // Matches entries whose attributes come in the order type, name, id, with the id written
        // in hex.
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"([\\w.]+)\" id=\"0x(\\w+)\"").matcher(xml);
        int n = 0;
        while (m.find()) {
            // Parsed as a long and then narrowed, so an eight-digit id with the high bit set still
            // parses where Integer.parseInt would overflow.
            int id = (int) Long.parseLong(m.group(3), 16);
            assertEquals(m.group(2), m.group(1), res.getResourceTypeName(id));
            assertEquals(m.group(2), res.getResourceEntryName(id));
            n++;
        }
        // Guards against the pattern matching nothing, which would leave the loop with no
        // assertions.
        assertTrue(n > 90);
        // A string id pinned as a number must still hold this text.
        assertEquals("返鸭", res.getString(0x7f100069));
        // The library module's R and the app's R must agree on this layout id.
        assertEquals(R.layout.common_content_frame, mobi.brisatia.mobile.view.R.layout.common_content_frame);
    }

    /**
     * Each page and dialog, in the state its code sets: the views its jobs tap are shown, have a
     * size and lie inside the window (scrolled to, on a page that scrolls); a panel that the code
     * hides takes its views with it; a dialog wraps its content.
     */
    @Test
    public void tappedViewsAreShownInsideTheWindow() {
        // The alert dialog's buttons are forced visible, the close view must be shown as well, and
        // the list stays hidden in its default state.
        new Screen(R.layout.fragment_alert, true).show(R.id.dialog_common_cancel, R.id.dialog_common_confirm)
                .tapped(R.id.dialog_common_cancel, R.id.dialog_common_confirm, R.id.dialog_common_close).hidden(R.id.dialog_common_list);
        new Screen(R.layout.fragment_privacy, true).tapped(R.id.textPrivacyAgreed, R.id.textPrivacyDisagreed);
        new Screen(R.layout.fragment_compare, true).tapped(R.id.text_compare_confirm);
        new Screen(R.layout.fragment_commission, true).tapped(R.id.image_commission_close, R.id.text_commission_tmgs, R.id.text_commission_zzdb);
        // Both layouts share the clipboard ids; set skips any id a layout lacks.
        for (int layout : new int[] {R.layout.fragment_clipboard, R.layout.fragment_query}) {
            Screen card = new Screen(layout, true).show(R.id.layout_query_content).hide(R.id.layout_query_loading)
                    .tapped(R.id.text_clipboard_go, R.id.text_clipboard_share, R.id.text_clipboard_tmgs, R.id.text_clipboard_zzdb,
                            R.id.text_clipboard_video, R.id.image_clipboard_close).hidden(R.id.view_clipboard_search, R.id.text_clipboard_retry);
            // The states build on one another: the goods panel hidden here stays hidden for the
            // retry state below, where the search panel is hidden in turn.
            card.hide(R.id.layout_clipboard_goods).show(R.id.layout_clipboard_search).tapped(R.id.view_clipboard_search)
                    .hidden(R.id.text_clipboard_go, R.id.text_clipboard_share);
            card.hide(R.id.layout_clipboard_search).show(R.id.layout_clipboard_retry).tapped(R.id.text_clipboard_retry).hidden(R.id.view_clipboard_search);
        }
        // A fresh query screen, with visibility as inflated, keeps the go and retry texts hidden.
        new Screen(R.layout.fragment_query, true).hidden(R.id.text_clipboard_go, R.id.text_clipboard_retry);

        new Screen(R.layout.fragment_launcher, false).show(R.id.go).tapped(R.id.go);
        new Screen(R.layout.fragment_menu, false).tapped(R.id.textMenuHome, R.id.textMenuMine, R.id.textMenuYanmao);
        // The banner is shown for the taps and then hidden, and its three views must go with it.
        new Screen(R.layout.fragment_home, false).show(R.id.layoutHomeBanner)
                .tapped(R.id.layoutHomeSearch, R.id.textHomeBanner, R.id.textHomeBannerLook, R.id.imageHomeBannerClose, R.id.textHomeTaobao,
                        R.id.textHomeJd, R.id.textHomePdd, R.id.textHomeElm, R.id.textHomeMeituan, R.id.textHomeDuibi, R.id.textHomeHistory, R.id.textHomeXinshou)
                .hide(R.id.layoutHomeBanner).hidden(R.id.textHomeBanner, R.id.textHomeBannerLook, R.id.imageHomeBannerClose);
        new Screen(R.layout.fragment_mine, false).tapped(R.id.layoutMineTop, R.id.imageMineSettings, R.id.textMineWithdraw, R.id.textMineFund,
                R.id.textMineOrder, R.id.textMineOrderPaid, R.id.textMineOrderHarvested, R.id.textMineOrderSettled, R.id.textMineOrderExpired,
                R.id.textMineToolsFavorite, R.id.textMineToolsHistory, R.id.textMineToolsOrder, R.id.textMineToolsNeice, R.id.textMineOtherCustomer,
                R.id.textMineOtherNew, R.id.textMineOtherGp, R.id.textMineOtherAbout);
        // With the normal and yong panels gone and the compare panel shown, text_goods_quan_right
        // must no longer be shown.
        new Screen(R.layout.fragment_goods, false).tapped(R.id.image_goods_back, R.id.text_goods_quan_right,
                R.id.text_clipboard_tmgs, R.id.text_clipboard_zzdb, R.id.text_goods_favorite, R.id.text_goods_buy)
                .hide(R.id.layout_goods_normal, R.id.layout_goods_yong).show(R.id.layout_goods_compare)
                .tapped(R.id.text_goods_compare_remind, R.id.text_compare_ckgg, R.id.text_compare_ckjx).hidden(R.id.text_goods_quan_right);
        new Screen(R.layout.layout_search, false).tapped(R.id.edit_home_search, R.id.text_search);
        new Screen(R.layout.fragment_search_list, false).tapped(R.id.text_search_video).hide(R.id.layout_search_guide).show(R.id.layout_search_sort)
                .tapped(R.id.text_sort_normal, R.id.text_sort_sales, R.id.text_sort_price, R.id.recycler_view);
        new Screen(R.layout.fragment_tabs_pager, false).tapped(R.id.tab_layout, R.id.view_pager);
        new Screen(R.layout.fragment_order_list, false).tapped(R.id.textOrderTips, R.id.recyclerView);
        new Screen(R.layout.fragment_recyleview, false).tapped(R.id.recycler_view);
        new Screen(R.layout.list_item_order, false).tapped(R.id.listItemCopy, R.id.listItemMingxi, R.id.listItemImage);
        new Screen(R.layout.list_item_favorite, false).tapped(R.id.listItemMain, R.id.listItemImage);
        new Screen(R.layout.list_item_search, false).tapped(R.id.listItemImage);
        new Screen(R.layout.fragment_user_login, false).tapped(R.id.edit_login_mobile, R.id.text_login_send, R.id.edit_login_code,
                R.id.text_login_agree, R.id.btn_login_confirm);
        new Screen(R.layout.fragment_user_invite, false).tapped(R.id.edit_invite_code, R.id.btn_invite_confirm, R.id.text_invite_skip, R.id.image_invite_close);
        new Screen(R.layout.fragment_bind_alipay, false).tapped(R.id.edit_alipay_name, R.id.edit_alipay_account, R.id.btn_bind_alipay, R.id.text_bind_alipay_help);
        // The success panel replaces the form: its buttons are checked, and btn_withdraw must
        // disappear along with layout_withdraw.
        new Screen(R.layout.fragment_withdraw, false).tapped(R.id.btn_withdraw, R.id.btn_withdraw_list)
                .hide(R.id.layout_withdraw).show(R.id.layout_withdraw_success).tapped(R.id.btn_withdraw_back, R.id.btn_withdraw_list).hidden(R.id.btn_withdraw);
        new Screen(R.layout.fragment_about, false).tapped(R.id.text_aboutus_version, R.id.text_aboutus_partner, R.id.text_aboutus_terms,
                R.id.text_aboutus_privacy, R.id.text_aboutus_share_list, R.id.text_aboutus_collect_list, R.id.text_aboutus_user_delete,
                R.id.text_aboutus_logout, R.id.text_aboutus_ipc);
    }

    /** A layout shown as a page of an activity, or in a dialog's window. */
    private static final class Screen {
        private final View root;
        private final View screen;
        private final boolean dialog;

        Screen(int layout, boolean dialog) {
            // Each Screen gets a fresh activity that Robolectric has already set up, so screens
            // never share windows.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            activity.setTheme(R.style.AppTheme_Light);
            // With no parent, the root's layout_width and layout_height attributes are not applied
            // at inflation.
            root = LayoutInflater.from(activity).inflate(layout, null, false);
            this.dialog = dialog;
            if (dialog) {
                Dialog window = new Dialog(activity, R.style.AppTheme_TranslucentDialog);
                window.setContentView(root);
                window.show();
            } else {
                activity.setContentView(root);
            }
            // The activity's decor view stands for the whole screen; for a dialog, its height is
            // the limit the dialog root must stay below.
            screen = activity.getWindow().getDecorView();
        }

        Screen show(int... ids) {
            return set(View.VISIBLE, ids);
        }

        Screen hide(int... ids) {
            return set(View.GONE, ids);
        }

        private Screen set(int visibility, int... ids) {
            for (int id : ids) {
                View view = root.findViewById(id);
                // An id absent from this layout is skipped without failing.
                if (view != null) view.setVisibility(visibility);
            }
            return this;
        }

        Screen tapped(int... ids) {
            for (int id : ids) {
                View view = root.findViewById(id);
                // A missing view fails with its resource entry name as the message.
                assertNotNull(root.getResources().getResourceEntryName(id), view);
                Ui.shown(view);
            }
            // A dialog root as tall as the activity's window would fill the screen instead of
            // wrapping its content.
            if (dialog) assertTrue("the dialog wraps its content", root.getHeight() < screen.getHeight());
            return this;
        }

        Screen hidden(int... ids) {
            // Runs pending main-looper work first so that show and hide changes have settled.
            // isShown is false when the view or any ancestor is not visible, and an id missing
            // from the layout throws NullPointerException.
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : ids) {
                assertFalse(root.getResources().getResourceEntryName(id) + " hidden", root.findViewById(id).isShown());
            }
            return this;
        }
    }
}
