/*
 * Pages through history entries. loadData sends the page number with the data holder to
 * getHistory, and each new value replaces the last one seen by getData observers, so a screen that
 * appends pages must keep earlier pages itself.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Histroy;

import java.util.List;

public class HistoryViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<List<Histroy>>> data;

    public HistoryViewModel(Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public LiveData<ApiResult<List<Histroy>>> getData() {
        return data;
    }

    public void loadData(int page) {
        getRepository().getHistory(data, page);
    }

}
