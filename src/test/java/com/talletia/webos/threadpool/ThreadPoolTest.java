package com.talletia.webos.threadpool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talletia.webos.demo.webOsTaskTest;
import com.talletia.webos.sapi.ServiceAccess;
import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.sapi.threadpool.WebOsTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Pools made by ThreadPoolManager, as thdpoolTest makes them. No pool is shut down: shutdown()
 * cancels the monitor timer that every pool shares.
 */
public class ThreadPoolTest {

    @Test
    public void tasksRunOnTheThreadOfTheirTaskId() throws Exception {
        ThreadPoolImpl pool = ThreadPoolManager.getInstance().createThdPool(null, "unitPool", 3, 2);
        pool.newTask(new webOsTaskTest(1, 2));
        pool.newTask(new webOsTaskTest(1, 2));
        pool.newTask(new webOsTaskTest(2, 2));
        pool.newTask(new webOsTaskTest(0, 2));
        long end = System.currentTimeMillis() + 10000;
        while (pool.getDoneTaskCount() < 4 && System.currentTimeMillis() < end)
            Thread.sleep(50);
        // id 1 -> thread 1 % 2, id 2 -> thread 2 % 2, id 0 -> the last thread
        assertArrayEquals(new int[] {1, 2, 1}, pool.getThdDoneTaskCount());
        assertEquals("unitPool", ThreadPoolManager.getPoolInfo("unitPool").get(0));
    }

    @Test
    public void aFullQueueRefusesTasks() throws Exception {
        ThreadPool pool = ServiceAccess.getThreadPool(null, "fullPool", 2, 1);
        final CountDownLatch started = new CountDownLatch(1), release = new CountDownLatch(1);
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
        started.await(5, TimeUnit.SECONDS);
        pool.newTask(new webOsTaskTest(1, 0));
        pool.newTask(new webOsTaskTest(1, 0));
        try {
            pool.newTask(new webOsTaskTest(1, 0));
            fail("queue beyond maxWaitingTask");
        } catch (IllegalStateException e) {
            assertEquals(2, pool.getCurrentWaitingTaskNum());
        } finally {
            release.countDown();
        }
    }
}
