/*
 * Builds fixed-size executors whose threads are all named pool-<name> and run as daemons, so they
 * do not keep the JVM alive on their own. Pool only forwards tasks to its executor.
 */
package mobi.brisatia.mobile.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Named thread pools. */
public final class PoolManager {
    private PoolManager() {
    }

    public static Pool buildPool(String name, int size) {
        return new Pool(name, size);
    }

    public static class Pool {
        private final ExecutorService executor;

        Pool(String name, int size) {
            // size must be positive, or newFixedThreadPool throws IllegalArgumentException.
            executor = Executors.newFixedThreadPool(size, r -> {
                Thread t = new Thread(r, "pool-" + name);
                t.setDaemon(true);
                return t;
            });
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }
    }
}
