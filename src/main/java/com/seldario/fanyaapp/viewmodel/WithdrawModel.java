/*
 * Handles withdrawals through three independent holders. data gets a page of Withdraw records,
 * bindResult the outcome of binding an account, and withdrawResult the outcome of a withdrawal
 * request. Each action hands the repository only its own holder.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Withdraw;

import java.util.List;

public class WithdrawModel extends BaseViewModel {
    public MutableLiveData<ApiResult<List<Withdraw>>> data;
    public MutableLiveData<ApiResult<Object>> bindResult;
    public MutableLiveData<ApiResult<Object>> withdrawResult;

    public WithdrawModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
        bindResult = new MutableLiveData<>();
        withdrawResult = new MutableLiveData<>();
    }

    public LiveData<ApiResult<List<Withdraw>>> getData() {
        return data;
    }

    public LiveData<ApiResult<Object>> getBindResult() {
        return bindResult;
    }

    public LiveData<ApiResult<Object>> getWithdrawResult() {
        return withdrawResult;
    }

    /**
     * The page number is converted to a string before the call; for example, page 2 is passed to
     * getWithdraw as "2".
     */
    public void loadData(int page) {
        getRepository().getWithdraw(data, String.valueOf(page));
    }

    /**
     * alipay_number comes before alipay_name.
     */
    public void bind(String alipay_number, String alipay_name) {
        getRepository().withdrawBind(bindResult, alipay_number, alipay_name);
    }

    /**
     * The amount is forwarded as the caller's string, with no parsing or range check here.
     */
    public void withdraw(String amount) {
        getRepository().withdraw(withdrawResult, amount);
    }
}
