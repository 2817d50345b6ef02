/*
 * Overrides setPressed, which the view system calls as a touch presses and releases the view, to
 * set alpha 0.6 while pressed and 1 otherwise; any alpha set elsewhere is overwritten on the next
 * change of pressed state.
 */
package mobi.brisatia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image that dims while pressed, so a tap shows. */
public class ClickImageView extends AppCompatImageView {
    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
