/*
 * Holds one application's name and version and writes them into a fixed 60-byte record for the
 * version broadcast. The record is the 20-byte name field followed by the 40-byte version field,
 * and getSize reports that total.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.util.DataUtility;
import com.talletia.webos.util.NextPos;

public class appRegVersion
{
  String appName;
  String appVersion;
  private static int ObjSize = 0;

  public appRegVersion(String appName, String appVersion) { this.appName = appName;
    this.appVersion = appVersion;
  }

  public void ObjToStream(byte[] toStream, NextPos toPos)
  {
    // Both writes advance toPos, so the version starts right after the 20-byte name field.
    DataUtility.StringToStream(this.appName, 20, toStream, toPos);
    DataUtility.StringToStream(this.appVersion, 40, toStream, toPos);
  }

  public void StreamToObj(byte[] fromStream, NextPos fromPos)
  {
  }

  public String toString() {
    StringBuffer sb = new StringBuffer(64);
    sb.append("appName[").append(this.appName);
    sb.append("], appVersion[").append(this.appVersion).append("]");
    return sb.toString();
  }

  /**
   * The 60 is the sum of the two field widths used in ObjToStream, 20 + 40; change them together.
   */
  public static int getSize() {
    if (ObjSize == 0)
    {
      ObjSize = 60;
    }
    return ObjSize;
  }
}
