/*
 * Shows the user's withdrawal account and balance from UserManager and lets them withdraw the
 * whole balance through WithdrawModel. The withdraw result LiveData switches between a loading
 * dialog, an error toast, and swapping the form layout for a success layout. The view model is
 * created in onCreate, the binding in onCreateView, and the listeners and observer are attached in
 * onActivityCreated.
 */
package com.seldario.fanyaapp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentWithdrawBinding;
import com.seldario.fanyaapp.viewmodel.WithdrawModel;

import app.base.common.UserManager;
import app.util.BizUtils;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.view.CommonLoadingDialog;
import mobi.brisatia.mobile.view.R;

public class WithdrawFragment extends BaseContentFragment {
    public WithdrawModel mWithdrawModel;
    public FragmentWithdrawBinding mBinding;

    @Override
    public void findViews(View rootView) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_withdraw));
        // The form starts visible and the success layout hidden; only a successful result swaps
        // them.
        mBinding.layoutWithdraw.setVisibility(View.VISIBLE);
        mBinding.layoutWithdrawSuccess.setVisibility(View.GONE);
        mBinding.btnWithdraw.setOnClickListener(v -> {
            // The balance string is converted only for the minimum check, and the unconverted
            // string is what gets sent. For example, "0.05" fails the 0.1 minimum and only shows
            // the toast, while "0.10" passes and submits "0.10".
            float balance = BizUtils.toFloat(UserManager.getInstance(getContext()).getUser().getBalance());
            if (balance >= 0.1F) {
                mWithdrawModel.withdraw(UserManager.getInstance(getContext()).getUser().getBalance());
            } else {
                showToast("最少0.1元起提现");
            }
        });
        mBinding.btnWithdrawList.setOnClickListener(v -> setContentFragment(WithdrawListFragment.class, null));
        // The back button on the success layout leaves this screen by popping the back stack.
        mBinding.btnWithdrawBack.setOnClickListener(v -> popBackStack());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding.textWithdrawName.setText(UserManager.getInstance(getContext()).getUser().getAlipay_name());
        mBinding.textWithdrawAccount.setText(UserManager.getInstance(getContext()).getUser().getAlipay_number());
        mBinding.textWithdrawAmount.setText("¥ " + UserManager.getInstance(getContext()).getUser().getBalance());
        mWithdrawModel.getWithdrawResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<Object>>() {
            // Keeps the dialog from the in-progress state so that the success or failure branch
            // can dismiss it.
            public CommonLoadingDialog loadingDialog;

            @Override
            public void onChanged(ApiResult<Object> result) {
                if (result.isSuccess()) {
                    if (null != loadingDialog)
                        loadingDialog.dismiss();
                    mBinding.layoutWithdraw.setVisibility(View.GONE);
                    mBinding.layoutWithdrawSuccess.setVisibility(View.VISIBLE);
                } else if (result.isFailure()) {
                    if (null != loadingDialog)
                        loadingDialog.dismiss();
                    // The server's message is shown as is, and the form stays visible so the user
                    // can try again.
                    showToast(result.getMsg());
                } else {
                    // Any result that is neither success nor failure counts as in progress.
                    loadingDialog = CommonLoadingDialog.show(getActivity(), R.string.common_waiting);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so a pending result survives view recreation and reaches the
        // new observer.
        mWithdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentWithdrawBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
