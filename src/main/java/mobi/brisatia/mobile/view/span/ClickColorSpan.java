/*
 * Subclasses supply the click action; the span paints its text in the given colour, with or
 * without underline, in place of the default link look.
 */
package mobi.brisatia.mobile.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** Clickable text in its own colour, underlined or not. */
public abstract class ClickColorSpan extends ClickableSpan {
    private final int mColor;
    private final boolean mUnderline;

    public ClickColorSpan(int color, boolean underline) {
        mColor = color;
        mUnderline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(mUnderline);
    }

    @Override
    public void onClick(View widget) {
        // The default action only redraws the widget.
        widget.invalidate();
    }
}
