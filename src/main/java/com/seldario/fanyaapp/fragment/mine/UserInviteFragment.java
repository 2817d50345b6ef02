/*
 * Lets the user submit an invite code and sends them on according to the result. The "fromLogin"
 * argument sets mFromLogin, which decides the layout. When it is set, the action bar is hidden,
 * close and skip are shown, and a successful submit goes to HomeFragment. Otherwise, a successful
 * submit pops the back stack. The confirm button sends the code to InviteCodeModel, and the result
 * LiveData, observed in initData, drives the loading dialog, error toast and navigation.
 */
package com.seldario.fanyaapp.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentUserInviteBinding;
import com.seldario.fanyaapp.fragment.HomeFragment;
import com.seldario.fanyaapp.viewmodel.InviteCodeModel;

import app.base.common.UserManager;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.view.CommonLoadingDialog;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.Validator;

public class UserInviteFragment extends BaseContentFragment {
    /**
     * Stays false when there are no arguments or no "fromLogin" key.
     */
    public boolean mFromLogin = false;
    public FragmentUserInviteBinding mBinding;

    public InviteCodeModel mInviteCodeModel;

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mInviteCodeModel.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<Object>>() {
            // A field of the observer object, so it lasts across onChanged calls: an in-progress
            // result creates it and a later success or failure dismisses it.
            public CommonLoadingDialog loadingDialog;

            @Override
            public void onChanged(ApiResult<Object> result) {
                if (result.isSuccess()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (mFromLogin) {
                        // Replaces the screen with HomeFragment, tagged by its class name, with no
                        // transition.
                        setContentFragment(HomeFragment.class, HomeFragment.class.getName(), null, FragmentTransaction.TRANSIT_NONE);
                    } else {
                        // When not opened from login, success just returns to the previous screen.
                        popBackStack();
                    }
                } else if (result.isFailure()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The model's message is shown and the user stays here to try again.
                    showToast(result.getMsg());
                } else {
                    // Any result that is neither success nor failure counts as in progress and
                    // shows a waiting dialog.
                    loadingDialog = CommonLoadingDialog.show(getActivity(), R.string.common_waiting);
                }
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The action bar is shown only when not opened from login.
        getActionBarActivity().setActionbarShow(!mFromLogin);
        mBinding.imageInviteClose.setVisibility(mFromLogin ? View.VISIBLE : View.GONE);
        mBinding.imageInviteClose.setOnClickListener(v -> popBackStack());
        mBinding.editInviteCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables confirm only while the field holds at least one character.
                mBinding.btnInviteConfirm.setEnabled(s.length() > 0);
            }
        });
        mBinding.btnInviteConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler checks again, so an empty or failing field shows a toast and
                // sends nothing.
                if (!Validator.validateNull(mBinding.editInviteCode)) {
                    showToast("请输入邀请码！");
                } else {
                    String inviteCode = mBinding.editInviteCode.getText().toString();
                    // The outcome arrives through the observer set up in initData.
                    mInviteCodeModel.inviteCode(inviteCode);
                }
            }
        });
        mBinding.textInviteSkip.setVisibility(mFromLogin ? View.VISIBLE : View.GONE);
        mBinding.textInviteSkip.setOnClickListener(v -> {
            // The skip is recorded in UserManager before moving to HomeFragment.
            UserManager.getInstance(app).setInviteSkipped(true);
            setContentFragment(HomeFragment.class, HomeFragment.class.getName(), null, FragmentTransaction.TRANSIT_NONE);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFromLogin = getArguments().getBoolean("fromLogin", false);
        }
        // Scoped to this fragment, so a request in progress and its result survive a view rebuild.
        mInviteCodeModel = new ViewModelProvider(this).get(InviteCodeModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentUserInviteBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is tied to the view lifecycle, so it stops before the binding is dropped.
        mBinding = null;
    }
}
