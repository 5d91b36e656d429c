/*
 * Writes tagged Android log lines prefixed with the simple class name, method and line of the code
 * that called the log method. Each of debug, warn and error passes two checks, the global
 * SdkConfig.logEnabled flag and the minimum level, before formatting. Caller lookup reads a fixed
 * depth of the current thread's stack, so the call chain from the public methods through
 * formatMessage to callerInfo must keep its length.
 */
package com.elderix.sdk.net;

import android.util.Log;

import com.elderix.sdk.config.SdkConfig;

public class Logger {

    /**
     * Shared by all log calls; setTag replaces it for the whole process.
     */
    public static String tag = "<tag unset>";
    /**
     * V has the lowest priority, so with this value the level check passes for every method.
     */
    private static LogLevel2 minLevel = LogLevel2.V;

    private static CallerInfo callerInfo() {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 5 is taken as the caller's frame, and stacks shorter than six frames fall back to
        // the last frame to stay in bounds. Adding or removing a method between the public log
        // call and this one changes which frame is reported.
        final int frameIndex = stackTrace.length >= 6 ? 5  :  stackTrace.length - 1;
        final StackTraceElement frame = stackTrace[ frameIndex ];
        final CallerInfo caller = new CallerInfo(frame);
        return caller;
    }

    public static void setTag(String tag2) {
        tag = tag2;
    }

    public static void debug(String s, Object... args) {
        if(SdkConfig.logEnabled) {
            if (minLevel.getPriority() <= LogLevel2.D.getPriority()) {
                String str = formatMessage(s, args);
                Log.d(tag, str);
            }
        }
    }

    public static void error(Throwable throwable) {
        if(SdkConfig.logEnabled) {
            if (minLevel.getPriority() <= LogLevel2.E.getPriority()) {
                // The throwable's text is passed as an argument, not as the format, so any % it
                // contains is printed as is.
                String str = formatMessage("%s",throwable.toString());
                Log.e(tag, str,throwable);
            }
        }
    }

    public static void warn(String s, Object... args) {
        if(SdkConfig.logEnabled) {
            if (minLevel.getPriority() <= LogLevel2.W.getPriority()) {
                String str = formatMessage(s, args);
                Log.w(tag, str);
            }
        }
    }

    private static class CallerInfo {

        String className;
        String methodName;
        int lineNumber;

        CallerInfo(final StackTraceElement stackTraceElement) {
            this.className = simpleName(stackTraceElement.getClassName());
            this.methodName = stackTraceElement.getMethodName();
            this.lineNumber = stackTraceElement.getLineNumber();
        }
    }

    public static enum LogLevel2 {

        V(1), D(2), I(3), W(4), E(5);

        private int priority;

        private LogLevel2(int priority) {
            this.priority = priority;
        }

        int getPriority() {
            return this.priority;
        }
    }

    private static String simpleName(String fqcn) {
        int last = fqcn.lastIndexOf(".");
        if( last != -1  ) {
            return fqcn.substring( last+1 );
        }
        return fqcn;
    }

    /**
     * Formats only when arguments are given, so a message with a literal % and no arguments passes
     * through unchanged. The result looks like Foo.bar@42: text.
     */
    private static final String formatMessage(String s, Object... args) {
        String msg = s;
        if(args != null && args.length > 0) {
            msg = String.format(msg, args);
        }

        final CallerInfo caller = callerInfo();
        final StringBuilder sb = new StringBuilder( caller.className )
                .append(".")
                .append(caller.methodName)
                .append("@")
                .append(caller.lineNumber)
                .append(": ")
                .append(msg);
        return sb.toString();
    }
}
