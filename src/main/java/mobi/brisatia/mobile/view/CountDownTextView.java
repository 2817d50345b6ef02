/*
 * starTimeByMillisInFuture cancels any running timer, disables the view and starts a
 * CountDownTimer that writes the seconds left on each tick. When it ends, onFinish enables the
 * view again and calls the listener. Detaching from the window cancels the timer, so neither of
 * those happens.
 */
package mobi.brisatia.mobile.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that counts the seconds left down to zero, disabled meanwhile; at zero it is enabled again
 * and tells its listener.
 */
public class CountDownTextView extends AppCompatTextView {
    private CountDownTimer mTimer;
    private OnCountDownListener mOnCountDownListener;

    public interface OnCountDownListener {
        void onFinish();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        mOnCountDownListener = listener;
    }

    public void starTimeByMillisInFuture(long millisInFuture) {
        // Cancelling first keeps a repeated start from leaving two timers writing the same text.
        if (mTimer != null) {
            mTimer.cancel();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 2500 ms left shows "3s" and 1 ms shows "1s"; onFinish writes no
                // text, so the last value stays.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onFinish();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
