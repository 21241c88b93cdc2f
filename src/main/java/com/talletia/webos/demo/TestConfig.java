/*
 * Prints the parsed content of two configuration sources as a check: chosen sections of webos.ini,
 * found through the class loader, and every child element under the root of the XML document held
 * by the Config singleton. Any failure, including a missing webos.ini resource, is printed as a
 * stack trace.
 */
package com.talletia.webos.demo;

import com.talletia.webos.config.Config;
import com.talletia.webos.config.IniConfig;

import java.io.File;

import org.dom4j.Element;

public class TestConfig{

	public TestConfig() {
	}

	public static void main(String[] args) {
		try {					
			
			//the methods are just used to get the class path
			String filename = new File(TestConfig.class.getClassLoader().getResource("webos.ini").toURI()).getPath();
	
			IniConfig ini = new IniConfig(filename);
			String[] sections = {"ThreadPool", "DBPools", "Pool1", "WinMgt", "SysLogServer", "SysLogClient", "Snmp", "Device1", "FTPService"};
			for (String section : sections)
				System.out.println("webos.ini [" + section + "] " + ini.getSection(section));

			for (Object node : Config.getInstance().getDocument().getRootElement().elements())
				System.out.println("webos.xml " + ((Element) node).asXML());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
