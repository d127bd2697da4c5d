/*
 * Compresses a string with GzipUtils in the given charset and posts the bytes to a URL through
 * HttpUtils when run. Every error is logged and swallowed, so the caller learns nothing of
 * failure.
 */
package com.belratix.android.task;

import com.belratix.android.tools.GzipUtils;
import com.belratix.android.tools.HttpUtils;
import com.belratix.android.tools.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class GzipPostTask implements Runnable {
    private String url = "";
    private String content = "";
    private String charset = "UTF-8";

    public GzipPostTask(String _url, String _content, String _charset) {
        LogUtils.log("ttt HttpPostGzipThread toUrl=" + _url);
        LogUtils.log("ttt HttpPostGzipThread cnts=" + _content);
        this.url = _url;
        this.content = _content;
        this.charset = _charset;
    }

    public void run() {
        ByteArrayOutputStream baos = null;
        try {
            // An unknown charset name throws UnsupportedEncodingException, which is caught below,
            // and nothing is sent.
            InputStream ins = new ByteArrayInputStream(this.content.getBytes(this.charset));

            baos = GzipUtils.compress(ins, this.charset);

            byte[] cnts = baos.toByteArray();
            if (cnts != null) {
                HttpUtils.post(this.url, cnts);
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.logError("HttpPostGzipThread UnsupportedEncodingException", e);
        } catch (Throwable t) {
            System.out.println("PostGzip==" + t.getStackTrace());
            LogUtils.logError("HttpPostGzipThread IOException", t);
        } finally {
            if (baos != null)
                try {
                    // Errors from closing the stream are ignored, since the post has already been
                    // made or has failed.
                    baos.close();
                } catch (Exception e) {

                }
        }
    }
}
