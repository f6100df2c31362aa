/*
 * Wraps a list of entries in a serializable bean; the nested Data class holds one entry with a
 * name, server, path, memo and creation time, all as Strings.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class SystemNofiticationVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list reference is stored as passed, so changes the caller makes to it afterwards are
     * visible through getData.
     */
    private List<SystemNofiticationVo.Data> data;

    public List<SystemNofiticationVo.Data> getData() {
        return data;
    }

    public void setData(List<SystemNofiticationVo.Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        /**
         * Server and path are kept as separate Strings, and this class never joins them.
         */
        private String server;
        private String path;
        private String memo;
        /**
         * The creation time is text, not a number, so ordering entries by it compares strings
         * unless the caller parses them first.
         */
        private String createTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }
}
