/*
 * Wraps a RalsalorCall so that callers receive results through HttpResultHandler, passing a
 * main-looper Handler to every result path. enqueue, download and upload each notify ResultUtils,
 * then check connectivity, and only then hand a callback to the delegate. Responses go through
 * afterSuccess to ResultUtils.handResult unless the call was cancelled, and failures go through
 * afterFail with a default message. A download writes the body on the client's executor and posts
 * its success to the main thread.
 */
package com.ralsalor.http.core.business;

import android.os.Handler;
import android.os.Looper;

import com.ralsalor.http.R;
import com.ralsalor.http.core.basic.RalsalorCall;
import com.ralsalor.http.core.basic.RalsalorCallback;
import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.basic.RalsalorResponse;
import com.ralsalor.http.util.RalsalorLogUtils;
import com.ralsalor.http.util.NetAppContextWrapper;
import com.ralsalor.http.util.NetworkUtils;
import com.ralsalor.http.util.ResultUtils;
import com.ralsalor.http.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import okio.BufferedSink;
import okio.Okio;

/**
 * BusinessCall的最简洁实现
 */
public class MainThreadCall implements BusinessCall {
    private RalsalorCall mDelegate;
    private RalsalorRequest mRequest;
    private Type mType;
    /**
     * Set true by afterSuccess, afterFail and the download success runnable; a response that
     * arrives after cancellation leaves it false.
     */
    private boolean isEnd;
    private Handler mMainThreadHandler;
    /**
     * Holds the runnable that reports a finished download on the main thread.
     */
    private Runnable mRunnable;
    private RalsalorClient mRalsalorClient;

    @Override
    public <T> void enqueue(final HttpResultHandler<T> handler) {
        // ResultUtils is notified before the connectivity check, so this happens even when check
        // fails and the delegate is never used.
        ResultUtils.callProgressListener(handler, true);
        if (!check(handler)) {
            return;
        }
        mDelegate.enqueue(new RalsalorCallback() {
            @Override
            public void onResponse(RalsalorResponse ralsalorResponse) {
                afterSuccess(mDelegate, ralsalorResponse, handler);
            }

            @Override
            public void onFailure(Throwable e) {
                afterFail(e, NetAppContextWrapper.getString(R.string.dn_server_error), handler);
            }
        });
    }

    @Override
    public void download(final File file, final HttpResultHandler<File> handler) {
        ResultUtils.callProgressListener(handler, true);
        if (!check(handler)) {
            return;
        }
        mDelegate.enqueue(new RalsalorCallback() {
            @Override
            public void onResponse(RalsalorResponse response) {

                // A cancelled download stops here: nothing is written and the handler gets no
                // callback.
                if (mDelegate.isCanceled()) {
                    RalsalorLogUtils.e("This mRequest was canceled: " + mRequest.getFullUrl());
                    return;
                } else {
                    // Writing the body runs on the client's executor rather than on the delegate's
                    // callback thread.
                    mRalsalorClient.getExecutor().submit(new DownLoadDispatch(response, file, handler, mMainThreadHandler));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                afterFail(e, NetAppContextWrapper.getString(R.string.dn_server_error), handler);
            }
        });
    }

    @Override
    public <T> void upload(final HttpResultHandler<T> handler) {
        ResultUtils.callProgressListener(handler, true);
        if (!check(handler)) {
            return;
        }
        // Uploads use the delegate's upload path but share afterSuccess with enqueue; only the
        // default failure message differs.
        mDelegate.upload(new RalsalorCallback() {
            @Override
            public void onResponse(RalsalorResponse ralsalorResponse) {
                afterSuccess(mDelegate, ralsalorResponse, handler);
            }

            @Override
            public void onFailure(Throwable e) {
                afterFail(e, NetAppContextWrapper.getString(R.string.dn_upload_failed), handler);
            }
        });
    }

    @Override
    public void cancel() {
        mDelegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return mDelegate.isCanceled();
    }


    @Override
    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public RalsalorRequest getRequest() {
        return mRequest;
    }





    /**
     * Caches the client, the request, its return type and a Handler bound to Looper.getMainLooper,
     * so construction works from any thread.
     */
    public MainThreadCall(RalsalorCall delegate) {
        this.mRalsalorClient = delegate.getRalsalorClient();
        mDelegate = delegate;
        mRequest = mDelegate.getRequest();
        mType = mRequest.getReturnType();
        mMainThreadHandler = new Handler(Looper.getMainLooper());
    }

    //检查合法性
    private <T> boolean check(HttpResultHandler<T> handler) {
        // Without connectivity, the no-internet string goes to handleFailInfo together with the
        // request's error-dialog flag and the client's error listeners, and the network is never
        // touched.
        if (!NetworkUtils.isNetworkAvailable(NetAppContextWrapper.getContext())) {
            ResultUtils.handleFailInfo(NetAppContextWrapper.getString(R.string.dn_no_internet), handler, mRequest.isEnableErrorDialog(), mRalsalorClient.getErrorListeners(), mMainThreadHandler);
            return false;
        }
        return true;
    }

    //网络成功时处理
    private <T> void afterSuccess(RalsalorCall call, RalsalorResponse ralsalorResponse, HttpResultHandler<T> handler) {
        // A response for a cancelled call is dropped with a log line, and isEnd stays false.
        if (call.isCanceled()) {
            RalsalorLogUtils.e("This mRequest was canceled: " + mRequest.getFullUrl());
            return;
        } else {
            try {
                // If handResult throws IOException, the handler receives the generic server-error
                // message instead.
                ResultUtils.handResult(ralsalorResponse, mRequest, mRalsalorClient, handler, mMainThreadHandler);
            } catch (IOException e) {
                e.printStackTrace();
                ResultUtils.handleFailInfo(NetAppContextWrapper.getString(R.string.dn_server_error), handler, mRequest.isEnableErrorDialog(), mRalsalorClient.getErrorListeners(), mMainThreadHandler);
            }
        }
        isEnd = true;
    }

    //网络失败时处理
    private <T> void afterFail(Throwable e, String defaultError, HttpResultHandler<T> handler) {
        e.printStackTrace();
        // The throwable is only printed; the handler receives defaultError, or the server-error
        // string when defaultError is empty.
        ResultUtils.handleFailInfo(StringUtils.isEmpty(defaultError) ? NetAppContextWrapper.getString(R.string.dn_server_error) : defaultError, handler, mRequest.isEnableErrorDialog(), mRalsalorClient.getErrorListeners(), mMainThreadHandler);
        isEnd = true;

    }


    //文件下载任务
    class DownLoadDispatch implements Runnable {
        private final RalsalorResponse mResponse;
        private final File mSaveFile;
        private final HttpResultHandler<File> mHttpResultHandler;
        private final Handler mHandler;

        DownLoadDispatch(RalsalorResponse ralsalorResponse,
                                File saveFile,
                                HttpResultHandler<File> httpResultHandler,
                                Handler handler) {
            this.mResponse = ralsalorResponse;
            this.mSaveFile = saveFile;
            this.mHttpResultHandler = httpResultHandler;
            this.mHandler = handler;
        }

        @Override
        public void run() {
            try {
                // The write runs synchronously on the executor thread; success is posted to the
                // main thread, where isEnd is set after the handler runs.
                writeFileToDisk(mResponse, mSaveFile);
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mHttpResultHandler != null) {
                            mHttpResultHandler.success(mSaveFile);
                        }
                        isEnd = true;
                    }
                };
                mHandler.post(mRunnable);
            } catch (IOException e) {
                e.printStackTrace();
                // If writing fails, the download-failed message goes to handleFailInfo.
                ResultUtils.handleFailInfo(NetAppContextWrapper.getString(R.string.dn_download_failed), mHttpResultHandler, mRequest.isEnableErrorDialog(), mRalsalorClient.getErrorListeners(), mMainThreadHandler);
                mHandler.post(mRunnable);

            }
        }

        private void writeFileToDisk(RalsalorResponse ralsalorResponse, File file) throws IOException {
            // Okio.sink(file) opens the file for writing from the start, and finally closes the
            // sink even when writeAll throws.
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                // writeAll copies the whole response source into the file before it returns.
                sink.writeAll(ralsalorResponse.source());
            } finally {
                sink.close();
            }
        }
    }

}
