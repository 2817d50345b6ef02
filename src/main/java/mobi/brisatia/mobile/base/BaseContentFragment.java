/*
 * Base page fragment that reaches its host activity and application through casts. app is set in
 * onAttach. The bar, handler, theme colors, toasts and fragment stack calls are forwarded to the
 * host BaseActionBarActivity, and tab-navigation calls go to a TabNavigationFragmentActivity host
 * when there is one. The back and up hooks return false by default, which leaves those presses to
 * the host.
 */
package mobi.brisatia.mobile.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import mobi.brisatia.mobile.CoreApplication;
import mobi.brisatia.mobile.navigation.TabNavigationFragmentActivity;
import mobi.brisatia.mobile.service.session.Session;

/**
 * Content page of a BaseActionBarActivity. Subclasses call findViews, initViews and initData
 * themselves; the host's bar, session, handler and fragment stack are reached through here.
 */
public class BaseContentFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();
    public CoreApplication app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so app, getSession and getAppService are usable only from onAttach on.
        app = (CoreApplication) context.getApplicationContext();
    }

    public void findViews(View view) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /** A page that starts its module's stack anew. */
    public boolean isCleanStack() {
        return false;
    }

    /** True when the page handled back itself. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean onSupportNavigateUp() {
        return false;
    }

    /** Whether the page is still attached to a live host. */
    public boolean isEnable() {
        // Checks all four conditions so that async callbacks can skip UI work once the page has
        // left or the activity is finishing.
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    public BaseActionBarActivity getActionBarActivity() {
        // Throws ClassCastException if the host is not a BaseActionBarActivity, and returns null
        // when detached. Every forwarding method below then fails.
        return (BaseActionBarActivity) getActivity();
    }

    public CustomActionBar getCustomActionBar() {
        return getActionBarActivity().getCustomActionBar();
    }

    public int getThemeAttrColor(int attr) {
        return getActionBarActivity().getThemeAttrColor(attr);
    }

    public Session getSession() {
        return app.getSession();
    }

    public Handler getUiHandler() {
        return getActionBarActivity().getUiHandler();
    }

    public Object getAppService(String name) {
        return app.getAppService(name);
    }

    public void setMenuEnable(boolean enable) {
        // Other hosts have no such menu, so the call does nothing there.
        if (getActivity() instanceof TabNavigationFragmentActivity) {
            ((TabNavigationFragmentActivity) getActivity()).setMenuEnable(enable);
        }
    }

    public void setContentFragment(Class<?> clazz, Bundle args) {
        getActionBarActivity().setContentFragment(clazz, args);
    }

    public void setContentFragment(Class<?> clazz, String tag, Bundle args, int moduleId) {
        // Outside tab navigation, tag and moduleId are dropped and the class name becomes the tag.
        if (getActivity() instanceof TabNavigationFragmentActivity) {
            ((TabNavigationFragmentActivity) getActivity()).setContentFragment(clazz, tag, args, moduleId);
        } else {
            getActionBarActivity().setContentFragment(clazz, args);
        }
    }

    public void popBackStack() {
        getActionBarActivity().popBackStack();
    }

    public void setTitle(int title) {
        getActivity().setTitle(title);
    }

    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    public void showToast(int msg) {
        getActionBarActivity().showToast(msg);
    }

    public void showToast(String msg) {
        getActionBarActivity().showToast(msg);
    }

    public void showSoftInput(EditText editText) {
        // Focus comes first, since the input method attaches to the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput() {
        // Uses whichever view has focus in the activity, so no EditText reference is needed.
        // Nothing happens when there is no focus or no host.
        View focus = getActivity() != null ? getActivity().getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
