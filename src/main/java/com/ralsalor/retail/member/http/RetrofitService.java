/*
 * Builds one shared OkHttp client and Retrofit instance on first use and caches one generated
 * proxy per service interface. The call path runs getService, then getInstance, then getRetrofit,
 * and createRetrofit runs only the first time. The client has 6-second connect and read timeouts
 * and BaseInterceptor installed. Retrofit takes its base URL from AppConfig and uses an RxJava2
 * call adapter and a Gson converter. The TLS helpers turn certificate streams and an optional BKS
 * keystore into trust and key managers.
 */
package com.ralsalor.retail.member.http;

import com.ralsalor.retail.member.http.Interceptor.BaseInterceptor;
import com.ralsalor.retail.member.http.base.AppConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";
    public static final String DOMAIN_NAME_NO_NORMAL = "no_normal";

    /**
     * Creates the Retrofit instance under mRetrofitLock on the first call; every later call
     * returns that same instance.
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (mRetrofitLock) {
                if (retrofit == null) {
                    createRetrofit();
                }
            }
        }
        return retrofit;
    }


    private static final Object mRetrofitLock = new Object();
    /**
     * Maps each service interface to its Retrofit proxy so each one is created at most once.
     */
    private static ConcurrentHashMap<Class<?>, Object> mCache = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<Class<?>, Object> mUnSafety = new ConcurrentHashMap<>();
    private static volatile RetrofitService instance = null;
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    /**
     * 6 * 1000 = 6000 ms, applied to both connect and read timeouts in createRetrofit.
     */
    public static final int READ_TIMEOUT_MILLIS = 6 * 1000;
    public static final int CONNECT_TIMEOUT_MILLIS = 6 * 1000;

    private void createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        getSslSocketFactory( null);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        builder.connectTimeout(RetrofitService.CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.readTimeout(RetrofitService.READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        // Registered as an application interceptor, so it runs once per call, before redirects and
        // retries.
        builder.addInterceptor(new BaseInterceptor());
        okHttpClient = builder.build();

        // The server root is read once here; changing AppConfig afterwards does not affect the
        // already built instance.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)//okHttp 网络请求
                .baseUrl(AppConfig.getConfig().getServerRoot())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        // Locks on the interface's Class object, so concurrent requests for the same interface
        // produce one proxy while different interfaces do not block each other here.
        synchronized (service) {
            T t = (T) mCache.get(service);
            if (t == null) {
                t = getInstance().getRetrofit().create(service);
                mCache.put(service, t);
            }
            return t;
        }
    }

    /**
     * Double-checked creation; instance is volatile so other threads see the fully built object.
     */
    public static RetrofitService getInstance() {
        if (instance == null) {
            synchronized (RetrofitService.class) {
                if (instance == null) {
                    instance = new RetrofitService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取SslSocketFactory
     *
     * @param sslCertificates In this method it set ssl file.Please Transform Stream for *.cer
     */
    private SllConfig getSslSocketFactory(X509TrustManager trustAllCert, InputStream... sslCertificates) {
        SllConfig sllConfig = new SllConfig();
        try {
            KeyManager[] keyManagers = prepareKeyManager(null, null);
            TrustManager[] trustManagers = prepareTrustManager(sslCertificates);
            X509TrustManager trustManager = trustAllCert == null ? (trustManagers != null ? filterX509TrustManager(trustManagers) : new TrustAllCerts()) : trustAllCert;
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            sllConfig.trustManager = trustManager;
            sllConfig.sslSocketFactory = sslSocketFactory;
            return sllConfig;
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }

    }

    /**
     * Pairs the socket factory with the trust manager it was built from.
     */
    private static class SllConfig {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Returns the first X509TrustManager in the array, or null if there is none.
     */
    private static X509TrustManager filterX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    public static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Loads a BKS keystore and unlocks both the store and its keys with the same password. Null
     * inputs or any failure yield null, meaning no client certificate.
     */
    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        try {
            if (bksFile == null || password == null) return null;

            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each non-null stream is parsed as an X.509 certificate and stored under an alias that counts
     * only non-null streams. For example, [a, null, b] gives "0" for a and "1" for b. Streams are
     * closed after reading, and no streams or any failure return null.
     */
    private static TrustManager[] prepareTrustManager(InputStream... certificates) {

        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty keystore to fill.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                if (certificate != null) {
                    String certificateAlias = Integer.toString(index++);
                    keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                    try {
                        if (certificate != null)
                            certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // Trust managers built from this keystore accept only chains leading to the loaded
            // certificates.
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
