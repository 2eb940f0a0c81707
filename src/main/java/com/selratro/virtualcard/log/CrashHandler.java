package com.selratro.virtualcard.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a caught throwable into text for the SDK's log upload.
 */
public class CrashHandler {

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
