/*
 * Main tabbed activity that hosts the menu and home content and turns copied text into goods
 * lookups. On each resume of a logged-in user it reads the clipboard after 500 ms and, unless the
 * text repeats one whose last result code was 303, asks ClipboardViewModel to parse it. initData
 * observes that LiveData, shows a loading dialog and then a ClipboardFragment whose callbacks open
 * goods details, the store, a search or a web view. Goods posted on the RxBus, including grant
 * results from that observer, open an authorization dialog while this activity is in front.
 * lastContent and lastContentCode link onResume to showClipboard and are saved in the session.
 */
package com.seldario.fanyaapp.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.rx.RxBus;
import com.seldario.fanyaapp.fragment.LauncherFragment;
import com.seldario.fanyaapp.fragment.MenuFragment;
import com.seldario.fanyaapp.fragment.goods.ClipboardFragment;
import com.seldario.fanyaapp.fragment.goods.GoodsDetailFragment;
import com.seldario.fanyaapp.fragment.goods.SearchTabFragment;
import com.seldario.fanyaapp.fragment.mine.UserInviteFragment;
import com.seldario.fanyaapp.fragment.more.AlertFragment;
import com.seldario.fanyaapp.model.Goods;
import com.seldario.fanyaapp.model.Grant;
import com.seldario.fanyaapp.model.User;
import com.seldario.fanyaapp.viewmodel.ClipboardViewModel;
import com.seldario.fanyaapp.viewmodel.UserViewModel;

import app.base.common.AppController;
import app.base.common.UserManager;
import app.callback.UrlOpenListener;
import app.util.BizUtils;
import app.util.ClipboardUtils;
import mobi.brisatia.mobile.view.CommonLoadingDialog;
import app.util.WebViewHelper;

import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.navigation.TabNavigationFragmentActivity;
import mobi.brisatia.mobile.sdk.eshop.OnStateListener;
import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.utils.DeviceInfo;
import mobi.brisatia.mobile.utils.StringUtils;
import mobi.brisatia.mobile.view.R;
import rx.Subscription;

@SuppressLint("ResourceAsColor")
public class MainActivity extends TabNavigationFragmentActivity {

    /**
     * Result code from the last showClipboard, saved as last_content_code; onResume skips
     * re-parsing identical text only when this is 303.
     */
    public int lastContentCode;
    /**
     * Clipboard text last sent for parsing; it is handed to ClipboardFragment and saved as
     * last_content.
     */
    public String lastContent;
    public UserViewModel userViewModel;
    public ClipboardViewModel clipboardViewModel;
    /**
     * Kept so onDestroy removes the same listener instance that initData registered.
     */
    public UserManager.UserStateListener userStateListener;
    public Subscription grantSubscription;

    @Override
    public int getContentFrameId() {
        return R.id.id_content;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void showToast(int msg) {
        Toast.makeText(this, getString(msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both overloads that take a duration ignore it and always show a short toast.
     */
    @Override
    public void showToast(int msg, int duration) {
        Toast.makeText(this, getString(msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示未安装应用dialog
     */
    public final void showNotInstalledDialog(String name) {
        // The message embeds the app type reported by OnStateListener.onNotInstall. The dialog
        // can't be cancelled or closed with a close button, and neither button's listener does any
        // work.
        AlertFragment.Builder builder = new AlertFragment.Builder(this);
        builder.setTitle(R.string.common_dialog_title);
        builder.setMessage("亲，你还没有安装" + name + "App哦，请安装后使用。（返鸭仅提供转链，无支付购买功能）");
        builder.setCancelButtonInfo(getString(R.string.dialog_cancel), null);
        builder.setConfirmButtonInfo("知道了", new AlertFragment.OnButtonClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        builder.setShowClose(false);
        builder.setCancelable(false);
        builder.create().show(getSupportFragmentManager(), "AlertFragment");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Notifications are cleared only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }

        // Registered on the application context until onDestroy. After login, a user without a
        // bound invite code is sent to the invite screen 500 ms later.
        userStateListener = new UserManager.UserStateListener() {
            @Override
            public void login() {
                Log.d(TAG, "login isBindInviteCode=" + UserManager.getInstance(app).getUser().isBindInviteCode() + ", ignoreInviteCode=" + UserManager.getInstance(app).getIgnoreInviteCode());
                if (!UserManager.getInstance(app).getUser().isBindInviteCode()) {
                    getUiHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "toUserInviteFragment");
                            Bundle args = new Bundle();
                            args.putBoolean("fromLogin", true);
                            setContentFragment(UserInviteFragment.class, args);
                        }
                    }, 500);
                }

            }

            @Override
            public void logout() {
            }

            @Override
            public void update() {

            }
        };
        // Registered with the application context, matching the removal in onDestroy.
        UserManager.getInstance(getApplicationContext()).addListener(userStateListener);
        // Bound to this activity's lifecycle, so updates arrive only while it is started. Each
        // non-loading state dismisses any dialog opened by the loading state. Success and failure
        // show the fragment without the retry dialog, retry shows it with hasDialog true, and a
        // grant posts its Goods on the RxBus for the subscriber below.
        clipboardViewModel.getData().observe(this, new Observer<ApiResult<Goods>>() {

            // A field of the anonymous observer, so the dialog opened by one loading update is
            // still reachable when a later update arrives to dismiss it.
            public CommonLoadingDialog loadingDialog;

            @Override
            public void onChanged(ApiResult<Goods> result) {
                Log.d(TAG, "showClipboard " + result.getCode());
                if (result.isSuccess()) {
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    showClipboard(result, false);
                } else if (result.isGrant()) {
                    // The posted Goods reaches grantSubscription, which ignores null and shows the
                    // grant dialog only while MainActivity is in the foreground.
                    RxBus.getDefault().post(result.getData());
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                } else if (result.isRetry()) {
                    showClipboard(result, true);
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                } else if (result.isFailure()) {
                    showClipboard(result, false);
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                } else if (result.isLoading()) {
                    loadingDialog = CommonLoadingDialog.show(MainActivity.this, getString(R.string.tips_loading));
                }
            }
        });

        // Every Goods on the RxBus reaches this subscriber; the foreground check keeps it from
        // showing a dialog while DynamicActivity, which subscribes to the same type, is on top.
        grantSubscription = RxBus.getDefault().toObservable(Goods.class)
                .subscribe(goods -> {
                    if (goods != null) {
                        if (DeviceInfo.isForegroundActivity(MainActivity.class.getName(), app)) {
                            showGrant(goods.toGrant());
                        }

                    }
                });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the base setup and the content frame use
        // AppTheme_Light.
        setTheme(R.style.AppTheme_Light);
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setNavigationBarTintColor(getThemeAttrColor(R.attr.commonForeground));
        setContentView(R.layout.common_content_frame);
        setActionbarShadow(false);
        setTitle(R.string.app_name);
        // Both view models are scoped to this activity through ViewModelProvider;
        // clipboardViewModel must exist before initData observes its data.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        clipboardViewModel = new ViewModelProvider(this).get(ClipboardViewModel.class);
        ImageLoader.getInstance().init(this);
        // The menu and launcher fragments are added only on a fresh start; on recreation they are
        // not added again.
        if (savedInstanceState == null) {
            setMenuFragment(MenuFragment.class, null);
            setContentFragment(LauncherFragment.class, LauncherFragment.class.getName(), null, MenuFragment.MODULE_HOME);
        } else {
            Log.d("savedInstanceState=" + savedInstanceState);
        }
        findViews();
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // exit_code and the current app version are written to the session before teardown begins.
        app.getSession().saveString("exit_code", "0");
        app.getSession().saveString("exit_version", DeviceInfo.getAppVersion(this));
        super.onDestroy();
        UserManager.getInstance(getApplicationContext()).removeUserStateListener(userStateListener);
        grantSubscription.unsubscribe();
        ImageLoader.getInstance().clear();
        // Releases what initUserSession attached to AppController.
        AppController.getInstance().release();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageLoader.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoader.getInstance().resume();
        // Reloaded from the session on each resume, so the repeat check uses what showClipboard
        // last stored, even after a restart.
        lastContentCode = getSession().getInt("last_content_code", 0);
        lastContent = getSession().getString("last_content", null);
        if (UserManager.getInstance(this).isLogin()) {
            // The clipboard is read 500 ms after resume, on the UI handler, and only for a
            // logged-in user.
            getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String paste = ClipboardUtils.readClipboardText(MainActivity.this);
                    Log.d(TAG, "paste=" + paste);
                    Log.d(TAG, "lastCode=" + lastContentCode + "   lastContent:" + lastContent + "<>paste:" + paste);
                    // Example: if the last result had code 303 and the clipboard still holds that
                    // same text, nothing is reloaded. With any other code, showClipboard has
                    // already cleared the clipboard, so the same text returns only if it is copied
                    // again.
                    if (lastContentCode == 303 && TextUtils.equals(lastContent, paste)) {
                        return;
                    }
                    // Empty or null clipboard text leaves lastContent unchanged and starts no
                    // request.
                    if (!TextUtils.isEmpty(paste)) {
                        //切换到前台的时候，读取剪贴板内容，进行解析
                        lastContent = paste;
                        clipboardViewModel.loadData(lastContent,
                                UserManager.getInstance(MainActivity.this).getMode());
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.getInstance().trim(level);
    }

    public final void showGrant(Grant grant) {
        AlertFragment.Builder builder = new AlertFragment.Builder(this);
        builder.setTitle(getString(R.string.dialog_title_grant));
        builder.setMessage(getString(R.string.dialog_message_grant));
        builder.setCancelButtonInfo(getString(R.string.dialog_cancel), null);
        builder.setConfirmButtonInfo(getString(R.string.dialog_confirm), v -> {
            BizUtils.requestGrant(this, grant.getSchema_url());
        });
        builder.setShowClose(false);
        builder.setCancelable(false);
        builder.create().show(getSupportFragmentManager(), "AlertFragment");
    }


    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        // Each call adds another lifecycle-bound observer to the same LiveData; a successful
        // result replaces the user held by UserManager.
        userViewModel.getResult().observe(this, new Observer<ApiResult<User>>() {
            @Override
            public void onChanged(ApiResult<User> result) {
                if (result.isSuccess()) {
                    UserManager.getInstance(getApplicationContext()).setUser(result.getData());
                }
            }
        });
        Log.d(TAG, "getUserInfo uid=" + UserManager.getInstance(getApplicationContext()).getUid());
        // The request goes out only when both uid and token are non-blank, so a logged-out user
        // triggers no call.
        if (StringUtils.isNotBlank(UserManager.getInstance(getApplicationContext()).getUid()) && StringUtils.isNotBlank(UserManager.getInstance(getApplicationContext()).getToken())) {
            userViewModel.getUserInfo();
        }
    }

    public void initUserSession() {
        // Loads user info, attaches this activity to AppController (released in onDestroy), and
        // starts the agents with the application.
        loadUserInfo();
        AppController.getInstance().attachActivity(this);
        BizUtils.initAgents(app);
    }

    public final void showClipboard(ApiResult<Goods> result, boolean hasDialog) {
        // The fragment receives the parsed goods, code and message together with the clipboard
        // text that produced them.
        ClipboardFragment clipboardFragment = ClipboardFragment.newInstance(result.getData(), result.getCode(), result.getMsg(), lastContent, hasDialog);
        clipboardFragment.setOnActionListener(new ClipboardFragment.OnActionListener() {
            @Override
            public void toGoods(Goods goods, int code) {
                Log.d(TAG, "toGoods=" + goods.toString() + ",code=" + code);
                // Goods with goods_bijia 0 and type "3" open the in-app detail screen, with the
                // type parsed into an int, so "3" is stored as 3; all other goods go out through
                // BizUtils.openGoods.
                if (goods.getGoods_bijia() == 0 && "3".equals(goods.getGoods_type())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goods.getGoods_urls().getGoods_id());
                    bundle.putParcelable("goods", goods);
                    bundle.putInt("type", Integer.parseInt(goods.getGoods_type()));
                    MainActivity.this.setContentFragment(GoodsDetailFragment.class, bundle);
                } else {
                    // In mode "0", type "1" goods first show a confirm dialog whose confirm button
                    // opens them with a UrlOpenListener. Every other case opens at once and shows
                    // the not-installed dialog when onNotInstall is reported.
                    if ("0".equals(UserManager.getInstance(MainActivity.this).getMode()) && "1".equals(goods.getGoods_type())) {
                        AlertFragment.Builder builder = new AlertFragment.Builder(MainActivity.this);
                        builder.setTitle(R.string.dialog_title_trade);
                        builder.setMessage(MainActivity.this.getString(R.string.dialog_message_trade));
                        builder.setConfirmButtonInfo(MainActivity.this.getString(R.string.dialog_confirm), v -> {
                            BizUtils.openGoods(MainActivity.this, goods, new UrlOpenListener(MainActivity.this));
                        });
                        builder.setCancelButtonInfo(MainActivity.this.getString(R.string.dialog_cancel), new AlertFragment.OnButtonClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        builder.setShowClose(true);
                        builder.setCancelable(true);
                        builder.setOnCloseListener(new AlertFragment.OnDialogCloseListener() {
                            @Override
                            public void onClose() {

                            }
                        });
                        builder.create().show(MainActivity.this.getSupportFragmentManager(), "AlertFragment");
                    } else {
                        BizUtils.openGoods(MainActivity.this, goods, new OnStateListener() {
                            @Override
                            public void onFail(String code, String msg) {
                                Log.d(TAG, "openByUrl onFail code=" + code + ",msg=" + msg);
                            }

                            @Override
                            public void onNotInstall(String type) {
                                showNotInstalledDialog(type);
                            }

                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "openByUrl onSuccess");
                            }
                        });
                    }

                }

            }

            @Override
            public void toRetry(String url) {
                // A retry re-parses the given URL with the current mode; its result returns
                // through the same LiveData observer set up in initData.
                clipboardViewModel.loadData(url, UserManager.getInstance(getApplicationContext()).getMode());
            }

            @Override
            public void toSearch(String keywords) {
                Bundle bundle = new Bundle();
                bundle.putString("keywords", keywords);
                MainActivity.this.setContentFragment(SearchTabFragment.class, bundle);
            }

            @Override
            public void toWebView(String url, String title) {
                WebViewHelper.openWebView(MainActivity.this, title, url, false);
            }
        });
        clipboardFragment.show(getSupportFragmentManager(), "ClipboardFragment");
        // Code and text are saved so onResume's repeat check still works after the process
        // restarts.
        lastContentCode = result.getCode();
        getSession().saveInt("last_content_code", lastContentCode);
        getSession().saveString("last_content", lastContent);
        // Only a 303 result leaves the text on the clipboard; any other code clears it, so it is
        // not parsed again on the next resume.
        if (result.getCode() != 303) {
            ClipboardUtils.clearClipboard(this);
        }
    }


}
