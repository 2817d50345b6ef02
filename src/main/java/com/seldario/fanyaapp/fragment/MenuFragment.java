/*
 * Bottom menu with home, mine and yangmao entries. Each tap calls setContentFragment with a module
 * id, and the base class reports content changes back through onContentChange, which marks the
 * matching entry as selected. The mine and yangmao entries open the login screen instead when no
 * user is logged in. Tapping yangmao while it is already selected also posts an Action on the
 * RxBus before showing it again.
 */
package com.seldario.fanyaapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldario.fanyaapp.core.rx.RxBus;
import com.seldario.fanyaapp.databinding.FragmentMenuBinding;
import com.seldario.fanyaapp.model.Action;

import app.base.common.UserManager;
import app.base.common.AppController;

import mobi.brisatia.mobile.base.BaseMenuFragment;

public class MenuFragment extends BaseMenuFragment {
    /**
     * These ids are passed to setContentFragment and compared in updateFocus, so each must stay
     * distinct. Their values do not follow the visual order: mine is 1 and yangmao is 2.
     */
    public static final int MODULE_HOME = 0;
    public static final int MODULE_YANGMAO = 2;
    public static final int MODULE_MINE = 1;

    public FragmentMenuBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentMenuBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps use mBinding, which onCreateView has already set by this point.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onContentChange(int moduleId) {
        // The view check guards against a content change arriving after onDestroyView has cleared
        // mBinding.
        if (getView() != null) {
            updateFocus(moduleId);
        }
    }

    /**
     * Exactly one entry is selected for a known id. An unknown id, for example 5, leaves all three
     * unselected.
     */
    public void updateFocus(int moduleId) {
        mBinding.textMenuHome.setSelected(moduleId == MODULE_HOME);
        mBinding.textMenuMine.setSelected(moduleId == MODULE_MINE);
        mBinding.textMenuYanmao.setSelected(moduleId == MODULE_YANGMAO);
    }

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mBinding.textMenuHome.setOnClickListener(view -> {
            setContentFragment(HomeFragment.class, HomeFragment.class.getName(), null, MODULE_HOME);
        });

        mBinding.textMenuMine.setOnClickListener(view -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                setContentFragment(MineFragment.class, MineFragment.class.getName(), null, MODULE_MINE);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }
        });

        mBinding.textMenuYanmao.setOnClickListener(view -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                // Selection reflects the current module, so the Action is posted only on a repeat
                // tap; a first tap just switches content.
                if (mBinding.textMenuYanmao.isSelected()) {
                    RxBus.getDefault().post(new Action());
                }
                setContentFragment(YangmaoFragment.class, YangmaoFragment.class.getName(), null, MODULE_YANGMAO);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Takes the starting selection from the base class's current module, so the menu matches
        // the content when the view is recreated.
        updateFocus(this.getCurrentModuleId());
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClosed() {

    }
}
