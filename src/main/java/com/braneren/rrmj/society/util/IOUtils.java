/*
 * Writes a string to a text file as UTF-8, either appending or overwriting, and closes streams
 * while ignoring close errors. Write failures are printed, not thrown, so callers get no sign that
 * a write failed.
 */
package com.braneren.rrmj.society.util;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文本文件写入
 */
public class IOUtils {

    /**
     * 把content写入文件，append为true时追加到末尾，否则覆盖
     */
    public static void appendMethodB(String fileName, String content, boolean append) {
        Writer writer = null;
        try {
            // The append flag goes straight to FileOutputStream: false empties an existing file
            // first, and true writes after its current end.
            writer = new OutputStreamWriter(new FileOutputStream(fileName, append), "UTF-8");
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 关闭流；null 时什么也不做，关闭出错时只打印
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
