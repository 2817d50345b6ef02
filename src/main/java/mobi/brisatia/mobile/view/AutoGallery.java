package mobi.brisatia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

/** Image pager of a goods page; a ViewPagerFixed as far as the app uses it. */
public class AutoGallery extends ViewPagerFixed {
    /**
     * Adds nothing to ViewPagerFixed. Both constructors pass straight through.
     */
    public AutoGallery(Context context) {
        super(context);
    }

    public AutoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
