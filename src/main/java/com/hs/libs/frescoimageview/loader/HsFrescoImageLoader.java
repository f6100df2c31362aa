/*
 * Configures and starts Fresco image loads into an HsFrescoImageView. A Builder collects display
 * options, and build() passes them to the private constructor, which replaces unset or
 * non-positive values with defaults. One loader can then serve any number of load calls. Every
 * load overload turns its source (Uri, string or drawable resource id) into a Uri, validates the
 * view and Uri, and hands off to fetchImage. fetchImage applies the stored options to the view's
 * hierarchy, builds an ImageRequest and installs a new controller whose listener forwards results
 * to the optional callback. No per-load state is kept in the loader.
 */
package com.hs.libs.frescoimageview.loader;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.hs.libs.frescoimageview.callback.HsImageLoadCallBack;
import com.hs.libs.frescoimageview.callback.HsImageLoadListener;
import com.hs.libs.frescoimageview.config.HsImageDefaultConfig;
import com.hs.libs.frescoimageview.util.HsParamCheckUtil;
import com.hs.libs.frescoimageview.util.HsUriUtils;
import com.hs.libs.frescoimageview.view.HsFrescoImageView;

/**
 * @desc 用于进行图片数据的设置以及加载
 */
public class HsFrescoImageLoader extends HsLoader<HsFrescoImageView> {
    /**
     * Used only in fetchImage, to turn drawable resource ids into Drawables.
     */
    private Context context;
    /**
     * A -1 from the Builder is swapped for a default in the constructor, so this normally holds a
     * real resource id.
     */
    @DrawableRes
    private int failureDrawableResId;
    @DrawableRes
    private int placeholderImageResId;
    @DrawableRes
    private int overlayDrawableResId;
    @DrawableRes
    private int progressDrawableResId;
    @DrawableRes
    private int retryDrawableResId;
    @DrawableRes
    private int pressedDrawableResId;
    private boolean autoPlayAnimations;
    private boolean tapToRetryEnabled;
    private boolean asCircle;
    /**
     * Optional low-resolution preview source; stays null when none was given to the Builder.
     */
    private Uri lowImageUril;

    /** 要加载实际图片 用来处理图片的宽高的 */
    private int resizeWidth;
    /**
     * Both sizes are clamped to 0 when not positive, and fetchImage resizes only when both are
     * above 0.
     */
    private int resizeHeight;

    /**
     * 图片缩放类型 主要用于设置在加载过程中的缩放类型
     */
    private ScalingUtils.ScaleType scaleType;
    /**
     * 图片圆角值
     */
    private float roundedCornerRadius;
    /**
     * 是否自适应旋转
     */
    private boolean autoRotateEnabled;
    /**
     * 设置图片显示时的动画时长
     */
    private int fadeDuration;

    /**
     * Optional; attached to the request only when non-null.
     */
    private Postprocessor postprocessor;

    /**
     * Normalizes the Builder's values. For example, an unset fadeDuration of 0 becomes 300, and
     * resource ids left at -1 take the HsImageDefaultConfig defaults.
     */
    private HsFrescoImageLoader(Builder builder) {
        this.context = builder.context;
        this.autoRotateEnabled = builder.autoRotateEnabled;
        this.fadeDuration = builder.fadeDuration <= 0 ? 300 : builder.fadeDuration;
        this.failureDrawableResId = builder.failureDrawableResId == -1 ? HsImageDefaultConfig.DEFAULT_ERR : builder.failureDrawableResId;
        this.placeholderImageResId = builder.placeholderImageResId == -1 ? HsImageDefaultConfig.DEFAULT_LOADING : builder.placeholderImageResId;
        // Overlay, progress and pressed ids are copied unchanged, so they keep -1 when never set.
        this.overlayDrawableResId = builder.overlayDrawableResId;
        this.progressDrawableResId = builder.progressDrawableResId;
        this.retryDrawableResId = builder.retryDrawableResId == -1 ? HsImageDefaultConfig.DEFAULT_RETRY : builder.retryDrawableResId;
        this.pressedDrawableResId = builder.pressedDrawableResId;

        this.autoPlayAnimations = builder.autoPlayAnimations;
        this.tapToRetryEnabled = builder.tapToRetryEnabled;
        this.asCircle = builder.asCircle;
        this.lowImageUril = builder.lowImageUril;
        // For example, withResizeWidth(-50) stores 0 here, which disables resizing.
        this.resizeWidth = builder.resizeWidth <= 0 ? 0 : builder.resizeWidth;
        this.resizeHeight = builder.resizeHeight <= 0 ? 0 : builder.resizeHeight;
        // A null scale type falls back to the default, and the result is also used for the failure
        // image.
        this.scaleType = builder.scaleType == null ? HsImageDefaultConfig.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE : builder.scaleType;
        this.roundedCornerRadius = builder.roundedCornerRadius <= 0 ? 0 : builder.roundedCornerRadius;
        this.postprocessor = builder.postprocessor;
    }

    /**
     * 实例化builder
     */
    public static Builder newLoadBuilder(Context context) {

        return new Builder(context);
    }

    /**
     * Validation comes first, so a null view or illegal uri fails before any hierarchy or
     * controller change.
     */
    @Override
    public void load(HsFrescoImageView hsimageView, Uri uri) {

        checkVaild(hsimageView, uri);
        fetchImage(hsimageView, uri, null);
    }

    /**
     * String and resource-id overloads only convert to a Uri and delegate, so checking happens in
     * one place.
     */
    @Override
    public void load(HsFrescoImageView hsimageView, String uriString) {

        load(hsimageView, HsUriUtils.parseUri(uriString));
    }

    @Override
    public void load(HsFrescoImageView hsimageView, @DrawableRes int resId) {

        load(hsimageView, HsUriUtils.parseUriFromResId(resId));
    }

    @Override
    public void load(HsFrescoImageView hsimageView, Uri uri, HsImageLoadCallBack<ImageInfo> imageLoadCallBack) {

        checkVaild(hsimageView, uri);
        fetchImage(hsimageView, uri, imageLoadCallBack);
    }

    @Override
    public void load(HsFrescoImageView hsimageView, String uriString, HsImageLoadCallBack<ImageInfo> imageLoadCallBack) {

        load(hsimageView, HsUriUtils.parseUri(uriString), imageLoadCallBack);
    }

    @Override
    public void load(HsFrescoImageView hsimageView, @DrawableRes int resId, HsImageLoadCallBack<ImageInfo> imageLoadCallBack) {

        load(hsimageView, HsUriUtils.parseUriFromResId(resId), imageLoadCallBack);
    }

    /**
     * @desc 添加控件以及地址uri的非空以及合法性校验
     */
    private void checkVaild(HsFrescoImageView hsimageView, Uri uri) {

        // The view is checked before the uri, so a null view is reported first.
        HsParamCheckUtil.checkNotNull(hsimageView);
        HsParamCheckUtil.checkUriIsLegal(uri);
    }

    /**
     * @desc 构建图片的显示信息并进行图像加载
     */
    @SuppressWarnings("deprecation")
    private void fetchImage(HsFrescoImageView hsimageView, Uri uri, HsImageLoadCallBack<ImageInfo> imageLoadCallBack) {

        /** 获取控件的层级 方便进一步的设置图片属性等 */
        GenericDraweeHierarchy hierarchy = hsimageView.getHierarchy();
        hierarchy.setFadeDuration(fadeDuration);
        // asCircle takes precedence, so any corner radius is ignored for circular images.
        if (asCircle) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        } else {
            //如果圆角大于0
            if (roundedCornerRadius > 0) {
                // A radius of 0, which is what unset or negative values become, leaves the view's
                // existing rounding untouched.
                hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(roundedCornerRadius));
            }
        }
        /** 图片缩放设置 只针对 actualImage 图片而已 */
        hierarchy.setActualImageScaleType(scaleType);

        /** 如果内置默认图不为空 那么就设置 */
        if (placeholderImageResId != -1) {
            // The placeholder is always center-cropped, regardless of the configured scaleType.
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(placeholderImageResId), ScalingUtils.ScaleType.CENTER_CROP);
        }
        if (retryDrawableResId != -1) {
            hierarchy.setRetryImage(context.getResources().getDrawable(retryDrawableResId));
        }
        // Only the failure image follows the configured scaleType.
        if (failureDrawableResId != -1) {
            hierarchy.setFailureImage(context.getResources().getDrawable(failureDrawableResId), scaleType);
        }
        // The progress id gets no default in the constructor, so a progress bar appears only when
        // the Builder set one.
        if (progressDrawableResId != -1) {
            hierarchy.setProgressBarImage(context.getResources().getDrawable(progressDrawableResId));
        }

        /** 初始化请求构建 */
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        imageRequestBuilder.setAutoRotateEnabled(autoRotateEnabled);    //自适应旋转
        if (postprocessor != null) {
            imageRequestBuilder.setPostprocessor(postprocessor);
        }

        //要加载实际图片
        if (resizeWidth > 0 && resizeHeight > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight));
        }

        ImageRequest request = imageRequestBuilder.build();

        /** 编译控件的控制属性 */
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(hsimageView.getController())
                        .setAutoPlayAnimations(autoPlayAnimations)//设置是否自动展示动画
                        .setTapToRetryEnabled(tapToRetryEnabled)//设置加载失败是否可以重试
                        .setImageRequest(request)
                        .setLowResImageRequest(ImageRequest.fromUri(lowImageUril))
                        .setControllerListener(HsImageLoadListener.newInstance(imageLoadCallBack))
                        .build();
        // Passing the view's current controller as the old one lets Fresco reuse it. Installing
        // the new controller replaces the previous request, and each load gets a fresh listener
        // bound to this call's callback.
        hsimageView.setController(controller);
    }

    /**
     * Fields initialized to -1 mean "not set". The others start at 0, false or null, which the
     * loader's constructor also treats as unset where it applies defaults.
     */
    public static final class Builder {

        private boolean autoRotateEnabled = false;
        /**
         * Left at 0 unless set, which the loader turns into 300.
         */
        private int fadeDuration;

        @DrawableRes
        private int failureDrawableResId = -1;

        @DrawableRes
        private int placeholderImageResId = -1;

        @DrawableRes
        private int overlayDrawableResId = -1;

        @DrawableRes
        private int progressDrawableResId = -1;

        @DrawableRes
        private int retryDrawableResId = -1;

        @DrawableRes
        private int pressedDrawableResId = -1;

        private boolean autoPlayAnimations = false;
        private boolean tapToRetryEnabled = false;
        /**
         * Supplied by newLoadBuilder and passed unchanged to the loader.
         */
        private Context context;
        private boolean asCircle = false;
        private Uri lowImageUril;

        private int resizeWidth;
        private int resizeHeight;
        private ScalingUtils.ScaleType scaleType;
        private float roundedCornerRadius;

        private Postprocessor postprocessor;


        /**
         * Private, so instances come only from HsFrescoImageLoader.newLoadBuilder.
         */
        private Builder(Context context) {

            this.context = context;
        }

        /**
         * 设置是否自适应旋转
         *
         * @param autoRotateEnabled
         * @return
         */
        public Builder withAutoRotateEnabled(boolean autoRotateEnabled) {

            this.autoRotateEnabled = autoRotateEnabled;
            return this;
        }

        /**
         * Any value of 0 or less results in 300.
         */
        public Builder withFadeDuration(int fadeDuration) {

            this.fadeDuration = fadeDuration;
            return this;
        }

        /**
         * Passing -1 brings back the default failure drawable.
         */
        public Builder withFailureDrawable(@DrawableRes int resId) {

            this.failureDrawableResId = resId;
            return this;
        }

        /**
         * Passing -1 brings back the default placeholder.
         */
        public Builder withplaceholderDrawable(@DrawableRes int resId) {

            this.placeholderImageResId = resId;
            return this;
        }

        public Builder withOverlayDrawable(@DrawableRes int resId) {

            this.overlayDrawableResId = resId;
            return this;
        }

        /**
         * Without this call no progress bar is shown, because -1 has no fallback.
         */
        public Builder withProgressDrawable(@DrawableRes int resId) {

            this.progressDrawableResId = resId;
            return this;
        }

        /**
         * Passing -1 brings back the default retry drawable.
         */
        public Builder withRetryDrawable(@DrawableRes int resId) {

            this.retryDrawableResId = resId;
            return this;
        }

        public Builder withPressedDrawable(@DrawableRes int resId) {

            this.pressedDrawableResId = resId;
            return this;
        }

        /**
         * Only takes effect when the height is also positive.
         */
        public Builder withResizeWidth(int resizeWidth) {

            this.resizeWidth = resizeWidth;
            return this;
        }

        public Builder withResizeHeight(int resizeHeight) {

            this.resizeHeight = resizeHeight;
            return this;
        }

        /**
         * null selects the default; the value also scales the failure image.
         */
        public Builder withScaleType(ScalingUtils.ScaleType scaleType) {

            this.scaleType = scaleType;
            return this;
        }

        /**
         * Ignored when asCircle is true; 0 or less means no rounding is applied.
         */
        public Builder withRoundedCornerRadius(float roundedCornerRadius) {

            this.roundedCornerRadius = roundedCornerRadius;
            return this;
        }

        public Builder withAutoPlayAnimations(boolean autoPlayAnimations) {

            this.autoPlayAnimations = autoPlayAnimations;
            return this;
        }

        /**
         * Retrying is off by default.
         */
        public Builder withTapToRetryEnabled(boolean tapToRetryEnabled) {

            this.tapToRetryEnabled = tapToRetryEnabled;
            return this;
        }

        /**
         * Applied to the main request only, not to the low-resolution request.
         */
        public Builder withPostprocessor(Postprocessor postprocessor) {

            this.postprocessor = postprocessor;
            return this;
        }

        /**
         * Circular cropping overrides any corner radius.
         */
        public Builder asCircle(boolean asCircle) {

            this.asCircle = asCircle;
            return this;
        }

        /**
         * The low-resolution request is built from this Uri in fetchImage, even when it is null.
         */
        public Builder withLowImageUri(Uri lowImageUril) {

            this.lowImageUril = lowImageUril;
            return this;
        }

        /**
         * The string is parsed here at configuration time, not when an image is loaded.
         */
        public Builder withLowImageUri(String lowImageUril) {

            Uri uri = HsUriUtils.parseUri(lowImageUril);
            this.lowImageUril = uri;
            return this;
        }

        /**
         * The resource id is converted to a Uri immediately, like the string variant.
         */
        public Builder withLowImageUri(@DrawableRes int resId) {

            Uri uri = HsUriUtils.parseUriFromResId(resId);
            this.lowImageUril = uri;
            return this;
        }

        /**
         * Each call creates a new loader from the current values, so changing the Builder
         * afterwards does not alter loaders already built.
         */
        public HsFrescoImageLoader build() {

            return new HsFrescoImageLoader(this);
        }
    }
}
