/*
 * Carries a response's status, headers, content metadata and okio body source, all filled in
 * through setters before use. The body can be read as a stream, as the raw source, or fully
 * through getBytes(), which getString() builds on; getBytes() consumes and closes the source, so
 * the body can be read in full only once.
 */
package com.ralsalor.http.core.basic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okio.BufferedSource;

public class RalsalorResponse{

    private int mStatusCode;
    private BufferedSource mSource;
    private Map<String,String> mHeader;
    /**
     * -1 means the length is unknown, and getBytes() then skips the length check.
     */
    private long mContentLength;
    private String mContentType;

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public void setSource(BufferedSource source) {
        this.mSource = source;
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    public void setHeader(Map<String, String> mHeader) {
        this.mHeader = mHeader;
    }

    public InputStream byteStream() {
        return mSource.inputStream();
    }

    public BufferedSource source() {
        return mSource;
    }

    public long getContentLength() {
        return mContentLength;
    }

    public void setContentLength(long contentLength) {
        this.mContentLength = contentLength;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    /**
     * Rejects declared lengths above Integer.MAX_VALUE because a byte array cannot hold more. The
     * source is closed in finally even if reading fails. A declared 100 with 90 bytes read throws.
     */
    public final byte[] getBytes() throws IOException {
        if(mContentLength > Integer.MAX_VALUE){
            throw new IOException("Content is too long: "+mContentLength + " ,please consider using InputStream");
        }

        BufferedSource source = source();
        byte[] bytes;
        try{
            bytes = source.readByteArray();
        }finally {
            source.close();
        }
        if(mContentLength!=-1&&mContentLength!=bytes.length){
            throw new IOException("Content-Length and stream length disagree");
        }
        return bytes;
    }

    /**
     * Always decodes as UTF-8, whatever charset the content type names.
     */
    public String getString() throws IOException {
        byte[] bytes = getBytes();
        return new String(bytes,"UTF-8");
    }

    /**
     * Any 2xx code counts: 204 is successful, 304 and 199 are not.
     */
    public boolean isSuccessful() {
        return mStatusCode >= 200 && mStatusCode < 300;
    }

}
