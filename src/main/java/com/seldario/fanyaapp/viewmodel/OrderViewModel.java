/*
 * Loads orders for one scene and page. loadData forwards orderScene and page with the data holder
 * to getOrder, and observers of getData receive each response as an ApiResult holding a list of
 * Order.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Order;

import java.util.List;

public class OrderViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<List<Order>>> data;

    public OrderViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<List<Order>>> getData() {
        return data;
    }

    public void loadData(int orderScene, int page) {
        getRepository().getOrder(data, orderScene, page);
    }

}
