/*
 * Shows a web page inside a content fragment and handles its native side. onCreate reads the URL,
 * title and share values from the arguments. onActivityCreated then calls findViews, initViews and
 * initData in that order, so the WebView's clients and JavaScript bridge are set before the first
 * load. The WebViewClient records a load error for each page and swaps in a prompt view when the
 * page finishes; the WebChromeClient drives the progress bar, the title, alerts, location prompts
 * and file uploads. An upload keeps the page's callback in mUploadMessage or mUploadMessages until
 * a picker result, onActivityResult or a denied permission answers and clears it.
 */
package com.seldario.fanyaapp.fragment.more;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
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

import androidx.core.content.FileProvider;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import mobi.brisatia.mobile.view.R;
import com.seldario.fanyaapp.activity.DynamicActivity;
import com.seldario.fanyaapp.databinding.FragmentWebBinding;

import app.util.GalleryUtils;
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

public class WebFragment extends BaseContentFragment {
    /**
     * Name of the temp file, from GalleryUtils.getTempFile, that createPickImageIntent gives the
     * camera as EXTRA_OUTPUT through a FileProvider URI.
     */
    public static final String TEMP_IMAGE_CAMERA = "temp_camera.jpg";
    public static final int IMAGE_LIMIT_SIZE = 5000;
    /**
     * Requests launched with this code, FILECHOOSER_RESULTCODE or VIDEO_RESULTCODE come back
     * through onActivityResult into handleFileChooser.
     */
    public static final int IMAGECHOOSER_RESULTCODE = 100;
    public static final int FILECHOOSER_RESULTCODE = 101;
    public static final int VIDEO_RESULTCODE = 102;
    /**
     * Used both to request the storage permission and to pick out its answer in
     * onRequestPermissionsResult.
     */
    public static final int GRAND_REQUEST_CODE = 103;
    public static final int OPEN_LIVENESS_CODE = 2000;
    public static final int OPEN_FRONT_VERIFY = 2001;
    public static final int OPEN_BACK_VERIFY = 2002;
    /**
     * Set in onCreateView and set back to null at the end of onDestroyView, so it holds views only
     * between those two calls.
     */
    public FragmentWebBinding mBinding;
    public String mTitle;
    public String mUrl;
    /**
     * Single-Uri callback from the legacy openFileChooser overloads; mUploadMessages below holds
     * the array callback from onShowFileChooser. Every answering path checks this one first, then
     * the array one with else-if, and nulls the one it answers, so each stored callback is
     * answered once.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessages;
    public ConfigService mConfigService;
    public WebJsBridge mWebJsBridge;
    public boolean mShared;
    public String mShareTitle;
    public String mShareContent;
    public String mShareUrl;

    /**
     * For each activity that resolves the intent (flag 0, no filtering), adds a copy pinned to
     * that package, so a chooser lists every handler as its own entry. The list passed in is
     * filled and returned, so callers can reassign it.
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

    /**
     * Checks the storage permission before any picker opens; 0 here is
     * PackageManager.PERMISSION_GRANTED. When it is missing, the grant dialog is shown and the
     * pending callback is answered at once with null or an empty array, so the WebView's request
     * is not left open. The page must start the upload again after the grant.
     */
    private void checkPermission(String acceptType) {
        Log.d(TAG, "checkPermission " + acceptType);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            showGrantDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_resolve_grant), getString(R.string.reset_permission_failed), GRAND_REQUEST_CODE);
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            } else if (mUploadMessages != null) {
                mUploadMessages.onReceiveValue(new Uri[]{});
                mUploadMessages = null;
            }
        } else {
            handleAcceptType(acceptType);
        }
    }

    private Intent createFileIntent(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (!TextUtils.isEmpty(acceptType)) {
            intent.setType(acceptType);
        } else {
            intent.setType("*/*");
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * Builds one chooser that offers every gallery app and every camera app. With gallery apps g1,
     * g2 and camera c1 the list is [g1, g2, c1]: c1 is removed and becomes the chooser's main
     * intent, and g1 and g2 go into EXTRA_INITIAL_INTENTS. Returns null when no activity handles
     * either intent.
     */
    private Intent createPickImageIntent() {
        Intent pickIntent = null;
        List<Intent> intentList = new ArrayList<>();
        Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //支持多选
        photoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        // The FileProvider authority is the package name plus ".fileprovider"; the camera writes
        // the full-size image to this content URI.
        String authority = getContext().getPackageName() + ".fileprovider";
        Uri imageUri = FileProvider.getUriForFile(getContext(), authority,
                GalleryUtils.getTempFile(getActivity(), TEMP_IMAGE_CAMERA));
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        intentList = addIntentsToList(getActivity(), intentList, photoIntent);
        intentList = addIntentsToList(getActivity(), intentList, takePhotoIntent);
        if (!intentList.isEmpty()) {
            pickIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), "选择");
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
        }
        return pickIntent;
    }

    /**
     * Camera recording intent: EXTRA_VIDEO_QUALITY 1 asks for high quality, and
     * EXTRA_DURATION_LIMIT caps the clip at 10 seconds.
     */
    private Intent createVideoIntent() {
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        return videoIntent;
    }

    private void handleAcceptType(String acceptType) {
        if (acceptType != null && acceptType.contains("image")) {
            PictureSelector.create((Activity) getContext())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .maxSelectNum(9)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> list) {
                            Log.d(TAG, "imageSelect onResult=" + list);
                            Uri[] uris = new Uri[list.size()];
                            String authority = getContext().getPackageName() + ".fileprovider";
                            for (int i = 0; i < list.size(); i++) {
                                uris[i] = Uri.fromFile(new File(list.get(i).getRealPath()));
                                Log.d(TAG, "uri=" + uris[i]);
                            }
                            // A single-Uri callback gets only the first selection; the array
                            // callback gets all of them.
                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(uris[0]);
                                mUploadMessage = null;
                            } else if (mUploadMessages != null) {
                                mUploadMessages.onReceiveValue(uris);
                                mUploadMessages = null;
                            }
                        }

                        @Override
                        public void onCancel() {
                            Log.d(TAG, "imageSelect onCancel");
                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            } else if (mUploadMessages != null) {
                                mUploadMessages.onReceiveValue(new Uri[]{});
                                mUploadMessages = null;
                            }
                        }
                    });
        } else if (acceptType != null && acceptType.contains("video")) {
            startActivityForResult(createVideoIntent(), VIDEO_RESULTCODE);
        } else {
            startActivityForResult(createFileIntent(acceptType), FILECHOOSER_RESULTCODE);
        }
    }

    private void handleFileChooser(int resultCode, Intent intent) {
        Log.e(TAG, "handleFileChooser resultCode=" + resultCode + " data=" + intent);
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.getData() != null) {
                String path = GalleryUtils.getFilePathFromUri(getContext(), intent.getData());
                if (!StringUtils.isEmpty(path)) {
                    Uri uri = Uri.fromFile(new File(path));
                    Log.e(TAG, "file upload " + mUploadMessage + "/uri=" + uri);
                    if (null != uri) {
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(uri);
                            mUploadMessage = null;
                        } else if (mUploadMessages != null) {
                            mUploadMessages.onReceiveValue(new Uri[]{uri});
                            mUploadMessages = null;
                        }
                    }
                }
            }
        }
        // Cancelled, or no file whose path can be read: a callback not answered above gets none.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        } else if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(new Uri[]{});
            mUploadMessages = null;
        }
    }

    /**
     * Shows the dialog only while the permission is missing. The confirm handler checks again at
     * click time and requests only if it is still missing; the answer arrives in
     * onRequestPermissionsResult with requestCode. Without a close button and with cancel turned
     * off, the user has to pick one of the two buttons.
     */
    private void showGrantDialog(final String permission, String title, String message, final int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelButtonInfo(getString(R.string.dialog_cancel), null);
            builder.setConfirmButtonInfo(getString(R.string.dialog_ok), view -> {
                List<String> permissions = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission);
                }
                String[] reqPermissions = new String[permissions.size()];
                permissions.toArray(reqPermissions);
                if (!permissions.isEmpty()) {
                    requestPermissions(reqPermissions, requestCode);
                }
            });
            builder.setShowClose(false);
            builder.setCancelable(false);
            builder.create().show(getChildFragmentManager(), "AlertFragment");
        }
    }

    /**
     * Offers to open this app's system details page, addressed by a package: Uri. If no activity
     * handles it, the error is logged and a toast is shown.
     */
    private void showNoWritePermissionDialog() {
        AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
        builder.setTitle(R.string.common_dialog_title);
        builder.setMessage(R.string.reset_permission_failed);
        builder.setCancelButtonInfo(getString(R.string.dialog_cancel), null);
        builder.setConfirmButtonInfo(getString(R.string.common_setting), new AlertFragment.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent settingLocalFile = new Intent();
                    settingLocalFile.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    settingLocalFile.setData(uri);
                    startActivity(settingLocalFile);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "ActivityNotFoundException", e);
                    showToast(R.string.web_not_impl_setting);
                }
            }
        });
        builder.create().show(getChildFragmentManager(), "AlertFragment");
    }

    /**
     * Views are reached through mBinding, so nothing is looked up here.
     */
    @Override
    public void findViews(View rootView) {

    }

    /**
     * WebViewHelper.syncCookie runs for mUrl before loadUrl, so whatever it prepares is in place
     * before the first request. A null or empty URL shows the unknown-error prompt instead of
     * loading.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.d("url:" + mUrl);
        WebViewHelper.syncCookie(getContext(), mUrl);

        if (!TextUtils.isEmpty(mUrl)) {
            mBinding.webView.loadUrl(mUrl);
        } else {
            mBinding.promptView.showPrompt(R.string.web_http_error_unknown);
        }
    }

    /**
     * Uses mBinding, so it must run after onCreateView. The argument title is applied only when it
     * is non-empty, and onReceivedTitle may replace it later.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }

        mBinding.webView.setVerticalScrollBarEnabled(false);
        mBinding.webView.setHorizontalScrollBarEnabled(false);
        WebViewHelper.initSettings(mBinding.webView);
        WebViewHelper.setCachePath(mBinding.webView, mConfigService.getCacheDir().getAbsolutePath());
        WebViewHelper.setupView(mBinding.webView);

        // The bridge is exposed to page scripts under the name getScheme() returns.
        // handlerOverrideUrl intercepts navigations to URLs that start with that same scheme.
        mWebJsBridge = new WebJsBridge(mBinding.webView, "app");
        mWebJsBridge.setWebNativeInterface(new WebNativeInterfaceImpl());
        mBinding.webView.addJavascriptInterface(mWebJsBridge, mWebJsBridge.getScheme());

        // The three fields below hold one page's error state: onPageStarted resets them,
        // onReceivedError sets them, and onPageFinished reads them to choose between content and
        // prompt.
        mBinding.webView.setWebViewClient(new WebViewClient() {
            private boolean mWebError;
            private String mWebErrorStr;
            private int mErrorCode;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished " + mWebError + ",error= ," + "code = " + mErrorCode + mWebErrorStr + ",url=" + url);
                if (isEnable()) {
                    mBinding.progressBar.setVisibility(View.GONE);
                    if (mWebError) {
                        mBinding.webView.setVisibility(View.GONE);
                        // The WebView's own description is shown unless the code is -1,
                        // WebViewClient.ERROR_UNKNOWN, or the text contains "unknown". For
                        // example, code -2 shows its description, while -1 shows the generic
                        // string.
                        if (mErrorCode != -1 && !mWebErrorStr.contains("unknown")) {
                            mBinding.promptView.showPrompt(mWebErrorStr);
                        } else {
                            mBinding.promptView.showPrompt(R.string.web_http_error_unknown);
                        }
                    } else {
                        mBinding.promptView.showContent();
                    }

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted url=" + url);
                // Reset on every start, so an error from the previous page cannot hide the new
                // one.
                mErrorCode = 0;
                mWebErrorStr = "";
                mWebError = false;
                if (isEnable()) {
                    mBinding.progressBar.setProgress(0);
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.promptView.showContent();
                }
            }

            // Returns true when the URL is handled natively and the WebView must not load it. tel:
            // links go to the dialer helper first, then bridge-scheme URLs that the bridge
            // accepts, then alipays and weixin schemes, which open the external app. Anything
            // else, or any URL while the fragment is not enabled, returns false and the WebView
            // loads it.
            private boolean handlerOverrideUrl(WebView view, String url) {
                if (isEnable()) {
                    mBinding.progressBar.setProgress(0);
                    //response phone call
                    if (url != null && url.startsWith("tel:")) {
                        WebViewHelper.callPhone(getActivity(), url);
                        return true;
                    } else if (url.startsWith(mWebJsBridge.getScheme()) && mWebJsBridge.loadUrl(url)) {
                        return true;
                    } else if (WebViewHelper.getScheme(url).equals("alipays") || WebViewHelper.getScheme(url).equals("weixin")) {
                        WebViewHelper.openExternalApp(getActivity(), url);
                        return true;
                    } else {
                        Log.d(TAG, "do nothing  " + url);
                    }
                }
                return false;
            }

            // The request-based overload is called on API 21 and above, the String overload below
            // on older versions; both go through handlerOverrideUrl.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (handlerOverrideUrl(view, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (handlerOverrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Only records the failure; the prompt is chosen in onPageFinished. WebView calls this
            // legacy overload for failures of the main page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mWebError = true;
                mWebErrorStr = description;
                mErrorCode = errorCode;
                Log.d(TAG, "errorCode=" + errorCode + ",description=" + description + ",url=" + failingUrl);
            }
        });

        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (isEnable()) {
                    mBinding.progressBar.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.d(TAG, "onReceivedTitle: " + title);
                if (isEnable() && !TextUtils.isEmpty(title)) {
                    // Titles longer than 6 characters are set directly on the action bar's title
                    // view at 16sp; shorter ones go through setTitle. For example, "Help" uses
                    // setTitle, while "Account settings" is set at 16sp.
                    if (title.length() > 6) {
                        TextView titleView = getCustomActionBar().findViewById(R.id.actionbar_main_title);
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        titleView.setText(title);
                    } else {
                        setTitle(title);
                    }
                }
            }

            // Returning true tells the WebView the alert is handled here. The page's script
            // resumes only after result.confirm() or result.cancel(), so the not-enabled branch
            // cancels at once.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                if (isEnable()) {
                    AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
                    builder.setTitle(R.string.common_dialog_title);
                    builder.setMessage(message);
                    builder.setConfirmButtonInfo(getString(R.string.dialog_ok), new AlertFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.confirm();
                        }
                    });
                    builder.setCancelButtonInfo(getString(R.string.dialog_cancel), new AlertFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.cancel();
                        }
                    });
                    builder.create().show(getChildFragmentManager(), "AlertFragment");
                } else {
                    result.cancel();
                }
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                //  由用户确认是否允许访问定位
                if (!isEnable()) {
                    // When no dialog can be shown, location is denied at once so the page is not
                    // left waiting.
                    callback.invoke(origin, false, false);
                    return;
                }
                AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
                builder.setTitle(R.string.common_dialog_title);
                builder.setMessage(origin + " 请求获取您的位置");
                builder.setConfirmButtonInfo(getString(R.string.dialog_ok), new AlertFragment.OnButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The third argument, false, keeps the grant from being retained, so the
                        // page is asked again next time.
                        callback.invoke(origin, true, false);
                    }
                });
                builder.setCancelButtonInfo(getString(R.string.dialog_cancel), new AlertFragment.OnButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.setShowClose(false);
                builder.setCancelable(false);
                builder.create().show(getChildFragmentManager(), "AlertFragment");
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Log.d(TAG, "onShowFileChooser: filePathCallback=" + filePathCallback + ",fileChooserParams=" + fileChooserParams);
                if (isEnable()) {
                    mUploadMessages = filePathCallback;
                    checkPermission(fileChooserParams.getAcceptTypes()[0]);
                }
                return true;
            }

            // Legacy file chooser entry points for <input type="file" />
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.d(TAG, "openFileChooser: uploadMsg=" + uploadMsg);
                if (isEnable()) {
                    openFileChooser(uploadMsg, "");
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.d(TAG, "openFileChooser: uploadMsg=" + uploadMsg + ",acceptType=" + acceptType);
                if (isEnable()) {
                    mUploadMessage = uploadMsg;
                    checkPermission(acceptType);
                }
            }

            // The capture argument is ignored; this behaves like the two-argument overload.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                Log.d(TAG, "openFileChooser: uploadMsg=" + uploadMsg + ",acceptType=" + acceptType + ",capture=" + capture);
                if (isEnable()) {
                    mUploadMessage = uploadMsg;
                    checkPermission(acceptType);
                }
            }


        });

        // Retry hides the prompt, shows the WebView again after the error path hid it, and reloads
        // the current URL. It falls back to mUrl when the WebView has no URL yet, for example
        // after a failed first load.
        mBinding.promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            public void onClick(View target, int type) {
                Log.d("setOnPromptClickListener");
                mBinding.promptView.showContent();
                if (!mBinding.webView.isShown()) {
                    mBinding.webView.setVisibility(View.VISIBLE);
                }
                mBinding.webView.loadUrl(mBinding.webView.getUrl() != null ? mBinding.webView.getUrl() : mUrl);
            }
        });

        // The close item finishes the host activity when it is a DynamicActivity and otherwise
        // pops this fragment off the back stack; onDestroyView clears it from the action bar
        // again.
        getCustomActionBar().setLeftMenu(1, R.string.close, R.drawable.action_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof DynamicActivity) {
                    getActivity().finish();
                } else {
                    popBackStack();
                }
            }
        });
    }

    /**
     * findViews, initViews and initData run in this order, so the bridge, clients and listeners
     * are installed before initData starts the load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Only the three upload request codes are handled here; each goes to handleFileChooser, which
     * answers the stored callback whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult requestCode=" + requestCode + "，resultCode=" + resultCode);
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == VIDEO_RESULTCODE || requestCode == IMAGECHOOSER_RESULTCODE) {
            handleFileChooser(resultCode, data);
        }
    }

    /**
     * Steps back through the WebView's history while it can go back and returns true. With no
     * history, a DynamicActivity host is finished. Otherwise the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        if (mBinding.webView != null) {
            WebBackForwardList webBackForwardList = mBinding.webView.copyBackForwardList();
            if (webBackForwardList != null && webBackForwardList.getSize() > 0 && mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
                return true;
            } else if (getActivity() instanceof DynamicActivity) {
                getActivity().finish();
                return true;
            }

        }
        return super.onBackPressed();
    }

    /**
     * Arguments are read under the keys "web_url", "web_title", "web_shared", "share_title",
     * "share_content" and "share_url"; share_content defaults to "". The soft keyboard starts
     * hidden, and the window resizes when it opens so page inputs stay visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfigService = (ConfigService) getAppService("ConfigService");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString("web_url");
            mTitle = bundle.getString("web_title");
            mShared = bundle.getBoolean("web_shared", false);
            mShareTitle = bundle.getString("share_title");
            mShareContent = bundle.getString("share_content", "");
            mShareUrl = bundle.getString("share_url");
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentWebBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    /**
     * Removes the close item from the action bar, then clears history, detaches the WebView from
     * its parent and destroys it before super runs. mBinding is nulled last and stays null until
     * the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        Log.e(TAG, "on destroy view");
        getCustomActionBar().clearLeftMenu();
        if (mBinding.webView != null) {
            mBinding.webView.clearHistory();
            ((ViewGroup) mBinding.webView.getParent()).removeView(mBinding.webView);
            mBinding.webView.destroy();
        }
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * Empty result arrays, which come from an interrupted request, and any denied permission both
     * open the settings dialog. A grant does nothing more here, because checkPermission has
     * already answered the upload empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (GRAND_REQUEST_CODE == requestCode) {
            if (grantResults.length == 0 || permissions.length == 0) {
                showNoWritePermissionDialog();
            } else {
                for (int i = 0; i < permissions.length; i++) {
                    int status = grantResults[i];
                    if (status != PackageManager.PERMISSION_GRANTED) {
                        showNoWritePermissionDialog();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Up navigation follows the same path as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        return onBackPressed();
    }
}
