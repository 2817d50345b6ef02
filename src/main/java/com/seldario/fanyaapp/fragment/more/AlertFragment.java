/*
 * A reusable dialog fragment configured through its nested Builder: callers set text, buttons, an
 * optional list adapter or custom layout, and flags, then create or show it. create copies the
 * builder and its cancel and close listeners into a new instance. onActivityCreated then calls
 * initViews, which applies each set builder value to the inflated binding. Buttons, list items and
 * the close icon run their listener before dismissing, except that confirm keeps the dialog open
 * when alwaysShow is set. The builder lives only in a field, not in arguments, so an instance
 * created any other way shows the layout as inflated.
 */
package com.seldario.fanyaapp.fragment.more;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import mobi.brisatia.mobile.view.R;
import com.seldario.fanyaapp.databinding.FragmentAlertBinding;

import mobi.brisatia.mobile.base.BaseDialogFragment;

public class AlertFragment extends BaseDialogFragment {
    /**
     * Set only by Builder.create; initViews and the confirm click both read it.
     */
    public Builder builder;
    public OnDialogCancelListener onDialogCancelListener;
    /**
     * Called only from the close icon click; the cancel button, back press and outside touch never
     * reach it.
     */
    public OnDialogCloseListener onDialogCloseListener;

    public FragmentAlertBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentAlertBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Settings are applied here, after onCreateView has set mBinding, because every private
        // setter below writes into the binding.
        initViews(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the platform frame, so the look comes only from the inflated
        // layout and the translucent theme.
        this.setStyle(STYLE_NO_FRAME, R.style.AppTheme_TranslucentDialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: the list setter runs after both button setters, so when an adapter is
        // given, its hiding of the shared divider wins. Null fields leave the matching views as
        // the layout declares them, and a contentViewId of 0 or less means no custom content.
        if (builder != null) {
            if (builder.title != null)
                setTitle(builder.title);
            if (builder.message != null)
                setMessage(builder.message);
            if (builder.leftText != null)
                setCancelButtonInfo(builder.leftText, builder.leftButtonClickListener);
            if (builder.rightText != null)
                setConfirmButtonInfo(builder.rightText, builder.rightButtonClickListener);
            if (builder.adapter != null)
                setListViewInfo(builder.adapter, builder.onDialogItemClickListener);
            if (builder.contentViewId > 0)
                setContentView(builder.contentViewId);
            // Passes whether each button was configured, so a lone button gets the centered
            // background.
            setCenterButtonInfo(builder.leftText != null, builder.rightText != null);
            // When false, back press and outside touch no longer cancel the dialog, so onCancel
            // and its listener can't fire from them.
            setCancelable(builder.cancelable);
            setShowClose(builder.showClose);
        }
    }

    @Override
    public void findViews(View contentView) {
    }

    /**
     * Runs when the dialog is cancelled by back press or outside touch while cancelable, not when
     * a button calls dismiss.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (onDialogCancelListener != null) {
            onDialogCancelListener.onCancel();
        }
    }

    private void setTitle(CharSequence title) {
        // An empty title hides the view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            mBinding.dialogCommonTitle.setText(title);
            mBinding.dialogCommonTitle.setVisibility(View.VISIBLE);
        } else {
            mBinding.dialogCommonTitle.setVisibility(View.GONE);
        }
    }

    private void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            mBinding.dialogCommonMessage.setVisibility(View.VISIBLE);
            // Link movement lets clickable spans inside the message respond to taps; the
            // transparent highlight stops a pressed link from tinting its background.
            mBinding.dialogCommonMessage.setMovementMethod(LinkMovementMethod.getInstance());
            mBinding.dialogCommonMessage.setHighlightColor(Color.TRANSPARENT);
            mBinding.dialogCommonMessage.setText(message);
        } else {
            mBinding.dialogCommonMessage.setVisibility(View.GONE);
        }
    }

    private void setCancelButtonInfo(String cancelText, final OnButtonClickListener listener) {
        mBinding.dialogCommonCancel.setVisibility(View.VISIBLE);
        // Both buttons share the divider, so either one being shown makes it visible.
        findViewById(R.id.view_dialog_divider).setVisibility(View.VISIBLE);
        // An empty label keeps the layout's text, so passing an empty string still shows the
        // button with its default label.
        if (!TextUtils.isEmpty(cancelText)) {
            mBinding.dialogCommonCancel.setText(cancelText);
        }
        mBinding.dialogCommonCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // The listener runs first, and then the dialog closes whether or not a listener was
            // set.
            dismiss();
        });
    }

    private void setConfirmButtonInfo(String okText, final OnButtonClickListener listener) {
        mBinding.dialogCommonConfirm.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(okText)) {
            mBinding.dialogCommonConfirm.setText(okText);
        }
        findViewById(R.id.view_dialog_divider).setVisibility(View.VISIBLE);
        mBinding.dialogCommonConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // builder is non-null here because this setter is reached only from the builder branch
            // of initViews; with alwaysShow, the dialog stays up after confirm, as it does for a
            // forced update.
            if (!builder.alwaysShow)
                dismiss();
        });
    }

    private void setContentView(int resId) {
        // Inflating against the container gives the view its layout params, while attachToRoot
        // false leaves adding it to the explicit addView call.
        View contentView = LayoutInflater.from(getActivity()).inflate(resId, mBinding.dialogCommonContent, false);
        mBinding.dialogCommonContent.addView(contentView);
        mBinding.dialogCommonContent.setVisibility(View.VISIBLE);
    }

    private void setListViewInfo(final BaseAdapter adapter, final OnDialogItemClickListener listener) {
        mBinding.dialogCommonList.setVisibility(View.VISIBLE);
        // List dialogs hide the divider; because this runs after the button setters, it overrides
        // their showing it.
        findViewById(R.id.view_dialog_divider).setVisibility(View.GONE);
        mBinding.dialogCommonList.setAdapter(adapter);
        mBinding.dialogCommonList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            // Any item tap closes the dialog after the listener has run.
            dismiss();
        });
    }

    /**
     * Only the one-button cases change a background: cancel-only or confirm-only gets the centered
     * selector, and with both or neither the layout's backgrounds stay.
     */
    private void setCenterButtonInfo(boolean isCancel, boolean isConfirm) {
        if (!isCancel && isConfirm) {
            mBinding.dialogCommonConfirm.setBackgroundResource(R.drawable.common_button_center_selector);
        } else if (isCancel && !isConfirm) {
            mBinding.dialogCommonCancel.setBackgroundResource(R.drawable.common_button_center_selector);
        }
    }

    private void setShowClose(boolean isShowClose) {
        // The handler is attached even when the icon is hidden, but a gone view can't be tapped,
        // so only a visible close icon reaches the listener.
        mBinding.dialogCommonClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        mBinding.dialogCommonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.onClose();
                }
                dismiss();
            }
        });
    }

    /**
     * Stores settings in public fields with defaults: cancelable and showClose true, alwaysShow
     * false, and contentViewId 0 meaning no custom view. Setting the same item twice keeps the
     * last value.
     */
    public static class Builder {
        public Context context;
        public CharSequence title;
        public CharSequence message;
        public String leftText;
        public String rightText;
        public int contentViewId = 0;
        public boolean cancelable = true;
        public boolean showClose = true;
        public boolean alwaysShow = false;
        public OnButtonClickListener leftButtonClickListener;
        public OnButtonClickListener rightButtonClickListener;
        public OnDialogCancelListener onDialogCancelListener;
        public OnDialogCloseListener onDialogCloseListener;
        public OnDialogItemClickListener onDialogItemClickListener;
        public BaseAdapter adapter;

        /**
         * The context serves the resource-id overloads of setTitle and setMessage, which resolve
         * the string when they are called.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return self();
        }

        public Builder setOnCloseListener(OnDialogCloseListener onDialogCloseListener) {
            this.onDialogCloseListener = onDialogCloseListener;
            return self();
        }

        public Builder setOnCancelListener(OnDialogCancelListener onDialogCancelListener) {
            this.onDialogCancelListener = onDialogCancelListener;
            return self();
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        public Builder setTitle(int textId) {
            this.title = context.getString(textId);
            return self();
        }

        public Builder setTitle(CharSequence text) {
            this.title = text;
            return self();
        }

        public Builder setMessage(int textId) {
            this.message = context.getString(textId);
            return self();
        }

        public Builder setMessage(CharSequence text) {
            this.message = text;
            return self();
        }

        public Builder setContentView(int resId) {
            this.contentViewId = resId;
            return self();
        }

        /**
         * A null leftText means no cancel button; an empty one shows the button with the layout's
         * default label.
         */
        public Builder setCancelButtonInfo(String leftText, final OnButtonClickListener listener) {
            this.leftText = leftText;
            this.leftButtonClickListener = listener;
            return self();
        }

        public Builder setConfirmButtonInfo(String rightText, final OnButtonClickListener listener) {
            this.rightText = rightText;
            this.rightButtonClickListener = listener;
            return self();
        }

        public Builder setListViewInfo(final BaseAdapter adapter, final OnDialogItemClickListener listener) {
            this.adapter = adapter;
            this.onDialogItemClickListener = listener;
            return self();
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return self();
        }

        /**
         * Returns this so each setter can end with return self() for chaining.
         */
        public Builder self() {
            return this;
        }

        /**
         * 创建对话框，但不显示
         */
        public AlertFragment create() {
            // The fragment keeps a reference to this same builder, so builder changes made before
            // the dialog's views are created still take effect.
            AlertFragment dlg = new AlertFragment();
            dlg.builder = self();
            dlg.onDialogCancelListener = onDialogCancelListener;
            dlg.onDialogCloseListener = onDialogCloseListener;
            return dlg;
        }

        public void show(FragmentManager fragmentManager, String tag) {
            // A null or empty tag falls back to the class name.
            create().show(fragmentManager, TextUtils.isEmpty(tag) ? AlertFragment.class.getName() : tag);
        }
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

    public interface OnDialogItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnButtonClickListener {
        void onClick(View v);
    }

    public interface OnDialogCloseListener {
        void onClose();
    }
}
