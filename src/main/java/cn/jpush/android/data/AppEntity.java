package cn.jpush.android.data;

/** The download of an app: where its apk went and what to do once it is there. */
public class AppEntity extends Entity {
    public String apkPath;
    public String appName;
    public boolean hasAppName;
    public String packageName;
    public String targetPackage;
    public int targetVersion;
    public boolean notifyOnDone;
    public boolean autoInstall;

    @Override
    public boolean isApp() {
        return true;
    }
}
