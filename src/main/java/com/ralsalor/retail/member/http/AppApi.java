/*
 * Retrofit interface declaring the app's HTTP calls, each returning either a Call or an RxJava
 * Observable of a wrapped response. Most endpoints are relative URLs of the form "?method=...",
 * which resolve against the base URL set in RetrofitService. BaseInterceptor then signs each
 * request, reading that method parameter for non-GET calls.
 */
package com.ralsalor.retail.member.http;

import com.ralsalor.retail.member.data.IpBean;
import com.ralsalor.retail.member.data.ProtocolVO;
import com.ralsalor.retail.member.data.WXAuthVo;
import com.ralsalor.retail.member.http.base.ApiResponse;
import com.ralsalor.retail.member.http.base.CashApiResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AppApi {
    /**
     * 获取当前ip
     */
    @POST("/json")
    Call<IpBean> getIp();

    /**
     * Multipart upload: projectName and path travel as text parts next to the file part, and the
     * session id is sent as a header.
     */
    @Multipart
    @Headers("app-id:YOUR_APP_ID")
    @POST(NetWorkConstant.UPLOAD_IMAGE_FILE_VALUE)
    Observable<CashApiResponse<String>> uploadImage(@Header("session-id") String sessionID, @Part("projectName") RequestBody model, @Part("path") RequestBody token, @Part MultipartBody.Part file);

    /**
     * BaseInterceptor signs these form fields too, but only those with non-empty values.
     */
    @FormUrlEncoded
    @POST(NetWorkConstant.GET_AGREEMENT_WITH_VERSION)
    Observable<ApiResponse<ProtocolVO>> getAgreementWithVersion(@Field("appID") String appID, @Field("languageCode") String languageCode, @Field("md5") String md5);

    @POST(NetWorkConstant.WX_AUTH_URL)
    Observable<ApiResponse<WXAuthVo>> getWxStatus();

    @FormUrlEncoded
    @POST(NetWorkConstant.GRANT_TICKET_VALUE)
    Observable<ApiResponse<String>> getTicket(@Field("device_id") String deviceId, @Field("to_app_key") String toAppKey);
}
