/*
 * Base dialog fragment with empty set-up hooks, plus helpers for finding views, reading a theme
 * color and showing a short toast.
 */
package mobi.brisatia.mobile.base;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

/** Dialog page; subclasses call findViews, initViews and initData themselves. */
public class BaseDialogFragment extends DialogFragment {
    public final String TAG = getClass().getSimpleName();

    public void findViews(View view) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public View findViewById(int id) {
        // Returns null, instead of throwing, before the view is created and after it is destroyed.
        return getView() == null ? null : getView().findViewById(id);
    }

    public int getThemeAttrColor(int attr) {
        // requireContext throws when the dialog is not attached. A missing or non-color attribute
        // gives transparent.
        TypedArray a = requireContext().getTheme().obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, Color.TRANSPARENT);
        } finally {
            a.recycle();
        }
    }

    public void showToast(int msg) {
        showToast(getString(msg));
    }

    public void showToast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
