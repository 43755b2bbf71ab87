/*
 * Builds a map from segment index to local segment path for offline playback by counting the
 * non-blank lines of a list file; the line text itself is not used, only its position.
 */
package com.braneren.rrmj.society.download;

import com.braneren.rrmj.society.common.download.M3u8Helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 离线播放多段视频：读下载时写下的列表文件（每行一段的地址），给出 段号 → 本地分段文件。
 */
public class LocalUrlMapReader {

    /** 读不出时返回空表 */
    public static Map<Integer, String> readUrlMap(String path) {
        Map<Integer, String> urlMap = new HashMap<>();
        File file = new File(path);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            int index = 0;
            while ((line = reader.readLine()) != null) {
                // Blank lines take no index: lines "a", "", "b" give indexes 0 and 1.
                if (line.trim().length() > 0) {
                    urlMap.put(index, M3u8Helper.concatPartPath(file, index));
                    index++;
                }
            }
            reader.close();
        } catch (IOException e) {
            // Any read failure empties the map, so callers get either every segment or none.
            urlMap.clear();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return urlMap;
    }
}
