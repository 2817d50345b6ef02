/*
 * Declares the backend endpoints as Retrofit calls: login by SMS code or SDK token, user info,
 * banner, goods lookup and search, favorites, orders, funds, history, sharing, invites and
 * withdrawals. Every reply except banner comes wrapped in ApiResult, whose code tells success from
 * failure. GET methods send their arguments as query parameters, and FormUrlEncoded POST methods
 * send them as form fields. The paths are relative, and Retrofit requires the base url given to
 * buildRetrofit to end with a slash.
 */
package com.seldario.fanyaapp.core.api;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's API. Each parameter is named by the value the screens send in its place; the
 * logged-in user's token goes with every request as the "token" header (ApiRetrofit).
 */
public interface ApiService {
    /**
     * Returns HomeData directly, with no ApiResult code to check.
     */
    @GET("api/banner")
    Call<HomeData> banner(@Query("version") String version);

    /**
     * Sends the phone number, the verify token and the code the user typed as form fields.
     */
    @FormUrlEncoded
    @POST("api/login/check")
    Call<ApiResult<User>> checkCodeToken(@Field("mobile") String mobile, @Field("verify_token") String verifyToken, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/login/token")
    Call<ApiResult<User>> checkSdkToken(@Field("access_token") String accessToken);

    /**
     * type selects which fund records come back, and page numbers the result pages.
     */
    @GET("api/fund")
    Call<ApiResult<List<Fund>>> getFund(@Query("type") int type, @Query("page") int page);

    @GET("api/history")
    Call<ApiResult<List<Histroy>>> getHistory(@Query("page") int page);

    @GET("api/html/version")
    Call<ApiResult<Html>> html_version();

    @GET("api/like")
    Call<ApiResult<List<Favorite>>> getLike(@Query("page") int page);

    /**
     * The Java parameter orderScene goes out as the "scene" query parameter.
     */
    @GET("api/order")
    Call<ApiResult<List<Order>>> getOrder(@Query("scene") int orderScene, @Query("page") int page);

    @GET("api/share")
    Call<ApiResult<ShareUrl>> getShareUrl(@Query("content") String content);

    /**
     * All seven values go as String form fields.
     */
    @FormUrlEncoded
    @POST("api/sms/tokens")
    Call<ApiResult<SmsToken>> getSmsAuthTokens(@Field("package") String packageName, @Field("sign") String sign,
            @Field("app_id") String appId, @Field("platform") String platform, @Field("scene") String scene,
            @Field("template") String templateCode, @Field("expire") String expire);

    @GET("api/user")
    Call<ApiResult<User>> getUserInfo();

    /**
     * The page is sent as a String here, unlike the int page of the other list calls.
     */
    @GET("api/withdraw")
    Call<ApiResult<List<Withdraw>>> getWithdraw(@Query("page") String page);

    /**
     * Looks up a single goods item by id, with type and uid as query parameters.
     */
    @GET("api/goods")
    Call<ApiResult<Goods>> goods(@Query("goods_id") String goodsId, @Query("type") int type, @Query("uid") String uid);

    /**
     * Every value, prices and counts included, goes as a String form field.
     */
    @FormUrlEncoded
    @POST("api/like")
    Call<ApiResult<Object>> like(@Field("action") String action, @Field("goods_type") String goodsType,
            @Field("goods_id") String goodsId, @Field("goods_image_url") String imageUrl, @Field("goods_name") String name,
            @Field("shop_title") String shopTitle, @Field("goods_sales") String sales, @Field("goods_coupon_size") String couponSize,
            @Field("goods_price") String price, @Field("goods_end_price") String endPrice, @Field("goods_commission") String commission);

    /**
     * Posts free text with a mode and returns a single Goods, not a list.
     */
    @FormUrlEncoded
    @POST("api/query")
    Call<ApiResult<Goods>> query(@Field("content") String content, @Field("mode") String mode);

    /**
     * type, sort and page are sent as int query parameters next to the keywords.
     */
    @GET("api/search")
    Call<ApiResult<List<Goods>>> search(@Query("keywords") String keywords, @Query("type") int type, @Query("sort") int sort, @Query("page") int page);

    @GET("api/upgrade")
    Call<ApiResult<Upgrade>> upgrade();

    @FormUrlEncoded
    @POST("api/user/invite")
    Call<ApiResult<Object>> userInvite(@Field("code") String code);

    /**
     * The amount goes as a String form field.
     */
    @FormUrlEncoded
    @POST("api/withdraw")
    Call<ApiResult<Object>> withdraw(@Field("money") String money);

    /**
     * Sends both account fields together in one form post.
     */
    @FormUrlEncoded
    @POST("api/withdraw/bind")
    Call<ApiResult<Object>> withdrawBind(@Field("alipay_account") String alipayAccount, @Field("alipay_name") String alipayName);
}
