/*
 * Looks up goods for a piece of text: loadData hands content and mode, with the data holder, to
 * the repository's query. Observers of getData receive the result as an ApiResult of Goods.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Goods;

public class ClipboardViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<Goods>> data;

    public ClipboardViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<Goods>> getData() {
        return data;
    }

    public void loadData(String content, String mode) {
        getRepository().query(data, content, mode);
    }

}
