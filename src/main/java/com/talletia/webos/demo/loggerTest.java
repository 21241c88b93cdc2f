/*
 * Exercises the logger levels through a named log and through LogInterface. A division by zero
 * forces an ArithmeticException so that both error paths log a real stack trace; the program then
 * prints the JVM's sun.arch.data.model property, typically 32 or 64.
 */
package com.talletia.webos.demo;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.util.Properties;

public class loggerTest {
    public static void main(String[] args) {
        log LogWriter = log.getLog("TEST");
        LogWriter.notice("notice test: the highest level!", -1);
        LogWriter.trace("warning test: the second lowwer level!", -1);
        LogWriter.debug("trace test: the lowwest level!");
        LogWriter.debug("debug test: the lowwest level!");
        try {
            int mm = 1 / 0;
        } catch (Exception e) {
            LogWriter.error("error test: the second higher level!", e);
            LogInterface.error("error test through LogInterface", e, -1);
        }
        
        Properties props = System.getProperties();
        System.out.println(props.get("sun.arch.data.model"));
 	
 	}
}
