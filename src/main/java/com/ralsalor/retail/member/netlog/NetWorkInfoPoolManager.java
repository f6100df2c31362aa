/*
 * Keeps a bounded, process-wide cache of request records keyed by URL: createNetWorkInfoVo stamps
 * and stores a new record, getNetWorkInfoVo looks one up later, and clearNetWorkLruCache empties
 * the cache. The cache lives in a static field that the first getInstance call builds, so
 * getInstance must run before the other methods.
 */
package com.ralsalor.retail.member.netlog;

import android.util.LruCache;

public class NetWorkInfoPoolManager {
    /**
     * This is an entry count, since LruCache's default sizeOf counts each entry as one; past 50
     * entries the least recently used record is evicted.
     */
    private static  int MAX_NET_REQUEST_CACHE_SIZE = 50;
    private static LruCache<String, NetWorkInfoVo> netInfoLruCache;
    private static  NetWorkInfoPoolManager mNetWorkInfoPoolManager;
    public static NetWorkInfoPoolManager getInstance(){
        if(netInfoLruCache == null){
            netInfoLruCache = new LruCache<String, NetWorkInfoVo>(MAX_NET_REQUEST_CACHE_SIZE);
        }
        // When mNetWorkInfoPoolManager is null, each call returns a new manager; every manager
        // reads the same static cache, so callers see the same records either way.
        return mNetWorkInfoPoolManager == null ? new NetWorkInfoPoolManager(): mNetWorkInfoPoolManager;
    }
    public NetWorkInfoVo  createNetWorkInfoVo(String key){
        NetWorkInfoVo mNetWorkInfoVo = new NetWorkInfoVo();
        mNetWorkInfoVo.setCreateTime(System.currentTimeMillis());
        // A second request to the same URL replaces the earlier record under that key.
        netInfoLruCache.put(key,mNetWorkInfoVo);
        return mNetWorkInfoVo;
    }
    public NetWorkInfoVo  getNetWorkInfoVo(String key){
        return  netInfoLruCache.get(key);
    }
    public  void  clearNetWorkLruCache(){
        if(netInfoLruCache != null){
            netInfoLruCache.evictAll();
        }
    }
}
