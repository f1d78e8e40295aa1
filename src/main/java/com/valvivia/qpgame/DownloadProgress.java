/*
 * Shares byte counts between download worker threads and whoever polls for progress, using a
 * concurrent map keyed by the download id as text.
 */
package com.valvivia.qpgame;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bytes downloaded so far, by download id.
 */
public class DownloadProgress {
    /**
     * Written by Downloader; an entry stays after its download ends and then holds the final
     * total.
     */
    static final Map<String, Long> bytes = new ConcurrentHashMap<>();

    /** The bytes downloaded by the download with that id, 0 for an unknown id. */
    public static long get(String taskId) {
        Long size = bytes.get(taskId);
        return size == null ? 0 : size;
    }
}
