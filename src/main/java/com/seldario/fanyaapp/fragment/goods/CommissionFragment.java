/*
 * Shows a dialog that splits a rebate amount into a platform commission, a 10% service fee, a 3%
 * tax and the resulting net figure. newInstance stores the rebate and a platform type string in
 * the arguments, and onCreate reads them back. onActivityCreated wires the close button and the
 * help-link clicks, then renders the text through updateViews.
 */
package com.seldario.fanyaapp.fragment.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldario.fanyaapp.databinding.FragmentCommissionBinding;

import app.util.BizUtils;

import mobi.brisatia.mobile.base.BaseDialogFragment;
import mobi.brisatia.mobile.view.R;

public class CommissionFragment extends BaseDialogFragment {
    public FragmentCommissionBinding mBinding;
    /**
     * Rebate from the arguments; it stays 0 when none were supplied.
     */
    public float mRebate;
    /**
     * Platform type string that picks the label; null or an unknown value selects the final label.
     */
    public String mType;
    public OnActionListener mOnActionListener;

    public static CommissionFragment newInstance(float rebate, String type) {
        CommissionFragment fragment = new CommissionFragment();
        Bundle args = new Bundle();
        args.putFloat("rebate", rebate);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void findViews(View view) {
    }

    /**
     * The commission is worked out from the rebate by BizUtils.toGrossAmount, then split with the
     * same formula as the clipboard dialog: a 10% fee, a 3% tax, and the rest times 0.9. For a
     * commission of 20 that gives 2, 0.6 and (20 - 2 - 0.6) * 0.9 = 15.66.
     */
    private void updateViews(float rebate) {
        String type_desc;
        float commission = BizUtils.toGrossAmount(rebate);
        if ("1".equals(mType)) {
            type_desc = "淘宝";
        } else if ("2".equals(mType)) {
            type_desc = "京东";
        } else if ("5".equals(mType)) {
            type_desc = "抖音";
        } else {
            type_desc = "拼多多";
        }
        mBinding.textCommissionGfyj.setText(type_desc + "官方佣金：" + BizUtils.formatPrice(commission) + "元");
        mBinding.textCommissionJsfwf.setText("技术服务费10%：" + BizUtils.formatPrice(0.1f * commission) + "元（" + type_desc + "官方收取）");
        mBinding.textCommissionSf.setText("税费3%：" + BizUtils.formatPrice(0.03f * commission) + "元（政府收取）");


        mBinding.textCommissionJsgc.setText("计算过程：(" + BizUtils.formatPrice(commission) + "-" + BizUtils.formatPrice(0.1f * commission) + "-" + BizUtils.formatPrice(0.03f * commission)
                + ")*90%=" + BizUtils.formatPrice((commission - 0.1f * commission - 0.03f * commission) * 0.9f));

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mBinding.imageCommissionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This help link dismisses after notifying the listener; the second help link below leaves
        // the dialog open.
        mBinding.textCommissionTmgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionListener != null) {
                    mOnActionListener.toWebView("http://h5.shop.example/help/cyjs", getString(R.string.app_name_tmgs));
                }
                dismiss();
            }
        });

        mBinding.textCommissionZzdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionListener != null) {
                    mOnActionListener.toWebView("http://h5.shop.example/h5/dubai", getString(R.string.app_name_zzdb));
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        updateViews(mRebate);
    }

    /**
     * Runs after onCreateView, so mBinding exists; once setup is done, touches outside the dialog
     * do not cancel it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setNavigationBarColor(getThemeAttrColor(R.attr.commonForeground));

    }

    /**
     * The arguments are read here, before the view is built, so initData can render them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRebate = getArguments().getFloat("rebate");
            mType = getArguments().getString("type");
        }
        setStyle(STYLE_NO_FRAME, R.style.ClipDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentCommissionBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }


    /**
     * Without a listener, the help links only dismiss or do nothing.
     */
    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public interface OnActionListener {
        void toWebView(String url, String title);
    }
}
