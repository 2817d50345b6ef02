/*
 * Loads an Html object. load takes no arguments and has the repository's getHtmlVersion fill the
 * data holder, which getData exposes to observers as an ApiResult of Html.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Html;

public class YangmaoViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<Html>> data;

    public YangmaoViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<Html>> getData() {
        return data;
    }

    public void load() {
        getRepository().getHtmlVersion(data);
    }

}
