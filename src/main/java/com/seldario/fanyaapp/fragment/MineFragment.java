/*
 * Profile screen that shows the user's name or a login prompt and the balance, and links to
 * withdraw, fund, order, history, favorite, invite, about and help pages. initViews wires the
 * buttons and registers the fragment as a UserStateListener. initData draws the cached user from
 * UserManager, then asks UserViewModel for fresh info; a successful result is saved back into
 * UserManager and redrawn. The view model is created in onCreate, before onActivityCreated runs
 * initData, and the listener is removed in onDestroyView. Login, logout, update and expire events
 * redraw the text only while isEnable is true.
 */
package com.seldario.fanyaapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentMineBinding;
import com.seldario.fanyaapp.fragment.mine.BindAlipayFragment;
import com.seldario.fanyaapp.fragment.mine.FavoriteListFragment;
import com.seldario.fanyaapp.fragment.mine.FundTabFragment;
import com.seldario.fanyaapp.fragment.mine.HistoryListFragment;
import com.seldario.fanyaapp.fragment.mine.OrderTabFragment;
import com.seldario.fanyaapp.fragment.mine.UserInviteFragment;
import com.seldario.fanyaapp.fragment.mine.WithdrawFragment;
import com.seldario.fanyaapp.fragment.more.AboutFragment;
import com.seldario.fanyaapp.model.User;
import com.seldario.fanyaapp.viewmodel.UserViewModel;

import app.base.common.AppController;
import app.base.common.UserManager;
import app.util.WebViewHelper;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.view.R;

public class MineFragment extends BaseContentFragment implements UserManager.UserStateListener {

    public FragmentMineBinding mBinding;


    /**
     * Created in onCreate with this fragment as owner, so it outlives view recreation; initData
     * depends on it being set.
     */
    public UserViewModel mUserViewModel;

    @Override
    public boolean isCleanStack() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentMineBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setActionbarTransparent(true);
        // The top area reacts only when logged out; for a logged-in user the tap does nothing.
        mBinding.layoutMineTop.setOnClickListener(view -> {
            if (!UserManager.getInstance(getContext()).isLogin()) {
                AppController.getInstance().toLogin(getActivity());
            }
        });

        mBinding.imageMineAvatar.setOnClickListener(view -> {
        });

        mBinding.imageMineSettings.setOnClickListener(view -> {
        });

        mBinding.textMineWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user with a bound withdrawal account goes straight to WithdrawFragment;
                // otherwise they go to the Alipay binding page first.
                if(UserManager.getInstance(getContext()).getUser().isBindWithDraw()){
                    setContentFragment(WithdrawFragment.class,null);
                }else{
                    setContentFragment(BindAlipayFragment.class,null);
                }
            }
        });

        mBinding.textMineFund.setOnClickListener(view -> {
            setContentFragment(FundTabFragment.class,null);
        });

        mBinding.textMineOrder.setOnClickListener(view -> {
            // The five order entries pass curTab values 0 through 4 in the order they appear here,
            // picking the starting tab in OrderTabFragment.
            Bundle bundle=new Bundle();
            bundle.putInt("curTab",0);
            setContentFragment(OrderTabFragment.class,bundle);
        });

        mBinding.textMineOrderPaid.setOnClickListener(view -> {
            Bundle bundle=new Bundle();
            bundle.putInt("curTab",1);
            setContentFragment(OrderTabFragment.class,bundle);
        });

        mBinding.textMineOrderHarvested.setOnClickListener(view -> {
            Bundle bundle=new Bundle();
            bundle.putInt("curTab",2);
            setContentFragment(OrderTabFragment.class,bundle);
        });

        mBinding.textMineOrderSettled.setOnClickListener(view -> {
            Bundle bundle=new Bundle();
            bundle.putInt("curTab",3);
            setContentFragment(OrderTabFragment.class,bundle);
        });

        mBinding.textMineOrderExpired.setOnClickListener(view -> {
            Bundle bundle=new Bundle();
            bundle.putInt("curTab",4);
            setContentFragment(OrderTabFragment.class,bundle);
        });

        mBinding.textMineToolsHistory.setOnClickListener(view -> {
            setContentFragment(HistoryListFragment.class,null);
        });

        mBinding.textMineToolsFavorite.setOnClickListener(view -> {
            setContentFragment(FavoriteListFragment.class,null);
        });

        mBinding.textMineToolsOrder.setOnClickListener(view -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.user_order_find), "http://h5.appsite.example/user/ddzh", false);
        });

        // The visibility is read once, here; updateViews does not refresh it. INVISIBLE keeps the
        // entry's space in the layout.
        mBinding.textMineToolsNeice.setVisibility(UserManager.getInstance(getContext()).getUser().isBindInviteCode()?View.INVISIBLE:View.VISIBLE);
        mBinding.textMineToolsNeice.setOnClickListener(view -> {
            setContentFragment(UserInviteFragment.class,null);
        });

        mBinding.textMineOtherCustomer.setOnClickListener(view -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.mine_customer), "http://h5.appsite.example/help/kf", false);
        });
        mBinding.textMineOtherNew.setOnClickListener(view -> {
            // This page is loaded from the app's bundled assets rather than over the network.
            WebViewHelper.openWebView(getContext(), getString(R.string.mine_novice), "file:///android_asset/xsjc/index.html", false);
        });
        mBinding.textMineOtherGp.setOnClickListener(view -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.mine_gp), "http://h5.appsite.example/h5/linian", false);
        });

        mBinding.textMineOtherAbout.setOnClickListener(view -> {
            setContentFragment(AboutFragment.class,null);
        });
        // This replaces the empty listener set on the same view above, so the settings icon opens
        // AboutFragment.
        mBinding.imageMineSettings.setOnClickListener(view -> {
            setContentFragment(AboutFragment.class,null);
        });
        // Paired with removeUserStateListener in onDestroyView, so events stop once the view is
        // gone.
        UserManager.getInstance(getContext()).addListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cached values show at once; the observer below redraws them when the request succeeds.
        updateViews();

        mUserViewModel.getUserInfo();
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed.
        // Failed results are ignored, so the cached values stay on screen.
        mUserViewModel.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<User>>() {
            @Override
            public void onChanged(ApiResult<User> result) {
                if (result.isSuccess()) {
                    UserManager.getInstance(getContext()).setUser(result.getData());
                    updateViews();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The action bar is restored before super and before the binding is cleared, which undoes
        // the transparent mode set in initViews.
        setActionbarTransparent(false);
        super.onDestroyView();
        UserManager.getInstance(getContext()).removeUserStateListener(this);
        mBinding = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    private void updateViews() {
        if (UserManager.getInstance(getContext()).isLogin()) {
            // A logged-in user sees the uid formatted by WebViewHelper; otherwise the click_login
            // text is shown.
            mBinding.textMineName.setText(WebViewHelper.formatUserId(UserManager.getInstance(getContext()).getUid()));
        } else {
            mBinding.textMineName.setText(R.string.click_login);
        }
        // The balance is always read from getUser(), including when logged out, so getUser() must
        // return a user even then.
        mBinding.textMineAmount.setText(UserManager.getInstance(getContext()).getUser().getBalance());
    }

    /**
     * Unlike the launcher version, this hides the action bar instead of going full screen; false
     * shows it again and restores the theme's actionbar_background color.
     */
    private void setActionbarTransparent(boolean transparent) {
        getActionBarActivity().setTitle("");
        if (transparent) {
            getActionBarActivity().setActionbarShow(false);
            getActionBarActivity().setActionbarOverlay(true);
            getActionBarActivity().setStatusBarTransparent();
            getActionBarActivity().setSystemUiFloatFullScreen(true);
            getCustomActionBar().setBackgroundColor(Color.TRANSPARENT);
        } else {
            getActionBarActivity().setActionbarShow(true);
            getActionBarActivity().setActionbarOverlay(false);
            getActionBarActivity().setSystemUiFloatFullScreen(false);
            getActionBarActivity().setStatusBarTintColor(getThemeAttrColor(R.attr.actionbar_background));
            getCustomActionBar().setBackgroundColor(getThemeAttrColor(R.attr.actionbar_background));
        }
    }

    @Override
    public void login() {
        if(isEnable()) {
            updateViews();
        }
    }

    @Override
    public void logout() {
        if(isEnable()) {
            updateViews();
        }
    }

    @Override
    public void update() {
        if(isEnable()) {
            updateViews();
        }
    }

    @Override
    public void expire() {
        if(isEnable()) {
            updateViews();
        }
    }
}
