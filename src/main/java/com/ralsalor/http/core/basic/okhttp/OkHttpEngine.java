/*
 * Holds the OkHttpClient that every DefaultCall runs through, set up with millisecond connect and
 * read timeouts, and hands out one DefaultCall per request. getInstance() lazily builds one shared
 * engine with the default timeouts. The public constructors build separate engines, from a given
 * client or from given timeouts.
 */
package com.ralsalor.http.core.basic.okhttp;

import android.os.Build;

import com.ralsalor.http.core.basic.RalsalorCall;
import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.basic.HttpEngine;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 *      1、OkHttp处理类，实现接口定义功能；
 *      2、单例模式；
 */
public class OkHttpEngine implements HttpEngine {

    /**
     * Both defaults are milliseconds, used by the private constructor: 10000 to connect and 15000
     * for reads.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 10000;

    private static final int DEFAULT_RESPONSE_TIMEOUT = 15000;

    private OkHttpClient mOkHttpClient;

    private static OkHttpEngine mOkHttpEngine;

    /**
     * The first call builds the engine with the default timeouts, and later calls return that same
     * instance.
     */
    public static OkHttpEngine getInstance() {

        if(mOkHttpEngine == null){

            mOkHttpEngine = new OkHttpEngine();

        }

        return mOkHttpEngine;
    }

    public OkHttpEngine(OkHttpClient okHttpClient){

        mOkHttpClient = okHttpClient;

    }

    public OkHttpClient getOkHttpClient(){

        return mOkHttpClient;

    }

    public OkHttpEngine(long connectTimeout,long readTimeout){

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);

        // Only devices below Android 5.0 get the custom socket factory, which enables TLSv1.1 and
        // TLSv1.2 on each socket.
        boolean sslValidation = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP;

        if (sslValidation) {

            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, null);
                // platform default trust manager, same trust as the socket factory's context
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                X509TrustManager t = (X509TrustManager) tmf.getTrustManagers()[0];
                builder.sslSocketFactory(new TlsSocketFactoryCompat(), t);

            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {

                // If setup fails, the error is only printed and the builder keeps OkHttp's default
                // socket factory.
                e.printStackTrace();

            }

        }

        mOkHttpClient = builder.build();

    }

    private OkHttpEngine(){
       this(DEFAULT_CONNECT_TIMEOUT,DEFAULT_RESPONSE_TIMEOUT);
    }

    @Override
    public RalsalorCall newCall(RalsalorRequest reqeust, RalsalorClient ralsalorClient) {

        // Each request gets a fresh DefaultCall, and all of them share this engine's client.
        return new DefaultCall(reqeust, mOkHttpClient, ralsalorClient);

    }

}
