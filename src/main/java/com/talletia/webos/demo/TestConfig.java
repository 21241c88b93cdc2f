package com.talletia.webos.demo;

import com.talletia.webos.config.IniConfig;

public class TestConfig{

	public TestConfig() {
	}

	public static void main(String[] args) {
		try {					
			
			//the methods are just used to get the class path
			String filename = TestConfig.class.getClassLoader().getResource("webos.ini").getFile();
	
			IniConfig ini = new IniConfig(filename);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
