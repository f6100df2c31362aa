/*
 * Holds one home-page module's key, resource id, explanatory text and two flags for permission and
 * visibility. Instances are made through the nested Builder, whose chained setters return the same
 * builder and whose build() hands itself to the public constructor. Both flags start true in the
 * builder, so a module is permitted and shown unless the caller switches them off.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

public class HomePageModuleVo {

    /**
     * key 就是module 的 id
     */
    private long id;
    private int key;
    private int resourceId;
    /**
     * true :有权限 false :不可操作
     */
    private boolean moduleAuth = true;
    /**
     * true :显示 false 不显示
     */
    private boolean moduleVisibility = true;

    /**
     * 控制端说明
     */
    private String moduleExplain;

    /**
     * Every field is assigned from the builder, which overrides the field initializers. The
     * builder's own defaults of true therefore decide the two flags when its setters are not
     * called.
     */
    public HomePageModuleVo(Builder builder) {
        this.key = builder.key;
        this.id = builder.key;
        this.resourceId = builder.resourceId;
        this.moduleExplain = builder.moduleExplain;
        this.moduleAuth = builder.moduleAuth;
        this.moduleVisibility = builder.moduleVisibility;
    }

    public boolean getModuleVisibility() {
        return moduleVisibility;
    }

    public void setModuleVisibility(boolean moduleVisibility) {
        this.moduleVisibility = moduleVisibility;
    }

    public boolean getModuleAuth() {
        return moduleAuth;
    }

    public void setModuleAuth(boolean moduleAuthorize) {
        this.moduleAuth = moduleAuthorize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getModuleExplain() {
        return moduleExplain;
    }

    public void setModuleExplain(String moduleExplain) {
        this.moduleExplain = moduleExplain;
    }

    /**
     * 添加一个builder方便构造类
     */
    public static class Builder {
        private long id;
        private int key;
        private int resourceId;
        private String moduleExplain;
        /**
         * These mirror the outer class's defaults: a builder whose flag setters are never called
         * yields a module that is permitted and visible.
         */
        private boolean moduleAuth = true;
        private boolean moduleVisibility = true;

        public Builder setModuleId(long id) {
            this.id = id;
            return this;
        }

        public Builder setModuleKey(int moduleKey) {
            this.key = moduleKey;
            return this;
        }

        public Builder setModuleAuth(boolean authorize) {
            moduleAuth = authorize;
            return this;
        }

        public Builder setModuleVisibility(boolean modulevisibility) {
            moduleVisibility = modulevisibility;
            return this;
        }

        public Builder setModuleResourceId(int moduleResourceId) {
            this.resourceId = moduleResourceId;
            return this;
        }

        public Builder setModulemoduleExplain(String moduleExplain) {
            this.moduleExplain = moduleExplain;
            return this;
        }

        /**
         * The builder is not reset, so calling build again after more setters yields a second
         * object with the new values. The constructor copies primitives and the string reference,
         * so objects already built keep their values.
         */
        public HomePageModuleVo build() {
            return new HomePageModuleVo(Builder.this);
        }
    }

}
