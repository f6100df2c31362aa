/*
 * Sends image changes to the server as multipart POST requests on an asynchronous client that
 * carries over the cookies of the inherited synchronous client. Every upload method first calls
 * getAsyncHttpClient, which also rebuilds paramsMap with the common request parameters; each
 * request starts from that map. The batch methods then attach new image data under the new file
 * name and add an "uploadVo" JSON array that lists add entries (opType 1) and delete entries
 * (opType 2), before posting to one upload address. uploadAdvertisingImages instead posts a single
 * local file plus its remote path to another address. Results go back through UpLoadImages or
 * UpLoadImagesWithPath, whichever the chosen constructor stored.
 */
package com.ralsalor.retail.app.fire.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.app.fire.data.UploadImagesVo;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.fire.views.WeishopImageView;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 上传图片类
 */
public class ApacheHttpClientJosonAccessorHeader extends JSONAccessorHeader {

    /**
     * 图片上传接口
     */
    private UpLoadImages upLoadImages;
    /**
     * Only uploadAdvertisingImages reports through this listener, and only the second constructor
     * sets it. Each constructor sets at most one of the two listener fields.
     */
    private UpLoadImagesWithPath mUpLoadImagesWithPath;

    /**
     * 店铺头像
     */
    public static final String SHOP_IMG = "shop_img";

    /**
     * 店铺
     */
    public static final String SHOP = "shop";

    /**
     * 款号
     */
    public static final String STYLE = "style";

    /**
     * 商品
     */
    public static final String GOODS = "goods";

    /**
     * 会员
     */
    public static final String USER = "user";

    /**
     * 操作类型 更换
     */
    public static final String CHANGE = "1";

    /**
     * 操作类型 删除
     */
    public static final String DELETE = "2";

    /**
     * 公共请求参数
     */
    public Map<String, String> paramsMap;

    /**
     * Stays null until getAsyncHttpClient has run, and is replaced on each later call to it.
     */
    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    /**
     * Use this constructor for the batch and single-image upload methods, which report through
     * upLoadImages.
     */
    public ApacheHttpClientJosonAccessorHeader(Context context, UpLoadImages upLoadImages) {
        super(context);
        this.upLoadImages = upLoadImages;
    }

    /**
     * Use this constructor for uploadAdvertisingImages, which calls mUpLoadImagesWithPath on every
     * path without checking it for null.
     */
    public ApacheHttpClientJosonAccessorHeader(Context context, UpLoadImagesWithPath mUpLoadImagesWithPath) {
        super(context);
        this.mUpLoadImagesWithPath = mUpLoadImagesWithPath;
    }

    /**
     * Both listeners stay null here. The upload methods that test the listener for null then just
     * skip their callbacks.
     */
    public ApacheHttpClientJosonAccessorHeader(Context context) {
        super(context);
    }
    /**
     * The type value is only passed on to the superclass, which decides what it means.
     */
    public ApacheHttpClientJosonAccessorHeader(Context context, int type) {
        super(context, type);
    }
    /**
     * 通过同步请求帮助类获取异步请求帮助类，并指定Cookies
     *
     * @return
     */
    public AsyncHttpClient getAsyncHttpClient() {
        AsyncHttpClient client = null;

        // The cast needs the inherited client to be a DefaultHttpClient. Any other type throws
        // ClassCastException before a request is built.
        DefaultHttpClient httpClient = (DefaultHttpClient) getHttpClient();
        List<org.apache.http.cookie.Cookie> cookies = httpClient.getCookieStore().getCookies();
        client = new AsyncHttpClient();
        CookieStore cookieStore = new BasicCookieStore();
        // The async client is built on the cz.msebera HttpClient package, whose cookie classes
        // differ from the org.apache.http ones. So each cookie is rebuilt field by field into a
        // new store rather than shared. Without this the upload request would carry no session
        // cookies.
        for (int i = 0; i < cookies.size(); i++) {
            Cookie oldCookie = cookies.get(i);
            BasicClientCookie newCookie = new BasicClientCookie(
                    oldCookie.getName(), oldCookie
                    .getValue());
            newCookie.setDomain(oldCookie.getDomain());
            newCookie.setVersion(oldCookie.getVersion());
            newCookie.setComment(oldCookie.getComment());
            newCookie.setExpiryDate(oldCookie.getExpiryDate());
            newCookie.setPath(oldCookie.getPath());
            newCookie.setValue(oldCookie.getValue());
            cookieStore.addCookie(newCookie);
        }
        client.setCookieStore(cookieStore);
        // Building the common parameters here is a side effect every upload method depends on.
        // They read paramsMap only after this call returns.
        RequestParameter requestParameter = new RequestParameter(true);
        // If the parameter JSON can't be parsed, getMapForJson returns null. The callers then
        // return before sending anything and call no listener.
        paramsMap = getMapForJson(requestParameter.getParams().toString());
        return client;
    }

    /**
     * Flattens only the top level of a JSON object into a string map. Each value is stored through
     * toString, so {"a":1,"b":{"c":2}} becomes a="1" and b="{\"c\":2}". Any parse or lookup error
     * is printed and the method returns null instead of throwing.
     */
    public static Map<String, String> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            String value;
            // A HashMap keeps no key order, which is harmless here because the map only seeds form
            // fields.
            Map<String, String> valueMap = new HashMap<String, String>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key).toString();
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 具体上传图片的方法
     *
     * @param displayImages
     * @param picType       上传的类型（店铺头像、款号、商品）
     */
    public void uploadColorImages(Map<Long, DisplayImageView> displayImages, final String picType) {
        try {
            AsyncHttpClient client = getAsyncHttpClient();
            // The timeout is given in milliseconds, so 10 * 1000 means ten seconds.
            client.setTimeout(10 * 1000);
            // A null map means the common parameters failed to parse. The method then ends with no
            // request and no callback.
            if (paramsMap == null) {
                return;
            }
            // The common parameters become ordinary form fields, and the images and uploadVo are
            // added alongside them.
            RequestParams params = new RequestParams(paramsMap);
            //设置上传参数
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);

            //存储需要删除和修改的图片
            List<UploadImagesVo> uploadImagesVos = new ArrayList<UploadImagesVo>();

            // Each value is fetched by key. A null value would throw inside the loop, and the
            // catch below turns that into upLoadFail.
            for (Long displayKey : displayImages.keySet()) {
                DisplayImageView displayImageView = displayImages.get(displayKey);
                // A null change flag marks an untouched image. A flag that is neither CHANGE nor
                // DELETE also falls through both branches and adds nothing.
                if (displayImageView.getIsPicChange() == null) {
                    continue;
                }
                String oldFileName = displayImageView.getFileName();
                String newFileName = displayImageView.getNewFileName();
                // 原图路径
                String oldName = displayImageView.getImagePath();
                byte[] imageBytes = displayImageView.getFileData();
                //1:更换 2：删除
                if (CHANGE.equals(displayImageView.getIsPicChange())) {
                    if (null != imageBytes) {
                        ByteArrayInputStream imageByteStream = new ByteArrayInputStream(
                                imageBytes);
                        // The part is named by the new file name, the same name recorded in the
                        // add entry below, so the file and its entry share one key.
                        params.put(newFileName, imageByteStream);
                    } else if (null != oldName) {
                        params.put(newFileName, new File(oldName));
                    } else if (null != upLoadImages) {
                        upLoadImages.upLoadFail();
                        // Returning here drops every part already attached for earlier images.
                        // Nothing is posted.
                        return;
                    }
                    //存储更改图片文件名、服务器操作图片类型（添加）
                    UploadImagesVo uploadImagesVoAdd = new UploadImagesVo();
                    uploadImagesVoAdd.setFileName(newFileName);
                    uploadImagesVoAdd.setType(picType);
                    uploadImagesVoAdd.setOpType(1);
                    uploadImagesVos.add(uploadImagesVoAdd);
                    //如果原有图片名称不为null
                    if (!CommonUtils.isEmpty(oldFileName)) {
                        //存储更改的图片文件名、服务器操作图片类型（删除）
                        UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                        uploadImagesVoDel.setFileName(oldFileName);
                        uploadImagesVoDel.setType(picType);
                        uploadImagesVoDel.setOpType(2);
                        uploadImagesVos.add(uploadImagesVoDel);
                    }
                } else if (DELETE.equals(displayImageView.getIsPicChange())) {
                    UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                    uploadImagesVoDel.setFileName(oldFileName);
                    uploadImagesVoDel.setType(picType);
                    uploadImagesVoDel.setOpType(2);
                    uploadImagesVos.add(uploadImagesVoDel);
                }
            }
            Gson gson = new Gson();
            // The list goes through Gson to JSON text and then into a JSONArray. An empty list
            // still becomes an empty array, so a request goes out even when no image changed.
            params.put("uploadVo", new JSONArray(gson.toJson(uploadImagesVos)));
            // The handler is created without a Looper argument, unlike uploadCarouseImages, which
            // binds its callbacks to the main Looper.
            client.post(Constants.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    // Success is reported without reading the response body.
                    if (null != upLoadImages) {
                        upLoadImages.upLoadSuccess();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    if (null != upLoadImages) {
                        upLoadImages.upLoadFail();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != upLoadImages) {
                upLoadImages.upLoadFail();
            }
        }
    }

    /**
     * 上传图片结果接口
     */
    public interface UpLoadImages {
        /**
         * 上传成功
         */
        public void upLoadSuccess();

        /**
         * 上传失败
         */
        public void upLoadFail();
    }

    /**
     * Both callbacks hand back the view that was uploaded. On success they also return the
     * position passed to uploadAdvertisingImages, so the caller can update the matching item.
     */
    public interface UpLoadImagesWithPath {
        /**
         * 上传成功
         */
        public void upLoadSuccess(DisplayImageView displayImageView, int position);

        /**
         * 上传失败
         */
        public void upLoadFail(DisplayImageView displayImageView);
    }

    /**
     * Same flow as the map-based DisplayImageView upload, but over a list of NewDispalyImageView
     * and its image-name getters. Its callbacks call upLoadImages directly, so it needs an
     * instance built with an UpLoadImages listener. Exceptions are only printed and notify no one.
     */
    public void uploadEpayImages(List<NewDispalyImageView> displayImages, final String picType) {
        try {
            AsyncHttpClient client = getAsyncHttpClient();
            client.setTimeout(10 * 1000);
            if (paramsMap == null) {
                return;
            }
            RequestParams params = new RequestParams(paramsMap);
            //设置上传参数
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);

            //存储需要删除和修改的图片
            List<UploadImagesVo> uploadImagesVos = new ArrayList<UploadImagesVo>();
            // The list is walked in order, so the uploadVo entries follow the order of the views
            // in the list.
            for (NewDispalyImageView displayImage : displayImages) {
                if (displayImage.getIsPicChange() == null) {
                    continue;
                }
                // 原图路径
                String oldName = displayImage.getImgPath();
                String oldFileName = displayImage.getImgName();
                String newFileName = displayImage.getNewImgName();
                byte[] imageBytes = displayImage.getFileData();
                //1:更换 2：删除
                if (CHANGE.equals(displayImage.getIsPicChange())) {
                    if (null != imageBytes) {
                        ByteArrayInputStream imageByteStream = new ByteArrayInputStream(
                                imageBytes);
                        params.put(newFileName, imageByteStream);
                    } else if (null != oldName) {
                        params.put(newFileName, new File(oldName));
                    } else if (null != upLoadImages) {
                        upLoadImages.upLoadFail();
                        return;
                    }
                    //存储更改图片文件名、服务器操作图片类型（添加）
                    UploadImagesVo uploadImagesVoAdd = new UploadImagesVo();
                    uploadImagesVoAdd.setFileName(newFileName);
                    uploadImagesVoAdd.setType(picType);
                    uploadImagesVoAdd.setOpType(1);
                    uploadImagesVos.add(uploadImagesVoAdd);
                    //如果原有图片名称不为null
                    if (!CommonUtils.isEmpty(oldFileName)) {
                        //存储更改的图片文件名、服务器操作图片类型（删除）
                        UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                        uploadImagesVoDel.setFileName(oldFileName);
                        uploadImagesVoDel.setType(picType);
                        uploadImagesVoDel.setOpType(2);
                        uploadImagesVos.add(uploadImagesVoDel);
                    }
                } else if (DELETE.equals(displayImage.getIsPicChange()) && oldFileName != null) {
                    UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                    uploadImagesVoDel.setFileName(oldFileName);
                    uploadImagesVoDel.setType(picType);
                    uploadImagesVoDel.setOpType(2);
                    uploadImagesVos.add(uploadImagesVoDel);
                }
            }
            Gson gson = new Gson();
            params.put("uploadVo", new JSONArray(gson.toJson(uploadImagesVos)));
            client.post(Constants.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    // Any 2xx response counts as success, and the body is ignored.
                    upLoadImages.upLoadSuccess();
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    upLoadImages.upLoadFail();
                }
            });
        } catch (Exception e) {
            // No listener is called here, so the caller gets no result after a setup error.
            e.printStackTrace();
        }
    }

    /**
     * @param displayImages
     * @param picType
     */
    public void uploadEpayDispalyImages(Map<Long, NewDispalyImageView> displayImages, final String picType) {
        // Map-keyed variant for NewDispalyImageView. Its callbacks check upLoadImages for null,
        // but a setup error is only printed and reports nothing. Unlike uploadEpayImages, a DELETE
        // is recorded even when the old name is null.
        try {
            AsyncHttpClient client = getAsyncHttpClient();
            client.setTimeout(10 * 1000);
            if (paramsMap == null) {
                return;
            }
            RequestParams params = new RequestParams(paramsMap);
            //设置上传参数
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);

            //存储需要删除和修改的图片
            List<UploadImagesVo> uploadImagesVos = new ArrayList<UploadImagesVo>();
            for (Long displayKey : displayImages.keySet()) {
                NewDispalyImageView displayImageView = displayImages.get(displayKey);
                // A null change flag skips the entry. A null map value would throw and reach the
                // catch, which only prints.
                if (displayImageView.getIsPicChange() == null) {
                    continue;
                }
                String oldFileName = displayImageView.getImgName();
                String newFileName = displayImageView.getNewImgName();
                // 原图路径
                String oldName = displayImageView.getImgPath();
                byte[] imageBytes = displayImageView.getFileData();
                //1:更换 2：删除
                if (CHANGE.equals(displayImageView.getIsPicChange())) {
                    if (null != imageBytes) {
                        ByteArrayInputStream imageByteStream = new ByteArrayInputStream(
                                imageBytes);
                        params.put(newFileName, imageByteStream);
                    } else if (null != oldName) {
                        params.put(newFileName, new File(oldName));
                    } else if (null != upLoadImages) {
                        upLoadImages.upLoadFail();
                        return;
                    }
                    //存储更改图片文件名、服务器操作图片类型（添加）
                    UploadImagesVo uploadImagesVoAdd = new UploadImagesVo();
                    uploadImagesVoAdd.setFileName(newFileName);
                    uploadImagesVoAdd.setType(picType);
                    uploadImagesVoAdd.setOpType(1);
                    uploadImagesVos.add(uploadImagesVoAdd);
                    //如果原有图片名称不为null
                    if (!CommonUtils.isEmpty(oldFileName)) {
                        //存储更改的图片文件名、服务器操作图片类型（删除）
                        UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                        uploadImagesVoDel.setFileName(oldFileName);
                        uploadImagesVoDel.setType(picType);
                        uploadImagesVoDel.setOpType(2);
                        uploadImagesVos.add(uploadImagesVoDel);
                    }
                } else if (DELETE.equals(displayImageView.getIsPicChange())) {
                    UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                    uploadImagesVoDel.setFileName(oldFileName);
                    uploadImagesVoDel.setType(picType);
                    uploadImagesVoDel.setOpType(2);
                    uploadImagesVos.add(uploadImagesVoDel);
                }
            }
            Gson gson = new Gson();
            // An empty change list still sends an empty uploadVo array along with the common
            // fields.
            params.put("uploadVo", new JSONArray(gson.toJson(uploadImagesVos)));
            client.post(Constants.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    if (null != upLoadImages) {
                        upLoadImages.upLoadSuccess();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    if (null != upLoadImages) {
                        upLoadImages.upLoadFail();
                    }
                }
            });
        } catch (Exception e) {
            // Only printed, so a caller waiting on upLoadImages hears nothing after a setup
            // failure.
            e.printStackTrace();
        }
    }

    /**
     * List variant of the DisplayImageView upload. Its success and failure callbacks call
     * upLoadImages without a null check, so this needs an UpLoadImages listener. The catch does
     * notify, but only when one is set.
     */
    public void uploadColorImages(List<DisplayImageView> displayImages, final String picType) {
        try {
            AsyncHttpClient client = getAsyncHttpClient();
            client.setTimeout(10 * 1000);
            if (paramsMap == null) {
                return;
            }
            RequestParams params = new RequestParams(paramsMap);
            //设置上传参数
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);

            //存储需要删除和修改的图片
            List<UploadImagesVo> uploadImagesVos = new ArrayList<UploadImagesVo>();
            // Views are handled in list order. Each one may add at most two uploadVo entries: the
            // add and the delete of the name it replaces.
            for (DisplayImageView displayImageView : displayImages) {
                if (displayImageView.getIsPicChange() == null) {
                    continue;
                }
                String oldName = displayImageView.getImagePath();
                String oldFileName = displayImageView.getFileName();
                String newFileName = displayImageView.getNewFileName();
                byte[] imageBytes = displayImageView.getFileData();
                //1:更换 2：删除
                if (CHANGE.equals(displayImageView.getIsPicChange())) {
                    if (null != imageBytes) {
                        ByteArrayInputStream imageByteStream = new ByteArrayInputStream(
                                imageBytes);
                        params.put(newFileName, imageByteStream);
                    } else if (null != oldName) {
                        params.put(newFileName, new File(oldName));
                    } else if (null != upLoadImages) {
                        upLoadImages.upLoadFail();
                        return;
                    }
                    //存储更改图片文件名、服务器操作图片类型（添加）
                    UploadImagesVo uploadImagesVoAdd = new UploadImagesVo();
                    uploadImagesVoAdd.setFileName(newFileName);
                    uploadImagesVoAdd.setType(picType);
                    uploadImagesVoAdd.setOpType(1);
                    uploadImagesVos.add(uploadImagesVoAdd);
                    //如果原有图片名称不为null
                    if (!CommonUtils.isEmpty(oldFileName)) {
                        //存储更改的图片文件名、服务器操作图片类型（删除）
                        UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                        uploadImagesVoDel.setFileName(oldFileName);
                        uploadImagesVoDel.setType(picType);
                        uploadImagesVoDel.setOpType(2);
                        uploadImagesVos.add(uploadImagesVoDel);
                    }
                } else if (DELETE.equals(displayImageView.getIsPicChange())) {
                    UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                    uploadImagesVoDel.setFileName(oldFileName);
                    uploadImagesVoDel.setType(picType);
                    uploadImagesVoDel.setOpType(2);
                    uploadImagesVos.add(uploadImagesVoDel);
                }
            }
            Gson gson = new Gson();
            // Serialized after the loop, so the array lists every change of the batch in a single
            // request.
            params.put("uploadVo", new JSONArray(gson.toJson(uploadImagesVos)));
            client.post(Constants.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    upLoadImages.upLoadSuccess();
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    upLoadImages.upLoadFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Reports failure only if a listener exists. A setup error with no listener is just
            // printed.
            if (null != upLoadImages) {
                upLoadImages.upLoadFail();
            }
        }
    }

    /**
     * @param displayImages
     * @param picType
     */
    public void uploadCarouseImages(List<WeishopImageView> displayImages, final String picType) {
        // Carousel images only ever come from in-memory bytes. A CHANGE whose bytes are null is
        // skipped entirely, with no part, no add entry and no delete of the old name. Its
        // callbacks call upLoadImages directly and so need that listener.
        try {
            AsyncHttpClient client = getAsyncHttpClient();
            client.setTimeout(10 * 1000);
            if (paramsMap == null) {
                return;
            }
            RequestParams params = new RequestParams(paramsMap);
            //设置上传参数
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);

            //存储需要删除和修改的图片
            List<UploadImagesVo> uploadImagesVos = new ArrayList<UploadImagesVo>();
            for (WeishopImageView displayImageView : displayImages) {
                if (displayImageView.getIsPicChange() == null) {
                    continue;
                }
                String oldFileName = displayImageView.getFileName();
                String newFileName = displayImageView.getNewFileName();
                byte[] imageBytes = displayImageView.getFileData();
                //1:更换 2：删除
                if (CHANGE.equals(displayImageView.getIsPicChange())) {
                    // Unlike the DisplayImageView variants, there is no fallback to a file path
                    // and no early failure. A view without bytes just leaves the server copy
                    // unchanged.
                    if (null != imageBytes) {
                        ByteArrayInputStream imageByteStream = new ByteArrayInputStream(
                                imageBytes);
                        params.put(newFileName, imageByteStream);
                        //存储更改图片文件名、服务器操作图片类型（添加）
                        UploadImagesVo uploadImagesVoAdd = new UploadImagesVo();
                        uploadImagesVoAdd.setFileName(newFileName);
                        uploadImagesVoAdd.setType(picType);
                        uploadImagesVoAdd.setOpType(1);
                        uploadImagesVos.add(uploadImagesVoAdd);
                        //如果原有图片名称不为null
                        if (!CommonUtils.isEmpty(oldFileName)) {
                            //存储更改的图片文件名、服务器操作图片类型（删除）
                            UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                            uploadImagesVoDel.setFileName(oldFileName);
                            uploadImagesVoDel.setType(picType);
                            uploadImagesVoDel.setOpType(2);
                            uploadImagesVos.add(uploadImagesVoDel);
                        }
                    }
                } else if (DELETE.equals(displayImageView.getIsPicChange())) {
                    UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                    uploadImagesVoDel.setFileName(oldFileName);
                    uploadImagesVoDel.setType(picType);
                    uploadImagesVoDel.setOpType(2);
                    uploadImagesVos.add(uploadImagesVoDel);
                }
            }
            Gson gson = new Gson();
            params.put("uploadVo", new JSONArray(gson.toJson(uploadImagesVos)));
            // Passing the main Looper makes both callbacks run on the UI thread, whichever thread
            // started the upload.
            client.post(Constants.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler(android.os.Looper.getMainLooper()) {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    upLoadImages.upLoadSuccess();
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    upLoadImages.upLoadFail();
                }
            });
        } catch (Exception e) {
            // Printed only, and neither listener is called.
            e.printStackTrace();
        }
    }

    /**
     * Single-image variant for DisplayImageView. A null change flag still posts a request with an
     * empty uploadVo array. Its callbacks need upLoadImages to be set.
     */
    public void uploadColorImages(DisplayImageView displayImage, final String picType) {
        try {
            AsyncHttpClient client = getAsyncHttpClient();
            client.setTimeout(10 * 1000);
            if (paramsMap == null) {
                return;
            }
            RequestParams params = new RequestParams(paramsMap);
            //设置上传参数
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);

            //存储需要删除和修改的图片
            List<UploadImagesVo> uploadImagesVos = new ArrayList<UploadImagesVo>();
            // Only a non-null flag adds changes. Otherwise the request carries just the common
            // fields and an empty array.
            if (displayImage.getIsPicChange() != null) {
                String oldFileName = displayImage.getFileName();
                String newFileName = displayImage.getNewFileName();
                byte[] imageBytes = displayImage.getFileData();
                //1:更换 2：删除
                if (CHANGE.equals(displayImage.getIsPicChange())) {
                    // As in the carousel method, a CHANGE without in-memory bytes adds nothing. No
                    // file path is tried here.
                    if (null != imageBytes) {
                        ByteArrayInputStream imageByteStream = new ByteArrayInputStream(
                                imageBytes);
                        params.put(newFileName, imageByteStream);
                        //存储更改图片文件名、服务器操作图片类型（添加）
                        UploadImagesVo uploadImagesVoAdd = new UploadImagesVo();
                        uploadImagesVoAdd.setFileName(newFileName);
                        uploadImagesVoAdd.setType(picType);
                        uploadImagesVoAdd.setOpType(1);
                        uploadImagesVos.add(uploadImagesVoAdd);
                        //如果原有图片名称不为null
                        if (!CommonUtils.isEmpty(oldFileName)) {
                            //存储更改的图片文件名、服务器操作图片类型（删除）
                            UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                            uploadImagesVoDel.setFileName(oldFileName);
                            uploadImagesVoDel.setType(picType);
                            uploadImagesVoDel.setOpType(2);
                            uploadImagesVos.add(uploadImagesVoDel);
                        }
                    }
                } else if (DELETE.equals(displayImage.getIsPicChange())) {
                    UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                    uploadImagesVoDel.setFileName(oldFileName);
                    uploadImagesVoDel.setType(picType);
                    uploadImagesVoDel.setOpType(2);
                    uploadImagesVos.add(uploadImagesVoDel);
                }
            }
            Gson gson = new Gson();
            // One view gives at most two entries: the add for the new name and the delete for the
            // old one.
            params.put("uploadVo", new JSONArray(gson.toJson(uploadImagesVos)));
            client.post(Constants.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    upLoadImages.upLoadSuccess();
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    upLoadImages.upLoadFail();
                }
            });
        } catch (Exception e) {
            // A setup error is printed only and reports no failure.
            e.printStackTrace();
        }
    }

    /**
     * @param displayImage
     * @param picType
     */
    public void uploadColorImages(NewDispalyImageView displayImage, final String picType) {
        // Single-image variant for NewDispalyImageView. Without in-memory bytes it compresses the
        // file at the image path before attaching it. Its callbacks and catch call upLoadImages
        // without a null check, so they need that listener.
        try {
            AsyncHttpClient client = getAsyncHttpClient();
            client.setTimeout(10 * 1000);
            if (paramsMap == null) {
                return;
            }
            RequestParams params = new RequestParams(paramsMap);
            //设置上传参数
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);

            //存储需要删除和修改的图片
            List<UploadImagesVo> uploadImagesVos = new ArrayList<UploadImagesVo>();
            if (displayImage.getIsPicChange() != null) {
                // 原图路径
                String oldName = displayImage.getImgPath();
                String oldFileName = displayImage.getImgName();
                String newFileName = displayImage.getNewImgName();
                byte[] imageBytes = displayImage.getFileData();
                //1:更换 2：删除
                if (CHANGE.equals(displayImage.getIsPicChange())) {
                    if (null != imageBytes) {
                        ByteArrayInputStream imageByteStream = new ByteArrayInputStream(
                                imageBytes);
                        params.put(newFileName, imageByteStream);
                    } else if (null != oldName) {
                        // Recompressing keeps the part under about 4 MB (see compressImage)
                        // instead of sending the raw file.
                        imageBytes = compressImage(oldName);
                        if (null == imageBytes) {
                            // A failed compression is shown to the user as a dialog, and the
                            // method returns before posting. No listener is called on this path.
                            new ErrDialog(mContext, "图片上传失败!",
                                    1).show();
                            return;
                        }
                        ByteArrayInputStream imageByteStream = new ByteArrayInputStream(
                                imageBytes);
                        params.put(newFileName, imageByteStream);
                    } else if (null != upLoadImages) {
                        upLoadImages.upLoadFail();
                        return;
                    }
                    //存储更改图片文件名、服务器操作图片类型（添加）
                    UploadImagesVo uploadImagesVoAdd = new UploadImagesVo();
                    uploadImagesVoAdd.setFileName(newFileName);
                    uploadImagesVoAdd.setType(picType);
                    uploadImagesVoAdd.setOpType(1);
                    uploadImagesVos.add(uploadImagesVoAdd);
                    //如果原有图片名称不为null
                    if (!CommonUtils.isEmpty(oldFileName)) {
                        //存储更改的图片文件名、服务器操作图片类型（删除）
                        UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                        uploadImagesVoDel.setFileName(oldFileName);
                        uploadImagesVoDel.setType(picType);
                        uploadImagesVoDel.setOpType(2);
                        uploadImagesVos.add(uploadImagesVoDel);
                    }
                } else if (DELETE.equals(displayImage.getIsPicChange())) {
                    UploadImagesVo uploadImagesVoDel = new UploadImagesVo();
                    uploadImagesVoDel.setFileName(oldFileName);
                    uploadImagesVoDel.setType(picType);
                    uploadImagesVoDel.setOpType(2);
                    uploadImagesVos.add(uploadImagesVoDel);
                }
            }
            Gson gson = new Gson();
            // An empty array is sent when the flag is null or unrecognised.
            params.put("uploadVo", new JSONArray(gson.toJson(uploadImagesVos)));
            client.post(Constants.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    upLoadImages.upLoadSuccess();
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    upLoadImages.upLoadFail();
                }
            });
        } catch (Exception e) {
            // Every setup error is reported as a failure but not printed, so the exception itself
            // is lost.
            upLoadImages.upLoadFail();
        }
    }

    /**
     * Uploads one local file, with the remote path it belongs to, for a single view, and reports
     * through mUpLoadImagesWithPath. The second constructor must have been used. Both the image
     * URL and the local path must be non-empty, or failure is reported before any network work.
     */
    public void uploadAdvertisingImages(final DisplayImageView displayImage, final String type, final int position) {
        try {
            if (CommonUtils.isEmpty(displayImage.getImageURL()) || CommonUtils.isEmpty(displayImage.getLocalImagePath())) {
                mUpLoadImagesWithPath.upLoadFail(displayImage);
                return;
            }
            AsyncHttpClient client = getAsyncHttpClient();
            client.setTimeout(10 * 1000);
            // The null check comes after the validation above. A parse failure here ends the
            // method without calling either callback.
            if (paramsMap == null) {
                return;
            }
            RequestParams params = new RequestParams(paramsMap);
            //设置上传参数
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);
            // The remote URL goes in as the "path" field. The file part is named by the caller's
            // type argument rather than by a file name.
            params.put("path", displayImage.getImageURL());
            // A missing local file throws FileNotFoundException here, and the catch below reports
            // it as upLoadFail.
            params.put(type, new File(displayImage.getLocalImagePath()));
            // This posts to the image server address from the member Constants, not to the
            // UPLOAD_IMAGE address used by the other methods.
            client.post(com.ralsalor.retail.member.global.Constants.IMAGE_SERVER_URL, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    // The position passed in is handed back unchanged, so the caller can tell
                    // which item finished.
                    mUpLoadImagesWithPath.upLoadSuccess(displayImage, position);
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    mUpLoadImagesWithPath.upLoadFail(displayImage);

                }
            });
        } catch (Exception e) {
            // Covers setup errors such as the missing-file case above. The view is passed back so
            // the caller can mark it.
            mUpLoadImagesWithPath.upLoadFail(displayImage);
        }
    }
    /**
     * 压缩Image
     *
     * @param path
     * @return
     */
    public byte[] compressImage(String path) {
        // Produces JPEG bytes of about 4 MB (4194304 bytes, 4 * 1024 * 1024) or less. It returns
        // null whenever decoding or compression throws.
        ByteArrayOutputStream baos = null;
        try {
            // decodeFile returns null for an unreadable file. The compress call then throws, the
            // catch swallows it, and the method returns null.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            int quality = 100;
            baos = new ByteArrayOutputStream();
            // The first pass uses quality 90. The quality variable only drives the retries in the
            // loop below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            // 超过4MB时降低质量重新压缩
            while (baos.toByteArray().length > 4194304) {
                // Reset clears the previous attempt so each pass measures only its own output.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 50;
            }
            return baos.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect, so the bytes returned in the try
                // stand.
                baos.close();
            } catch (IOException e) {
                return null;
            }
        }
        // Reached only after an exception in the try.
        return null;
    }


}
