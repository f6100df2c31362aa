// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (the app names no platform).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
