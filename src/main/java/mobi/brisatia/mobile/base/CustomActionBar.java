/*
 * Horizontal bar view built entirely in code: an up label, a left menu slot, the title and a
 * custom view frame, in that order. The title and the custom frame take turns holding the
 * remaining width, so setCustomView hides the title and removeCustomView brings it back. dp
 * converts sizes both for this bar and for BaseActionBarActivity.
 */
package mobi.brisatia.mobile.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.brisatia.mobile.view.R;

/**
 * The bar at the top of a BaseActionBarActivity: an up button, a left menu, the title
 * (R.id.actionbar_main_title) and an optional custom view in the title's place.
 */
public class CustomActionBar extends LinearLayout {
    private final TextView mUpView;
    private final LinearLayout mLeftMenu;
    private final TextView mTitleView;
    private final FrameLayout mCustomFrame;

    public CustomActionBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        setPadding(padding, 0, padding, 0);
        // Hidden until displayUpIndicator or setDisplayShowHomeEnabled(true) is called; only
        // displayUpIndicator also attaches the click action.
        mUpView = newText(context, "返回");
        mUpView.setVisibility(GONE);
        addView(mUpView);
        mLeftMenu = new LinearLayout(context);
        addView(mLeftMenu);
        mTitleView = newText(context, null);
        mTitleView.setId(R.id.actionbar_main_title);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine(true);
        // Zero width with weight 1 shares the space left after the up label and menu. Because the
        // frame is GONE by default, the title takes all of it.
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCustomFrame = new FrameLayout(context);
        mCustomFrame.setVisibility(GONE);
        addView(mCustomFrame, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    int dp(int value) {
        // Rounds half up to whole pixels: 5 dp at density 1.5 is 7.5, and adding 0.5 before
        // truncation gives 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitleGravity(int gravity) {
        mTitleView.setGravity(gravity);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        mUpView.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** Shows the up button; it calls the activity's onSupportNavigateUp. */
    public void displayUpIndicator() {
        mUpView.setVisibility(VISIBLE);
        mUpView.setOnClickListener(v -> {
            // Does nothing when the bar was built with a context other than a
            // BaseActionBarActivity.
            if (getContext() instanceof BaseActionBarActivity) {
                ((BaseActionBarActivity) getContext()).onSupportNavigateUp();
            }
        });
    }

    public void setCustomView(View view) {
        // Holds one custom view at a time; a new one replaces the old.
        mCustomFrame.removeAllViews();
        mCustomFrame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mCustomFrame.setVisibility(VISIBLE);
        mTitleView.setVisibility(GONE);
    }

    public void removeCustomView() {
        mCustomFrame.removeAllViews();
        mCustomFrame.setVisibility(GONE);
        mTitleView.setVisibility(VISIBLE);
    }

    /** A left menu entry: its text, with the icon before it. */
    public void setLeftMenu(int id, int textRes, int iconRes, OnClickListener listener) {
        TextView item = newText(getContext(), getContext().getString(textRes));
        item.setId(id);
        // The icon goes on the left side of the text, at its intrinsic size.
        item.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        item.setOnClickListener(listener);
        // Only one entry is kept, so each call replaces the previous one.
        mLeftMenu.removeAllViews();
        mLeftMenu.addView(item);
    }

    public void clearLeftMenu() {
        mLeftMenu.removeAllViews();
    }
}
