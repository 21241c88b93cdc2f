package com.talletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * ParseResultReport run in its own JVM inside a copy of the sample junitreport folder
 * (src/test/resources/report: templates, and the junitreport output in output/).
 */
public class ParseResultReportTest {

    @Test
    public void junitreportFolderBecomesJunitResultAndTestReport() throws Exception {
        Path src = Paths.get(getClass().getResource("/report").toURI());
        Path dir = Files.createTempDirectory("report");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files::iterator)
                if (!Files.isDirectory(p)) {
                    Path to = dir.resolve(src.relativize(p).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to);
                }
        }
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "com.talletia.ParseResultReport")
                .directory(dir.toFile()).inheritIO().start();
        assertEquals(0, p.waitFor());

        String result = new String(Files.readAllBytes(dir.resolve("output/junitResult.xml")), "UTF-8");
        assertTrue(result, result.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<testsuites>"));
        assertTrue(result, result.contains("<testsuite name=\"ConfigTest\" test=\"3\" fail=\"1\" error=\"1\">"));
        // a testcase with a failure or an error inside is a failure, an empty one a success
        assertEquals(2, result.split("message=\"failure\"").length - 1);
        assertEquals(2, result.split("message=\"success\"").length - 1);

        String report = new String(Files.readAllBytes(dir.resolve("output/TestReport.xml")), "UTF-8");
        // errors count as failures; the template's blank line is dropped
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<TestReport>\n  <all>4</all>\n"
                + "  <success>2</success>\n  <fails>2</fails>\n</TestReport>", report);
    }
}
