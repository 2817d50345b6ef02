/*
 * Base menu fragment for a TabNavigationFragmentActivity host. Module switches and the current
 * module id are forwarded to that host, and onContentChange, onOpen and onClosed are empty hooks
 * for subclasses.
 */
package mobi.brisatia.mobile.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import mobi.brisatia.mobile.navigation.TabNavigationFragmentActivity;

/** Menu of a TabNavigationFragmentActivity: opens module pages and hears which one shows. */
public class BaseMenuFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();

    public void findViews(View view) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void onContentChange(int moduleId) {
    }

    public void onOpen() {
    }

    public void onClosed() {
    }

    public TabNavigationFragmentActivity getNavigationActivity() {
        // The cast throws if the host is another activity type, so every forwarding method needs a
        // TabNavigationFragmentActivity host.
        return (TabNavigationFragmentActivity) getActivity();
    }

    public void setContentFragment(Class<?> clazz, String tag, Bundle args, int moduleId) {
        getNavigationActivity().setContentFragment(clazz, tag, args, moduleId);
    }

    public int getCurrentModuleId() {
        return getNavigationActivity().getCurrentModuleId();
    }
}
