/*
 * Calls ApiRepository against a BackendServer started for each test and checks the ApiResult each
 * call posts. The groups covered are SMS login and invite binding, goods queries from pasted text
 * or words, favorites, history, orders, funds, withdrawal, the upgrade and H5 bundle, HTTP errors,
 * a stopped server, and irregular JSON. Every call gets a fresh MutableLiveData, and the test
 * waits until it holds a result that is not loading. Logging in means storing a User with a token
 * in UserManager, and later calls act for that user; the grant link that carries the token shows
 * this.
 */
package com.seldario.fanyaapp.core.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nirvana.prd.sms.auth.SmsAuthHelper;
import com.seldario.fanyaapp.Await;
import com.seldario.fanyaapp.core.api.ApiResult;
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
import com.seldario.fanyaapp.utils.GsonUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.common.UserManager;
import app.common.support.util.H5UpdateManager;
import app.util.ApiConfig;
import backend.BackendServer;

/** Each group of ApiService methods, through ApiRepository against the stubs/ backend. */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {
    private BackendServer server;
    private ApiRepository repository;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        repository = new ApiRepository(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until the LiveData holds a value. With apiResult set, it also passes over an ApiResult
     * whose isLoading is true, so only the final answer is returned. With apiResult false, the
     * value need not be an ApiResult, as with the HomeData from banner.
     */
    private static <T> T await(MutableLiveData<T> data, boolean apiResult) {
        return Await.until(() -> data.getValue() != null && !(apiResult && ((ApiResult<?>) data.getValue()).isLoading()) ? data.getValue() : null);
    }

    /**
     * The lambda hands the fresh LiveData to one repository method. Call sites write
     * this.<User>call when the lambda alone cannot fix T.
     */
    private static <T> ApiResult<T> call(Consumer<MutableLiveData<ApiResult<T>>> request) {
        MutableLiveData<ApiResult<T>> data = new MutableLiveData<>();
        request.accept(data);
        return await(data, true);
    }

    /**
     * Unlike Ui.login, this leaves user_invite_isok unset.
     */
    private static void login(String phone) {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUser(new User(phone, "tok-" + phone));
    }

    @Test
    public void smsLoginGivesTheUserWithATokenAndInviteBindsOnce() {
        SmsToken tokens = this.<SmsToken>call(d -> repository.getSmsAuthTokens(d)).getData();
        SmsAuthHelper sms = new SmsAuthHelper(RuntimeEnvironment.getApplication(), ApiConfig.getBaseUrl());
        sms.setAuthTokens(tokens.toTokens());
        AtomicReference<String> verifyToken = new AtomicReference<>();
        sms.getVerifyToken("13700137000", new SmsAuthHelper.TokenResultListener() {
            public void onSuccess(String token) {
                verifyToken.set(token);
            }

            public void onFailure(String code, String msg) {
                verifyToken.set("failed " + code);
            }
        });
        // On failure, the listener stores a "failed" string, so the wait ends either way and the
        // failure surfaces in the login checks that follow.
        Await.until(verifyToken::get);
        String code = server.backend.lastSmsCode("13700137000");

        // A wrong code must fail even with a valid verify token before the right code logs in.
        assertTrue(this.<User>call(d -> repository.checkCodeToken(d, "13700137000", verifyToken.get(), "000000x")).isFailure());
        ApiResult<User> login = call(d -> repository.checkCodeToken(d, "13700137000", verifyToken.get(), code));
        assertEquals(200, login.getCode());
        assertEquals("13700137000", login.getData().getPhone());
        assertFalse(login.getData().isBindInviteCode());

        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUser(login.getData());
        assertEquals("13700137000", this.<User>call(d -> repository.getUserInfo(d)).getData().getPhone());
        // Order matters: an unknown invite code gives 404 and the first known code binds with 200.
        // A second code then gives 409 because the user is already bound, as the last getUserInfo
        // confirms.
        assertEquals(404, this.<Object>call(d -> repository.userInvite(d, "NOPE")).getCode());
        assertEquals(200, this.<Object>call(d -> repository.userInvite(d, "FY8000")).getCode());
        assertEquals(409, this.<Object>call(d -> repository.userInvite(d, "FY9000")).getCode());
        assertTrue(this.<User>call(d -> repository.getUserInfo(d)).getData().isBindInviteCode());
    }

    @Test
    public void pastedTextSearchGoodsAndShareAreComputed() {
        login("13800138000");
        // The item link sits inside other pasted text, and the query is expected to pick it out
        // and return the goods with its end price.
        ApiResult<Goods> goods = call(d -> repository.query(d, "【淘宝】好物 https://item.taobao.com/item.htm?id=600112233445 点开", "1"));
        assertEquals(200, goods.getCode());
        assertEquals("39.00", goods.getData().getGoods_end_price());
        // Other item ids and a link from another site each get their own code. Plain words get
        // 303, which isSuccess still counts as a success.
        assertEquals(301, this.<Goods>call(d -> repository.query(d, "https://item.taobao.com/item.htm?id=600112233446", "1")).getCode());
        assertEquals(304, this.<Goods>call(d -> repository.query(d, "https://item.taobao.com/item.htm?id=600112233447", "1")).getCode());
        assertEquals(302, this.<Goods>call(d -> repository.query(d, "https://item.taobao.com/item.htm?id=600112233448", "1")).getCode());
        assertEquals(306, this.<Goods>call(d -> repository.query(d, "https://item.jd.com/", "1")).getCode());
        ApiResult<Goods> words = call(d -> repository.query(d, "纯棉 T恤", "1"));
        assertEquals(303, words.getCode());
        assertTrue(words.isSuccess());

        login("13900139000"); // no Taobao relation yet: the goods comes back as a grant request
        ApiResult<Goods> grant = call(d -> repository.query(d, "https://item.taobao.com/item.htm?id=600112233445", "0"));
        assertTrue(grant.isGrant());
        // The grant link carries this user's token, which ties the grant to the logged-in phone.
        assertTrue(grant.getData().toGrant().getSchema_url().contains("grant?token=tok-13900139000"));

        // The expected sizes and first ids follow the backend's goods data, and a search that
        // matches nothing gives 404.
        ApiResult<List<Goods>> found = call(d -> repository.search(d, "T恤", 2, 2, 1));
        assertEquals(1, found.getData().size());
        assertEquals("2", found.getData().get(0).getGoods_type());
        ApiResult<List<Goods>> byPrice = call(d -> repository.search(d, "T恤 抽纸", 3, 3, 1));
        assertEquals("2398765401", byPrice.getData().get(0).getGoods_urls().getGoods_id());
        assertEquals(404, this.<List<Goods>>call(d -> repository.search(d, "不存在的东西", 1, 0, 1)).getCode());

        // The same id gives 302 or the goods depending on the second argument, so that argument
        // decides which source is asked.
        assertEquals(302, this.<Goods>call(d -> repository.goods(d, "100023456782", 1, "x")).getCode());
        assertEquals("机械键盘 青轴 104键", this.<Goods>call(d -> repository.goods(d, "100023456782", 2, "x")).getData().getGoods_name());
        ApiResult<ShareUrl> share = call(d -> repository.getShareUrl(d, "https://item.jd.com/100023456782.html"));
        assertTrue(share.getData().getLong_tpwd().contains("机械键盘"));
    }

    @Test
    public void favoritesHistoryOrdersAndFundsAreTheUsersOwn() {
        login("13800138000");
        // Favorites start empty (404). A like with first argument "1" adds the item and marks it
        // liked in the goods lookup. A like with "2" removes it, back to 404.
        assertEquals(404, this.<List<Favorite>>call(d -> repository.getLike(d, 1)).getCode());
        call(d -> repository.like(d, "1", "2", "100023456781", "img", "电热水壶", "京东自营", "30211", "30", "129.00", "99.00", "8.8"));
        List<Favorite> likes = this.<List<Favorite>>call(d -> repository.getLike(d, 1)).getData();
        assertEquals("100023456781", likes.get(0).getLike_goods_id());
        assertEquals("1", this.<Goods>call(d -> repository.goods(d, "100023456781", 2, "")).getData().getGoods_like());
        call(d -> repository.like(d, "2", "2", "100023456781", "", "", "", "", "", "", "", ""));
        assertEquals(404, this.<List<Favorite>>call(d -> repository.getLike(d, 1)).getCode());

        // Viewing goods records history newest first, so this item comes ahead of the one viewed
        // earlier in the test.
        this.<Goods>call(d -> repository.goods(d, "2398765403", 3, ""));
        List<Histroy> history = this.<List<Histroy>>call(d -> repository.getHistory(d, 1)).getData();
        assertEquals("2398765403", history.get(0).getGoods_id());
        assertEquals("100023456781", history.get(1).getGoods_id());

        // The first argument filters orders: 4 gives one order, 1 gives four, and page 2 of the
        // latter is empty.
        List<Order> settled = this.<List<Order>>call(d -> repository.getOrder(d, 4, 1)).getData();
        assertEquals(1, settled.size());
        assertEquals("PDD2026010103", settled.get(0).getOrder_code());
        assertEquals(4, this.<List<Order>>call(d -> repository.getOrder(d, 1, 1)).getData().size());
        assertTrue(this.<List<Order>>call(d -> repository.getOrder(d, 1, 2)).getData().isEmpty());

        List<Fund> funds = this.<List<Fund>>call(d -> repository.getFund(d, 2, 1)).getData();
        assertEquals(1, funds.size());
        assertEquals("新人先购金", funds.get(0).getCash_msg());
    }

    @Test
    public void withdrawNeedsAlipayAndLowersTheBalance() {
        login("13800138000");
        // Withdrawing before an account is bound gives the bind-first message. After binding, 0.05
        // fails and 500 exceeds the balance.
        assertEquals("请先绑定支付宝", this.<Object>call(d -> repository.withdraw(d, "10")).getMsg());
        assertEquals(200, this.<Object>call(d -> repository.withdrawBind(d, "u8000@alipay.example", "张三")).getCode());
        assertTrue(this.<Object>call(d -> repository.withdraw(d, "0.05")).isFailure());
        assertEquals("余额不足", this.<Object>call(d -> repository.withdraw(d, "500")).getMsg());
        // From a balance of 128.50, withdrawing 28.50 leaves 100.00. getUserInfo and the newest
        // fund record both show this, and the new withdrawal record is under review.
        assertEquals(200, this.<Object>call(d -> repository.withdraw(d, "28.50")).getCode());
        User user = this.<User>call(d -> repository.getUserInfo(d)).getData();
        assertEquals("100.00", user.getBalance());
        assertEquals("u8000@alipay.example", user.getAlipay_number());
        List<Withdraw> records = this.<List<Withdraw>>call(d -> repository.getWithdraw(d, "1")).getData();
        assertEquals("28.50", records.get(0).getWithdraw_money());
        assertEquals("审核中", records.get(0).getWithdraw_state());
        assertEquals("100.00", this.<List<Fund>>call(d -> repository.getFund(d, 1, 1)).getData().get(0).getCash_balance());
    }

    @Test
    public void upgradeH5BundleAndBanner() {
        assertEquals("1.1.0", this.<Upgrade>call(d -> repository.upgrade(d)).getData().getNew_version());
        Html html = this.<Html>call(d -> repository.getHtmlVersion(d)).getData();
        assertEquals("1.0.2", html.getServe_html_version());

        H5UpdateManager h5 = H5UpdateManager.getInstance(RuntimeEnvironment.getApplication());
        // getUrl is empty until a bundle has been downloaded. After the zip from getHtmlVersion is
        // fetched, the local version equals the served one.
        assertEquals("", h5.getUrl());
        AtomicReference<String> done = new AtomicReference<>();
        h5.startDownload(html.getDown_zip_url(), new H5UpdateManager.DownloadListener() {
            public void onFailure(String msg) {
                done.set("failed " + msg);
            }

            public void onProgress(int progress) {
            }

            public void onSuccess() {
                done.set("ok");
            }
        });
        assertEquals("ok", Await.until(done::get));
        assertEquals("1.0.2", h5.getLocalVersion());
        assertTrue(h5.getUrl().endsWith("h5/index.html"));

        MutableLiveData<HomeData> home = new MutableLiveData<>();
        // banner posts HomeData rather than an ApiResult, so it is awaited without the loading
        // check.
        repository.banner(home, "1.0.0");
        assertEquals(1, await(home, false).getBanner().size());
    }

    @Test
    public void httpErrorsServerDownAndLenientJson() {
        // The repository was built before this line, yet the new base URL takes effect. The
        // property is therefore read per call, and a missing path yields the server's 404 with its
        // reason phrase as the message.
        System.setProperty("fanya.api.url", server.url() + "missing/");
        ApiResult<Upgrade> notFound = call(d -> repository.upgrade(d));
        assertEquals(404, notFound.getCode());
        assertEquals("Not Found", notFound.getMsg());
        assertTrue(notFound.isFailure());
        // With the server stopped, the call cannot connect and the repository posts
        // ERROR_NETWORK_CODE instead of failing the test with an exception.
        server.stop();
        System.setProperty("fanya.api.url", server.url());
        assertEquals(ApiRepository.ERROR_NETWORK_CODE, this.<Upgrade>call(d -> repository.upgrade(d)).getCode());

        // GsonUtils' parser accepts loose JSON. A string code becomes an int, and an object or
        // number where a list belongs becomes an empty list. A bad number becomes 0, a lone value
        // becomes a one-item list, and a null list stays null.
        Gson gson = GsonUtils.getGson();
        ApiResult<List<Fund>> lenient = gson.fromJson("{\"code\":\"200\",\"msg\":null,\"data\":{\"cash_money\":\"1\"}}",
                new TypeToken<ApiResult<List<Fund>>>() {}.getType());
        assertEquals(200, lenient.getCode());
        assertTrue(lenient.getData().isEmpty());
        ApiResult<List<Fund>> numbered = gson.fromJson("{\"data\":0,\"code\":\"200\"}", new TypeToken<ApiResult<List<Fund>>>() {}.getType());
        assertEquals(200, numbered.getCode());
        assertTrue(numbered.getData().isEmpty());
        Goods goods = gson.fromJson("{\"goods_commission\":\"abc\",\"goods_bijia\":null}", Goods.class);
        assertEquals(0f, goods.getGoods_commission(), 0f);
        assertEquals(0, goods.getGoods_bijia());
        List<String> one = gson.fromJson("\"a\"", new TypeToken<List<String>>() {}.getType());
        assertEquals(List.of("a"), one);
        HomeData none = gson.fromJson("{\"banner\":null}", HomeData.class);
        assertNull(none.getBanner());
        assertEquals("[\"a\",\"b\"]", gson.toJson(List.of("a", "b"), new TypeToken<List<String>>() {}.getType()));
        assertNotNull(gson.fromJson("{\"banner\":[{\"title\":\"t\"}]}", HomeData.class).getBanner().get(0).getTitle());
    }
}
