/*
 * Carries one request's settings: the method name used as a lookup key, the business parameters, a
 * version string, an optional download address and an optional upload file with its form field
 * name. Regular requests use the constructors that take a method and a map. Downloads use the
 * path-only constructor, which leaves method and parameters null.
 */
package elnolin.share.service.business;

import android.support.annotation.NonNull;
import android.util.Pair;

import java.io.File;
import java.util.Map;

public class RequstModel<K, V> {

    public final static String              VERSION_V1       = "v1";
    public final static String              VERSION_V2       = "v2";
    public final static String              VERSION_V3       = "v3";
    public final static String              VERSION_V4       = "v4";
    public final static String              VERSION_V5       = "v5";

    /**
     * Defaults to v1 unless the three-argument constructor or setVersion changes it; ServiceUtils
     * hands it to the request builder.
     */
    private String version = VERSION_V1;

    /**
     * Stays at -1 until setTimeout is called.
     */
    private int timeout             = -1;

    /**
     * 下载文件路径
     */
    private String                          downLoadPath;

    @SuppressWarnings("WeakerAccess")
    private final String method;

    @SuppressWarnings("WeakerAccess")
    private final Map<K, V>                 businessMap;

    /**
     * Key and file are kept as one pair so they are always set together; both getters return null
     * until setUploadFile is called.
     */
    private Pair<String, File> uploadFileParam;

    public RequstModel(String method, Map<K, V> businessMap) {
        this.method = method;
        this.businessMap = businessMap;
    }

    public RequstModel(String method, Map<K, V> businessMap, String version) {
        this.method = method;
        this.businessMap = businessMap;
        this.version = version;
    }

    /**
     * Used for downloads: method and parameters stay null, so only the download path carries
     * meaning.
     */
    public RequstModel(String downLoadPath) {
        this.downLoadPath = downLoadPath;
        this.method = null;
        this.businessMap = null;
    }

    public String getMethod() {
        return this.method;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * 设置版本号
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public Map<K, V> getBusinessMap() {
        return this.businessMap;
    }

    public int getTimeout() {
        return this.timeout;
    }


    @SuppressWarnings("SameParameterValue")
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getDownLoadPath() {
        return this.downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    public String getUploadFileKey(){
        if (uploadFileParam != null){
            return uploadFileParam.first;
        }
        return null;
    }
    public File getUploadFile() {
        if (uploadFileParam != null){
            return uploadFileParam.second;
        }
        return null;
    }

    public void setUploadFile(@NonNull String key, @NonNull File uploadFile) {
        this.uploadFileParam = new Pair<>(key, uploadFile);
    }
}
