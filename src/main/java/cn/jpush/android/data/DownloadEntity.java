package cn.jpush.android.data;

/** A downloaded apk, ready to be installed from its file. */
public class DownloadEntity extends BaseEntity {
    public String filePath;

    @Override
    public boolean isApkDownload() {
        return true;
    }
}
