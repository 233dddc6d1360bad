/*
 * Wraps an OkHttp response body so that reading it reports download progress to a
 * ProgressListener. source wraps the body's source once in a counting ForwardingSource. Each read
 * adds the bytes returned and, when the length is known, reports the percentage if it changed,
 * with 100 at the end of the body. Content type and length are passed through from the wrapped
 * body.
 */
package app.media;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装响应体，读取时按已读字节数报告下载百分比
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Built once and reused, so the byte count and the last reported percentage carry
            // across calls.
            bufferedSource = Okio.buffer(progressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source progressSource(Source source) {
        return new ForwardingSource(source) {
            // These counters live in this one anonymous source, which belongs to this body only.
            long totalBytesRead = 0L;
            int lastProgress = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read returns -1 at the end of the body.
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                }
                long length = contentLength();
                // Without a known length no percentage can be given. Each percentage is reported
                // once, e.g. 512 of 1024 bytes gives 50.
                if (length > 0 && listener != null) {
                    // The multiplication is done in long before dividing, for example 300 of 1000
                    // bytes gives 300 * 100 / 1000 = 30, without overflow on large bodies.
                    int progress = (int) (totalBytesRead * 100 / length);
                    if (bytesRead == -1) {
                        // The end of the body reports 100 even when fewer bytes arrived than the
                        // declared length.
                        progress = 100;
                    }
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
                return bytesRead;
            }
        };
    }
}
