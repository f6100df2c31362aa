package com.cyterel.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL into a file cache (picPath), downloading it first through a
 * temporary file (tempPath), and hands the bitmap to the listener on the main thread. A cached
 * image is used without downloading again; a failed load gives the listener null.
 */
public class ImageLoader {

    public interface OnLoadListener {
        void onLoad(Bitmap bitmap, View targetView);
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    protected Context context;
    private final String picPath;
    private final String tempPath;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context, String picPath, String tempPath) {
        this.context = context;
        this.picPath = picPath;
        this.tempPath = tempPath;
    }

    public void loadImage(final String url, final View targetView, final OnLoadListener listener) {
        if (url == null || url.length() == 0) {
            deliver(null, targetView, listener);
            return;
        }
        final File cached = new File(picPath, cacheName(url));
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (cached.isFile() || download(url, cached)) {
                    bitmap = BitmapFactory.decodeFile(cached.getAbsolutePath());
                }
                deliver(bitmap, targetView, listener);
            }
        });
    }

    private void deliver(final Bitmap bitmap, final View targetView, final OnLoadListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoad(bitmap, targetView);
            }
        });
    }

    private boolean download(String url, File target) {
        File tempDir = new File(tempPath);
        tempDir.mkdirs();
        File temp = new File(tempDir, target.getName() + "." + Thread.currentThread().getId() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            out = null;
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return temp.renameTo(target) || FileUtils.copyFile(temp, target);
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
            if (connection != null) {
                connection.disconnect();
            }
            temp.delete();
        }
    }

    private static String cacheName(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(url.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
