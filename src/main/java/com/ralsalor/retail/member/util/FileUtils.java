package com.ralsalor.retail.member.util;

import com.ralsalor.util.Setting;

/**
 * Folders of the app's files.
 */
public class FileUtils {

    /** The folder for temporary files, set up by the application at start. */
    public static String getTempFolderPath() {
        return Setting.TEMP_PATH;
    }
}
