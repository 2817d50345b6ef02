package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.p.p;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Goods;

/**
 * Goods for a keyword, page and type. Every request uses the single data holder exposed by
 * getData.
 */
public class GoodsViewModel extends BaseViewModel {
    public p<ApiResult<Goods>> data;

    public GoodsViewModel(Application application) {
        super(application);
        data = new p<>();
    }

    public LiveData<ApiResult<Goods>> getData() {
        return data;
    }

    public void loadData(String keyword, int page, String type) {
        getRepository().goods(data, keyword, page, type);
    }

}
