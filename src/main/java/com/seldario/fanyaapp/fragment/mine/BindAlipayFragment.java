/*
 * Lets the user bind a withdrawal account by entering a name and an account number, sending them
 * through WithdrawModel.bind and reacting to the bind result. The base-class hooks run from
 * onActivityCreated in a fixed order: findViews, then initViews wires the bind button and help
 * link, then initData observes the result LiveData. A result that is neither success nor failure
 * opens a waiting dialog. On success the entered values are copied into the cached user and this
 * screen is swapped for WithdrawFragment; on failure the server message is shown.
 */
package com.seldario.fanyaapp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentBindAlipayBinding;
import com.seldario.fanyaapp.viewmodel.WithdrawModel;

import app.base.common.UserManager;
import app.util.WebViewHelper;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.BaseNavigationFragmentActivity;
import mobi.brisatia.mobile.view.CommonLoadingDialog;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.Validator;

public class BindAlipayFragment extends BaseContentFragment {
    /**
     * View binding, set in onCreateView and cleared in onDestroyView, so it is only usable while
     * the view exists.
     */
    public FragmentBindAlipayBinding mBinding;
    /**
     * Scoped to the fragment in onCreate rather than to the view, so it outlives view recreation
     * for as long as the fragment lives.
     */
    public WithdrawModel mWithdrawModel;

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_withdraw_bind_alipay));
        // The form starts visible and the success layout hidden; nothing here switches them back,
        // because a successful bind leaves this screen instead.
        mBinding.layoutBind.setVisibility(View.VISIBLE);
        mBinding.layoutBindSuccess.setVisibility(View.GONE);
        mBinding.btnBindAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must pass Validator.validateNull before any request is sent. The
                // name is checked first, so when both fields are empty only the name toast
                // appears.
                if (!Validator.validateNull(mBinding.editAlipayName)) {
                    showToast("请输入姓名！");
                    return;
                }
                if (!Validator.validateNull(mBinding.editAlipayAccount)) {
                    showToast("请输入支付宝账号！");
                    return;
                }
                String name = mBinding.editAlipayName.getText().toString();
                String account = mBinding.editAlipayAccount.getText().toString();

                // The bind call takes the account first and the name second, the reverse of the
                // order they are read in.
                mWithdrawModel.bind(account, name);
            }
        });
        mBinding.textBindAlipayHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help link opens an HTML page bundled in the app's assets through the web
                // view helper.
                WebViewHelper.openWebView(getContext(), getString(R.string.how_bind_alipay), "file:///android_asset/zfbjc/index.html", false);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and added again by the next initData.
        mWithdrawModel.getBindResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<Object>>() {
            // Kept on the observer so the dialog opened for a pending state can be dismissed by
            // the later success or failure.
            public CommonLoadingDialog loadingDialog;

            @Override
            public void onChanged(ApiResult<Object> apiResult) {
                if (apiResult.isSuccess()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The cached user is updated from the text fields, not from the response, so
                    // the local copy holds exactly what was typed.
                    UserManager.getInstance(getContext()).getUser().setAlipay_name(mBinding.editAlipayName.getText().toString());
                    UserManager.getInstance(getContext()).getUser().setAlipay_number(mBinding.editAlipayAccount.getText().toString());
                    // The host activity is taken before this fragment is popped, and is then used
                    // to open WithdrawFragment in its place.
                    BaseNavigationFragmentActivity parentActivity = (BaseNavigationFragmentActivity) getActivity();
                    popBackStack();
                    parentActivity.setContentFragment(WithdrawFragment.class, null);
                } else if (apiResult.isFailure()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast(apiResult.getMsg());
                } else {
                    // Any state that is neither success nor failure is treated as in progress.
                    loadingDialog = CommonLoadingDialog.show(getActivity(), R.string.common_waiting);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWithdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToParent false; the returned root is attached by the container.
        mBinding = FragmentBindAlipayBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hooks run only once the activity exists, and in this order because initData relies
        // on the views and listeners set up in initViews.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers tied to the view lifecycle are already removed by this point, so none of them
        // reads the nulled binding.
        mBinding = null;
    }
}
