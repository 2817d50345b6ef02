/*
 * Hosts a menu fragment in R.id.id_menu and page fragments in the frame a subclass names through
 * getContentFrameId, which also serves as the base class's fragment container. setContentFragment
 * manages the back stack: a page whose BaseContentFragment reports isCleanStack first empties the
 * stack and is not added to it, while any other page is pushed once a page is already on top. The
 * module id passed in is kept, reused by replaceFragment, and handed to the menu fragment's
 * onContentChange.
 */
package mobi.brisatia.mobile.navigation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.BaseMenuFragment;
import mobi.brisatia.mobile.base.BaseNavigationFragmentActivity;
import mobi.brisatia.mobile.view.R;

/**
 * Activity with a menu fragment (R.id.id_menu) and a content frame: each module page opened from
 * the menu starts the stack anew when it asks for a clean stack, other pages stack on it.
 */
public abstract class TabNavigationFragmentActivity extends BaseNavigationFragmentActivity {
    /**
     * Module of the page last set; replaceFragment passes it on, so pages opened from within a
     * module keep the same id.
     */
    private int mCurrentModuleId;

    public abstract int getContentFrameId();

    @Override
    public int getFragmentContainerId() {
        return getContentFrameId();
    }

    public int getCurrentModuleId() {
        return mCurrentModuleId;
    }

    public void setMenuFragment(Class<?> clazz, Bundle args) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.getFragmentFactory().instantiate(getClassLoader(), clazz.getName());
        fragment.setArguments(args);
        // Tagged with the class name; commitAllowingStateLoss lets the swap go through even after
        // state is saved, where commit would throw.
        fm.beginTransaction().replace(R.id.id_menu, fragment, clazz.getName()).commitAllowingStateLoss();
    }

    public BaseMenuFragment getMenuFragment() {
        Fragment menu = getSupportFragmentManager().findFragmentById(R.id.id_menu);
        return menu instanceof BaseMenuFragment ? (BaseMenuFragment) menu : null;
    }

    public void setMenuEnable(boolean enable) {
        View menu = findViewById(R.id.id_menu);
        if (menu != null) {
            menu.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    public void setContentFragment(Class<?> clazz, String tag, Bundle args, int moduleId) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.getFragmentFactory().instantiate(getClassLoader(), clazz.getName());
        fragment.setArguments(args);
        boolean cleanStack = fragment instanceof BaseContentFragment && ((BaseContentFragment) fragment).isCleanStack();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the new page becomes the
        // only one left in the frame.
        if (cleanStack && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fm.beginTransaction().replace(getContentFrameId(), fragment, tag);
        // The first page, with nothing on top yet, is not pushed, so popping can never revert the
        // frame to empty; a clean-stack page is never pushed.
        if (!cleanStack && getTopFragment() != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
        mCurrentModuleId = moduleId;
        BaseMenuFragment menu = getMenuFragment();
        if (menu != null) {
            menu.onContentChange(moduleId);
        }
    }

    @Override
    public void replaceFragment(Class<?> clazz, String tag, Bundle args) {
        setContentFragment(clazz, tag, args, mCurrentModuleId);
    }

    /** Back to the page shown before; the first page of a module stays. */
    @Override
    public void popBackStack() {
        // With zero entries nothing is popped, so a root page, which was never added to the back
        // stack, stays shown.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }
}
