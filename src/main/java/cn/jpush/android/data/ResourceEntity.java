package cn.jpush.android.data;

/** The download of a file that is not an app. */
public class ResourceEntity extends Entity {
    public String filePath;

    @Override
    public boolean isResource() {
        return true;
    }
}
