/*
 * Drives sign-in and account loading. getUserInfo, checkToken and checkVerifyCode all report into
 * the same result holder, so observers of getResult cannot tell which call produced a value. SMS
 * auth tokens arrive separately through tokens.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.SmsToken;
import com.seldario.fanyaapp.model.User;

public class UserViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<User>> result;
    public MutableLiveData<ApiResult<SmsToken>> tokens;
    public UserViewModel(Application application) {
        super(application);
        result = new MutableLiveData<>();
        tokens = new MutableLiveData<>();
    }

    public LiveData<ApiResult<User>> getResult() {
        return result;
    }

    public LiveData<ApiResult<SmsToken>> getTokens() {
        return tokens;
    }

    public void getSmsAuthTokens(){
        getRepository().getSmsAuthTokens(tokens);
    }

    public void getUserInfo() {
        getRepository().getUserInfo(result);
    }

    public void checkToken(String token) {
        getRepository().checkSdkToken(result, token);
    }

    /**
     * Parameters are taken as token, phone, code but passed to checkCodeToken as phone, token,
     * code, a different order from this method's own.
     */
    public void checkVerifyCode(String token,String phone,String code){
        getRepository().checkCodeToken(result,phone,token,code);
    }

}
