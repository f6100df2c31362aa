/*
 * Holds a download's source, its notification text and its state flags. Subclasses override isApp
 * or isResource, and DownloadTask uses these to decide which subclass to cast to when storing the
 * saved file's path.
 */
package cn.jpush.android.data;

/** A download that a push message asks for. */
public class Entity extends BaseEntity {
    public String url;
    public String title;
    public String status;
    public int downloadState;
    public boolean silent;
    public boolean alternate;
    public boolean needsRestart;
    public boolean cancelled;
    public boolean reportRequired;

    public boolean isSilent() {
        return silent;
    }

    public boolean isAlternate() {
        return alternate;
    }

    public boolean isApp() {
        return false;
    }

    public boolean isResource() {
        return false;
    }
}
