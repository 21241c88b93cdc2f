/*
 * Reads page text line by line with two small state machines, one capturing the line after the
 * version header marker and one gathering trimmed lines from the update-content marker through the
 * next closing div, and returns both joined once each is found.
 */
package com.talletia.mspice.net;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.ResourceUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a web page and extracts the version name and the update content.
 */
public class VersionCrawler extends WebCrawlerReader
{
    /**
     * Scan state is kept in fields, so it carries over if readStream runs again on the same
     * instance.
     */
    private boolean versionTagFound = false;
    
    private boolean inUpdateSection = false;
    
    private String versionName = "";
    
    private String updateContent = "";
    
    private String getVersionHeaderMarker()
    {
        return "版本号";
    }
    
    private String getOldVersionListMarker()
    {
        return "class='old-version-list'";
    }
    
    private String getUpdateContentMarker()
    {
        return "更新内容";
    }
    
    private String getDivEndMarker()
    {
        return "</div>";
    }

    @Override
    protected String readStream (InputStream is)
    {
        String result = "";        
        BufferedReader bufferedReader = null;
        
        try
        {
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while(null != bufferedReader)
            {
                line = bufferedReader.readLine();
                if(null == line)
                {
                    break;
                }
                
                // get the update content
                if(containsText(line, getUpdateContentMarker()))
                {
                    // The marker line itself is not collected; if that line also holds the closing
                    // div, the section stays open.
                    inUpdateSection = true;
                }
                else
                {
                    if(inUpdateSection)
                    {
                        updateContent += line.trim();
                    }
                    if(inUpdateSection && containsText(line, getDivEndMarker()))
                    {
                        inUpdateSection = false;
                    }
                }
                
                // get the versionName
                if(containsText(line, getVersionHeaderMarker()))
                {
                    versionTagFound = true;
                }
                else if(versionTagFound)
                {
                    versionName = line.trim();
                    versionTagFound = false;
                }
                
                // Stops at the first line where both values are set and neither scan is waiting;
                // if the stream ends first, an empty string is returned. For lines 'VH',
                // '<dd>2.1</dd>', 'UC', '<div>fix A', 'fix B</div>', where VH and UC hold the
                // markers, the result is '<dd>2.1</dd><div>fix Afix B</div>'.
                if("".equals(versionName) 
                    || "".equals(updateContent)
                    || versionTagFound
                    || inUpdateSection)
                {
                    continue;
                }
                else
                {
                    result = versionName + updateContent;
                    break;
                }
            }
            
        }
        catch (Exception e)
        {            
            e.printStackTrace();
        }
        finally
        {
            if(null != bufferedReader)
            {
                try
                {
                    bufferedReader.close();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        return result;
    }
    
	protected boolean containsText(String line, String check)
    {
        // Plain case-sensitive substring test.
        return line.contains(check);
    }
    
	@Override
	protected String getKeyMarker()
	{
	    // Prefixes the app's string resource with an '<li>' tag.
	    return "<li>" + ResourceUtil.getString(R.string.app_update_web_crawler_key);
	}
	

}
