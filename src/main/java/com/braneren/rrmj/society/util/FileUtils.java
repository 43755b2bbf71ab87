/*
 * Reads a whole file into memory, takes the extension from a path, and writes segment URLs as an
 * ffconcat playlist. saveConcatFile builds the text in memory and passes it to
 * IOUtils.appendMethodB with append set to false, so a file already at that path is overwritten.
 */
package com.braneren.rrmj.society.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 文件读写
 */
public class FileUtils {

    /**
     * 读出文件的全部字节，读不到时返回null
     */
    public static byte[] getBytesFromFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at end of file. The finally block closes
            // the stream whether reading succeeded or failed.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 文件后缀（不含点），如"a/b.jpg" -> "jpg"，没有后缀时为空串
     */
    public static String getSuffix(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // Comparing against the last slash stops a dot in a directory name from counting: in
        // "a.b/c" the dot is at 1 and the slash at 3, so the result is an empty string.
        return dot > slash ? path.substring(dot + 1) : "";
    }

    /**
     * 把分段的播放地址写成播放器的 concat 列表文件（ffconcat），durations 为各段秒数，可为null
     */
    public static void saveConcatFile(String path, List<String> urls, List<String> durations) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        StringBuilder sb = new StringBuilder("ffconcat version 1.0\n");
        for (int i = 0; i < urls.size(); i++) {
            sb.append("file '").append(urls.get(i)).append("'\n");
            // A duration line is written only when the url has a matching entry. With 3 urls and 2
            // durations, the third segment gets no duration.
            if (durations != null && i < durations.size()) {
                sb.append("duration ").append(durations.get(i)).append('\n');
            }
        }
        IOUtils.appendMethodB(file.getPath(), sb.toString(), false);
    }
}
