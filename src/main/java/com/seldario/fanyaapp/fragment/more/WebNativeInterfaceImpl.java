/*
 * Exposes native Android actions to web page scripts through methods tagged @JsMethod. Each method
 * takes its arguments as a String-to-String map, and it either returns a JSON string or answers
 * back by passing a script to evaluate. Many methods cast the inherited context to Activity,
 * AppCompatActivity or BaseActionBarActivity, so they expect the bridge to sit on such an
 * activity. The gallery methods share one pattern: check WRITE_EXTERNAL_STORAGE, and if it is
 * missing show an AlertFragment whose OK button requests it; otherwise do the work. Downloads go
 * to a jstemp entry under the app's private files, are copied out with GalleryUtils.saveMedia and
 * then deleted. A missing target app is reported with an AlertFragment or a toast.
 */
package com.seldario.fanyaapp.fragment.more;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.seldario.fanyaapp.activity.DynamicActivity;
import com.seldario.fanyaapp.fragment.goods.GoodsDetailFragment;
import com.seldario.fanyaapp.fragment.goods.QueryFragment;
import com.seldario.fanyaapp.fragment.goods.SearchTabFragment;
import com.seldario.fanyaapp.model.Goods;

import app.base.common.UserManager;
import app.util.BizUtils;
import app.util.GalleryUtils;
import mobi.brisatia.mobile.view.CommonLoadingDialog;
import app.util.PictureImageEngine;
import app.util.WebViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import mobi.brisatia.mobile.base.BaseActionBarActivity;
import mobi.brisatia.mobile.http.download.DownloadHttpClient;
import mobi.brisatia.mobile.http.download.DownloadResponseHandler;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.sdk.eshop.AlibcAgent;
import mobi.brisatia.mobile.sdk.eshop.OnStateListener;
import mobi.brisatia.mobile.sdk.web.JsMethod;
import mobi.brisatia.mobile.sdk.web.WebNativeInterface;
import mobi.brisatia.mobile.service.PoolManager;
import mobi.brisatia.mobile.utils.DeviceInfo;
import mobi.brisatia.mobile.utils.FileUtils;
import mobi.brisatia.mobile.utils.StringUtils;
import mobi.brisatia.mobile.view.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inputs arrive only as text, so numeric entries such as max, goodsType and duration are parsed
 * here with Integer.parseInt. It throws NumberFormatException when the entry is missing or not a
 * decimal integer.
 */
public class WebNativeInterfaceImpl extends WebNativeInterface {
    /**
     * Builds a two-button native dialog from the title and message entries. The confirm and cancel
     * entries are script snippets, and the one matching the tapped button is passed to evaluate,
     * so the page learns the choice without a return value.
     */
    @JsMethod(value = "alert", desc = "alert对话框", version = "1.0", enable = true)
    public void alert(final Map<String, String> params) {
        Log.v("WebNative", "alert title=" + params.get("title") + ",message=" + params.get("message"));
        new AlertDialog.Builder(this.getContext()).setTitle(params.get("title")).setMessage(params.get("message")).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                evaluate(params.get("confirm"));
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                evaluate(params.get("cancel"));
            }
        }).show();
    }

    /**
     * Finishes the hosting activity. If the context is not an Activity the cast throws, and the
     * exception message is sent to the page through console instead.
     */
    @JsMethod(value = "back", desc = "back", version = "1.0", enable = true)
    public void back() {
        Log.v("WebNative", "back");
        try {
            ((Activity) this.getContext()).finish();
        } catch (Exception e) {
            console("back Exception=" + e.getMessage());
        }
    }

    /**
     * Behaves exactly like back, so the page may use either name to finish the hosting activity.
     */
    @JsMethod(value = "close", desc = "close", version = "1.0", enable = true)
    public void close() {
        Log.v("WebNative", "close");
        try {
            ((Activity) this.getContext()).finish();
        } catch (Exception e) {
            console("close Exception=" + e.getMessage());
        }
    }

    @JsMethod(value = "getAppInfo", desc = "获取App信息", version = "1.0", enable = true)
    public String getAppInfo() {
        Log.v("WebNative", "getAppInfo");
        // Serialized to a string with keys version, package and name. A JSONException is only
        // printed, and the keys put so far are still returned.
        JSONObject data = new JSONObject();
        try {
            data.put("version", DeviceInfo.getAppVersion(getContext()));
            data.put("package", getContext().getApplicationInfo().packageName);
            data.put("name", getContext().getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    @JsMethod(value = "getDeviceInfo", desc = "获取设备信息", version = "1.0", enable = true)
    public String getDeviceInfo() {
        Log.v("WebNative", "getDeviceInfo");
        // Same pattern as getAppInfo: four locale-related values from DeviceInfo, returned as one
        // JSON string.
        JSONObject data = new JSONObject();
        try {
            data.put("charset", DeviceInfo.getCharset());
            data.put("language", DeviceInfo.getLanguage());
            data.put("locale", DeviceInfo.getLocale());
            data.put("country", DeviceInfo.getCountry());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    @JsMethod(value = "getSign", desc = "获取Sign信息", version = "1.0", enable = true)
    public String getSign() {
        Log.v("WebNative", "getSign");
        JSONObject data = new JSONObject();
        try {
            // Whole seconds since the epoch, so 1234567 ms becomes "1234".
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String token = UserManager.getInstance(context).getToken();
            // With a token the timestamp is wrapped in it, otherwise the timestamp is repeated
            // three times. For token "abc" and timestamp "100" the input is "abc100abc"; with no
            // token it is "100100100".
            String s = !TextUtils.isEmpty(token) ? token + timestamp + token : timestamp + timestamp + timestamp;
            String sign = StringUtils.md5(s);
            data.put("timestamp", timestamp);
            // A null token removes the key instead of storing it, because JSONObject.put with a
            // null value drops the mapping. The page then gets timestamp, sign and phone only.
            data.put("token", token);
            data.put("sign", sign);
            data.put("phone", UserManager.getInstance(context).getUser().getPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Delegates to the base class goBack. Any exception is caught and its message is reported to
     * the page through console.
     */
    @JsMethod(value = "goBack", desc = "goBack", version = "1.0", enable = true)
    @Override
    public void goBack() {
        Log.v("WebNative", "goBack");
        try {
            super.goBack();
        } catch (Exception e) {
            console("goBack Exception=" + e.getMessage());
        }
    }

    /**
     * Lets the page pick local images. On success it calls the global script function imageResult
     * with the chosen file URIs; on cancel it calls imageCancel. Both functions are expected to
     * exist in the page.
     */
    @JsMethod(value = "imageSelect", desc = "选择图片", version = "1.0", enable = true)
    public void imageSelect(Map<String, String> params) {
        // Without storage permission this call only shows a dialog and never opens the picker. The
        // dialog is built with setCancelable(false) and no close button.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
            builder.setTitle(getContext().getString(R.string.dialog_tip_title));
            builder.setMessage(getContext().getString(R.string.dialog_permission_tip));
            builder.setCancelButtonInfo(getContext().getString(R.string.dialog_cancel), null);
            builder.setConfirmButtonInfo(getContext().getString(R.string.dialog_ok), view -> {
                // Permission is checked again at tap time, since it may have changed while the
                // dialog was open. An empty list means nothing is requested, and request code 3 is
                // what the activity's permission result will carry.
                List<String> perms = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                String[] permissions = new String[perms.size()];
                perms.toArray(permissions);
                if (!perms.isEmpty()) {
                    ((AppCompatActivity) getContext()).requestPermissions(permissions, 3);
                }
            });
            builder.setShowClose(false);
            builder.setCancelable(false);
            builder.create().show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "AlertFragment");
        } else {
            // max caps how many images the picker allows; a missing or non-numeric value throws
            // here before the gallery opens.
            Integer maxNum = Integer.parseInt(params.get("max"));
            PictureSelector.create((Activity) getContext())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .maxSelectNum(maxNum)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onCancel() {
                            Log.d("WebNative", "imageSelect onCancel");
                            evaluate("imageCancel()");
                        }

                        @Override
                        public void onResult(List<LocalMedia> result) {
                            Log.d("WebNative", "imageSelect onResult=" + result);
                            StringBuilder sb = new StringBuilder();
                            for (LocalMedia localMedia : result) {
                                sb.append(Uri.fromFile(new File(localMedia.getRealPath())));
                                sb.append(",");
                            }
                            //转义后放入JS单引号字符串
                            String paths = sb.toString().replace("\\", "\\\\").replace("'", "\\'");
                            evaluate("imageResult('" + paths + "')");
                        }
                    });
        }
    }

    /**
     * Passes the url to AlibcAgent.openByUrl with the context cast to Activity. Success and
     * failure are ignored, and only onNotInstall produces something visible.
     */
    @JsMethod(value = "openEle", desc = "打开饿了么", version = "1.0", enable = true)
    public void openEle(Map<String, String> params) {
        Log.v("WebNative", "openEle url=" + params.get("url"));
        try {
            AlibcAgent.openByUrl((Activity) context, null, params.get("url"), null, null, new OnStateListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(String code, String msg) {
                }

                // The notice uses a fixed message. Its buttons do nothing beyond closing it, and
                // it is built non-cancelable without a close button.
                @Override
                public void onNotInstall(String name) {
                    AlertFragment.Builder builder = new AlertFragment.Builder(context);
                    builder.setTitle(R.string.common_dialog_title);
                    builder.setMessage("亲，你还没有安装饿了么App哦，请安装后使用。（返鸭仅提供转链，无支付购买功能）");
                    builder.setCancelButtonInfo(context.getString(R.string.dialog_cancel), null);
                    builder.setConfirmButtonInfo("知道了", new AlertFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    builder.setShowClose(false);
                    builder.setCancelable(false);
                    builder.create().show(((AppCompatActivity) context).getSupportFragmentManager(), "NotInstallFragment");
                }
            });
        } catch (ActivityNotFoundException anf) {
            // An ActivityNotFoundException escaping openByUrl is only logged; the page gets no
            // callback in any case.
            Log.e("WebNative", "ActivityNotFoundException", anf);
        }
    }

    /**
     * Starts DynamicActivity with the GoodsDetailFragment class name under "class" and a Bundle
     * under "args". The Bundle holds goodsId and an int type parsed from goodsType.
     */
    @JsMethod(value = "openGoods", desc = "打开商品详情", version = "1.0", enable = true)
    public void openGoods(Map<String, String> params) {
        Log.v("WebNative", "openGoods goodsId=" + params.get("goodsId") + "，goodsType=" + params.get("goodsType"));
        Intent intent = new Intent(context, DynamicActivity.class);
        Bundle args = new Bundle();
        args.putString("goodsId", params.get("goodsId"));
        // A missing or non-numeric goodsType throws here, before any activity starts.
        args.putInt("type", Integer.parseInt(params.get("goodsType")));
        intent.putExtra("class", GoodsDetailFragment.class.getName());
        intent.putExtra("args", args);
        context.startActivity(intent);
    }

    /**
     * Loads the url through the inherited loadUrl instead of starting a separate activity.
     */
    @JsMethod(value = "openLink", desc = "打开url", version = "1.0", enable = true)
    public void openLink(Map<String, String> params) {
        Log.v("WebNative", "openLink url=" + params.get("url"));
        loadUrl(params.get("url"));
    }

    /**
     * Opens the url as a VIEW intent that only a non-browser, default handler may accept.
     */
    @JsMethod(value = "openMeituan", desc = "打开美团", version = "1.0", enable = true)
    public void openMeituan(Map<String, String> params) {
        Log.v("WebNative", "openMeituan url=" + params.get("url"));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.get("url")));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // REQUIRE_NON_BROWSER makes startActivity throw ActivityNotFoundException when only a
            // browser could handle the url. REQUIRE_DEFAULT makes it throw when there is no single
            // default handler, rather than showing a chooser. Both cases end in the install toast
            // below, and NEW_TASK permits starting from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER | Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(context, "请先安装美团!", Toast.LENGTH_SHORT).show();
            Log.e("WebNative", "ActivityNotFoundException", anf);
        }
    }

    /**
     * Shows QueryFragment as a dialog for the content text. The listener routes its four outcomes:
     * opening an external app, opening goods, searching, or opening a web page.
     */
    @JsMethod(value = "openQuery", desc = "打开query", version = "1.0", enable = true)
    public void openQuery(Map<String, String> params) {
        Log.v("WebNative", "openQuery url=" + params.get("content"));

        // The cast requires a BaseActionBarActivity. The callbacks below capture this local and
        // use its replaceFragment and getSupportFragmentManager.
        BaseActionBarActivity activity = (BaseActionBarActivity) this.getContext();
        QueryFragment queryFragment = QueryFragment.newInstance(params.get("content"), true);
        queryFragment.setOnActionListener(new QueryFragment.OnActionListener() {
            @Override
            public void toApp(String appurl) {
                // Only onNotInstall gives feedback: a non-cancelable notice naming the missing app
                // from the name argument. Success and failure are only logged.
                BizUtils.openUrl(activity, appurl, new OnStateListener() {
                    @Override
                    public void onSuccess() {
                        Log.d("WebNative", "openByUrl onSuccess");
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        Log.d("WebNative", "openByUrl onFail code=" + code + ",msg=" + msg);
                    }

                    @Override
                    public void onNotInstall(String name) {
                        //提示用户去安装
                        AlertFragment.Builder builder = new AlertFragment.Builder(context);
                        builder.setTitle(R.string.common_dialog_title);
                        builder.setMessage("亲，你还没有安装" + name + "App哦，请安装后使用。（返鸭仅提供转链，无支付购买功能）");
                        builder.setCancelButtonInfo(context.getString(R.string.dialog_cancel), null);
                        builder.setConfirmButtonInfo("知道了", new AlertFragment.OnButtonClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        builder.setShowClose(false);
                        builder.setCancelable(false);
                        builder.create().show(((AppCompatActivity) context).getSupportFragmentManager(), "AlertFragment");
                    }
                });

            }

            @Override
            public void toGoods(Goods goods, int code) {
                //根据返利状态，跳转到商品详情或打开第三方应用
                if (goods.getGoods_bijia() == 0 && "3".equals(goods.getGoods_type())) {
                    Bundle args = new Bundle();
                    args.putString("goodsId", goods.getGoods_urls().getGoods_id());
                    args.putParcelable("goods", goods);
                    args.putInt("type", Integer.parseInt(goods.getGoods_type()));
                    activity.replaceFragment(GoodsDetailFragment.class, null, args);
                } else {
                    //满足条件时先弹出提示，确认后再打开
                    if ("0".equals(UserManager.getInstance(getContext()).getMode()) && "1".equals(goods.getGoods_type())) {
                        AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
                        builder.setTitle(R.string.trade_tip_title);
                        builder.setMessage(getContext().getString(R.string.trade_tip_content));
                        builder.setConfirmButtonInfo(getContext().getString(R.string.dialog_ok), view -> BizUtils.openGoods(activity, goods, new OnStateListener() {
                            @Override
                            public void onSuccess() {
                                Log.d("WebNative", "openByUrl onSuccess");
                            }

                            @Override
                            public void onFail(String code, String msg) {
                                Log.d("WebNative", "openByUrl onFail code=" + code + ",msg=" + msg);
                            }

                            @Override
                            public void onNotInstall(String name) {
                                //提示用户去安装
                                AlertFragment.Builder builder = new AlertFragment.Builder(context);
                                builder.setTitle(R.string.common_dialog_title);
                                builder.setMessage("亲，你还没有安装" + name + "App哦，请安装后使用。（返鸭仅提供转链，无支付购买功能）");
                                builder.setCancelButtonInfo(context.getString(R.string.dialog_cancel), null);
                                builder.setConfirmButtonInfo("知道了", new AlertFragment.OnButtonClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                builder.setShowClose(false);
                                builder.setCancelable(false);
                                builder.create().show(((AppCompatActivity) context).getSupportFragmentManager(), "AlertFragment");
                            }
                        }));
                        builder.setCancelButtonInfo(getContext().getString(R.string.dialog_cancel), new AlertFragment.OnButtonClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        builder.setShowClose(true);
                        builder.setCancelable(true);
                        builder.setOnCloseListener(new AlertFragment.OnDialogCloseListener() {
                            @Override
                            public void onClose() {
                            }
                        });
                        builder.create().show(((AppCompatActivity) context).getSupportFragmentManager(), "AlertFragment");
                    } else {
                        // Every other combination opens the goods at once, with the same
                        // not-installed notice as the confirmed path.
                        BizUtils.openGoods(activity, goods, new OnStateListener() {
                            @Override
                            public void onSuccess() {
                                Log.d("WebNative", "openByUrl onSuccess");
                            }

                            @Override
                            public void onFail(String code, String msg) {
                                Log.d("WebNative", "openByUrl onFail code=" + code + ",msg=" + msg);
                            }

                            @Override
                            public void onNotInstall(String name) {
                                //提示用户去安装
                                AlertFragment.Builder builder = new AlertFragment.Builder(context);
                                builder.setTitle(R.string.common_dialog_title);
                                builder.setMessage("亲，你还没有安装" + name + "App哦，请安装后使用。（返鸭仅提供转链，无支付购买功能）");
                                builder.setCancelButtonInfo(context.getString(R.string.dialog_cancel), null);
                                builder.setConfirmButtonInfo("知道了", new AlertFragment.OnButtonClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                builder.setShowClose(false);
                                builder.setCancelable(false);
                                builder.create().show(((AppCompatActivity) context).getSupportFragmentManager(), "AlertFragment");
                            }
                        });
                    }
                }
            }

            @Override
            public void toSearch(String keyword) {
                //替换搜索列表
                Bundle bundle = new Bundle();
                // The keyword goes under "keywords", and SearchTabFragment replaces the current
                // fragment of the host activity.
                bundle.putString("keywords", keyword);
                activity.replaceFragment(SearchTabFragment.class, null, bundle);
            }

            @Override
            public void toWebView(String title, String url) {
                //打开网页
                WebViewHelper.openWebView(context, url, title, false);
            }
        });
        // The listener is attached before show, so every outcome the dialog reports reaches the
        // callbacks above.
        queryFragment.show(activity.getSupportFragmentManager(), "QueryFragment");
    }

    /**
     * Downloads one url into private temporary storage, then copies it into the gallery with
     * GalleryUtils.saveMedia. It then deletes the temporary copy and toasts the saved path.
     * Missing storage permission gets the same dialog-only path as imageSelect.
     */
    @JsMethod(value = "saveToGallery", desc = "保存到相册", version = "1.0", enable = true)
    public void saveToGallery(Map<String, String> params) {
        Log.v("WebNative", "saveToGallery url=" + params.get("url"));
        // Kept as an Activity so the download callbacks can post dialog work with runOnUiThread.
        Activity activity = (Activity) this.context;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
            builder.setTitle(getContext().getString(R.string.dialog_tip_title));
            builder.setMessage(getContext().getString(R.string.dialog_permission_tip));
            builder.setCancelButtonInfo(getContext().getString(R.string.dialog_cancel), null);
            builder.setConfirmButtonInfo(getContext().getString(R.string.dialog_ok), view -> {
                List<String> perms = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                String[] permissions = new String[perms.size()];
                perms.toArray(permissions);
                if (!perms.isEmpty()) {
                    ((AppCompatActivity) getContext()).requestPermissions(permissions, 3);
                }
            });
            builder.setShowClose(false);
            builder.setCancelable(false);
            builder.create().show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "AlertFragment");
        } else {
            String url = params.get("url");
            // Files land in the jstemp entry of the app's private files directory. It is created
            // on first use so the download has a folder to write into.
            String dirPath = getContext().getFileStreamPath("jstemp").getAbsolutePath();
            // The name is everything after the last slash, so "a/b/p.jpg" gives "p.jpg". A url
            // with no slash gives lastIndexOf -1, start 0 and the whole string. Any query text
            // after the name stays part of it.
            final String name = url.substring(url.lastIndexOf("/") + 1);
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            DownloadHttpClient downloadHttpClient = DownloadHttpClient.build("js");
            final String fileUri = dirPath + File.separator + name;
            downloadHttpClient.send("WebNative", url, new DownloadResponseHandler() {

                // Shared by this handler's callbacks: onWait assigns it on the UI thread, and
                // finish, stop or failure dismiss it. The null checks cover callbacks that arrive
                // before it is assigned.
                CommonLoadingDialog loadingView;

                @Override
                public void onStart(long totalLength, long currentLength) {
                    super.onStart(totalLength, currentLength);
                    Log.d("DownloadResponseHandler", "onStart");
                }

                @Override
                public void onFinish(long totalTime) {
                    super.onFinish(totalTime);
                    Log.d("DownloadResponseHandler", "onFinish");
                    if (loadingView != null)
                        activity.runOnUiThread(() -> loadingView.dismiss());
                    try {
                        // contains is used rather than endsWith. Any name holding .jpeg, .jpg or
                        // .png passes false to saveMedia, and every other name passes true.
                        if (name.contains(".jpeg") || name.contains(".jpg") || name.contains(".png")) {
                            GalleryUtils.saveMedia(getContext(), false, fileUri, name);

                        } else {
                            GalleryUtils.saveMedia(getContext(), true, fileUri, name);
                        }
                        // The temporary file is deleted only after a successful copy. If saveMedia
                        // throws, the exception is printed, the file stays in jstemp and no toast
                        // is shown.
                        FileUtils.delete(fileUri);
                        Toast.makeText(getContext(), "保存成功" + fileUri, Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onStop(long totalTime) {
                    super.onStop(totalTime);
                    Log.d("DownloadResponseHandler", "onStop");
                    if (loadingView != null) activity.runOnUiThread(() -> loadingView.dismiss());
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    Log.d("DownloadResponseHandler", "onFailure");
                    if (loadingView != null)
                        activity.runOnUiThread(() -> loadingView.dismiss());
                }

                @Override
                public void onWait() {
                    super.onWait();
                    Log.d("DownloadResponseHandler", "onWait");
                    // The loading dialog is created only here, posted to the UI thread and
                    // assigned to the field from there.
                    activity.runOnUiThread(() -> loadingView = CommonLoadingDialog.show(getContext(), "图片保存中..."));
                }

                @Override
                public void onProgressUpdate(long totalTime, int percent, int speed) {
                    super.onProgressUpdate(totalTime, percent, speed);
                }
            }, 0, fileUri);
        }
    }

    /**
     * Works like saveToGallery for a comma-separated urls entry, with one loading dialog for the
     * whole batch and a single success toast at the end.
     */
    @JsMethod(value = "saveToGalleryMulti", desc = "批量保存到相册", version = "1.0", enable = true)
    public void saveToGalleryMulti(Map<String, String> params) {
        Log.v("WebNative", "saveToGalleryMulti urls=" + params.get("urls"));
        BaseActionBarActivity activity = (BaseActionBarActivity) getContext();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
            builder.setTitle(getContext().getString(R.string.dialog_tip_title));
            builder.setMessage(getContext().getString(R.string.dialog_permission_tip));
            builder.setCancelButtonInfo(getContext().getString(R.string.dialog_cancel), null);
            builder.setConfirmButtonInfo(getContext().getString(R.string.dialog_ok), view -> {
                List<String> perms = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                String[] permissions = new String[perms.size()];
                perms.toArray(permissions);
                if (!perms.isEmpty()) {
                    ((AppCompatActivity) getContext()).requestPermissions(permissions, 3);
                }
            });
            builder.setShowClose(false);
            builder.setCancelable(false);
            builder.create().show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "AlertFragment");
        } else {
            String dirPath = getContext().getFileStreamPath("jstemp").getAbsolutePath();
            // split drops trailing empty pieces and the loop drops inner ones, so "a.jpg,,b.jpg,"
            // yields two urls.
            String[] sources = params.get("urls").split(",");
            List<String> list = new ArrayList<>();
            for (String url : sources) {
                if (!TextUtils.isEmpty(url))
                    list.add(url);
            }
            // The shared DownloadHttpClient pool is replaced with one built under key "js" with
            // argument 1. This happens before this batch's clients are built under the same key.
            DownloadHttpClient.setThreadPool(PoolManager.buildPool("js", 1));
            // Counts completed and failed downloads alike; the batch is over when the count equals
            // the list size. With three urls where one fails, the third callback of either kind
            // brings it to 3 and dismisses the dialog.
            AtomicInteger finishedCount = new AtomicInteger(0);
            // A one-element array lets the lambdas assign the dialog and later read it through a
            // final local.
            CommonLoadingDialog[] loadingDialogs = new CommonLoadingDialog[1];
            // The batch dialog is shown up front, before any download is sent, rather than in
            // onWait as in saveToGallery.
            activity.runOnUiThread(() -> loadingDialogs[0] = CommonLoadingDialog.show(getContext(), "图片保存中..."));
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                // Same naming rule as saveToGallery, so each temporary path is dirPath plus the
                // url's last path segment.
                final String name = url.substring(url.lastIndexOf("/") + 1);
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                DownloadHttpClient downloadHttpClient = DownloadHttpClient.build("js");
                final String fileUri = dirPath + File.separator + name;
                downloadHttpClient.send("WebNative", url, new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalLength, long currentLength) {
                        super.onStart(totalLength, currentLength);
                        Log.d("DownloadResponseHandler", "onStart");
                    }

                    @Override
                    public void onFinish(long totalTime) {
                        super.onFinish(totalTime);
                        Log.d("DownloadResponseHandler", "onFinish");
                        // The count is raised before the copy, so the dialog may close while this
                        // last file is still being copied into the gallery.
                        finishedCount.incrementAndGet();
                        if (finishedCount.get() == list.size())
                            activity.runOnUiThread(() -> loadingDialogs[0].dismiss());

                        try {
                            if (name.contains(".jpeg") || name.contains(".jpg") || name.contains(".png")) {
                                GalleryUtils.saveMedia(getContext(), false, fileUri, name);
                            } else {
                                GalleryUtils.saveMedia(getContext(), true, fileUri, name);
                            }
                            FileUtils.delete(fileUri);
                            // The success toast appears only when the last callback to arrive is a
                            // success. If the final callback is onFailure, nothing is toasted.
                            if (finishedCount.get() == list.size())
                                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onStop(long totalTime) {
                        super.onStop(totalTime);
                        Log.d("DownloadResponseHandler", "onStop");
                        // A stopped download dismisses the batch dialog at once and does not
                        // change finishedCount.
                        activity.runOnUiThread(() -> loadingDialogs[0].dismiss());
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        Log.d("DownloadResponseHandler", "onFailure");
                        // A failure counts toward finishing the batch but saves nothing and shows
                        // no message.
                        finishedCount.incrementAndGet();
                        if (finishedCount.get() == list.size())
                            activity.runOnUiThread(() -> loadingDialogs[0].dismiss());

                    }

                    @Override
                    public void onWait() {
                        super.onWait();
                        Log.d("DownloadResponseHandler", "onWait");
                    }

                    @Override
                    public void onProgressUpdate(long totalTime, int percent, int speed) {
                        super.onProgressUpdate(totalTime, percent, speed);
                    }
                }, 0, fileUri);
            }
        }
    }

    /**
     * Shows message with duration parsed as an int and passed on as the toast length.
     * BaseActionBarActivity hosts use their own showToast, other activities a plain Toast, and
     * other contexts show nothing. Any exception goes to the page through console.
     */
    @JsMethod(value = "showToast", desc = "showToast", version = "1.0", enable = true)
    public void showToast(Map<String, String> params) {
        Log.v("WebNative", "showToast params=" + params);
        try {
            if (getContext() instanceof BaseActionBarActivity) {
                ((BaseActionBarActivity) getContext()).showToast(params.get("message"), Integer.parseInt(params.get("duration")));
            } else if (getContext() instanceof Activity) {
                Toast.makeText(getContext(), params.get("message"), Integer.parseInt(params.get("duration"))).show();
            }
        } catch (Exception e) {
            console("showToast Exception=" + e.getMessage());
        }
    }
}
