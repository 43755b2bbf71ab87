// Stand-in for the dranero SSP ad SDK (not in the tree, not served): runs work off the main thread.
package com.dranero.sspsdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadUtil {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "sspsdk");
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadUtil() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
