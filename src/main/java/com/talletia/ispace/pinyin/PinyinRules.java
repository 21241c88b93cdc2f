/*
 * Builds a PinyinComparator from the rules text in the asset guize.txt. readRules reads the whole
 * asset using the platform default charset; if opening or reading fails, it returns null. A
 * comparator built on null rules then orders names by plain String comparison through its
 * exception fallback. The most recently built comparator is also kept in collator.
 */
package com.talletia.ispace.pinyin;

import android.content.res.Resources;

import com.talletia.mspice.util.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class PinyinRules {
	private static final String COLLATOR_NAME  = "ChinesePinyinCollator";
	private static PinyinComparator collator = null;
  
   
    public static PinyinComparator createCollator(Resources resources, byte type){
    	String rules = readRules(resources);
        collator = new PinyinComparator(rules, type);
    	return collator;
    }
    
    private static String  readRules(Resources resources){
    	InputStream is = null;
    	StringBuilder  builder = new StringBuilder();
    	String result = null;
    	try {
			is = AppContext.getContext().getAssets().open("guize.txt");
			InputStreamReader in = new InputStreamReader(is);
			StringWriter sw = new StringWriter();
			char[] buffer = new char[4096];
			long count = 0;
			int n = 0;
			// Copies the asset in 4096-char chunks until read returns -1.
			while (-1 != (n = in.read(buffer))) {
				sw.write(buffer, 0, n);
				count += n;
			}
			result = builder.append(sw.toString()).toString();;
			
			
		} catch (Exception e) {
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		
		}
    	
    	// Returns null if opening or reading the asset failed.
    	return result;
    }
    
   
}
