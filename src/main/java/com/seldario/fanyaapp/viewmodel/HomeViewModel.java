package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.p.p;

import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.HomeData;

/**
 * Home screen data for a type. Unlike the other view models, data holds HomeData directly, with no
 * ApiResult wrapper.
 */
public class HomeViewModel extends BaseViewModel {
    public p<HomeData> data;

    public HomeViewModel(Application application) {
        super(application);
        data = new p<>();
    }

    public LiveData<HomeData> getData() {
        return data;
    }

    public void loadData(String type) {
        getRepository().banner(data,type);
    }

}
