/*
 * Wraps an InputStream as an OkHttp RequestBody whose writeTo copies the whole stream into the
 * request sink with Okio and then closes the source, which closes the stream. The length is left
 * as the RequestBody default of -1 (unknown), and because the stream is consumed and closed, each
 * body can be written only once.
 */
package com.ralsalor.http.core.basic.okhttp;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A request body that streams an InputStream (a content uri's data) into the multipart upload.
 */
public class FileRequestBody {

    public static RequestBody create(final MediaType contentType, final InputStream inputStream) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = Okio.source(inputStream);
                try {
                    sink.writeAll(source);
                } finally {
                    source.close();
                }
            }
        };
    }
}
