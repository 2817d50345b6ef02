/*
 * Shows one fragment, chosen by class name from the launching intent. handleIntent reads the
 * optional landscape extra to lock the orientation, then passes the class extra and the args
 * bundle to handleClass. handleClass loads the class, rejects it unless its direct superclass is
 * BaseContentFragment, and posts the fragment swap to the UI handler; any failure finishes the
 * activity. The activity also closes on login, logout or expiry, and while it is in the foreground
 * it turns Goods events from the RxBus into a grant dialog. onNewIntent reruns the same handling,
 * so a reused instance switches to the new fragment.
 */
package com.seldario.fanyaapp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.seldario.fanyaapp.core.rx.RxBus;
import com.seldario.fanyaapp.fragment.more.AlertFragment;
import com.seldario.fanyaapp.model.Goods;
import com.seldario.fanyaapp.model.Grant;

import app.base.common.UserManager;
import app.util.BizUtils;

import mobi.brisatia.mobile.base.BaseActionBarActivity;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.utils.DeviceInfo;
import mobi.brisatia.mobile.view.R;
import rx.Subscription;

public class DynamicActivity extends BaseActionBarActivity implements UserManager.UserStateListener {
    /**
     * Assigned in initData and kept so onDestroy can unsubscribe from the RxBus.
     */
    public Subscription grantSubscription;

    private void handleClass(String className, Bundle bundle) {
        Log.i(TAG, "handleClass class: " + className + ",bundle=" + (bundle != null ? bundle.toString() : null));
        if (TextUtils.isEmpty(className)) {
            Log.e(TAG, "handleClass className isEmpty");
            this.finish();
            return;
        }
        final Class clazz;
        try {
            clazz = Class.forName(className);
            // Only a direct subclass passes: a class two levels below BaseContentFragment has a
            // different superclass and finishes the activity.
            if (clazz.getSuperclass() != BaseContentFragment.class) {
                Log.e(TAG, "className: " + clazz + " is not subclass of BaseContentFragment");
                this.finish();
                return;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "handleClass", e);
            this.finish();
            return;
        }
        // The swap is posted, so it runs on a later turn of the UI thread's queue, after the
        // current lifecycle call returns.
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                replaceFragment(clazz, className, bundle);
            }
        });
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            Log.e(TAG, "intent=null, finish ");
            finish();
            return;
        }
        if (intent.getExtras() != null)
            Log.d(TAG, intent.getExtras().toString());
        // Orientation is changed only when the extra is present: true locks landscape, false locks
        // portrait, and a missing extra leaves the current setting.
        if (intent.hasExtra("landscape")) {
            if (intent.getBooleanExtra("landscape", false)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // A missing or empty class extra closes the activity, since there is nothing to show.
        if (!TextUtils.isEmpty(intent.getStringExtra("class"))) {
            handleClass(intent.getStringExtra("class"), intent.getBundleExtra("args"));
        } else {
            Log.e(TAG, "hasn't class, finish ");
            finish();
        }
    }

    private void showGrant(final Grant grant) {
        // The dialog cannot be cancelled and has no close button; only the confirm button acts,
        // passing the grant's schema URL to BizUtils.requestGrant.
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

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The fragment stack container is set up here, before initData dispatches the intent that
        // posts replaceFragment into it.
        initFragmentStack(R.id.id_content);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.d(TAG, "initData intent=" + this.getIntent());
        handleIntent(this.getIntent());
        UserManager.getInstance(this).addListener(this);

        // Every Goods posted on the RxBus reaches this subscriber; the foreground check keeps the
        // dialog from appearing when another activity, such as MainActivity, is on top, since both
        // subscribe to the same type.
        grantSubscription = RxBus.getDefault().toObservable(Goods.class)
                .subscribe(goods -> {
                    if (goods != null) {
                        if (DeviceInfo.isForegroundActivity(DynamicActivity.class.getName(), app)) {
                            showGrant(goods.toGrant());
                        }

                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the base setup and the content view are styled
        // with AppTheme_Light.
        setTheme(R.style.AppTheme_Light);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_content_frame);
        setActionbarShadow(false);
        setStatusBarTextColor(true);
        setNavigationBarTintColor(getThemeAttrColor(R.attr.commonForeground));
        //标题居中
        getCustomActionBar().setTitleGravity(Gravity.CENTER);
        getCustomActionBar().setDisplayShowHomeEnabled(false);
        getCustomActionBar().displayUpIndicator();
        ImageLoader.getInstance().init(this);
        // Runs in a fixed order: views and the fragment container first, then initData, which
        // reads the intent and subscribes.
        findViews();
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance(this).removeUserStateListener(this);
        // initData always runs from onCreate and assigns this subscription even when handleIntent
        // has called finish, so it is set by the time onDestroy runs.
        grantSubscription.unsubscribe();
        ImageLoader.getInstance().clear();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clear();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent intent=" + intent);
        // setIntent stores the new intent so later getIntent calls return it; handling then runs
        // again and may replace the shown fragment or finish.
        setIntent(intent);
        handleIntent(this.getIntent());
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
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.getInstance().trim(level);
    }

    @Override
    public void login() {
        // 登录成功, 关闭这个activity
        finish();
    }

    @Override
    public void logout() {
        // 登出, 关闭这个activity
        finish();
    }

    public void expire() {
        // 过期, 关闭这个activity
        finish();
    }

    @Override
    public void update() {
        // 用户信息更新, 不处理
    }
}
