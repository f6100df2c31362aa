package cn.jpush.android.data;

import java.io.Serializable;

/** Something a push message brought: its message id, and whether it is an apk download. */
public class BaseEntity implements Serializable {
    public String messageId;

    public boolean isApkDownload() {
        return false;
    }
}
