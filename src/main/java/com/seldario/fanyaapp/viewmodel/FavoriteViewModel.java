/*
 * Backs a favorites screen with two separate holders. data receives a page of Favorite entries
 * from getLike, while result receives the outcome of a like call. Each call reuses the same
 * holder, so a later value replaces an earlier one for observers.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Favorite;

import java.util.List;

public class FavoriteViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<List<Favorite>>> data;
    public MutableLiveData<ApiResult<Object>> result;
    public FavoriteViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
        result = new MutableLiveData<>();
    }

    public LiveData<ApiResult<List<Favorite>>> getData() {
        return data;
    }

    public LiveData<ApiResult<Object>> getResult() {
        return result;
    }

    public void loadData(int page) {
        getRepository().getLike(data, page);
    }

    /**
     * All eleven strings are passed to like in the same order, unchanged, so callers must keep
     * that order.
     */
    public void doFavorite(String action, String goodsType,String goodsId,String imageUrl,String name,
                           String shopTitle,String sales,String couponSize,String price,String endPrice,String commission){
        getRepository().like(result,  action,  goodsType,  goodsId,  imageUrl,  name,
         shopTitle,  sales,  couponSize,  price,  endPrice,  commission);
    }
}
