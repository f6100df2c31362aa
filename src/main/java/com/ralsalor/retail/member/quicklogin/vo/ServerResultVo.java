/*
 * Serializable entry with a configData string, an environment label and a config name. It is read
 * from JSON as part of PlatformConfigVo.
 */
package com.ralsalor.retail.member.quicklogin.vo;

import java.io.Serializable;

public class ServerResultVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String configData;
    /**
     * This field binds under the exact name enviroment, so JSON keys and bean property names must
     * use that spelling.
     */
    private String enviroment;
    private String configName;

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public String getEnviroment() {
        return enviroment;
    }

    public void setEnviroment(String enviroment) {
        this.enviroment = enviroment;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }
}
