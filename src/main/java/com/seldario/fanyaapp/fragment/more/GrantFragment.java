/*
 * Shows a two-button confirmation dialog and forwards the user's choice to an optional
 * OnGrantListener. The binding is inflated in onCreateView. In onActivityCreated, initViews then
 * wires both buttons, and it has to follow inflation because it dereferences mBinding. Each button
 * reports to the listener when one is set, then closes the dialog. Outside touches are ignored, so
 * the choice comes from a button.
 */
package com.seldario.fanyaapp.fragment.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldario.fanyaapp.databinding.FragmentGrantBinding;

import mobi.brisatia.mobile.base.BaseDialogFragment;
import mobi.brisatia.mobile.view.R;

public class GrantFragment extends BaseDialogFragment {
    public FragmentGrantBinding mBinding;
    public OnGrantListener mOnGrantListener;
    /**
     * The arguments Bundle is always empty, and nothing in this class reads it.
     */
    public static GrantFragment newInstance() {
        GrantFragment fragment = new GrantFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The callback runs before dismiss. A null listener just skips it, and the dialog still
        // closes.
        mBinding.textGrantCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnGrantListener!=null){
                    mOnGrantListener.onCancel();
                }
                dismiss();
            }
        });
        mBinding.textGrantConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnGrantListener!=null){
                    mOnGrantListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views are wired before data setup, and the dialog settings below assume
        // getDialog and its window exist at this point.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
        // Tapping outside the dialog does not cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setNavigationBarColor(getThemeAttrColor(R.attr.commonForeground));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing false leaves attachment to the fragment framework, which adds the returned root.
        mBinding = FragmentGrantBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    public void setOnGrantListener(OnGrantListener onGrantListener){
        this.mOnGrantListener=onGrantListener;
    }

    /**
     * Exactly one of these is called per button tap, immediately before the dialog is dismissed.
     */
    public interface OnGrantListener {
        void onCancel();

        void onConfirm();

    }
}
