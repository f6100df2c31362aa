/*
 * A SimpleDraweeView that adds loadImage overloads taking a Uri, a string or a drawable resource
 * id; each turns its input into a Uri and hands it to setImageURI, optionally with a caller
 * context.
 */
package com.hs.libs.frescoimageview.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hs.libs.frescoimageview.util.HsUriUtils;

public class HsFrescoImageView extends SimpleDraweeView {

    public HsFrescoImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public HsFrescoImageView(Context context) {
        super(context);
    }

    public HsFrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HsFrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HsFrescoImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void loadImage(Uri uri, @Nullable Object callerContext) {
        super.setImageURI(uri, callerContext);
    }

    public void loadImage(Uri uri) {
        super.setImageURI(uri);
    }

    public void loadImage(@Nullable String uriString) {
        loadImage(uriString, null);
    }

    /**
     * A null string becomes a null Uri, which is still passed on rather than ignored; any non-null
     * string goes through Uri.parse unchecked.
     */
    public void loadImage(@Nullable String uriString, @Nullable Object callerContext) {
        Uri uri = null;
        if (uriString != null) {
            uri = Uri.parse(uriString);
        }
        super.setImageURI(uri, callerContext);
    }

    /**
     * The resource id is turned into a Uri by HsUriUtils, and no caller context is passed.
     */
    public void loadImage(@DrawableRes int drawableRes) {
        super.setImageURI(HsUriUtils.parseUriFromResId(drawableRes));
    }
}
