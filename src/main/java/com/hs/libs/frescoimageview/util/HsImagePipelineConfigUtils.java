/*
 * Builds a Fresco ImagePipelineConfig with a bitmap memory cache capped at a quarter of the heap,
 * a small-image disk cache in the app cache directory, a main disk cache on external storage,
 * RGB_565 decoding, downsampling and resize/rotate for network images. The memory-cache params are
 * made once per call and handed out by a supplier. A trim listener is also registered on the same
 * no-op registry instance the config is given. That listener reaches the pipeline through
 * ImagePipelineFactory.getInstance(), so it needs Fresco to be initialized first.
 */
package com.hs.libs.frescoimageview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * Fresco default config.
 */

public class HsImagePipelineConfigUtils {

    /**
     * The normal and low-space caps are shared by both disk caches; only the very-low-space caps
     * come from separate constants, which hold the same 20M.
     */
    private static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024; // 100M
    private static final int MAX_DISK_CACHE_LOW_SIZE = 60 * 1024 * 1024; //60M
    private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 20 * 1024 * 1024;//20M
    private static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 60 * 1024 * 1024;//60M
    private static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 20 * 1024 * 1024;//20M
    private static final String IMAGE_PIPELINE_CACHE_DIR = "ImagePipelineCacheDefault";
    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "ImagePipelineCacheSmall";
    /**
     * Read once when the class loads; for example a 256 MB heap gives a 64 MB bitmap memory cache.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory(); //最大分配内存
    private static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4; //最大分配内存的1/4


    public static ImagePipelineConfig getDefaultImagePipelineConfig(final Context context) {

        int maxMemoryCacheSize = MAX_MEMORY_CACHE_SIZE;
        //Bitmap内存缓存
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                maxMemoryCacheSize, // Max total size of elements in the cache
                Integer.MAX_VALUE,   // Max entries in the cache
                maxMemoryCacheSize,     // Max total size of elements in eviction queue
                Integer.MAX_VALUE,    // Max length of eviction queue
                Integer.MAX_VALUE); // Max cache entry size

        // Returns the same params object on every get, so the limits stay fixed for the life of
        // the pipeline.
        final Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };
        // Lives under the app's internal cache directory, so unlike the main cache it needs no
        // storage permission.
        DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())//Context.getCacheDir()设置的小图磁盘缓存的路径
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)//设置的小图磁盘缓存的文件夹名称
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)//最大缓存100M
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)//低磁盘空间缓存的最大大小60M
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)//非常低磁盘空间缓存的最大大小20M
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();
        DiskCacheConfig diskLargeCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())//大图磁盘缓存的路径 此处使用外部储存路径,需要动态申请权限
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)//大图磁盘缓存的文件夹名称
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();

        //缓存图片配置
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
                //设置Bitmap加载时的颜色格式
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                //设置内存中索引位图数据的内存缓存参数
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                //设置磁盘缓存
                .setSmallImageDiskCacheConfig(diskSmallCacheConfig)
                .setMainDiskCacheConfig(diskLargeCacheConfig)
                .setDownsampleEnabled(true)
                .setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance())
                .setResizeAndRotateEnabledForNetwork(true);
        //注册内存不足时的内存管理器
        NoOpMemoryTrimmableRegistry.getInstance().registerMemoryTrimmable(
                new MemoryTrimmable() {
                    @Override
                    public void trim(MemoryTrimType trimType) {
                        // Matches by suggested trim ratio rather than by enum value, so any trim
                        // type sharing one of these three ratios also clears the caches, and all
                        // others do nothing.
                        final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
                        if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() ==
                                suggestedTrimRatio
                                || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground
                                .getSuggestedTrimRatio() == suggestedTrimRatio
                                || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
                                .getSuggestedTrimRatio() == suggestedTrimRatio
                                ) {
                            // Drops the pipeline's memory caches outright instead of trimming them
                            // by the suggested ratio.
                            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                        }
                    }
                });
        // The trimmable is registered before the config is built, and each call to this method
        // registers one more.
        return configBuilder.build();
    }
}
