/*
 * Installs itself as the process-wide default uncaught exception handler, writes each crash's
 * thread name and full stack trace through ILogUtil, then passes the same exception on to the
 * handler that was in place before init. The single instance comes from getInstance, and crashes
 * are caught only after init has run.
 */
package com.mivetia.activitys;

import android.content.Context;

import com.mivetia.util.ILogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把崩溃写进日志文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static CrashHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    public void init(Context context) {
        // a second init keeps the handler it replaced the first time, so it never hands on to itself
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        ILogUtil.print("崩溃 thread=" + thread.getName() + "\n" + sw.toString());
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
