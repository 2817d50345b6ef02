package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.ShareUrl;

public class ShareUrlViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<ShareUrl>> data;

    public ShareUrlViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<ShareUrl>> getData() {
        return data;
    }

    /**
     * Requests the share link for the given content. The result lands in data, which is exposed
     * through getData.
     */
    public void load(String content) {
        getRepository().getShareUrl(data, content);
    }

}
