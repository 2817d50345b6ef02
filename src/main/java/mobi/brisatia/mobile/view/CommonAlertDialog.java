/*
 * Wraps an AlertDialog that uses a custom layout with a title, a message, two buttons, a list and
 * a content container, set up through chained setters that each return this. The constructor
 * builds the dialog, tries to show it at once and then binds the view fields, so the setters may
 * change a dialog that is already visible. Showing and dismissing both check that the context is
 * an Activity with a window, and they catch and log any exception instead of throwing it. Button
 * and list clicks run the caller's listener first and then usually close the dialog.
 */
package mobi.brisatia.mobile.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CommonAlertDialog {
    public static final String TAG="CommonAlertDialog";
    public Context context;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    public TextView titleTv;
    public TextView messageTv;
    public Button leftBtn;
    public Button rightBtn;
    /**
     * Container that setContentView appends inflated layouts to; initViews binds it along with the
     * other view fields.
     */
    public LinearLayout contentView;
    public ListView listView;
    /**
     * Receives the clicked button before the dialog decides whether to dismiss.
     */
    public interface OnButtonClickListener {
        void onClick(View v);
    }
    public interface OnDialogItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }


    /**
     * Same as the constructor, so the returned dialog is already showing when the context is a
     * live Activity.
     */
    public static CommonAlertDialog creatDialog(Context context) {
        return new CommonAlertDialog(context);
    }

    /**
     * TargetApi covers the isDestroyed call in the logging branch, which needs API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public CommonAlertDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // The cast assumes an Activity; any other Context throws ClassCastException, which the
            // catch below logs, leaving the dialog created but not shown.
            if (context != null && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null) {
                dialog.show();
            } else {
                if(context!=null)
                    Log.d(TAG, "isFinishing=" + ((Activity) context).isFinishing() + ",isDestroyed=" + ((Activity) context).isDestroyed());
                else
                    Log.d(TAG, "context=" + context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "show Exception " + e.getMessage());
        }
        // Runs even when show was skipped or threw, so the view fields are bound in every case
        // that reaches this line.
        initViews();
    }

    private void initViews() {
        // Puts the shared layout in the dialog; each field below is looked up inside it, so an id
        // the layout lacks leaves that field null and the setters that use it throw.
        dialog.setContentView(R.layout.common_alert_dialog);
        titleTv = dialog.findViewById(R.id.dialog_common_title);
        messageTv = dialog.findViewById(R.id.dialog_common_message);
        leftBtn = dialog.findViewById(R.id.dialog_common_left);
        rightBtn = dialog.findViewById(R.id.dialog_common_right);
        listView = dialog.findViewById(R.id.dialog_common_list);
        contentView = dialog.findViewById(R.id.dialog_common_content);
    }

    public CommonAlertDialog self() {
        return this;
    }

    public CommonAlertDialog setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with contentView as parent but attachToRoot false gives the view layout params
        // from that container; addView then appends it, so repeated calls stack layouts rather
        // than replacing them.
        View view = inflater.inflate(layoutResID, contentView, false);
        contentView.addView(view);
        return this;
    }

    public CommonAlertDialog setTitle(int titleID) {
        return setTitle(context.getString(titleID));
    }

    public CommonAlertDialog setTitle(String title) {
        // A null or empty title hides the TextView instead of leaving an empty gap.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonAlertDialog setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
            messageTv.setVisibility(View.VISIBLE);
        } else {
            messageTv.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonAlertDialog setMessage(int messageId) {
        return setMessage(context.getString(messageId));
    }


    /**
     * Shorthand that closes the dialog after the click.
     */
    public CommonAlertDialog setLeftButtonInfo(String text, OnButtonClickListener onButtonClickListener) {
        return setLeftButtonInfo(text, onButtonClickListener, true);
    }

    public CommonAlertDialog setLeftButtonInfo(String text, final OnButtonClickListener onButtonClickListener, final boolean isAutoClose) {
        leftBtn.setVisibility(View.VISIBLE);
        // The button bar is looked up by id on each call; showing either button makes it visible
        // again, even after setListViewInfo hid it.
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        // Empty text keeps the label from the layout.
        if (!TextUtils.isEmpty(text)) {
            leftBtn.setText(text);
        }
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(v);
                }
                // With isAutoClose false the dialog stays open after the listener runs, and the
                // caller must dismiss it.
                if (isAutoClose) {
                    dismiss();
                }

            }
        });
        return this;
    }

    public CommonAlertDialog setRightButtonInfo(String text, final OnButtonClickListener onButtonClickListener) {
        rightBtn.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(v);
                }

                // Unlike the left button, the right one always dismisses after its listener.
                dismiss();
            }
        });
        return this;
    }

    public CommonAlertDialog setListViewInfo(BaseAdapter adapter, final OnDialogItemClickListener onDialogItemClickListener) {
        listView.setVisibility(View.VISIBLE);
        // List mode hides the button bar; calling a button setter afterwards shows it again.
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.GONE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClick(parent, view, position, id);
                }
                // Dismisses after the listener, so the callback runs while the dialog is still
                // open.
                dismiss();
            }
        });
        return this;
    }

    public CommonAlertDialog show() {
        try {
            // Same live-Activity check as the constructor; a finishing Activity is skipped and
            // only logged.
            if (context != null && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null) {
                dialog.show();
                // let the dialog take focus and the soft keyboard
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Asks for the soft keyboard to appear when the window gets focus.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                if(context!=null)
                    Log.d(TAG, "getWindow is null");
                else
                    Log.d(TAG, "context is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "show Exception " + e.getMessage());
        }
        return this;
    }

    public boolean isShow() {
        // Reflects the wrapped AlertDialog, so it is false when the constructor's show was
        // skipped.
        return dialog.isShowing();
    }

    public CommonAlertDialog dismiss() {
        try {
            // A finishing Activity still has its window, so the dialog is dismissed there too; a
            // failure is only logged.
            if (context != null && ((Activity) context).getWindow() != null) {
                dialog.dismiss();
            } else {
                if(context!=null)
                    Log.d(TAG, "getWindow is null");
                else
                Log.d(TAG, "context is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "dismiss Exception " + e.getMessage());
        }
        return this;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);

    }


    /**
     * Lets callers reach views from layouts added through setContentView, since they live inside
     * the same dialog.
     */
    public View findViewById(int id) {
        return dialog.findViewById(id);
    }
}
