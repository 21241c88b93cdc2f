/*
 * Timer task that re-sends every registered application version to the peer. On each run it walks
 * the shared version table and serializes each entry into one reused 60-byte buffer. It then sends
 * each record with event 65002 through TCPServiceImpl.ASEND. If the service singleton was not
 * available, that run only retries getting it and sends nothing.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.sapi.socketr01.PID;
import com.talletia.webos.util.LogInterface;
import com.talletia.webos.util.NextPos;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimerTask;

public class appRegVersionTask extends TimerTask
{
  /**
   * Looked up once when the class loads; it is null if service init had failed then, and run()
   * retries.
   */
  private static TCPServiceImpl tcpService = TCPServiceImpl.getInstance();
  private appRegVersion version;
  private String appName;
  private byte[] body;
  Hashtable appVersionTable;
  private PID pid;
  private NextPos toPos;

  public appRegVersionTask(Hashtable appVersionTable)
  {
    this.appVersionTable = appVersionTable;
    // One buffer sized to a full record is reused for every entry, which works because each record
    // overwrites all 60 bytes from offset 0.
    this.body = new byte[appRegVersion.getSize()];
    this.toPos = new NextPos();
    // The same empty PID is used as sender and receiver for every notice.
    this.pid = new PID();
  }

  public void run() {
    try {
      if (tcpService != null) {
        Enumeration versionInfos = this.appVersionTable.keys();
        while (versionInfos.hasMoreElements()) {
          this.appName = ((String)versionInfos.nextElement());

          this.version = new appRegVersion(this.appName, (String)this.appVersionTable.get(this.appName));

          // Resetting the position makes each record start at offset 0 instead of after the
          // previous one.
          this.toPos.value = 0;
          this.version.ObjToStream(this.body, this.toPos);

          // A failed send is only logged; the same entry is sent again on the next 30-second run.
          if (tcpService.ASEND(65002, this.body, this.body.length, pid, pid) != 0)
          {
            TCPServiceImpl.LogWriter.debug("R01 send appVersionNotify failed! " + this.version.toString(), LogInterface.r01SendMsgE);
          }
        }
      }
      else
      {
        tcpService = TCPServiceImpl.getInstance();
      }
    } catch (Exception ex) {
      LogInterface.error("R01 send appVersionNotify error! ", ex, LogInterface.r01SendMsgE);
    }
  }
}
