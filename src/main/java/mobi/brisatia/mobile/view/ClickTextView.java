/*
 * Sets alpha from setPressed: 0.6 while a touch holds the view down and 1 on release, so any alpha
 * set elsewhere is lost on the next press.
 */
package mobi.brisatia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text that dims while pressed, so a tap shows. */
public class ClickTextView extends AppCompatTextView {
    public ClickTextView(Context context) {
        super(context);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
