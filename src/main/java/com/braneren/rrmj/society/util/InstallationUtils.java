/*
 * Returns an identifier for this install. On the first call it writes a random UUID to a file in
 * the app's private files directory if that file does not exist, then reads the file back and
 * keeps its contents in a static field. The method is synchronized, so two threads cannot both
 * create the file.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 安装ID：首次调用时生成一个UUID存入应用私有文件，卸载前不变
 */
public class InstallationUtils {

    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Null until the first successful call; after that, each call returns it without reading the
     * disk.
     */
    private static String sID = null;

    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes, "UTF-8");
            } catch (IOException e) {
                // An I/O failure is rethrown as unchecked and sID stays null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
