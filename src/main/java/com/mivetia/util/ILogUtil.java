/*
 * Sends each message to logcat under one tag and, once file syncing is on and a path is set, also
 * appends it with a timestamp to that file. Exceptions are logged at error level with their full
 * stack trace, plain strings at info level. setLogFilePath and setSyns can be called in either
 * order; file writes begin only when both are in place.
 */
package com.mivetia.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志：输出到logcat；设置了日志文件并setSyns(true)后同时追加到该文件
 */
public class ILogUtil {

    private static final String TAG = "yibangren";
    private static String logFilePath;
    private static boolean isSyns = false;

    public static void setLogFilePath(String path) {
        logFilePath = path;
    }

    public static void setSyns(boolean syns) {
        isSyns = syns;
    }

    public static void print(Exception e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        Log.e(TAG, sw.toString());
        writeToFile(sw.toString());
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
        writeToFile(msg);
    }

    /**
     * Synchronized so appends from several threads do not interleave; the file is opened and
     * closed for each message, and a write failure goes to logcat only, never to the caller.
     */
    private static synchronized void writeToFile(String msg) {
        if (!isSyns || logFilePath == null) {
            return;
        }
        FileWriter writer = null;
        try {
            File file = new File(logFilePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            writer = new FileWriter(file, true);
            writer.write(new SimpleDateFormat(IDateUtil.dateFormatYMDHMS).format(new Date()) + " " + msg + "\n");
        } catch (Exception e) {
            Log.e(TAG, "write log file failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
