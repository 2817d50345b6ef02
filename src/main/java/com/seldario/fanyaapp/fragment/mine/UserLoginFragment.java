/*
 * Runs an SMS-code login screen: the user enters a mobile number, requests a code, agrees to the
 * terms and submits the number and code for checking. Sending a code goes through AppController,
 * which hands back a verify token kept in mSmsVerifyToken; submitting passes that token, the
 * number and the code to UserViewModel.checkVerifyCode. The view model's result LiveData then
 * drives a loading dialog, an error toast, or saving the user and finishing the activity. Setup
 * order matters: onCreate builds the view model, onCreateView inflates the binding, and
 * onActivityCreated wires the views and then the observers.
 */
package com.seldario.fanyaapp.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.api.OnDataLoader;
import com.seldario.fanyaapp.databinding.FragmentUserLoginBinding;
import com.seldario.fanyaapp.fragment.more.AlertFragment;
import com.seldario.fanyaapp.model.SmsToken;
import com.seldario.fanyaapp.model.User;
import com.seldario.fanyaapp.viewmodel.UserViewModel;

import app.base.common.AppController;
import app.base.common.UserManager;
import app.util.WebViewHelper;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.view.CommonLoadingDialog;
import mobi.brisatia.mobile.view.CountDownTextView;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.Validator;
import mobi.brisatia.mobile.view.span.ClickColorSpan;

/**
 * Description：用户登录界面
 */
public class UserLoginFragment extends BaseContentFragment {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives view recreation but
     * not the fragment itself.
     */
    public UserViewModel mUserViewModel;
    /**
     * Token from the most recent successful code send; it stays null until a send succeeds and is
     * passed as-is to checkVerifyCode.
     */
    public String mSmsVerifyToken;
    /**
     * Valid only between onCreateView and onDestroyView; the async callbacks below check
     * isEnable() before touching it.
     */
    public FragmentUserLoginBinding mBinding;

    @Override
    public void findViews(View rootView) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle("");
        // When the countdown ends, the send button becomes clickable again and gets its original
        // label back.
        mBinding.textLoginSend.setOnCountDownListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onFinish() {
                mBinding.textLoginSend.setEnabled(true);
                mBinding.textLoginSend.setText(R.string.user_login_send);
            }
        });
        // The number is checked before any request, so a badly formatted number never reaches
        // doSendCode.
        mBinding.textLoginSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validator.validateMobile(mBinding.editLoginMobile)) {
                    String phone = mBinding.editLoginMobile.getText().toString();
                    doSendCode(phone);
                } else {
                    showToast("手机号格式不正确！");
                }
            }
        });
        // Checks run in a fixed order (mobile format, non-empty code, agreement ticked), and the
        // first failure stops the submit.
        mBinding.btnLoginConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Validator.validateMobile(mBinding.editLoginMobile)) {
                    showToast("手机号格式不正确！");
                    return;
                }
                if (!Validator.validateNull(mBinding.editLoginCode)) {
                    showToast("请输入验证码！");
                    return;
                }
                // The agreement's ticked state is the selected flag of the text view, which the
                // first span toggles; if it is not ticked, the dialog offers to tick it and
                // submit.
                if (!mBinding.textLoginAgree.isSelected()) {
                    showAgreementDialog();
                    return;
                }
                String mobile = mBinding.editLoginMobile.getText().toString();
                String code = mBinding.editLoginCode.getText().toString();
                // The outcome comes back through the getResult() observer registered in initData,
                // not as a return value.
                mUserViewModel.checkVerifyCode(mSmsVerifyToken, mobile, code);
            }
        });
        // Span offsets are tied to this exact text of 21 characters: 0–7 is the leading agree
        // phrase, 7–15 is the 8-character user-agreement title with its brackets, and 15–21 is the
        // 6-character privacy-policy title. Changing the wording means recounting these offsets.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户使用协议》《隐私政策》");
        final int contentColor = getThemeAttrColor(R.attr.commonTextContent);
        final int linkTextColor = getThemeAttrColor(R.attr.commonTextLink);
        // Tapping the agree phrase toggles the selected state, which stands in for a checkbox.
        spannableString.setSpan(new ClickColorSpan(contentColor, false) {
            @Override
            public void onClick(View widget) {
                mBinding.textLoginAgree.setSelected(!mBinding.textLoginAgree.isSelected());
            }
        }, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickColorSpan(linkTextColor, false) {

            @Override
            public void onClick(View widget) {
                WebViewHelper.openWebView(getContext(), getString(R.string.label_agreement), "http://h5.example/h5/xieyi", false);
            }
        }, 7, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickColorSpan(linkTextColor, false) {

            @Override
            public void onClick(View widget) {
                WebViewHelper.openWebView(getContext(), getString(R.string.label_agreement_privacy), "http://h5.example/h5/yinsi", false);
            }
        }, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The spans respond to taps only with LinkMovementMethod; the transparent highlight hides
        // the tap background.
        mBinding.textLoginAgree.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.textLoginAgree.setHighlightColor(Color.TRANSPARENT);
        mBinding.textLoginAgree.setText(spannableString);
        mBinding.editLoginMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only when both fields are non-empty; the code watcher applies
                // the same rule from the other side.
                boolean pass = s.length() > 0 && !TextUtils.isEmpty(mBinding.editLoginCode.getText());
                mBinding.btnLoginConfirm.setEnabled(pass);
                // The send button follows the mobile field's length alone, so any edit to that
                // field sets it again, even during a countdown.
                mBinding.textLoginSend.setEnabled(s.length() > 0);
            }
        });
        mBinding.editLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean pass = s.length() > 0 && !TextUtils.isEmpty(mBinding.editLoginMobile.getText());
                mBinding.btnLoginConfirm.setEnabled(pass);
            }
        });
    }

    /**
     * Asks for agreement when submit is pressed without it; confirming ticks the agreement and
     * submits the current fields, the same as the confirm button would.
     */
    private void showAgreementDialog() {
        // Offsets are counted on this text, including its space characters: 22–30 covers the
        // user-agreement title with brackets, and 31–37 covers the privacy-policy title after the
        // enumeration comma at 30.
        SpannableString spannableString = new SpannableString("为了更好地保障您的合法权益，请您阅读 并同意《用户使用协议》、《隐私政策》 ");
        final int linkTextColor = getThemeAttrColor(R.attr.commonTextLink);
        spannableString.setSpan(new ClickColorSpan(linkTextColor, false) {
            @Override
            public void onClick(View widget) {
                WebViewHelper.openWebView(getContext(), getString(R.string.label_agreement), "http://h5.example/h5/xieyi", false);
            }
        }, 22, 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickColorSpan(linkTextColor, false) {

            @Override
            public void onClick(View widget) {
                WebViewHelper.openWebView(getContext(), getString(R.string.label_agreement_privacy), "http://h5.example/h5/yinsi", false);
            }
        }, 31, 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
        builder.setMessage(spannableString);
        // Cancel does nothing beyond closing, so the agreement stays unticked and nothing is
        // submitted.
        builder.setCancelButtonInfo(getString(R.string.dialog_cancel), new AlertFragment.OnButtonClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.setConfirmButtonInfo(getString(R.string.dialog_confirm), new AlertFragment.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.textLoginAgree.setSelected(true);
                String mobile = mBinding.editLoginMobile.getText().toString();
                String code = mBinding.editLoginCode.getText().toString();
                mUserViewModel.checkVerifyCode(mSmsVerifyToken, mobile, code);
            }
        });
        builder.setShowClose(false);
        // The dialog can be left only through its two buttons, since it is not cancelable and has
        // no close control.
        builder.setCancelable(false);
        builder.create().show(getChildFragmentManager(), "AlertFragment");
    }

    /**
     * Sends an SMS code to the number and runs a 60-second countdown on the send button; the
     * countdown starts when the request starts and is started again when the token arrives.
     */
    private void doSendCode(final String phone) {
        AppController.getInstance().sendSmsCode(phone, new OnDataLoader<String>() {
            @Override
            public void onStart() {
                if (isEnable()) {
                    mBinding.textLoginSend.setEnabled(false);
                    // 60000 ms gives a 60-second wait before the countdown's onFinish re-enables
                    // the button.
                    mBinding.textLoginSend.starTimeByMillisInFuture(60000);
                }
            }

            @Override
            public void onSuccess(String smsVerifyToken) {
                // The token is stored even when the view is gone, so a later submit can still use
                // it.
                mSmsVerifyToken = smsVerifyToken;
                if (isEnable()) {
                    mBinding.textLoginSend.setEnabled(false);
                    mBinding.textLoginSend.starTimeByMillisInFuture(60000);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure the button is re-enabled and the error shown. The label is left
                // unchanged.
                if (isEnable()) {
                    mBinding.textLoginSend.setEnabled(true);
                    showToast(error);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Maps each ApiResult to the UI: success saves the user and finishes the host activity,
        // failure shows a mismatch toast, and any other state counts as in progress and shows a
        // loading dialog.
        mUserViewModel.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<User>>() {
            // Holds the dialog from the in-progress state so the success or failure branch can
            // dismiss it; it stays null if no in-progress state arrived first.
            public CommonLoadingDialog loadingDialog;

            @Override
            public void onChanged(ApiResult<User> result) {
                if (result.isSuccess()) {
                    if (null != loadingDialog)
                        loadingDialog.dismiss();
                    // The returned user is saved in UserManager before the activity closes, so
                    // later screens read it from there.
                    UserManager.getInstance(getContext()).setUser(result.getData());
                    getActionBarActivity().finish();
                } else if (result.isFailure()) {
                    if (null != loadingDialog)
                        loadingDialog.dismiss();
                    showToast("验证码不匹配");
                } else {
                    loadingDialog = CommonLoadingDialog.show(getActivity(), R.string.common_waiting);
                }
            }
        });
        // Only successful token fetches are saved; failures are ignored without any UI.
        mUserViewModel.getTokens().observe(getViewLifecycleOwner(), new Observer<ApiResult<SmsToken>>() {
            @Override
            public void onChanged(ApiResult<SmsToken> result) {
                if (result.isSuccess()) {
                    UserManager.getInstance(getContext()).saveSmsToken(result.getData());
                }
            }
        });
        // Starts the token fetch whose result reaches the observer above.
        mUserViewModel.getSmsAuthTokens();
        AppController.getInstance().init(getActivity());
    }

    /**
     * findViews, initViews and initData must run in this order, because the listeners need the
     * binding and the observers use the view lifecycle owner, which exists only once the view is
     * created.
     */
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
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentUserLoginBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding together with the view; callbacks that come later must not use it.
        mBinding = null;
    }
}
