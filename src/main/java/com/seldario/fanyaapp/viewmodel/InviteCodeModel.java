/*
 * Submits an invite code. inviteCode passes the code and the result holder to userInvite, and
 * getResult exposes that holder, whose ApiResult payload is typed only as Object.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;

public class InviteCodeModel extends BaseViewModel {
    public MutableLiveData<ApiResult<Object>> result;

    public InviteCodeModel(Application application) {
        super(application);
        result = new MutableLiveData<>();
    }

    public LiveData<ApiResult<Object>> getResult() {
        return result;
    }

    public void inviteCode(String code) {
        getRepository().userInvite(result, code);
    }
}
