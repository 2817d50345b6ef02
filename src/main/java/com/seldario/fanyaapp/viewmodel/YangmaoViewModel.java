package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.p.p;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Html;

/**
 * load takes no parameters. The result arrives in data for observers of getData.
 */
public class YangmaoViewModel extends BaseViewModel {
    public p<ApiResult<Html>> data;

    public YangmaoViewModel(Application application) {
        super(application);
        data = new p<>();
    }

    public LiveData<ApiResult<Html>> getData() {
        return data;
    }

    public void load() {
        getRepository().getHtmlVersion(data);
    }

}
