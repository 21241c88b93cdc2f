/*
 * Reads a fetched page line by line and returns the first line containing the key marker, an
 * "<li>" tag followed by a configured resource string. It returns the empty string when no line
 * matches or reading fails. Subclasses change the match by overriding matchesKey or getKeyMarker.
 */
package com.talletia.mspice.net;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.ResourceUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WebCrawlerReader extends StreamResponseHandler {
    private static final String TAG = WebCrawlerReader.class.getSimpleName();

    @Override
    protected String readStream(InputStream inputStream) {
        String result = "";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));

            String read;
            do {
                if (br != null) {
                    read = br.readLine();
                    if (read != null) {
                        // continue jumps to the while(true) test, so the next line is read; only a
                        // match or the end of the stream reaches the break.
                        if (!matchesKey(read)) {
                            continue;
                        }
                        // stop at the first matching line
                        result = read;
                    }
                }
                break;
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null)
                try {
                    // Closing the reader also closes the input stream it wraps.
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return result;
    }

    /***
     * Override for different targets
     */
    protected boolean matchesKey(String line) {
        return line.contains(getKeyMarker());
    }

    protected String getKeyMarker() {
        // The resource is looked up again on every call, that is, once for each line tested.
        return "<li>" + ResourceUtil.getString(R.string.app_update_web_crawler_key);
    }

}
