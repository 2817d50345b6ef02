/*
 * Measures the text plus the radius on each side in getSize and stores that width for draw, which
 * fills a rounded rectangle over the full line height and writes the text inset by the radius.
 */
package mobi.brisatia.mobile.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Text on a rounded background of its own colour, as a small tag. */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private final int mTextColor;
    private final int mBackgroundColor;
    private final int mRadius;
    private int mWidth;

    public RadiusBackgroundSpan(int textColor, int backgroundColor, int radius) {
        mTextColor = textColor;
        mBackgroundColor = backgroundColor;
        mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text measuring 40 px with a radius of 6 takes 52 px; fm is left untouched, so the line
        // height comes from the text.
        mWidth = (int) (paint.measureText(text, start, end) + 2 * mRadius);
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();
        paint.setColor(mBackgroundColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(x, top, x + mWidth, bottom), mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
        paint.setColor(color);
    }
}
