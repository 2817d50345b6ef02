package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.HomeData;

/**
 * Home screen data for an app version. Unlike the other view models, data holds HomeData directly, with no
 * ApiResult wrapper.
 */
public class HomeViewModel extends BaseViewModel {
    public MutableLiveData<HomeData> data;

    public HomeViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<HomeData> getData() {
        return data;
    }

    public void loadData(String version) {
        getRepository().banner(data,version);
    }

}
