/*
 * Hosts a full-screen WebView that shows an H5 page whose URL comes from H5UpdateManager, and
 * keeps that page's local package current. onActivityCreated runs findViews, initViews and
 * initData in that order. initViews sets up the WebView, its JS bridge and the clients that route
 * links, errors, alerts, titles and file choosers. initData loads the page, compares versions
 * through YangmaoViewModel, downloads a newer package and then reloads it. A file request from the
 * page is parked in mUploadMessage or mUploadMessages and goes through checkPermission and
 * handleAcceptType. It is answered from the picture selector callback, from onActivityResult via
 * handleFileChooser, or with an empty value, and each answer clears the field it used.
 */
package com.seldario.fanyaapp.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.rx.RxBus;
import com.seldario.fanyaapp.databinding.FragmentWebBinding;
import com.seldario.fanyaapp.fragment.more.AlertFragment;
import com.seldario.fanyaapp.fragment.more.WebNativeInterfaceImpl;
import com.seldario.fanyaapp.model.Action;
import com.seldario.fanyaapp.model.Html;
import com.seldario.fanyaapp.viewmodel.YangmaoViewModel;

import app.util.GalleryUtils;
import app.common.support.util.H5UpdateManager;
import app.util.PictureImageEngine;
import app.util.WebViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.sdk.web.WebJsBridge;
import mobi.brisatia.mobile.service.conf.ConfigService;
import mobi.brisatia.mobile.utils.StringUtils;
import mobi.brisatia.mobile.view.PromptView;
import mobi.brisatia.mobile.view.R;

import rx.Subscription;

public class YangmaoFragment extends BaseContentFragment {
    public String mUrl;
    public FragmentWebBinding mBinding;
    public WebJsBridge mWebJsBridge;
    /**
     * Pending single-Uri callback from the openFileChooser forms; every answering path checks this
     * field before mUploadMessages, so when both are set only this one is answered.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending array callback from onShowFileChooser; it is set to null after it is answered so the
     * WebView gets at most one reply per request.
     */
    public ValueCallback<Uri[]> mUploadMessages;
    public YangmaoViewModel mYangmaoViewModel;
    public Subscription actionSubscription;
    public static final int IMAGECHOOSER_RESULTCODE = 100;
    /**
     * FILECHOOSER_RESULTCODE and VIDEO_RESULTCODE are the only request codes that onActivityResult
     * acts on, and both lead to handleFileChooser.
     */
    public static final int FILECHOOSER_RESULTCODE = 101;
    public static final int VIDEO_RESULTCODE = 102;
    /**
     * The location and storage permission requests share this code, so onRequestPermissionsResult
     * handles their results the same way.
     */
    public static final int GRAND_REQUEST_CODE = 103;
    /**
     * File name passed to GalleryUtils.getTempFile to make the camera output target in
     * createPickImageIntent.
     */
    public static final String TEMP_IMAGE_CAMERA = "temp_camera.jpg";
    public static final int IMAGE_LIMIT_SIZE = 5000;
    public static final int OPEN_LIVENESS_CODE = 200;
    public static final int OPEN_FRONT_VERIFY = 201;
    public static final int OPEN_BACK_VERIFY = 202;
    public ConfigService mConfigService;

    public YangmaoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and initData reads its LiveData.
        mYangmaoViewModel = new ViewModelProvider(this).get(YangmaoViewModel.class);
        // initViews reads the cache directory from mConfigService, so it must be set before
        // onActivityCreated runs initViews.
        mConfigService = (ConfigService) getAppService("ConfigService");
        // ADJUST_RESIZE shrinks the window above the soft keyboard so page inputs stay visible,
        // and STATE_ALWAYS_HIDDEN keeps the keyboard closed when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean isCleanStack() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept when the view is recreated, so the same WebView and its loaded page
        // are reused; initData then skips reloading a URL it already shows.
        if (mBinding == null) {
            mBinding = FragmentWebBinding.inflate(inflater, container, false);
        }
        return mBinding.getRoot();
    }

    @Override
    public void findViews(View rootView) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Hides and overlays the action bar and makes the status bar transparent; onDestroyView
        // calls this again with false to restore the themed bar.
        setActionbarTransparent(true);
        mBinding.webView.setVerticalScrollBarEnabled(false);
        mBinding.webView.setHorizontalScrollBarEnabled(false);
        WebViewHelper.initSettings(mBinding.webView);
        WebViewHelper.setCachePath(mBinding.webView, mConfigService.getCacheDir().getAbsolutePath());
        WebViewHelper.setupView(mBinding.webView);
        // Page script reaches the bridge under the name getScheme() returns, and
        // handlerOverrideUrl sends URLs that start with that same string to the bridge.
        mWebJsBridge = new WebJsBridge(mBinding.webView, "app");
        mWebJsBridge.setWebNativeInterface(new WebNativeInterfaceImpl());
        mBinding.webView.addJavascriptInterface(mWebJsBridge, mWebJsBridge.getScheme());
        mBinding.webView.setWebViewClient(new WebViewClient() {
            // State for one page load: onPageStarted resets it, onReceivedError sets it, and
            // onPageFinished reads it to choose between content and the error prompt.
            public boolean mWebError;
            public String mWebErrorStr;
            public int mErrorCode;

            private boolean handlerOverrideUrl(final WebView view, final String url) {
                if (isEnable()) {
                    mBinding.progressBar.setProgress(0);
                    if (url != null && url.startsWith("tel:")) {
                        WebViewHelper.callPhone(getActivity(), url);
                        return true;
                    } else if (url.startsWith(mWebJsBridge.getScheme()) && mWebJsBridge.loadUrl(url)) {
                        return true;
                    } else if (WebViewHelper.getScheme(url).equals("alipays") ||
                            WebViewHelper.getScheme(url).equals("weixin")) {
                        WebViewHelper.openExternalApp(getActivity(), url);
                        return true;
                    } else {
                        WebViewHelper.openWebView(getContext(), null, url, false);
                        return true;
                    }
                }else{
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.d(TAG, "onPageFinished " + mWebError + ",error= ,code = " + mErrorCode + mWebErrorStr + ",url=" + url);
                if(isEnable()){
                    mBinding.progressBar.setVisibility(View.GONE);
                    // A failed load hides the WebView and shows the prompt. The WebView's own
                    // description is shown unless the code is -1 (WebViewClient.ERROR_UNKNOWN) or
                    // the text contains "unknown"; those cases get the generic h5_load_error
                    // string.
                    if (mWebError) {
                        mBinding.webView.setVisibility(View.GONE);
                        if (mErrorCode != -1 && !mWebErrorStr.contains("unknown")) {
                            mBinding.promptView.showPrompt(mWebErrorStr);
                        } else {
                            mBinding.promptView.showPrompt(R.string.h5_load_error);
                        }
                    } else {
                        mBinding.promptView.showContent();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Log.d(TAG, "onPageStarted url=" + url);
                // The reset happens before the isEnable check, so an error from an earlier load
                // can't hide a page that now loads fine.
                mErrorCode = 0;
                mWebErrorStr = "";
                mWebError = false;
                if(isEnable()){
                    mBinding.progressBar.setProgress(0);
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.promptView.showContent();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String url) {
                // Only records the failure; the UI changes later in onPageFinished, which WebView
                // still calls after an error.
                super.onReceivedError(webView, errorCode, description, url);
                mWebError = true;
                mWebErrorStr = description;
                mErrorCode = errorCode;
                Log.d(TAG, "errorCode=" + errorCode + ",description=" + description + ",url=" + url);
            }

            // The WebResourceRequest form and the String form both go through handlerOverrideUrl,
            // so routing is the same whichever one the WebView calls.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                if (handlerOverrideUrl(view, request.getUrl().toString()))
                    return true;
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (handlerOverrideUrl(view, url))
                    return true;
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // invoke(origin, true, false) allows location for the requesting origin without
                // making WebView remember the choice, so the prompt is answered again on each
                // request.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                if(isEnable()){
                    AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
                    builder.setTitle(R.string.common_dialog_title);
                    builder.setMessage(message);
                    builder.setCancelButtonInfo(getString(R.string.alert_dialog_cancel), null);
                    builder.setConfirmButtonInfo(getString(R.string.alert_dialog_confirm), new AlertFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.confirm();
                        }
                    });
                    builder.setCancelButtonInfo(getString(R.string.alert_dialog_cancel), new AlertFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.cancel();
                        }
                    });
                    builder.create().show(getChildFragmentManager(), "AlertFragment");
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(isEnable()){
                    mBinding.progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.d(TAG, "onReceivedTitle: " + title);
                if(isEnable() && !TextUtils.isEmpty(title)){
                    // Titles longer than 6 characters are written straight into the action bar
                    // title view at 16sp so they fit. Shorter ones use setTitle. For example, a
                    // 10-character title takes the 16sp path.
                    if (title.length() > 6) {
                        TextView titleView = getCustomActionBar().findViewById(R.id.actionbar_main_title);
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        titleView.setText(title);
                    } else {
                        setTitle(title);
                    }
                }

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.d(TAG, "onShowFileChooser: filePathCallback=" + filePathCallback + ",fileChooserParams=" + fileChooserParams);
                if(isEnable()){
                    mUploadMessages = filePathCallback;
                    YangmaoFragment.this.checkPermission(fileChooserParams.getAcceptTypes()[0]);
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.d(TAG, "openFileChooser: uploadMsg=" + uploadMsg);
                if(isEnable()){
                    openFileChooser(uploadMsg, "");
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.d(TAG, "openFileChooser: uploadMsg=" + uploadMsg + ",acceptType=" + acceptType);
                if(isEnable()){
                    mUploadMessage = uploadMsg;
                    YangmaoFragment.this.checkPermission(acceptType);
                }
            }

            // The capture hint is only logged; routing depends on acceptType alone.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.d(TAG, "openFileChooser: uploadMsg=" + uploadMsg + ",acceptType=" + acceptType + ",capture=" + capture);
                if(isEnable()){
                    mUploadMessage = uploadMsg;
                    YangmaoFragment.this.checkPermission(acceptType);
                }
            }

        });

        mBinding.promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            public void onClick(final View v, int what) {
                Log.d("setOnPromptClickListener");
                // Retry from the error prompt: the WebView is made visible again and reloads its
                // current URL, or mUrl if nothing has loaded yet.
                mBinding.promptView.showContent();
                if (!mBinding.webView.isShown())
                    mBinding.webView.setVisibility(View.VISIBLE);
                mBinding.webView.loadUrl(mBinding.webView.getUrl() != null ? mBinding.webView.getUrl() : mUrl);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Same source that download's onSuccess reloads from, so after an update it can point at
        // the new package.
        mUrl = H5UpdateManager.getInstance(app).getUrl();

        // Cookies are synced before the first load so the page's first request carries them.
        WebViewHelper.syncCookie(getContext(), mUrl);
        Log.d(TAG, "url:" + mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            // With a reused binding the WebView may already show mUrl; reloading it would reset
            // the page and its history position.
            if (!mUrl.equals(mBinding.webView.getUrl())) {
                mBinding.webView.loadUrl(mUrl);
            }
        } else {
            mBinding.promptView.showPrompt(R.string.h5_load_error);
        }

        // load() is called before observe, which works because LiveData hands its latest value to
        // a newly registered observer. The observer is tied to the view lifecycle, so it stops
        // when the view is destroyed.
        mYangmaoViewModel.load();
        mYangmaoViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<Html>>() {
            @Override
            public void onChanged(ApiResult<Html> result) {
                if (result.isSuccess()) {
                    final String localV = H5UpdateManager.getInstance(app).getLocalVersion(); //本地
                    Log.d(TAG, "localV:" + localV + ",serverV:" + result.getData().getServe_html_version());
                    // A download starts only when a local version exists and compareVersion ranks
                    // it below the server version. For example, with local 1.0.2 and server 1.1.0
                    // a negative result triggers download. An empty local version never triggers
                    // one.
                    if (!TextUtils.isEmpty(localV) && StringUtils.compareVersion(localV, result.getData().getServe_html_version()) < 0) {//版本比较
                        download(result.getData().getDown_zip_url());
                    }
                }
            }
        });
        // Held until onDestroyView, so only the page shown goes back to the top.
        actionSubscription = RxBus.getDefault().toObservable(Action.class).subscribe(action -> {
            if (action != null) {
                backTop();
            }
        });

        // The location dialog is offered at most once: the session flag is stored as soon as the
        // dialog is shown, whatever the user then chooses.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!getSession().getBoolean("show_gps_permission", false)) {
                showGrantDialog(Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.common_dialog_gps_title), getString(R.string.common_dialog_gps_message), GRAND_REQUEST_CODE);
                getSession().put("show_gps_permission", Boolean.TRUE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: initViews needs mBinding from onCreateView, and initData loads into
        // the WebView that initViews configured.
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Posting to the WebView runs the script after the work already queued on that view's thread.
     * Only backTop() defined by the page runs, and its return value is just logged.
     */
    private void backTop() {// 调用js中的函数：backTop()

        Log.d(TAG, "evaluateJavascript backTop  ");
        mBinding.webView.post(new Runnable() {
            @Override
            public void run() {
                mBinding.webView.evaluateJavascript("javascript:backTop()", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        Log.d(TAG, "onReceiveValue value " + value);
                    }
                });
            }
        });
    }

    private void download(String url) {
        // Failure and progress are only logged; just onSuccess changes the screen.
        H5UpdateManager.getInstance(app).startDownload(url, new H5UpdateManager.DownloadListener() {
            @Override
            public void onFailure(String msg) {
                Log.d(TAG, " onFailure " + msg);
            }

            @Override
            public void onProgress( int progress) {
                Log.d(TAG, " onProgress " + progress);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, " onSuccess ");
                // The download can end after the page has gone.
                if (!isEnable()) {
                    return;
                }
                showToast("羊毛引擎已升级~");
                // History, form data and cache, including disk files, are cleared so back
                // navigation and cached resources can't bring back pages from the old package
                // before the new URL loads.
                mBinding.webView.clearHistory();
                mBinding.webView.clearFormData();
                mBinding.webView.clearCache(true);
                mBinding.webView.loadUrl(H5UpdateManager.getInstance(app).getUrl());
            }});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes reach only the super call here.
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == VIDEO_RESULTCODE) {
            handleFileChooser(resultCode, data);
        }

    }

    private void handleFileChooser(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A result without data, or with a Uri whose path GalleryUtils can't resolve, sends
            // nothing here and is answered empty below.
            if (data != null && data.getData() != null) {
                String realPath = GalleryUtils.getFilePathFromUri(getContext(), data.getData());
                if (!StringUtils.isEmpty(realPath)) {
                    File file = new File(realPath);
                    Uri uri = Uri.fromFile(file);
                    Log.e(TAG, "file upload " + mUploadMessage + "/uri=" + uri);
                    if (null != uri) {
                        if (null != mUploadMessage) {
                            mUploadMessage.onReceiveValue(uri);
                            mUploadMessage = null;
                        } else if (null != mUploadMessages) {
                            mUploadMessages.onReceiveValue(new Uri[]{uri});
                            mUploadMessages = null;
                        }
                    }
                }
            }
        }
        // Cancelled, or no file whose path can be read: a callback not answered above gets none.
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        } else if (null != mUploadMessages) {
            mUploadMessages.onReceiveValue(new Uri[]{});
            mUploadMessages = null;
        }
    }

    private void checkPermission(String acceptType) {
        Log.d(TAG, "checkPermission " + acceptType);
        // When storage permission is missing, the grant dialog is shown and the pending callback
        // is answered empty at once, so the page's chooser finishes with no file and the user has
        // to choose again after granting.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showGrantDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.h5_dialog_uplodad_title), getString(R.string.common_dialog_upload_message), GRAND_REQUEST_CODE);
            if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            } else if (null != mUploadMessages) {
                mUploadMessages.onReceiveValue(new Uri[]{});
                mUploadMessages = null;
            }

        } else {
            handleAcceptType(acceptType);
        }
    }

    private Intent createFileIntent(String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        if (TextUtils.isEmpty(acceptType)) {
            i.setType("*/*");
        } else {
            i.setType(acceptType);
        }
        i.addCategory(Intent.CATEGORY_OPENABLE);
        return i;
    }

    private Intent createVideoIntent() {
        // EXTRA_VIDEO_QUALITY 1 asks for high quality, and EXTRA_DURATION_LIMIT is in seconds, so
        // recordings stop at 10 seconds.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//画质
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//时长
        return intent;
    }

    private void handleAcceptType(String type) {
        if (type != null && type.contains("image")) {
            PictureSelector.create((Activity) getContext())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .maxSelectNum(9)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            Log.d(TAG, "imageSelect onResult=" + result);
                            Uri[] uris = new Uri[result.size()];
                            for (int i = 0; i < result.size(); i++) {
                                uris[i] = Uri.fromFile(new File(result.get(i).getRealPath()));
                                Log.d(TAG, "uri=" + uris[i]);
                            }
                            if (null != mUploadMessage) {
                                mUploadMessage.onReceiveValue(uris[0]);
                                mUploadMessage = null;
                            } else if (null != mUploadMessages) {
                                mUploadMessages.onReceiveValue(uris);
                                mUploadMessages = null;
                            }
                        }

                        @Override
                        public void onCancel() {
                            Log.d(TAG, "imageSelect onCancel");
                            if (null != mUploadMessage) {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            } else if (null != mUploadMessages) {
                                mUploadMessages.onReceiveValue(new Uri[]{});
                                mUploadMessages = null;
                            }
                        }
                    });
        } else if (type != null && type.contains("video")) {
            // Recorded video comes back through onActivityResult under VIDEO_RESULTCODE.
            startActivityForResult(createVideoIntent(), VIDEO_RESULTCODE);
        } else {
            startActivityForResult(createFileIntent(type), FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * Gallery and camera intents are added to one list, one intent per app that can handle each.
     * The last entry, a camera app when any exists, becomes the chooser's main target and the rest
     * become EXTRA_INITIAL_INTENTS. For example, two gallery apps and one camera give the camera
     * as main target plus two gallery entries. The method returns null when no app matches.
     */
    private Intent createPickImageIntent() {
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra("return-data", true);
        String authority = getContext().getPackageName() + ".fileprovider";
        // The authority must match a FileProvider declared with packageName + ".fileprovider",
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(getContext(), authority, GalleryUtils.getTempFile(getActivity(), TEMP_IMAGE_CAMERA));
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List<Intent> listGallery = addIntentsToList(getActivity(), cameraIntents, photoPickerIntent);
        // addIntentsToList appends to the list it is given and returns that same list, so
        // cameraIntents, listGallery and listCam are one object.
        List<Intent> listCam = addIntentsToList(getActivity(), listGallery, captureIntent);
        Intent mainIntent = null;
        if (!listCam.isEmpty()) {
            mainIntent = Intent.createChooser(listCam.remove(listCam.size() - 1), "选择");
            Parcelable[] list = new Parcelable[0];
            mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, listCam.toArray(list));
        }
        return mainIntent;
    }

    /**
     * Each resolved activity gets its own copy of the intent, pinned to that app's package with
     * setPackage, so the chooser lists one entry per app.
     */
    private List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
        }
        return list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (GRAND_REQUEST_CODE == requestCode) {
            // The first permission that is not granted shows the settings dialog and stops the
            // loop. Empty result arrays, as when the request is interrupted, also show it.
            if (grantResults.length != 0&&permissions.length != 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    } else {
                        showNoPermissionDialog();
                        return;
                    }
                }
            }else{
                showNoPermissionDialog();
            }
        }
    }

    /**
     * The confirm button opens this app's details page in system settings so permissions can be
     * granted by hand; if no activity handles that, a toast is shown instead.
     */
    private void showNoPermissionDialog() {
        AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
        builder.setTitle(R.string.common_dialog_title);
        builder.setMessage(R.string.common_dialog_no_apermission_message);
        builder.setCancelButtonInfo(getString(R.string.alert_dialog_cancel), null);
        builder.setConfirmButtonInfo(getString(R.string.common_dialog_no_apermission_good), new AlertFragment.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "ActivityNotFoundException", e);
                    showToast(R.string.no_support_permission);
                }
            }
        });
        builder.create().show(getChildFragmentManager(), "AlertFragment");
    }

    private void showGrantDialog(final String permission, final String title, final String message, final int requestCode) {
        // The dialog is shown only while the permission is missing, and the click handler checks
        // again in case it was granted while the dialog was open. setShowClose(false) and
        // setCancelable(false) limit the dialog to its two buttons.
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelButtonInfo(getString(R.string.alert_dialog_cancel), null);
            builder.setConfirmButtonInfo(getString(R.string.alert_dialog_confirm), new AlertFragment.OnButtonClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> permissions = new ArrayList<String>();
                    if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(permission);
                    }
                    String[] strings = new String[permissions.size()];
                    permissions.toArray(strings);
                    if (!permissions.isEmpty()) {
                        requestPermissions(strings, requestCode);
                    }
                }
            });
            builder.setShowClose(false);
            builder.setCancelable(false);
            builder.create().show(getChildFragmentManager(), "AlertFragment");
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mBinding.webView != null) {
            // Back steps through the WebView's history while it can go back; after that, the base
            // fragment handles back.
            final WebBackForwardList webBackForwardList = mBinding.webView.copyBackForwardList();
            if (webBackForwardList != null && webBackForwardList.getSize() > 0
                    && mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
                return true;
            }
        }
        return super.onBackPressed();
    }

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
            // Restores the themed action bar background and status bar tint that
            // setActionbarTransparent(true) replaced.
            getActionBarActivity().setStatusBarTintColor(getThemeAttrColor(R.attr.actionbar_background));
            getCustomActionBar().setBackgroundColor(getThemeAttrColor(R.attr.actionbar_background));
        }
    }

    @Override
    public void onDestroyView() {
        // The action bar is restored before super.onDestroyView so the next screen doesn't inherit
        // the transparent overlay.
        setActionbarTransparent(false);
        actionSubscription.unsubscribe();
        super.onDestroyView();
    }


}
