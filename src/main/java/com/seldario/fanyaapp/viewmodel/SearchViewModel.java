package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Goods;

import java.util.List;

public class SearchViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<List<Goods>>> data;

    public SearchViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<List<Goods>>> getData() {
        return data;
    }

    /**
     * page, pageSize and current_page go to search unchanged. The caller decides how page and
     * current_page relate.
     */
    public void loadData(String keyword, int page, int pageSize, int current_page) {
        getRepository().search(data, keyword, page, pageSize, current_page);
    }

}
