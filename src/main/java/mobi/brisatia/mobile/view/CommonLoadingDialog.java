/*
 * Provides a themed loading dialog with a message and a progress bar, built by the static create
 * and usually opened through the static show overloads. Both show and dismiss are overridden so
 * they act only when the stored context is an Activity that still has a window, catching and
 * logging exceptions from that check and from the show or dismiss call. The message can be changed
 * later and the dialog shown again through the instance show overloads.
 */
package mobi.brisatia.mobile.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CommonLoadingDialog extends Dialog {
    public static final String TAG="LoadingDialog";
    public TextView mMessageView;
	public ProgressBar mProgressView;
    public Context mContext;

	public static CommonLoadingDialog create(Context context, String message) {
		// create does not check the context; the static show does that before calling it.
		CommonLoadingDialog dialog = new CommonLoadingDialog(context, R.style.Common_Alert_Dialog);
		dialog.setContentView(R.layout.common_loading_dialog);
		dialog.initViews(message);
		// Centers the window; the two calls below let Back cancel the dialog but not a tap outside
		// it.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public CommonLoadingDialog(Context context, int theme) {
		super(context, theme);
        mContext=context;
	}

	private void initViews(String message) {
		// Only create calls this, so a dialog built with the public constructor alone keeps
		// mMessageView null, which the setMessage null checks allow for.
		mMessageView = findViewById(R.id.textview_loading_dialog_message);
		mMessageView.setText(message);
		mProgressView = findViewById(R.id.progressbar_loading_dialog_progress);
	}

	public static CommonLoadingDialog show(Context context, int msgID){
		// A null context fails here, before reaching the guarded show.
		return show(context,context.getString(msgID));
	}

	public static CommonLoadingDialog show(Context context){
		return show(context,context.getString(R.string.common_loading));
	}

	public static CommonLoadingDialog show(Context context, String message){
		// Returned as null when the context is null, its Activity is finishing or has no window,
		// or create throws; the overridden show catches its own errors, so once create succeeds
		// the dialog is always returned.
		CommonLoadingDialog dialog=null;
        try {
            if(context!=null&&!((Activity)context).isFinishing()&&((Activity)context).getWindow()!=null){
                dialog =create(context, message);
                dialog.show();
            }else{
            	if(context!=null)
                    Log.d(TAG,"getWindow is null");
            	else
                    Log.d(TAG,"context is null");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"show Exception "+e.getMessage());
        }
		return dialog;
	}

    public CommonLoadingDialog show(int messageId) {
		// Updates the message before showing, so a dialog reused after dismiss shows the new text.
		setMessage(messageId);
		show();
		return this;
	}

    public CommonLoadingDialog show(String message) {
		setMessage(message);
		show();
		return this;
    }
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void dismiss() {
        try {
            // The cast requires an Activity context; a non-Activity context throws and is only
            // logged, leaving the dialog showing. A finishing Activity still has its window, so
            // the dialog is dismissed there too.
            if(mContext!=null&&((Activity)mContext).getWindow()!=null){
                super.dismiss();
            }else{
            	if(mContext!=null)
                    Log.d(TAG,"getWindow is null");
            	else
                    Log.d(TAG,"context is null");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"dismiss Exception "+e.getMessage());
        }
    }

	@Override
	public void show() {
		try {
            // Unlike dismiss, this also refuses a finishing Activity.
            if(mContext!=null&&!((Activity)mContext).isFinishing()&&((Activity)mContext).getWindow()!=null){
                super.show();
            }else{
            	if(mContext!=null)
                    Log.d(TAG,"getWindow is null");
            	else
                    Log.d(TAG,"context is null");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"show Exception "+e.getMessage());
        }
	}

	public CommonLoadingDialog setMessage(int messageId) {
		if(mMessageView!=null)
		mMessageView.setText(messageId);
		return this;
	}

	public CommonLoadingDialog setMessage(String message) {
		if(mMessageView!=null)
		mMessageView.setText(message);
		return this;
	}
}
