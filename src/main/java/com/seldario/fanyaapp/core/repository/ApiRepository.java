/*
 * Issues the app's HTTP calls through Retrofit and hands each outcome to a MutableLiveData or an
 * OnDataLoader. Each endpoint method gets an ApiService for either the regular base URL or the
 * static host, creates a Call and passes it to one of the enqueue helpers. The LiveData form of
 * enqueue first sets an empty ApiResult, then replaces it with the response body, with an
 * ApiResult holding the HTTP code and message, or with one holding ERROR_NETWORK_CODE. enqueueBody
 * sets null on any failure instead. The deprecated Rx path, subscriberGson, can register its
 * subscription in compositeSubscription so the unsubscribe methods can cancel it.
 */
package com.seldario.fanyaapp.core.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.seldario.fanyaapp.core.api.ApiException;
import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.api.ApiRetrofit;
import com.seldario.fanyaapp.core.api.ApiService;
import com.seldario.fanyaapp.core.api.OnDataLoader;
import com.seldario.fanyaapp.model.Favorite;
import com.seldario.fanyaapp.model.Fund;
import com.seldario.fanyaapp.model.Goods;
import com.seldario.fanyaapp.model.Histroy;
import com.seldario.fanyaapp.model.HomeData;
import com.seldario.fanyaapp.model.Html;
import com.seldario.fanyaapp.model.Order;
import com.seldario.fanyaapp.model.ShareUrl;
import com.seldario.fanyaapp.model.SmsToken;
import com.seldario.fanyaapp.model.Upgrade;
import com.seldario.fanyaapp.model.User;
import com.seldario.fanyaapp.model.Withdraw;

import app.util.ApiConfig;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import mobi.brisatia.mobile.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRepository extends BaseRepository {
    /**
     * Used when no HTTP response arrived (transport failure), and in subscriberGson for any error
     * that is not an ApiException; being negative, it cannot be confused with an HTTP status code.
     */
    public static final int ERROR_NETWORK_CODE = -10001;
    public static final String ERROR_NETWORK_TEXT = "服务器维护中,请稍后再试!";
    /**
     * Holds the Rx subscriptions registered through addSubscription so unAllSubscription can stop
     * them together; every use checks for null first, so setting it to null turns tracking off
     * without crashing.
     */
    public CompositeSubscription compositeSubscription = new CompositeSubscription();

    public ApiRepository(Application application) {
        super(application);
    }

    /**
     * Silently does nothing when compositeSubscription is null, so the subscription keeps running
     * untracked.
     */
    public void addSubscription(Subscription s) {
        if (compositeSubscription != null) {
            compositeSubscription.add(s);
        }
    }
    /**
     * Goes to the static host and uses enqueueBody, so observers get the raw HomeData or null,
     * with no loading value first and no way to tell an HTTP error from a network failure.
     */
    public void banner(final MutableLiveData<HomeData> liveData, String version) {
        Call<HomeData> call = getStaticApiService(false).banner(version);
        enqueueBody(call, liveData);
    }
    public void checkCodeToken(final MutableLiveData<ApiResult<User>> liveData, String mobile, String verifyToken, String code) {
        Call<ApiResult<User>> call = getApiService(false).checkCodeToken(mobile, verifyToken, code);
        enqueue(call, liveData);
    }
    public void checkSdkToken(final MutableLiveData<ApiResult<User>> liveData, String access_token) {
        Call<ApiResult<User>> call = getApiService(false).checkSdkToken(access_token);
        enqueue(call, liveData);
    }

    /**
     * onStart runs synchronously before the request is queued. A successful HTTP status passes the
     * body on without checking the ApiResult's own code; an HTTP error passes the status as a
     * string, e.g. "404" with its message; a transport failure passes "-10001" and the exception
     * message.
     */
    public <T> void enqueue(Call<ApiResult<T>> call, final OnDataLoader<ApiResult<T>> onDataLoader) {
        onDataLoader.onStart();
        call.enqueue(new Callback<ApiResult<T>>() {
            @Override
            public void onResponse(Call<ApiResult<T>> call, Response<ApiResult<T>> response) {
                if (response.isSuccessful()) {
                    onDataLoader.onSuccess(response.body());
                } else {
                    onDataLoader.onFailure(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<T>> call, Throwable t) {
                onDataLoader.onFailure(String.valueOf(ERROR_NETWORK_CODE), t.getMessage());
            }
        });
    }

    /**
     * Both an unsuccessful HTTP status and a transport failure end as null, so a null value means
     * "failed" to every caller.
     */
    public <T> void enqueueBody(Call<T> call, final MutableLiveData<T> data) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                data.setValue(null);
            }
        });
    }

    /**
     * The cacheControl flag is only forwarded to ApiRetrofit.buildRetrofit; every endpoint method
     * in this class passes false.
     */
    public ApiService getApiService(boolean cacheControl) {
        return getApiService(ApiConfig.getBaseUrl(), cacheControl);
    }
    /**
     * Uses the static host's URL instead of ApiConfig.getBaseUrl(); banner depends on this.
     */
    public ApiService getStaticApiService(boolean cacheControl) {
        return getApiService(ApiConfig.getStaticUrl(), cacheControl);
    }
    public void getFund(final MutableLiveData<ApiResult<List<Fund>>> liveData, int type, int page) {
        Call<ApiResult<List<Fund>>> call = getApiService(false).getFund(type, page);
        enqueue(call, liveData);
    }
    public void getHistory(final MutableLiveData<ApiResult<List<Histroy>>> liveData, int page) {
        Call<ApiResult<List<Histroy>>> call = getApiService(false).getHistory(page);
        enqueue(call, liveData);
    }

    public void getHtmlVersion(final MutableLiveData<ApiResult<Html>> liveData) {
        enqueue(getApiService(false).html_version(), liveData);

    }

    public void getLike(final MutableLiveData<ApiResult<List<Favorite>>> liveData, int page) {
        enqueue(getApiService(false).getLike(page), liveData);

    }

    public void getOrder(final MutableLiveData<ApiResult<List<Order>>> liveData, int orderScene, int page) {
        Call<ApiResult<List<Order>>> call = getApiService(false).getOrder(orderScene, page);
        enqueue(call, liveData);
    }
    public void getShareUrl(final MutableLiveData<ApiResult<ShareUrl>> liveData, String content) {
        Call<ApiResult<ShareUrl>> call = getApiService(false).getShareUrl(content);
        enqueue(call, liveData);
    }

    public void getSmsAuthTokens(final MutableLiveData<ApiResult<SmsToken>> liveData) {
        // Sends the app's package name and the MD5 fingerprint from DeviceInfo together with fixed
        // literal values for the remaining fields. getApplication casts to CoreApplication, so the
        // Application given to the constructor must be one.
        Call<ApiResult<SmsToken>> call = getApiService(false).getSmsAuthTokens(getApplication().getPackageName(), DeviceInfo.getMD5Fingerprint(getApplication()), "YOUR_SMS_APP_ID", "Android", "2000",
                "YOUR_SMS_TEMPLATE_CODE", "600");
        enqueue(call, liveData);
    }

    public void getUserInfo(final MutableLiveData<ApiResult<User>> liveData) {
        Call<ApiResult<User>> call = getApiService(false).getUserInfo();
        enqueue(call, liveData);
    }
    public void getWithdraw(final MutableLiveData<ApiResult<List<Withdraw>>> liveData, String page) {
        Call<ApiResult<List<Withdraw>>> call = getApiService(false).getWithdraw(page);
        enqueue(call, liveData);
    }

    public void goods(final MutableLiveData<ApiResult<Goods>> liveData, String goodsId, int type, String uid) {
        Call<ApiResult<Goods>> call = getApiService(false).goods(goodsId, type, uid);
        enqueue(call, liveData);
    }
    /**
     * Every product field is forwarded unchanged as a string; nothing is validated or formatted
     * here.
     */
    public void like(final MutableLiveData<ApiResult<Object>> liveData, String action, String goodsType, String goodsId, String imageUrl, String name, String shopTitle, String sales, String couponSize, String price, String endPrice, String commission) {
        Call<ApiResult<Object>> call = getApiService(false).like(action, goodsType, goodsId, imageUrl, name, shopTitle, sales, couponSize, price, endPrice, commission);
        enqueue(call, liveData);
    }

    public void query(final MutableLiveData<ApiResult<Goods>> liveData, String content, String mode) {
        Call<ApiResult<Goods>> call = getApiService(false).query(content, mode);
        enqueue(call, liveData);
    }
    public void search(final MutableLiveData<ApiResult<List<Goods>>> liveData, String keywords, int type, int sort, int page) {
        Call<ApiResult<List<Goods>>> call = getApiService(false).search(keywords, type, sort, page);
        enqueue(call, liveData);
    }

    /**
     * Subscribes on the io scheduler, lets only results with code 200 through, and turns any other
     * code into an ApiException. On the main thread the LiveData then gets either the result or an
     * ApiResult built from the error; unlike enqueue, no empty value is set first.
     */
    @Deprecated
    public <T> Subscription subscriberGson(Observable<ApiResult<T>> observable, boolean addSubscription, final MutableLiveData<ApiResult<T>> data) {
        Subscription subscription = observable.subscribeOn(rx.schedulers.Schedulers.io())
                // a result whose code is not 200 is passed on as an ApiException
                .flatMap(result -> Observable.<ApiResult<T>>create(subscriber -> {
                    if (result.getCode() == 200)
                        subscriber.onNext(result);
                    else
                        subscriber.onError(new ApiException(result.getCode(), result.getMsg()));
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResult<T>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: a body with code 401 and msg "x" arrives here as an
                        // ApiException and becomes ApiResult(401, "x"); an IOException becomes
                        // ApiResult(-10001, its message).
                        ApiResult<T> resultData;
                        if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            resultData = new ApiResult<T>(exception.getCode(), exception.getMessage());
                        } else {
                            resultData = new ApiResult<T>(ERROR_NETWORK_CODE, e.getMessage());
                        }
                        data.setValue(resultData);
                    }

                    @Override
                    public void onNext(ApiResult<T> result) {
                        data.setValue(result);
                    }
                });
        // When false, the caller alone owns the subscription, and unAllSubscription will not stop
        // it.
        if (addSubscription) {
            this.addSubscription(subscription);
        }
        return subscription;
    }

    /**
     * Clears the composite, which stops every tracked subscription; later ones can still be added.
     */
    public void unAllSubscription() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    public void unSubscription(Subscription subscription) {
        // Unsubscribing explicitly matters for subscriptions never added to the composite or when
        // it is null, because RxJava 1's CompositeSubscription.remove only unsubscribes
        // subscriptions it holds.
        if (!subscription.isUnsubscribed())
            subscription.unsubscribe();
        if (compositeSubscription != null) {
            compositeSubscription.remove(subscription);
        }

    }

    public void upgrade(final MutableLiveData<ApiResult<Upgrade>> liveData) {
        Call<ApiResult<Upgrade>> call = getApiService(false).upgrade();
        enqueue(call, liveData);

    }

    public void userInvite(final MutableLiveData<ApiResult<Object>> liveData, String code) {
        Call<ApiResult<Object>> call = getApiService(false).userInvite(code);
        enqueue(call, liveData);
    }

    public void withdraw(final MutableLiveData<ApiResult<Object>> liveData, String money) {
        Call<ApiResult<Object>> call = getApiService(false).withdraw(money);
        enqueue(call, liveData);
    }

    public void withdrawBind(final MutableLiveData<ApiResult<Object>> liveData, String alipay_account, String alipay_name) {
        Call<ApiResult<Object>> call = getApiService(false).withdrawBind(alipay_account, alipay_name);
        enqueue(call, liveData);
    }

    /**
     * Asks the ApiRetrofit singleton for a Retrofit built for this URL and cache flag, and creates
     * a new ApiService proxy on every call.
     */
    public ApiService getApiService(String baseUrl, boolean cacheControl) {
        return ApiRetrofit.getInstance().buildRetrofit(baseUrl, cacheControl).create(ApiService.class);
    }

    /**
     * LiveData.setValue must run on the main thread, so both this method and the Retrofit
     * callbacks below have to be invoked there.
     */
    public <T> void enqueue(Call<ApiResult<T>> call, final MutableLiveData<ApiResult<T>> data) {
        // The empty ApiResult is what observers see while the request is in flight, before the
        // real outcome replaces it.
        data.setValue(new ApiResult<T>());
        call.enqueue(new Callback<ApiResult<T>>() {
            @Override
            public void onResponse(Call<ApiResult<T>> call, Response<ApiResult<T>> response) {
                if (response.isSuccessful()) {
                    // A successful status does not mean success in the ApiResult's code; the body
                    // is passed on as it is, and Retrofit may give a null body.
                    data.setValue(response.body());
                } else {
                    // Example: a 500 response with message "Internal Server Error" becomes
                    // ApiResult(500, "Internal Server Error").
                    data.setValue(new ApiResult<T>(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<ApiResult<T>> call, Throwable t) {
                data.setValue(new ApiResult<T>(ERROR_NETWORK_CODE, t.getMessage()));
            }
        });
    }

}
