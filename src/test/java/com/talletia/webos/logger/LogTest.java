/*
 * Checks log output by capturing System.out while code runs: run swaps in a buffer stream, runs
 * the task and restores the old stream in finally, so a failing task cannot leave the output
 * redirected.
 */
package com.talletia.webos.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.webos.demo.loggerTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * loggerTest through log and LogInterface, with the shipped log4j.properties (logFormatter layout).
 */
public class LogTest {

    private static String run(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void loggerTestWritesEachLevelInTheLayout() {
        String out = run(() -> loggerTest.main(new String[0]));
        // The (?s) flag lets .* cross line breaks, so the pattern finds the notice line anywhere
        // in the multi-line output.
        assertTrue(out, out.matches("(?s).*\\d\\d-\\d\\d [\\d:]+ F\\[loggerTest.java\\] L\\[\\d+\\] N\\[-1\\] notice test.*"));
        assertTrue(out, out.contains("D[] debug test: the lowwest level!"));
        assertTrue(out, out.contains("E[] error test: the second higher level!\njava.lang.ArithmeticException: / by zero"));
        assertTrue(out, out.contains("E[-1] error test through LogInterface, / by zero"));
    }

    @Test
    public void levelsBelowTheLoggersLevelAreDropped() {
        // Setting WARN on this log4j logger makes the log obtained as "quiet" drop debug, which
        // relies on getLog mapping that name to QUIETLog.
        Logger.getLogger("QUIETLog").setLevel(Level.WARN);
        log quiet = log.getLog("quiet");
        String out = run(() -> {
            quiet.debug("not shown");
            quiet.error("shown");
        });
        assertFalse(out, out.contains("not shown"));
        assertTrue(out, out.contains("E[] shown"));
    }
}
