/*
 * Fetches details for one goods item. loadData passes goodsId, type and uid with the data holder
 * to the repository's goods call, and the response reaches observers of getData as an ApiResult of
 * Goods.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Goods;

public class GoodsViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<Goods>> data;

    public GoodsViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<Goods>> getData() {
        return data;
    }

    public void loadData(String goodsId, int type, String uid) {
        getRepository().goods(data, goodsId, type, uid);
    }

}
