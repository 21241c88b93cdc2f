/*
 * Command-line tool that turns test results in ./output/ into two summary files. It first copies
 * the JUnit suites from TESTS-TestSuites.xml into the junitResult.xml template taken from the
 * working directory. It then reads the totals from the HTML overview-summary.html and writes them
 * into a TestReport.xml template. Each step prints and swallows its own exceptions, so a failure
 * in the first step does not stop the second.
 */
package com.talletia;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseResultReport {

	public static void main(String[] args){
		// write junit test result
		writeJunitResult("./output/","");
		// write test report
		writeTestReport("./output/","");
	}

	/**
	 * 
	 * @param path    file path
	 * @param baseUri    base url of this document
	 */
	private static void writeJunitResult(String path, String baseUri) {
		// The path is joined directly to the file name, so it must end with a separator.
		File file = new File(path + "TESTS-TestSuites.xml");
		// An empty path resolves, through getCanonicalPath, to the working directory.
		File directory = new File("");
		try {
			// The template is read from the working directory.
			String filePath = directory.getCanonicalPath() + File.separator + "junitResult.xml";
			File xmlFile = new File(filePath);

			Document doc = Jsoup.parse(file, "UTF-8", baseUri);//  TESTS-TestSuites
			Elements testSuiteList = doc.select("testsuite");
			
			Document documentXml = Jsoup.parse(xmlFile, "UTF-8", baseUri);
			// New suites are appended to the first testsuites element; if the template has none,
			// get(0) throws and no output is written.
			Elements xml = documentXml.select("testsuites");
			
			for(int i=0; i<testSuiteList.size(); i++){
				// create testsuite element
				Element eleTestSuite = documentXml.createElement("testsuite");
				xml.get(0).appendChild(eleTestSuite);
				// set attribute to testsuite element
				eleTestSuite.attr("name", testSuiteList.get(i).attr("name").toString());
				// Attribute names change here: tests becomes test, failures becomes fail, and
				// errors becomes error.
				eleTestSuite.attr("test", testSuiteList.get(i).attr("tests").toString());
				eleTestSuite.attr("fail", testSuiteList.get(i).attr("failures").toString());
				eleTestSuite.attr("error", testSuiteList.get(i).attr("errors").toString());
				
				Elements testCaseList = testSuiteList.get(i).select("testcase");
				for(int j=0; j<testCaseList.size(); j++){
					// create testcase element
					Element eleTestCase = documentXml.createElement("testcase");
					eleTestSuite.appendChild(eleTestCase);
					// set attribute to testcase element
					eleTestCase.attr("name", testCaseList.get(j).attr("name").toString());
					eleTestCase.attr("classname", testCaseList.get(j).attr("classname").toString());
					eleTestCase.attr("time", testCaseList.get(j).attr("time").toString()); 
					
					Element eleInfo = documentXml.createElement("info");
					eleTestCase.appendChild(eleInfo);
					
					// a testcase with child nodes is treated as failed
					int length = testCaseList.get(j).childNodes().size();
					// Only the presence of child nodes is checked, not their kind: a testcase
					// without children is reported as success and any other as failure, each with
					// fixed text.
					if(length > 0){
						eleInfo.attr("message", "failure");
						eleInfo.appendText("testCheckVersionFailure");
					}else{
						eleInfo.attr("message", "success");
						eleInfo.appendText("testCheckVersionSuccess");
					}					
				}

			}

			String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n";
			String beforeBody = "<body>";
			String afterBody = "</body>";	
			String html = documentXml.toString();
			
			// Keeps only the trimmed text between <body> and </body> and puts the XML declaration
			// in front of it; without <body>, index 1 throws.
			String content = header + html.split(beforeBody)[1].toString().trim().split(afterBody)[0].toString().trim();
			FileWriter fw = new FileWriter(path + "junitResult.xml");
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(content);
			bw.close();
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
	
	private static void writeTestReport(String path, String baseUri){
		File file = new File(path + "overview-summary.html");// overview-summary.html
		try {
			Document doc = Jsoup.parse(file, "UTF-8", baseUri);
			// get the number of all tests 
			Elements elementsAllTests = doc.getElementsByAttributeValueMatching("href", "all-tests.html");
			int allTests = 0;
			int successTests = 0;
			int failsTests = 0;
			// A count is read only when exactly one link matches; otherwise it is 0. Link text
			// that is not a number makes parseInt throw.
			allTests = (elementsAllTests.size() == 1) ? Integer.parseInt(elementsAllTests.get(0).text().toString().trim()) : 0;
			// get the number of fails tests
			Elements elementsFailsTests = doc.getElementsByAttributeValueMatching("href", "alltests-fails.html");
			failsTests = (elementsFailsTests.size() == 1) ? Integer.parseInt(elementsFailsTests.get(0).text().toString().trim()) : 0;
			// get the number of errors tests
			Elements elementsErrorsTests = doc.getElementsByAttributeValueMatching("href", "alltests-errors.html");
			// Errors are added to the failure count; for example, 10 tests with 2 failures and 1
			// error give failsTests 3 and successTests 7.
			failsTests += (elementsErrorsTests.size() == 1) ? Integer.parseInt(elementsErrorsTests.get(0).text().toString().trim()) : 0;
			// get the number of success tests
			successTests = allTests - failsTests;
			
			String filePath = new File("").getCanonicalPath() + File.separator + "TestReport.xml";
			File template = new File(filePath);
			
			String tempStr = "";
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(template)));
				String str = "";
				while((str = br.readLine()) != null){
					// Blank lines are dropped and the rest are joined with \n, with no trailing
					// newline.
					if(str != null && !str.trim().equals("")){
						if(tempStr.equals("")){
							tempStr += str;
						}else{
							tempStr += "\n" + str;
						}
					}
				}
				
				// Only the first occurrence of each placeholder word is replaced.
				String content = tempStr.replaceFirst("allTests", Integer.toString(allTests)).
						                 replaceFirst("successTests", Integer.toString(successTests)).
						                 replaceFirst("failsTests", Integer.toString(failsTests));
				br.close();
				// The result is written to the output path, not over the template.
				FileWriter fw = new FileWriter(path + "TestReport.xml");
				BufferedWriter bw = new BufferedWriter(fw);
				bw.write(content);
				bw.close();
				fw.close();
				
			} catch (Exception e) {
				e.printStackTrace();
			}			
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
}
