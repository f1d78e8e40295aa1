package com.valvivia.qpgame;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bytes downloaded so far, by download id.
 */
public class c_2 {
    static final Map<String, Long> b = new ConcurrentHashMap<>();

    /** The bytes downloaded by the download with that id, 0 for an unknown id. */
    public static long a(String taskId) {
        Long size = b.get(taskId);
        return size == null ? 0 : size;
    }
}
