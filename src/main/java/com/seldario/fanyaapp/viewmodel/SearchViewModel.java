/*
 * Runs goods searches. loadData passes keywords, type, sort and page with one holder to the
 * repository's search, and getData exposes that holder.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Goods;

import java.util.List;

public class SearchViewModel extends BaseViewModel {
    /**
     * Shared by every search call, so a value for a new keyword or page replaces the previous list
     * rather than adding to it.
     */
    public MutableLiveData<ApiResult<List<Goods>>> data;

    public SearchViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<List<Goods>>> getData() {
        return data;
    }

    /**
     * keywords, type, sort and page go to search unchanged.
     */
    public void loadData(String keywords, int type, int sort, int page) {
        getRepository().search(data, keywords, type, sort, page);
    }

}
