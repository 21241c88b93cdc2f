/*
 * Tests that pools from ThreadPoolManager route each task to a thread chosen by its task id, run
 * tasks with a single thread or after another pool's shutdown, and refuse tasks once too many are
 * waiting. Tasks run on the pools' own threads, so each test polls or uses latches before it
 * checks any counts. awaitDone is the shared poll on a pool's done-task count.
 */
package com.talletia.webos.threadpool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.webos.demo.webOsTaskTest;
import com.talletia.webos.sapi.ServiceAccess;
import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.sapi.threadpool.WebOsTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Pools made by ThreadPoolManager, as thdpoolTest makes them. All pools share one monitor timer,
 * which a shut-down pool leaves running for the others.
 */
public class ThreadPoolTest {

    /**
     * Polls every 50 ms for up to 10 seconds until the pool reports at least the given number of
     * finished tasks, then returns whether it got there. It never throws on timeout, so callers
     * must assert on the result.
     */
    private static boolean awaitDone(ThreadPoolImpl pool, int tasks) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (pool.getDoneTaskCount() < tasks && System.currentTimeMillis() < end)
            Thread.sleep(50);
        return pool.getDoneTaskCount() >= tasks;
    }

    @Test
    public void tasksRunOnTheThreadOfTheirTaskId() throws Exception {
        ThreadPoolImpl pool = ThreadPoolManager.getInstance().createThdPool(null, "unitPool", 3, 2);
        pool.newTask(new webOsTaskTest(1, 2));
        pool.newTask(new webOsTaskTest(1, 2));
        pool.newTask(new webOsTaskTest(2, 2));
        pool.newTask(new webOsTaskTest(0, 2));
        // The result is not asserted here: if the tasks do not finish in time, the per-thread
        // counts below differ and the test fails there instead.
        awaitDone(pool, 4);
        // id 1 -> thread 1 % 2, id 2 -> thread 2 % 2, id 0 -> the last thread
        assertArrayEquals(new int[] {1, 2, 1}, pool.getThdDoneTaskCount());
        assertEquals("unitPool", ThreadPoolManager.getPoolInfo("unitPool").get(0));
    }

    @Test
    public void aPoolOfOneThreadRunsTasks() throws Exception {
        ThreadPoolImpl pool = ThreadPoolManager.getInstance().createThdPool(null, "onePool", 1, 2);
        pool.newTask(new webOsTaskTest(1, 0));
        assertTrue(awaitDone(pool, 1));
    }

    @Test
    public void aShutDownPoolLeavesTheSharedTimerToTheNextPool() throws Exception {
        // The first pool is shut down before the second is created, so the second pool's task must
        // still finish afterwards.
        ThreadPoolManager.getInstance().createThdPool(null, "shutPool", 2, 2).shutdown();
        ThreadPoolImpl pool = ThreadPoolManager.getInstance().createThdPool(null, "nextPool", 2, 2);
        pool.newTask(new webOsTaskTest(1, 0));
        assertTrue(awaitDone(pool, 1));
    }

    @Test
    public void aFullQueueRefusesTasks() throws Exception {
        ThreadPool pool = ServiceAccess.getThreadPool(null, "fullPool", 2, 1);
        final CountDownLatch started = new CountDownLatch(1), release = new CountDownLatch(1);
        // Every task in this test has id 1, so all of them go to the thread this blocking task
        // holds, and the later ones must queue.
        pool.newTask(new WebOsTask() {
            public String getTaskName() { return "block"; }
            public int getTaskId() { return 1; }
            public void process() {
                started.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
            }
        });
        // Waiting until the blocking task runs keeps it out of the waiting count, so exactly two
        // tasks wait and the third is refused.
        started.await(5, TimeUnit.SECONDS);
        pool.newTask(new webOsTaskTest(1, 0));
        pool.newTask(new webOsTaskTest(1, 0));
        try {
            pool.newTask(new webOsTaskTest(1, 0));
            fail("queue beyond maxWaitingTask");
        } catch (IllegalStateException e) {
            assertEquals(2, pool.getCurrentWaitingTaskNum());
        } finally {
            // Frees the blocked thread whether or not the assertions pass; the task's own
            // 10-second timeout is the fallback.
            release.countDown();
        }
    }
}
