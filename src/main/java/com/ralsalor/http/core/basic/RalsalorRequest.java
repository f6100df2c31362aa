/*
 * Collects everything needed to describe one HTTP call through the fluent Builder, then wraps that
 * builder in a request object whose getters and setters read and write the builder's own fields.
 * Query params, headers and custom config can be combined freely. Each body method sets
 * contentType, and the private check methods use it to reject mixing a JSON or XML body with form
 * params, files or the other text body. Form and file calls may be mixed, and the most recent one
 * sets the type. build() only requires a url or fullUrl. The request shares the builder's maps
 * rather than copying them.
 */
package com.ralsalor.http.core.basic;

import com.ralsalor.http.util.RalsalorLogUtils;
import com.ralsalor.http.util.ParameterizedTypeImpl;
import com.ralsalor.http.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RalsalorRequest {

    /**
     * Of these constants, only METHOD_GET and METHOD_POST are accepted by Builder.method(); the
     * others are never stored by the builder.
     */
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_PATCH = "PATCH";
    public static final String METHOD_PROPPATCH = "PROPPATCH";
    public static final String METHOD_REPORT = "REPORT";



    /**
     * Holds all request state; after build() the request reads these same fields, so a builder
     * reused after build() also changes requests it already built.
     */
    public static class Builder {
        private String url;
        private String version;
        private Map<String, String> queryParams = new HashMap<>();
        private String jsonBody;
        private String xmlBody;
        private Map<String, String> postParams = new HashMap<>();
        private Map<String, String> header = new HashMap<>();
        /**
         * Stays "POST" unless method() is called with exactly "GET" or "POST".
         */
        private String method = "POST";
        /**
         * Created only on the first customConfig() call; while null, getCustomConfig() returns ""
         * for every key.
         */
        private Map<String, String> customConfig;
        private boolean enableMock;
        private boolean enableDefaultParams = true;
        /**
         * Boxed so that null can mean unset; isEnableErrorDialog() reads null as false, while
         * getEnableErrorDialog() returns the null itself.
         */
        private Boolean enableErrorDialog;
        /**
         * Null until a body, form or file method runs; the check methods compare against it to
         * detect conflicting body kinds.
         */
        private String contentType;
        private String fullUrl;
        private String hostKey;
        /**
         * One entry per key, so a later single-file call with the same key replaces the earlier
         * one.
         */
        private Map<String, FileParams> files = new HashMap<>();
        /**
         * For several parts under one key; a repeated list call for the same key replaces the
         * whole list.
         */
        private Map<String, List<FileParams>> fileKeyList = new HashMap<>();
        private Type returnType;

        public Builder enableDefaultParams(boolean enableDefaultParams) {
            this.enableDefaultParams = enableDefaultParams;
            return this;
        }

        public Builder returnType(Type type) {
            returnType = type;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder uriFile(String key, InputStream inputStream) {
            return uriFile(key, "", inputStream);
        }

        /**
         * checkFrom() runs before contentType is changed, so this throws once jsonBody() or
         * xmlBody() was used; a null stream still switches the type to multipart but adds no part.
         */
        public Builder uriFile(String key, String fileName, InputStream inputStream) {
            checkFrom();
            contentType = "multipart/form-data";
            if (inputStream != null) {
                FileParams fileParams = new FileParams(fileName, inputStream);
                files.put(key, fileParams);
            }
            return this;
        }

        /**
         * Each entry goes through the single-stream overload, so null streams are skipped one by
         * one, while a null or empty map still sets the multipart type.
         */
        public Builder uriFile(Map<String, InputStream> map) {
            checkFrom();
            contentType = "multipart/form-data";
            if (map == null || map.size() == 0) {
                return this;
            }
            for (String key : map.keySet()) {
                InputStream inputStream = map.get(key);
                uriFile(key, inputStream);
            }
            return this;
        }

        /**
         * Every element, including any null, is wrapped with an empty name, and the list replaces
         * whatever list that key held.
         */
        public Builder uriFile(String key, List<InputStream> list) {
            checkFrom();
            contentType = "multipart/form-data";
            if (list == null || list.size() == 0) {
                return this;
            }
            List<FileParams> result = new ArrayList<>();
            for (InputStream i : list) {
                FileParams fileParams = new FileParams("", i);
                result.add(fileParams);
            }
            fileKeyList.put(key, result);
            return this;
        }

        /**
         * Passes rawType together with a one-element type-argument array to ParameterizedTypeImpl.
         */
        public Builder returnType(Class rawType, Class type) {
            Type baseType = new ParameterizedTypeImpl(rawType,new Type[]{type});
            returnType = baseType;
            return this;
        }

        public Builder enableErrorDialog(boolean enableErrorDialog) {
            this.enableErrorDialog = enableErrorDialog;
            return this;
        }

        public Builder enableMock(boolean enableMockData) {
            this.enableMock = enableMockData;
            return this;
        }

        public Builder fullUrl(String url) {
            fullUrl = url;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * checkApplicationJson() lets jsonBody() be called again, replacing the body, but throws
         * if any other content type was set first.
         */
        public Builder jsonBody(String jsonBody) {
            checkApplicationJson();
            this.jsonBody = jsonBody;
            contentType = "application/json;charset=utf-8";
            return this;
        }

        /**
         * Same rule as jsonBody(): a repeat call replaces the XML, while any other earlier body
         * kind throws.
         */
        public Builder xmlBody(String xmlBody) {
            checkTextXml();
            this.xmlBody = xmlBody;
            this.contentType = "text/xml";
            return this;
        }

        /**
         * An empty or null name throws, and a null value is stored as "".
         */
        public Builder queryParam(String name, String value) {
            if (StringUtils.isEmpty(name)) {
                throw new IllegalArgumentException("the key couldn't be null");
            }
            queryParams.put(name, value == null ? "" : value);
            return this;
        }

        /**
         * Entries are copied as given, so null values are not turned into "" as in the single-pair
         * overload.
         */
        public Builder queryParam(Map<String, String> map) {
            if (map == null) {
                return this;
            }
            this.queryParams.putAll(map);
            return this;
        }

        /**
         * The content type is set before the name is checked, so a call that throws for an empty
         * name has already switched the type.
         */
        public Builder postParam(String name, String value) {
            checkFrom();
            contentType = "application/x-www-form-urlencoded";
            if (StringUtils.isEmpty(name)) {
                throw new IllegalArgumentException("the key couldn't be null");
            }
            this.postParams.put(name, value == null ? "" : value);
            return this;
        }

        public Builder postParam(Map<String, String> map) {
            checkFrom();
            contentType = "application/x-www-form-urlencoded";
            if (map == null) {
                return this;
            }
            this.postParams.putAll(map);
            return this;
        }

        public Builder header(String name, String value) {
            if (StringUtils.isEmpty(name)) {
                throw new IllegalArgumentException("the key couldn't be null");
            }
            this.header.put(name, value == null ? "" : value);
            return this;
        }

        public Builder header(Map<String, String> map) {
            if (map == null) {
                return this;
            }
            this.header.putAll(map);
            return this;
        }

        /**
         * Any other value, including "PUT", the other constants or lowercase "get", is ignored
         * silently and the previous method stays.
         */
        public Builder method(String method) {
            if (METHOD_GET.equals(method) || METHOD_POST.equals(method)) {
                this.method = method;
            }
            return this;
        }

        public Builder customConfig(String key, String value) {
            if (customConfig == null) {
                customConfig = new HashMap<>();
            }
            customConfig.put(key, value);
            return this;
        }

        /**
         * The file must be non-null, since getName() is called here before the three-argument
         * overload checks for null.
         */
        public Builder file(String key, File file) {
            file(key, file.getName(), file);
            return this;
        }

        /**
         * The second argument becomes the part's name in FileParams; a null key or file only
         * changes the content type.
         */
        public Builder file(String key, String fileContent, File file) {
            checkFrom();
            contentType = "multipart/form-data";
            if (key == null || file == null) {
                return this;
            }
            FileParams fileParams = new FileParams(fileContent, file);
            files.put(key, fileParams);
            return this;
        }

        /**
         * Each map value must be non-null because getName() is called on it directly.
         */
        public Builder file(Map<String, File> map) {
            checkFrom();
            contentType = "multipart/form-data";
            if (map == null) {
                return this;
            }

            for (String key : map.keySet()) {
                File file = map.get(key);
                file(key, file.getName(), file);
            }
            return this;
        }

        /**
         * Each element's own file name becomes its part name; list elements must be non-null.
         */
        public Builder file(String key, List<File> fileList) {
            checkFrom();
            contentType = "multipart/form-data";
            if (fileList == null) {
                return this;
            }
            List<FileParams> result = new ArrayList<>();
            for (File f : fileList) {
                FileParams fileParams = new FileParams(f.getName(), f);
                result.add(fileParams);
            }
            fileKeyList.put(key, result);
            return this;
        }

        public Builder hostKey(String hostKey) {
            this.hostKey = hostKey;
            return this;
        }

        /**
         * At least one of fullUrl and url must be non-empty; a GET with post params only logs a
         * warning and keeps those params.
         */
        public RalsalorRequest build() {
            if (StringUtils.isEmpty(fullUrl) && StringUtils.isEmpty(url)) {
                throw new IllegalArgumentException("Please set a mFullUrl or a mUrl");
            }
            if (METHOD_GET.equalsIgnoreCase(method)) {
                if (postParams.size() != 0) {
                    RalsalorLogUtils.w("You will perform a get http,but you set post params!");
                }
            }
            return new RalsalorRequest(this);
        }

        /**
         * Only JSON or XML bodies block form and file calls; form params and files can be
         * combined.
         */
        private void checkFrom() {
            if (contentType != null &&
                    (contentType.equals("application/json;charset=utf-8") || contentType.equals("text/xml"))) {
                throw new IllegalStateException("You can't call this method after you already called jsonBody() or xmlBody()");
            }
        }

        /**
         * Passes when nothing is set yet or the type is already JSON.
         */
        private void checkApplicationJson() {
            if (contentType != null &&
                    !contentType.equals("application/json;charset=utf-8")) {
                throw new IllegalStateException("You can't call this method after you already calledone of [postParam(),file(),uriFile(),xmlBody()]");
            }
        }

        private void checkTextXml() {
            if (contentType != null &&
                    !contentType.equals("text/xml")) {
                throw new IllegalStateException("You can't call this method after you already calledone of [postParam(),file(),uriFile(),jsonBody()]");
            }
        }
    }

    /**
     * Kept by reference instead of copied, so every accessor below reads or mutates the builder's
     * live state.
     */
    private Builder builder;

    private RalsalorRequest(Builder builder) {
        this.builder = builder;
    }

    public boolean isEnableDefaultParams() {
        return builder.enableDefaultParams;
    }

    public void setEnableDefaultParams(boolean enableDefaultParams) {
        this.builder.enableDefaultParams = enableDefaultParams;
    }

    public String getJsonBody() {
        return builder.jsonBody;
    }

    public String getXmlBody() {
        return builder.xmlBody;
    }

    /**
     * Returns "" when no config was ever set but null for a missing key once any was: after
     * customConfig("a","1"), getCustomConfig("b") is null.
     */
    public String getCustomConfig(String key) {
        if (builder.customConfig == null) {
            return "";
        }
        return builder.customConfig.get(key);
    }

    public String getVersion() {
        return builder.version;
    }

    public void setReturnType(Type type) {
        builder.returnType = type;
    }

    public Type getReturnType() {
        return builder.returnType;
    }

    public void setEnableErrorDialog(boolean enableErrorDialog) {
        builder.enableErrorDialog = enableErrorDialog;
    }

    public Boolean getEnableErrorDialog() {
        return builder.enableErrorDialog;
    }

    public boolean isEnableErrorDialog() {
        return builder.enableErrorDialog == null?false: builder.enableErrorDialog;
    }

    public boolean isEnableMock() {
        return builder.enableMock;
    }

    public String getHostKey() {
        return builder.hostKey;
    }

    public String getMethod() {
        return builder.method;
    }

    /**
     * Returns the live map, so callers that modify it change this request's headers.
     */
    public Map<String, String> getHeader() {
        return this.builder.header;
    }

    public void addHeader(Map<String,String> header) {
        if (header == null) {
            return;
        }
        this.builder.header.putAll(header);
    }

    public String getFullUrl() {
        return builder.fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        builder.fullUrl = fullUrl;
    }

    public void setHostKey(String hostKey) {
        builder.hostKey = hostKey;
    }

    public String getUrl() {
        return builder.url;
    }

    public Map<String, String> getQueryParams() {
        return builder.queryParams;
    }

    public void addQueryParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        builder.queryParams.putAll(map);
    }
    /**
     * Unlike Builder.queryParam(), a null key or value is ignored here rather than rejected or
     * stored as "".
     */
    public void addQueryParams(String key, String value) {
        if ( key != null && value != null) {
            builder.queryParams.put(key,value);
        }
    }

    public void clearQueryParams() {
        builder.queryParams.clear();
    }

    public void clearPostParams() {
        builder.postParams.clear();
    }

    public void clearHeader() {
        builder.header.clear();
    }

    public Map<String, String> getPostParams() {
        return builder.postParams;
    }

    public void addPostParams(Map<String,String> map) {
        if (map == null) {
            return;
        }
        builder.postParams.putAll(map);
    }

    /**
     * A null key or value is silently ignored.
     */
    public void addPostParams(String key, String value) {
        if ( key != null && value != null) {
            builder.postParams.put(key,value);
        }
    }

    public Map<String, FileParams> getFiles() {
        return builder.files;
    }

    public Map<String, List<FileParams>> getFileKeyList() {
        return builder.fileKeyList;
    }

    public String getContentType() {
        return builder.contentType;
    }

    public void setContentType(String contentType) {
        builder.contentType = contentType;
    }

    /**
     * Each constructor sets exactly one of uriFile and file, leaving the other null; name is
     * replaced by the argument even when that is null.
     */
    public static class FileParams {
        public String name = "";
        public InputStream uriFile;
        public File file;

        public FileParams(String name, File file) {
            this.name = name;
            this.file = file;
        }

        public FileParams(String name, InputStream file) {
            this.name = name;
            this.uriFile = file;
        }
    }
}
