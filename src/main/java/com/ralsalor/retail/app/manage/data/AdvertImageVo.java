/*
 * Serializable response shape for advertisement images: a message plus a list of entries. Each
 * entry is a nested Data object holding an id, a code and a download address.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class AdvertImageVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String message;
    private List<AdvertImageVo.Data> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AdvertImageVo.Data> getData() {
        return data;
    }

    public void setData(List<AdvertImageVo.Data> data) {
        this.data = data;
    }

    /**
     * Static, so entries can be built and deserialized without an outer instance. It must be
     * Serializable too, since the outer list is serialized along with it.
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String code;
        private String downloadUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

    }
}
