/*
 * Built in code as a centred vertical stack of an image above a text, and starts hidden.
 * showPrompt fills the text, shows the image only when a drawable is given, records TYPE_IMAGE or
 * TYPE_TEXT to match and makes the view visible; showContent hides it again. The view is its own
 * click listener and forwards each click with the type last recorded.
 */
package mobi.brisatia.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in front of a page's content: hidden while the content shows, else a message with an
 * optional image; a click on it is handed to the listener with the kind of prompt shown.
 */
public class PromptView extends LinearLayout implements View.OnClickListener {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;

    private final ImageView mImageView;
    private final TextView mTextView;
    /**
     * Kind of the prompt last shown; showContent leaves it as it was.
     */
    private int mType;
    private OnPromptClickListener mOnPromptClickListener;

    public interface OnPromptClickListener {
        void onClick(View view, int type);
    }

    public PromptView(Context context) {
        this(context, null);
    }

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        setVisibility(GONE);
    }

    public void setOnPromptClickListener(OnPromptClickListener listener) {
        mOnPromptClickListener = listener;
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showPrompt(int messageId) {
        // messageId is a string resource; getString throws Resources.NotFoundException for an
        // unknown id.
        showPrompt(getContext().getString(messageId));
    }

    public void showPrompt(String message) {
        showPrompt(message, null);
    }

    public void showPrompt(String message, Drawable drawable) {
        mType = drawable == null ? TYPE_TEXT : TYPE_IMAGE;
        mTextView.setText(message);
        // A null drawable also clears the image of an earlier prompt, not only hides the image
        // view.
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (mOnPromptClickListener != null) {
            // v is this PromptView itself, since it registered itself as the click listener.
            mOnPromptClickListener.onClick(v, mType);
        }
    }
}
