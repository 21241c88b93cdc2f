/*
 * Runs pool "132" against a live database to check a traced query, the refusal at full capacity
 * and a waiting shutdown. startPools initializes the pool configuration, activates every pool,
 * then fetches the one shared pool that all tests use, so each test has to hand back every
 * connection it takes, and the shutdown test restarts the pool in finally.
 */
package com.talletia.webos.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.webos.dbpool.ConnectionPool;
import com.talletia.webos.dbpool.DBException;
import com.talletia.webos.dbpool.PoolInitConfig;
import com.talletia.webos.dbpool.PoolManager;
import com.talletia.webos.sapi.ServiceAccess;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pool "132" of the shipped webos.xml against the PostgreSQL that .ci/run starts on
 * 127.0.0.1:55432; its password comes from the password manager stand-in.
 */
public class DbPoolTest {
    private static ConnectionPool pool;

    @BeforeClass
    public static void startPools() throws Exception {
        PoolInitConfig.initConfig();
        PoolManager.activeAllPool();
        pool = ServiceAccess.getDBPoolService("132");
    }

    @Test
    public void testPoolRunsItsQueryAndTracesTheSql() throws Exception {
        // The nanoTime suffix makes the SQL text differ from run to run, so finding it in the
        // trace proves this run wrote it; a nanoTime ending in 00042 yields flag = 42.
        String sql = "select * from zxin.dbo.oper_dbuser where flag = " + System.nanoTime() % 100000;
        new TestPool(pool, sql, "thd1").run();
        assertEquals(0, pool.getCheckoutSize());

        String log = "";
        // Reading every file with the pool's trace prefix means the check does not depend on which
        // one holds this run's line.
        for (File f : new File(pool.getSqlFilePath()).listFiles((d, n) -> n.startsWith("132-sql-log-")))
            log += new String(Files.readAllBytes(f.toPath()), "UTF-8");
        assertTrue(log, log.contains("[Result: success] [SQL: " + sql + "]"));
    }

    @Test
    public void aFullPoolRefusesUntilAConnectionIsClosed() throws Exception {
        List<Connection> held = new ArrayList<Connection>();
        try {
            // Takes connections until the count equals getMax, leaving none free for the next
            // request.
            while (held.size() < pool.getMax())
                held.add(pool.getConection());
            try {
                pool.getConection();
                fail("pool of " + pool.getMax() + " gave one more");
            } catch (DBException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("[DB-001]"));
            }
            // close() checks the connection back in
            held.remove(0).close();
            held.add(pool.getConection());
            assertEquals(pool.getMax(), pool.getCheckoutSize());
        } finally {
            for (Connection c : held)
                c.close();
        }
        assertEquals(0, pool.getCheckoutSize());
    }

    @Test
    public void aSafeShutdownWaitsOnlyUntilTheConnectionInUseComesBack() throws Exception {
        final Connection held = pool.getConection();
        // The one-slot array lets the worker thread hand its exception back to the test thread.
        final Exception[] failure = new Exception[1];
        Thread user = new Thread(() -> {
            try {
                // The half-second sleep makes shutdown(true) start while the connection is still
                // out, so the timing below measures a real wait.
                Thread.sleep(500);
                held.createStatement().executeQuery("select 1");
                held.close();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        user.start();
        long start = System.currentTimeMillis();
        try {
            pool.shutdown(true);
            long took = System.currentTimeMillis() - start;
            user.join();
            assertNull(failure[0]);
            assertTrue(took + " ms", took < 5000);
            assertTrue(held.isClosed());
        } finally {
            pool.startup();
        }
    }
}
