/*
 * Calls the crash handler's uncaughtException on the current thread and checks what it leaves
 * behind: an exit with status 1, a killed process and exactly one crash log under RRMJ/crash on
 * external storage. The NoExit security manager refuses exit, which turns the handler's exit into
 * a SecurityException that the test catches. The manager is removed right after the call and again
 * in the @After method, so later tests can run without it.
 */
package com.braneren.rrmj.society.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;
import android.os.Process;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /** Turns the handler's System.exit into an exception, so the test JVM lives on. */
    private static final class NoExit extends SecurityManager {
        /**
         * Every permission other than exit is allowed, so only the exit call is stopped.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashFolderAndTheProcessEnds() throws Exception {
        // External storage reports as mounted, so the storage directory the handler writes under
        // is available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrashHandler handler = CrashHandler.getInstance();
        // The singleton's context is set by hand to the test application before the crash.
        handler.context = RuntimeEnvironment.getApplication();
        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom", new RuntimeException("cause")));
            fail("the handler should end the process");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        }
        System.setSecurityManager(null);

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        File[] logs = new File(Environment.getExternalStorageDirectory(), "RRMJ/crash").listFiles();
        assertEquals(1, logs.length);
        // The name is "crash-", a four-digit field, five dash-led two-digit fields, then a dash, a
        // number and ".log".
        assertTrue(logs[0].getName().matches("crash-\\d{4}(-\\d\\d){5}-\\d+\\.log"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("versionName=1.0\n"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
        // The cause's line shows the chained cause is written as well as the top exception.
        assertTrue(log.contains("java.lang.RuntimeException: cause"));
    }
}
