/*
 * Loads a list of Fund entries for a given type and page. loadData forwards both ints with the
 * data holder to the repository's getFund, and getData exposes that holder as read-only LiveData,
 * so observers see each ApiResult.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Fund;

import java.util.List;

public class FundViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<List<Fund>>> data;

    public FundViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<List<Fund>>> getData() {
        return data;
    }

    public void loadData(int type, int page) {
        getRepository().getFund(data, type, page);
    }

}
