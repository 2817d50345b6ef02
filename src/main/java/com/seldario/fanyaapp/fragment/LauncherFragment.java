/*
 * Decides what the app shows first at launch. On every resume it waits 500 ms and then calls
 * showNext, which reads two session flags. If the agreement flag is missing or false, it shows the
 * privacy dialog as a child fragment. Otherwise, if the splash flag is not set, it plays the
 * bundled splash video full screen; when the video ends or fails it saves the flag and shows the
 * go button, whose tap runs showNext again. Once both flags are true it sets up the user session
 * on MainActivity and opens HomeFragment. The side menu stays disabled from onActivityCreated
 * until onDestroyView, which also restores the normal action bar.
 */
package com.seldario.fanyaapp.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldario.fanyaapp.activity.MainActivity;
import com.seldario.fanyaapp.databinding.FragmentLauncherBinding;
import com.seldario.fanyaapp.fragment.more.PrivacyFragment;

import app.base.common.UserManager;
import app.util.WebViewHelper;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.view.R;

public class LauncherFragment extends BaseContentFragment {

    /**
     * Holds a value only between onCreateView and onDestroyView; the video listeners and the go
     * button use it, so they rely on the view still being present.
     */
    public FragmentLauncherBinding mBinding;

    @Override
    public boolean isCleanStack() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentLauncherBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getActionBarActivity().setTitle("");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setMenuEnable(false);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        setMenuEnable(true);
        setActionbarTransparent(false);
        super.onDestroyView();
        mBinding=null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is posted again on every resume, so coming back from a linked web page repeats the
        // whole decision; the isEnable check skips it if the fragment was left during the 500 ms
        // delay.
        getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isEnable()){
                    showNext();
                }
            }
        },500);
    }
    private void showNext(){
        // A missing key counts as not agreed, so a fresh session with neither flag goes to the
        // dialog first, then the video, then home.
        boolean isAgreement=getSession().containsKey("agreement")?getSession().getBoolean("agreement",false):false;
        // Only the video's completion and error listeners set this flag, so after one play or one
        // failure the video is skipped.
        boolean showSplashed=getSession().getBoolean("showSplashingVideo",false);
        if(!isAgreement){
            showAgreementWarningDialog();
        }else if(!showSplashed){
            showSplashingVideo();
        }else{
            ((MainActivity)getActivity()).initUserSession();
            Log.d(TAG,"toHomeFragment");
            // Passing MODULE_HOME lets the menu mark its home entry as selected.
            setContentFragment(HomeFragment.class, HomeFragment.class.getName(), null, MenuFragment.MODULE_HOME);
        }
    }


    private void showSplashingVideo(){
        setActionbarTransparent(true);
        mBinding.video.setVisibility(View.VISIBLE);
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video is read from the app's own resources.
        Uri uri=Uri.parse("android.resource://"+getContext().getPackageName()+"/" + R.raw.splash);
        mBinding.video.setVideoURI(uri);
        // An error is handled the same way as completion: the go button is shown and the flag is
        // saved, so a broken video does not block the next launch.
        mBinding.video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mBinding.go.setVisibility(View.VISIBLE);
                getSession().saveBoolean("showSplashingVideo",true);
                return false;
            }
        });
        mBinding.video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The view's background is cleared only when the first frame renders, so it covers
                // the area until then.
                if(what==MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                    mBinding.video.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            }
        });
        mBinding.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBinding.go.setVisibility(View.VISIBLE);
                getSession().saveBoolean("showSplashingVideo",true);
            }
        });
        mBinding.video.start();

        // Hiding the go button before showNext stops a second tap. With the splash flag now saved,
        // showNext goes on to home.
        mBinding.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.go.setVisibility(View.GONE);
                showNext();
            }
        });
    }

    private void showAgreementWarningDialog() {
        Log.d(TAG,"showAgreementWarningDialog");
        // Listener callbacks can arrive after the fragment is detached. This check and the ones
        // below stop getContext() and the activity calls from running with no host. A dialog
        // still shown (the user came back from a linked page) is not shown twice.
        if(!isEnable() || getChildFragmentManager().findFragmentByTag("PrivacyDialogFragment") != null){
            return;
        }
        // The tag passed to show below must match the one looked up in the guard above; otherwise
        // a second dialog could open on resume.
        final PrivacyFragment fragment = PrivacyFragment.newInstance();
        fragment.setOnPrivacyActionListener(new PrivacyFragment.OnPrivacyActionListener() {
            @Override
            public void onPrivacy() {
                if(isEnable()){
                    Log.d(TAG,"onPrivacy");
                    WebViewHelper.openWebView(getContext(), getString(R.string.agreement_privacy), "http://h5.appsite.example/h5/yinsi", false);
                }
            }

            @Override
            public void onTerms() {
                if(isEnable()) {
                    Log.d(TAG, "onTerms");
                    WebViewHelper.openWebView(getContext(), getString(R.string.agreement_terms), "http://h5.appsite.example/h5/xieyi", false);
                }
            }

            @Override
            public void onAgreed() {
                if(isEnable()) {
                    // The agreement is stored through UserManager, and showNext then reads the
                    // flags again to pick the next step.
                    UserManager.getInstance(getActionBarActivity()).setAgreement(true);
                    showNext();
                }
            }

            @Override
            public void onDisagreed() {
                if(isEnable()) {
                    // Declining closes the host activity, which ends the launch flow.
                    getActionBarActivity().finish();
                }
            }
        });
        fragment.show(getChildFragmentManager(), "PrivacyDialogFragment");
    }

    /**
     * Passing true makes the screen full screen, with the action bar laid over the content and
     * both status bar and bar transparent. Passing false undoes each of these and sets both bars
     * back to the theme's actionbar_background color.
     */
    private void setActionbarTransparent(boolean transparent) {
        getActionBarActivity().setTitle("");
        if (transparent) {
            getActionBarActivity().setFullScreen(true);
            getActionBarActivity().setActionbarOverlay(true);
            getActionBarActivity().setStatusBarTransparent();
            getActionBarActivity().setSystemUiFloatFullScreen(true);
            getCustomActionBar().setBackgroundColor(Color.TRANSPARENT);
        } else {
            getActionBarActivity().setFullScreen(false);
            getActionBarActivity().setActionbarOverlay(false);
            getActionBarActivity().setSystemUiFloatFullScreen(false);
            getActionBarActivity().setStatusBarTintColor(getThemeAttrColor(R.attr.actionbar_background));
            getCustomActionBar().setBackgroundColor(getThemeAttrColor(R.attr.actionbar_background));
        }
    }
}
