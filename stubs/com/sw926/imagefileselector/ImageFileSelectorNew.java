// Stand-in for sw926 ImageFileSelector's ImageFileSelectorNew (only its callback type is used).
package com.sw926.imagefileselector;

public class ImageFileSelectorNew {
    public interface Callback {
        void onSuccess(String file);

        void onError();
    }
}
