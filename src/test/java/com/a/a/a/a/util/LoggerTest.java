/*
 * Checks that Logger writes errors to Android's log, which is read back here by tag through
 * Robolectric's ShadowLog.
 */
package com.a.a.a.a.util;

import static org.junit.Assert.*;

import android.util.Log;

import app.bootstrap.NativeLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void logsErrorsThroughAndroidLog() {
        Exception cause = new Exception();
        Logger.logError("");
        Logger.logError("boom");
        Logger.logErrorWithCause("", cause);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(NativeLoader.spu(""));
        // Three calls give two entries: the plain call with an empty message logs nothing, while
        // the call with a cause logs despite its empty message.
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("boom", logs.get(0).msg);
        assertSame(cause, logs.get(1).throwable);
    }
}
