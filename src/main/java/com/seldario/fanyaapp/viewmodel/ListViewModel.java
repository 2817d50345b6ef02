/*
 * Holds no data of its own; refresh accepts a page number but does nothing with it.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;

public class ListViewModel extends BaseViewModel {
    public ListViewModel(Application application) {
        super(application);
    }

    public void refresh(int page) {

    }
}
