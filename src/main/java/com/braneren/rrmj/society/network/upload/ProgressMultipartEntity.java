/*
 * Counts bytes as a multipart body is written and reports the running total to an optional
 * listener. writeTo wraps the destination stream, and both write methods go through the counter.
 */
package com.braneren.rrmj.society.network.upload;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传用的表单实体：写出时把已写出的字节数报给 ProgressListener。
 */
public class ProgressMultipartEntity extends MultipartEntity {

    /** 上传进度：num 为已写出的总字节数 */
    public interface ProgressListener {
        void transferred(long num);
    }

    private final ProgressListener listener;

    public ProgressMultipartEntity(HttpMultipartMode mode, ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        super.writeTo(new FilterOutputStream(outstream) {
            // The counter is local to one writeTo call, so writing the entity again starts from
            // zero.
            private long transferred = 0;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // The bytes go straight to out instead of through this.write(int). The default
                // array write would pass each byte through write(int), count it there and call the
                // listener once per byte.
                out.write(b, off, len);
                transferred += len;
                if (listener != null) {
                    // The listener receives the cumulative total after each chunk. For example,
                    // writes of 4096 and 100 bytes report 4096 and then 4196.
                    listener.transferred(transferred);
                }
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                transferred++;
                if (listener != null) {
                    listener.transferred(transferred);
                }
            }
        });
    }
}
