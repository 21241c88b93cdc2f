/*
 * Holds SNMP-wide static state: the shared logger and four vectors of event codes, one per
 * severity. It also offers a helper that turns a comma-separated string into a vector of its
 * non-blank items, and main prints how many items that helper returns for an empty input.
 */
package com.talletia.webos.snmp;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.util.Vector;

/**
 * @description	SNMP global variable
 */
public class Constants {
    public static log LogWriter = LogInterface.LogWriter;
    public static Vector infocodeVec = new Vector();
    public static Vector warncodeVec = new Vector();
    public static Vector errorcodeVec = new Vector();
    public static Vector criticalcodeVec = new Vector();
    

    public Constants() {
    }
    
    /**
     * split string with ","
     * @param str
     * @return Vector
     */
    public static Vector split(String str)  {
		Vector tmp = new Vector();
		String[] arr = str.split(",");
		for(int i=0; i<arr.length; i++){
			// Blank items are dropped, but kept items keep their surrounding spaces, so "a, b"
			// gives "a" and " b".
			if(arr[i].trim().length() > 0)
				tmp.add(arr[i]);
		}
		return tmp;
    }
    
	public static void main(String[] args){
		Vector v = Constants.split("");
		System.out.println("<"+v.size()+">");
	}
}
