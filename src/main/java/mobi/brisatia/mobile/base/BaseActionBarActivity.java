/*
 * Base activity that wraps every content view in a FrameLayout with a CustomActionBar stacked on
 * top. It keeps the content's top margin in step with the bar's show and overlay flags. onCreate
 * builds the bar before any setContentView call, both setContentView overloads lead to the View
 * one, and updateActionbar reruns whenever a flag changes. Content fragments live in the one
 * container given to initFragmentStack. Back and up presses go first to the top
 * BaseContentFragment, then to the back stack or to finishing the activity.
 */
package mobi.brisatia.mobile.base;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mobi.brisatia.mobile.CoreApplication;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.service.session.Session;
import mobi.brisatia.mobile.view.R;

/**
 * Activity with the framework's own action bar above (or, in overlay mode, over) its content, the
 * status and navigation bar settings, and a stack of content fragments in one container.
 * Subclasses call findViews, initViews and initData themselves.
 */
public class BaseActionBarActivity extends AppCompatActivity {
    static {
        // A page that leaves tears its view down before the page that replaces it sets up its
        // own, so the title and bar that the new page sets are the ones shown.
        FragmentManager.enableNewStateManager(false);
    }

    public final String TAG = Log.makeLogTag(getClass());
    public CoreApplication app;
    /**
     * Bound to the main looper, so Runnables posted from any thread run on the UI thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private CustomActionBar mActionBar;
    private View mContentView;
    private boolean mActionbarShow = true;
    private boolean mActionbarOverlay;
    private int mFragmentContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the app's Application is a CoreApplication.
        app = (CoreApplication) getApplication();
        mActionBar = new CustomActionBar(this);
        mActionBar.setBackgroundColor(getThemeAttrColor(R.attr.actionbar_background));
        mActionBar.setTitle(getTitle());
    }

    public void findViews() {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout root's own LayoutParams; the View overload
        // gives it match_parent inside the wrapper instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        FrameLayout root = new FrameLayout(this);
        mContentView = view;
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the content, so the bar draws above it. Its height is fixed at 48 dp, which
        // is 96 px at density 2.0.
        root.addView(mActionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mActionBar.dp(48)));
        super.setContentView(root);
        // Applies any flags set before the content existed, since until now updateActionbar had no
        // content view to adjust.
        updateActionbar();
    }

    private void updateActionbar() {
        mActionBar.setVisibility(mActionbarShow ? View.VISIBLE : View.GONE);
        // Before setContentView only the bar's visibility changes. After it, the content's top
        // margin is the bar height when the bar is shown and not overlaid (96 px at density 2.0),
        // and 0 otherwise. The MarginLayoutParams cast holds because addView gave the content
        // FrameLayout params.
        if (mContentView != null) {
            ((ViewGroup.MarginLayoutParams) mContentView.getLayoutParams()).topMargin =
                    mActionbarShow && !mActionbarOverlay ? mActionBar.getLayoutParams().height : 0;
            // Needed because changing the LayoutParams field in place does not trigger a new
            // layout by itself.
            mContentView.requestLayout();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Guards against a title change that arrives before onCreate has built the bar.
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    public CustomActionBar getCustomActionBar() {
        return mActionBar;
    }

    public Handler getUiHandler() {
        return mUiHandler;
    }

    public Session getSession() {
        return app.getSession();
    }

    public int getThemeAttrColor(int attr) {
        TypedArray a = getTheme().obtainStyledAttributes(new int[] {attr});
        try {
            // A missing or non-color attribute yields transparent. The finally block recycles the
            // TypedArray even if getColor throws.
            return a.getColor(0, Color.TRANSPARENT);
        } finally {
            a.recycle();
        }
    }

    public void setActionbarShow(boolean show) {
        mActionbarShow = show;
        updateActionbar();
    }

    public void setActionbarOverlay(boolean overlay) {
        mActionbarOverlay = overlay;
        updateActionbar();
    }

    public void setActionbarShadow(boolean shadow) {
        mActionBar.setElevation(shadow ? mActionBar.dp(4) : 0);
    }

    public void setStatusBarTintColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setStatusBarTransparent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar text on a light bar, or light text. */
    public void setStatusBarTextColor(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is toggled; the decor view's other system UI flags are
        // kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Lets the content run under the status bar. */
    public void setSystemUiFloatFullScreen(boolean enable) {
        View decor = getWindow().getDecorView();
        int mask = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = decor.getSystemUiVisibility();
        // Both layout flags are set or cleared together as one mask, and any other flags already
        // on the decor view are kept.
        decor.setSystemUiVisibility(enable ? flags | mask : flags & ~mask);
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setNavigationBarTintColor(int color) {
        getWindow().setNavigationBarColor(color);
    }

    public void showToast(int msg) {
        showToast(getString(msg));
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(int msg, int duration) {
        showToast(getString(msg), duration);
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /** The container that the content fragments replace each other in. */
    public void initFragmentStack(int containerId) {
        // Must run before any stack call; until then the id is 0 and no container matches.
        mFragmentContainerId = containerId;
    }

    public int getFragmentContainerId() {
        return mFragmentContainerId;
    }

    public Fragment getTopFragment() {
        return getSupportFragmentManager().findFragmentById(getFragmentContainerId());
    }

    /** Shows a new fragment of the class in the container; the one shown before stays on the back stack. */
    public void replaceFragment(Class<?> clazz, String tag, Bundle args) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.getFragmentFactory().instantiate(getClassLoader(), clazz.getName());
        fragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction().replace(getFragmentContainerId(), fragment, tag);
        // The first fragment is not put on the back stack, so popping never leaves the container
        // empty. Back from that first page falls to the activity, and popBackStack finishes it.
        if (getTopFragment() != null) {
            // The tag doubles as the back stack entry's name.
            transaction.addToBackStack(tag);
        }
        // Allowing state loss lets this run after onSaveInstanceState without throwing, but such a
        // change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public void setContentFragment(Class<?> clazz, Bundle args) {
        replaceFragment(clazz, clazz.getName(), args);
    }

    /** Back to the fragment shown before, or closes the activity when there is none. */
    public void popBackStack() {
        // popBackStack is queued rather than run at once. With an empty stack only the first page
        // is left, so the activity closes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment top = getTopFragment();
        // The top fragment gets the first chance, and its true return stops the default back
        // handling.
        if (top instanceof BaseContentFragment && ((BaseContentFragment) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        Fragment top = getTopFragment();
        if (!(top instanceof BaseContentFragment && ((BaseContentFragment) top).onSupportNavigateUp())) {
            popBackStack();
        }
        // Always reports up as handled, whether the fragment or popBackStack dealt with it.
        return true;
    }
}
