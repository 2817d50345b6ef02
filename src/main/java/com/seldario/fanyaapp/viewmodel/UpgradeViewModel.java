/*
 * Checks for an app update. loadUpgrade takes no arguments and asks the repository's upgrade call
 * to fill the upgrade holder, which getUpgrade exposes as LiveData carrying an ApiResult of
 * Upgrade.
 */
package com.seldario.fanyaapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.videwmodel.BaseViewModel;
import com.seldario.fanyaapp.model.Upgrade;

public class UpgradeViewModel extends BaseViewModel {
    public MutableLiveData<ApiResult<Upgrade>> upgrade;

    public UpgradeViewModel(Application application) {
        super(application);
        upgrade = new MutableLiveData<>();
    }

    public LiveData<ApiResult<Upgrade>> getUpgrade() {
        return upgrade;
    }

    public void loadUpgrade() {
        getRepository().upgrade(upgrade);
    }
}
