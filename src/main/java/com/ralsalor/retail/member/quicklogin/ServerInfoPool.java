/*
 * Holds one server address configuration per environment name, built on the first getInstance call
 * with "debug", "pre" and "release" entries. getCurrentSrverConfig looks an entry up by name and
 * falls back to RetailApplication.buildMode when no name is given. The add and update methods let
 * debug entries be added or replaced at runtime. All state is static, so every caller shares the
 * same map.
 */
package com.ralsalor.retail.member.quicklogin;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlBase;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlDebug;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlPre;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlRelease;
import com.ralsalor.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * des:服务器地址信息池、方便对服务器进行任意地址调整;
 * 后期需要在任何位置更新服务器信息，请在此类加入更新逻辑；
 */

public class ServerInfoPool {
    private static Map<String, ServerUrlBase> serverUrlBaseMap = new HashMap<>();
    private static ServerInfoPool sServerInfoPool;

    private static ServerUrlDebug mServerUrlDebug;
    private static ServerUrlRelease mServerUrlRelease;
    private static ServerUrlPre mServerUrlPre;


    /**
     * Lazy setup without locking; the map is filled once, when the instance is first created.
     */
    public static ServerInfoPool getInstance() {
        if (sServerInfoPool == null) {
            sServerInfoPool = new ServerInfoPool();
            initServerInfoMap();
        }
        return sServerInfoPool;
    }

    private static void initServerInfoMap() {
        initServerDebugConfig();
        initServerPreConfig();
        initServerReleaseConfig();
        serverUrlBaseMap.put("debug", mServerUrlDebug);
        serverUrlBaseMap.put("pre", mServerUrlPre);
        serverUrlBaseMap.put("release", mServerUrlRelease);
    }

    private static void initServerDebugConfig() {
        mServerUrlDebug = new ServerUrlDebug();
        // Only the debug configuration gets an init call; the pre and release objects are used as
        // constructed.
        mServerUrlDebug.init();
    }

    private static void initServerPreConfig() {
        mServerUrlPre = new ServerUrlPre();
    }
    private static void initServerReleaseConfig() {
        mServerUrlRelease = new ServerUrlRelease();
    }

    public ServerUrlBase getCurrentSrverConfig(String Enviroment) {
        // A null or empty name selects the entry for the current build mode; an unknown name
        // returns null.
        if (StringUtils.isEmpty(Enviroment)) {
            return serverUrlBaseMap.get(RetailApplication.buildMode);
        }
        return serverUrlBaseMap.get(Enviroment);
    }

    public void addDebugServerInfo(String enviroment, ServerUrlDebug serverUrlDebugNew) {
        // Any environment name can be registered; reusing "debug", "pre" or "release" replaces the
        // built-in entry.
        serverUrlBaseMap.put(enviroment, serverUrlDebugNew);
    }

    public void updateDebugServerInfo(ServerUrlDebug serverUrlDebugNew) {
        serverUrlBaseMap.put("debug", serverUrlDebugNew);
    }
}
