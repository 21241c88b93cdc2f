/*
 * Runs the TCP link between this process and a peer agent and routes application messages over it.
 * A static block reads ports and module profiles from XML or INI config, creates the singleton and
 * starts a 30-second version broadcast. Connecting to socket node 0 starts a 5-second heartbeat
 * task and a reader thread per connection. Outgoing messages either go to a local listener through
 * the thread pool or out over socket node 0. Listeners are kept in instanceListClass keyed by the
 * process number as a string. Each registration is also announced to the peer with event 65001.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.config.Config;
import com.talletia.webos.config.IniConfig;
import com.talletia.webos.dbpool.StatisticTask;
import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.socketr01.AppMsg;
import com.talletia.webos.sapi.socketr01.ModuleProfile;
import com.talletia.webos.sapi.socketr01.PID;
import com.talletia.webos.sapi.socketr01.SyncInvokeRet;
import com.talletia.webos.sapi.socketr01.TCPService;
import com.talletia.webos.sapi.socketr01.TcpMessageListener;
import com.talletia.webos.threadpool.ThreadPoolManager;
import com.talletia.webos.util.LogInterface;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.dom4j.Document;
import org.dom4j.Node;

public class TCPServiceImpl implements TCPService
{
  private static TCPServiceImpl instance = null;
  private static SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");

  /**
   * Defaults below are replaced by the config values when the static block finds them; tcpPort and
   * the profile defaults keep 7777, 133 and 0 otherwise.
   */
  public static int tcpPort = 7777;
  public static int ipType = 0;
  public static int synPno = 278;
  public static log LogWriter = LogInterface.LogWriter;
  /**
   * One shared timer runs the version broadcast, the statistics task and every per-socket
   * heartbeat task, so a slow task delays the others.
   */
  public static Timer linkCheckTimer = new Timer();
  public static int alarmClientPno = 298;
  private static DefaultTcpListener defaultListener = new DefaultTcpListener();
  /**
   * Maps application name to version string; each entry is re-sent to the peer every 30 seconds by
   * appRegVersionTask.
   */
  private static Hashtable appVersionTable = new Hashtable();
  private static int msgCount = 0;

  public static ModuleProfile localProfile = null;

  /**
   * Entries can be null when an INI item is malformed; lookups skip null slots.
   */
  public static ModuleProfile[] remoteNodeTable = null;

  private SyncInvoke syncInvoke = null;
  /**
   * Shared by getMsgSeqId, which advances it, and getSyncMsgId, which only reads it.
   */
  private int msgSeqId = 1;

  private int sessionId = 1;

  static
  {
    try
    {
      if (Config.getInstance().isXmlConfig())
      {
        Document doc = Config.getInstance().getDocument();
        List nodes = doc.selectNodes("/WebOS/WinMgt");
        if (!nodes.isEmpty())
        {
          Node node = (Node)nodes.get(0);
          tcpPort = Config.getNodeIntValue(node, "webagtPort", 7777);
          ipType = Config.getNodeIntValue(node, "ipType", 0);
          synPno = Config.getNodeIntValue(node, "synPno", 278);
        }

        LogWriter.notice("R01 webagtPort init: tcpPort[" + tcpPort + "], ipType[" + ipType + "], synPno[" + synPno + "].", LogInterface.initParamN);

        nodes = doc.selectNodes("/WebOS/WinMgt/general");
        if (!nodes.isEmpty())
        {
          Node node = (Node)nodes.get(0);
          localProfile = new ModuleProfile("general", Config.getNodeIntValue(node, "module", 133), Config.getNodeIntValue(node, "postoffice", 0));

          LogWriter.debug("localProfile: module[" + localProfile.iModule + "], postoffice[" + localProfile.iPost + "], byteOrder[" + localProfile.byteOrder + "]", LogInterface.paramPrintD);
        }

        nodes = doc.selectNodes("/WebOS/WinMgt/module");

        // One slot per module element; the XML path fills every slot, using defaults 133 and 0 for
        // missing values.
        remoteNodeTable = new ModuleProfile[nodes.size()];
        for (int i = 0; i < nodes.size(); i++)
        {
          Node node = (Node)nodes.get(i);
          remoteNodeTable[i] = new ModuleProfile(Config.getNodeStringValue(node, "name", ""), Config.getNodeIntValue(node, "module", 133), Config.getNodeIntValue(node, "postoffice", 0));

          LogWriter.debug(remoteNodeTable[i].names + " info: module[" + remoteNodeTable[i].iModule + "], postoffice[" + remoteNodeTable[i].iPost + "]", LogInterface.paramPrintD);
        }
      }
      else
      {
        Hashtable table = IniConfig.getInstance().getSection("WinMgt");
        if (table != null)
        {
          tcpPort = IniConfig.getHashInt(table, "webagtPort", 7777);
          ipType = IniConfig.getHashInt(table, "ipType", 0);
          synPno = IniConfig.getHashInt(table, "synPno", 278);

          LogWriter.notice("R01 webagtPort init: tcpPort[" + tcpPort + "], ipType[" + ipType + "], synPno[" + synPno + "].", LogInterface.initParamN);

          localProfile = new ModuleProfile("general", IniConfig.getHashInt(table, "module", 133), IniConfig.getHashInt(table, "postoffice", 0));

          LogWriter.debug("localProfile: module[" + localProfile.iModule + "], postoffice[" + localProfile.iPost + "], byteOrder[" + localProfile.byteOrder + "]", LogInterface.paramPrintD);

          // Expected form is name|module|post items separated by commas, e.g. "a|133|0,b|134|1"
          // gives two profiles; an item without exactly three parts or with a non-numeric number
          // leaves its slot null.
          String values = IniConfig.getHashString(table, "name-module-post", "");
          String[] nodes = values.split(",");
          remoteNodeTable = new ModuleProfile[nodes.length];
          for (int i = 0; i < nodes.length; i++)
          {
            String[] node = nodes[i].split("\\|");
            if (node.length != 3) {
              continue;
            }
            try
            {
              remoteNodeTable[i] = new ModuleProfile(node[0].trim(), Integer.parseInt(node[1].trim()), Integer.parseInt(node[2].trim()));

              LogWriter.debug(remoteNodeTable[i].names + " info: module[" + remoteNodeTable[i].iModule + "], postoffice[" + remoteNodeTable[i].iPost + "]", LogInterface.paramPrintD);
            }
            catch (Exception ex)
            {
              LogInterface.error("TCPServiceImpl init module profile error", ex, LogInterface.numFormatE);
            }
          }

        }

      }

      appVersionTable.put("WEBUTIL", "ZXINOS2.1-WEBUTILV4.01.03");

      // The singleton is created before the version task is scheduled, so the task's static lookup
      // finds it if init succeeded.
      TCPServiceImpl.getInstance();
      // First version broadcast runs after 30 seconds and then every 30 seconds.
      linkCheckTimer.schedule(new appRegVersionTask(appVersionTable), 30000L, 30000L);
    }
    catch (Exception e)
    {
      LogInterface.error("R01 read webos [WinMgt] error: ", e, LogInterface.r01InitE);

      // Any config failure still leaves a local profile, with postoffice -1, so getLocalPID and
      // getLocalModule have a value.
      localProfile = new ModuleProfile("general", 133, -1);
    }
  }

  private TCPServiceImpl()
  {
  }

  /**
   * Lazily builds the singleton; if init fails the field goes back to null, so the next call tries
   * the whole setup again and callers must handle a null result.
   */
  public static TCPServiceImpl getInstance()
  {
    if (instance == null)
    {
      instance = new TCPServiceImpl();
      if (!instance.init()) {
        instance = null;
      }
    }
    return instance;
  }

  /**
   * Order matters: the socket table must be initialised before listeners are set up and before
   * initSocket reads node 0. Returns false if socket setup reports failure or anything throws.
   */
  private boolean init()
  {
    boolean b = true;
    try
    {
      b = socketManager.initialize();
      if (b)
      {
        instanceListClass.initialize();

        initSocket();

        LogWriter.notice("R01 init success!", LogInterface.startSuccN);
        // The statistics task is shared across services, so it is scheduled only if no other
        // caller has started it; it runs every 5 minutes after a 5-minute delay.
        if (!StatisticTask.hasRun)
        {
          StatisticTask statTask = new StatisticTask("TCPServiceImpl");
          linkCheckTimer.schedule(statTask, 300000L, 300000L);
        }
      }
    }
    catch (Exception e)
    {
      b = false;
      LogInterface.error("R01 init error!", e, LogInterface.r01InitE);
    }
    return b;
  }

  /**
   * Null or empty name or version is only logged; a repeated name replaces the earlier version in
   * the next broadcast.
   */
  public static void registerVersion(String appName, String appVersion) {
    if ((appName == null) || (appName.length() == 0) || (appVersion == null) || (appVersion.length() == 0))
    {
      LogWriter.debug("registerAppVersion failed! appName[" + appName + "] or appVersion[" + appVersion + "] is null.", LogInterface.paramIsNullD);
    }
    else
    {
      appVersionTable.put(appName, appVersion);
      LogWriter.notice("registerAppVersion: appName[" + appName + "], appVersion[" + appVersion + "].", LogInterface.appVersionN);
    }
  }

  public PID getModulePID(String moduleName, int iPno)
  {
    ModuleProfile module = getModuleProfile(moduleName);
    return module == null ? null : new PID(module.iPost, module.iModule, module.iUnit, iPno);
  }

  /**
   * Returns a copy, not the stored profile. "general" first yields the local profile, but the loop
   * keeps scanning and a later remote entry with the same name replaces it, so the last match
   * wins; no match gives null.
   */
  public ModuleProfile getModuleProfile(String moduleName)
  {
    ModuleProfile moduleProfile = null;
    if (moduleName.equals("general")) {
      moduleProfile = new ModuleProfile(localProfile);
    }
    for (int i = 0; i < remoteNodeTable.length; i++)
    {
      if ((remoteNodeTable[i] == null) || (!remoteNodeTable[i].names.equals(moduleName))) {
        continue;
      }
      moduleProfile = new ModuleProfile(remoteNodeTable[i]);
    }

    return moduleProfile;
  }

  public PID getLocalPID(int iPno) {
    return new PID(localProfile.iPost, localProfile.iModule, localProfile.iUnit, iPno);
  }

  public static int getLocalModule()
  {
    return localProfile == null ? -1 : localProfile.iModule;
  }

  public static int getLocalPost()
  {
    return localProfile == null ? -1 : localProfile.iPost;
  }

  /**
   * The listener is stored before the peer is notified, so a message arriving for this pno right
   * after the notice already finds it.
   */
  public void addMessageListener(TcpMessageListener app, int pno)
  {
    LogWriter.debug("!!! enter addMessageListener, pno = " + pno, LogInterface.paramPrintD);
    if (app == null)
      LogWriter.error("addMessageListener failed, app is null, pno = " + pno, LogInterface.addListenFailE);
    else
    {
      instanceListClass.addAppInstance(app, String.valueOf(pno));

      addPnoListener(pno);
    }
  }

  /**
   * Sends event 65001 with no body, the pno in the sender PID and an empty receiver PID; a failure
   * is only logged, not retried.
   */
  private void addPnoListener(int pno)
  {
    PID tSender = new PID(0, 0, 0, pno);
    PID tReceiver = new PID();
    int ret = ASEND(65001, null, 0, tSender, tReceiver);
    if (ret != 0)
      LogWriter.notice("send addPnoListener to WebAgent failed, ErrorCode = " + ret + ", pno = " + pno, LogInterface.r01SendMsgE);
    else
      LogWriter.debug("send addPnoListener to WebAgent success, pno = " + pno, LogInterface.addWebagtListenD);
  }

  /**
   * Re-announces every registered pno to the peer, for use after the peer has lost its listener
   * list.
   */
  public void resetWebAgentPnoListener()
  {
    LogWriter.notice("reset webAgent pno listeners, listeners number is " + instanceListClass.regAppList.size(), LogInterface.addListenerN);
    Enumeration pnos = instanceListClass.regAppList.keys();
    while (pnos.hasMoreElements())
      addPnoListener(Integer.parseInt((String)pnos.nextElement()));
  }

  /**
   * The listener argument is not used; removal is by pno alone.
   */
  public void removeMessageListener(TcpMessageListener app, int pno) {
    instanceListClass.removeAppInstance(String.valueOf(pno));
  }

  public void removeMessageListener(int pno)
  {
    instanceListClass.removeAppInstance(String.valueOf(pno));
  }

  /**
   * Attaches a new socket to table slot idx and marks it usable (status 0). A status of 2 causes
   * the old connection to be closed first. The heartbeat message is built once per node and
   * reused. On any failure the peer address, port and module are cleared before the exception is
   * rethrown.
   */
  public void getConnection(int idx, Socket s) throws Exception
  {
    socketNode ssn = null;
    try
    {
      ssn = (socketNode)socketManager.SocketNodeList.get(idx);
      if (ssn.linkStatus == 2)
      {
        closeSocketConnect(idx);
      }
      ssn.setSocket(s);
      ssn.linkStatus = 0;
      if (ssn.getCheckMessage() == null)
      {
        byte[] checkMessage = makeCheckMessage(ssn.peerModule);
        ssn.setCheckMessage(checkMessage);

        LogWriter.debug("makeCheckMessage: SocketIndex[" + idx + "], peerModule[" + ssn.peerModule + "]", LogInterface.makeR01CheckMsgD);
      }

      TimerTask thisTask = new linkCheckTask(idx);
      // Heartbeat for this link every 5 seconds; closeSocketConnect cancels it.
      linkCheckTimer.schedule(thisTask, 5000L, 5000L);
      ssn.setTask(thisTask);

      connHandler connThd = null;
      // An old reader thread is stopped and its dispatcher passed on, so the new reader keeps the
      // same dispatch target.
      if (ssn.getConnThd() != null) {
        ssn.getConnThd().stopThd();
        LogWriter.trace("stop connHandler, SocketIndex[" + idx + "], peerModule[" + ssn.peerModule + "]", LogInterface.stopThreadI);

        connThd = new connHandler(s, idx, ssn.getConnThd().getR01Dispatcher());
      } else {
        connThd = new connHandler(s, idx, null);
      }
      ssn.setConnThd(connThd);
      Thread t = new Thread(connThd);
      t.start();

      // Counters restart so a fresh link is not closed for misses counted on the old one.
      ssn.checkLinkCount = 0;
      ssn.rcvErrorCount = 0;
    }
    catch (Exception ex)
    {
      if (ssn != null) {
        ssn.peerIPAddr = null;
        ssn.peerPort = 0;
        ssn.peerModule = 0;
      }

      throw ex;
    }
  }

  /**
   * Returns 0 when sendMessage completes and 1 for any exception, which is logged.
   */
  public int ASEND(int iEvent, byte[] byBuff, int iLen, PID tSender, PID tReceiver)
  {
    int rtn = 0;
    try
    {
      sendMessage(iEvent, byBuff, iLen, tSender, tReceiver);
    }
    catch (Exception e)
    {
      LogInterface.error("R01 sendMessage failure", e, LogInterface.r01SendMsgE);

      rtn = 1;
    }
    return rtn;
  }

  /**
   * Prefixes the body with a 12-byte id, so the sent length is iLen + 12. With iLen 0 or a null
   * buffer only the id is sent. Any exception sets retVal to 1 and returns null.
   */
  public AppMsg SSEND(int iEvent, byte[] byBuff, int iLen, PID tSender, PID tReceiver, int timeout, SyncInvokeRet retVal)
  {
    AppMsg msg = null;
    try {
      byte[] buff = new byte[iLen + 12];
      System.arraycopy(getSyncMsgId(), 0, buff, 0, 12);
      if ((byBuff != null) && (iLen > 0)) {
        System.arraycopy(byBuff, 0, buff, 12, iLen);
      }
      // SyncInvoke is created once, under the instance lock, and shared by SSEND and IPTV_SEND.
      synchronized (this) {
        if (syncInvoke == null) {
          syncInvoke = new SyncInvoke(this);
        }
      }
      msg = syncInvoke.SEND(iEvent, buff, buff.length, tSender, tReceiver, timeout, retVal);
    }
    catch (Exception e)
    {
      retVal.setValue(1);
    }
    return msg;
  }

  public int getMsgSeqId() {
    return ++msgSeqId;
  }

  public int getMsgCount() {
    return msgCount;
  }

  /**
   * Builds 8 ASCII bytes of the current time as HH:mm:ss, then msgSeqId in little-endian order;
   * for example 258 gives bytes 2, 1, 0, 0. The sequence is read but not advanced here.
   */
  private byte[] getSyncMsgId() {
    byte[] msgId = new byte[12];
    String date;
    // SimpleDateFormat is not thread-safe, hence the lock on the shared formatter.
    synchronized (df) {
      date = df.format(new Date());
    }
    System.arraycopy(date.getBytes(), 0, msgId, 0, 8);
    msgId[8] = (byte)msgSeqId;
    msgId[9] = (byte)(msgSeqId >>> 8);
    msgId[10] = (byte)(msgSeqId >>> 16);
    msgId[11] = (byte)(msgSeqId >>> 24);
    return msgId;
  }

  private void sendMessage(int event, byte[] body, int bodyLen, PID senderPid, PID rcvPid) throws Exception
  {
    msgCount += 1;
    int rcvModule = rcvPid.getModule();
    int rcvPno = rcvPid.getPno();
    int Idx = 0;

    // A sender with no listener gets the default one. That registration itself sends event 65001
    // through ASEND, but the listener is stored first, so the nested call finds it and does not
    // recurse again.
    TcpMessageListener thisListener = instanceListClass.queryAppInstance(String.valueOf(senderPid.getPno()));
    if (thisListener == null) {
      addMessageListener(defaultListener, senderPid.getPno());
      LogWriter.debug("thisListener is null, addMessageListener with defaultListener, pno[" + senderPid.getPno() + "].", LogInterface.defaultListenerD);
    }

    // Same module and receiver pno exactly 1 means local delivery with no socket involved.
    if ((rcvModule == senderPid.getModule()) && (rcvPno >= 1) && (rcvPno <= 1)) {
      int secretField = 0;
      Idx = 0;

      messageHeadL msgHead = new messageHeadL(senderPid, rcvPid, event, bodyLen, (short)0, secretField, Idx, 0, 0);

      if (!sendToAppReceiveData(msgHead, body))
        throw new Exception("sendMessage to webOsApp failed, rcvPno is " + rcvPno);
    }
    else {
      // Every remote message goes through socket node 0 and only while its status is 0; any other
      // status throws.
      socketNode ssn = (socketNode)socketManager.SocketNodeList.get(Idx);
      int sendStatus;
      if (ssn.linkStatus == 0) {
        sendStatus = 0;
      }
      else {
        sendStatus = -2;
      }

      if (sendStatus == -1)
        throw new Exception("invalid Module or Pno, rcvPno is " + rcvPno + ", rcvModule is " + rcvModule);
      if (sendStatus == -2) {
        throw new Exception("socket status error! rcvPno:: " + rcvPno);
      }
      int res = combineMessage.SendAppMsgToOs(Idx, (short)event, body, (short)bodyLen, senderPid, rcvPid);

      if (res == -1)
        throw new Exception("sendMessage failed, rcvPno is " + rcvPno);
    }
  }

  /**
   * Scans from node 0 upward. The first node with a matching module
   * decides. No match gives false.
   */
  public static boolean isSocketConnected(int module) {
    int socketStatus = -1;
    for (int i = 0; i < socketManager.SocketNodeList.size(); i++) {
      socketNode ssn = (socketNode)socketManager.SocketNodeList.get(i);

      if (module != ssn.peerModule)
        continue;
      if (ssn.linkStatus == 0)
        socketStatus = 0;
      else {
        socketStatus = -2;
      }
      break;
    }

    return socketStatus == 0;
  }

  /**
   * Writes the whole array and flushes; only an IOException is caught, turning into false.
   */
  public static boolean sendTcpData(int index, byte[] msg)
  {
    boolean success = true;
    try
    {
      Socket sc = ((socketNode)socketManager.SocketNodeList.get(index)).getSocket();
      OutputStream os = sc.getOutputStream();
      os.write(msg);
      os.flush();
    } catch (IOException ex) {
      success = false;
      LogInterface.error("r01 sendTcpData eror! scIdx is " + index, ex, LogInterface.IOExceptionE);
    }

    return success;
  }

  /**
   * Returns true only when a listener exists for the receiver pno and the delivery task was
   * queued. Delivery itself happens later on a pool thread.
   */
  public boolean sendToAppReceiveData(messageHeadL msgHead, byte[] message)
  {
    boolean success = false;
    int rcvPno = msgHead.getReceiver().getPno();
    int event = msgHead.getEvent();

    TcpMessageListener thisIns = instanceListClass.queryAppInstance(String.valueOf(rcvPno));
    if (thisIns == null) {
      LogWriter.debug("Pno is not correct, Pno: " + rcvPno + ", event: " + event, LogInterface.unknownMsgD);
    }
    else {
      AppMsg appMsg = methodUtility.msgHeadToAppMsg(msgHead, message);

      try {
        ThreadPoolManager.getInstance().getDefaultThdPool().newTask(new sendAppMessgeTask(thisIns, appMsg, message));

        success = true;
      } catch (Exception ex) {
        LogInterface.error("r01 sendToAppReceiveData error! Pno: " + rcvPno, ex, LogInterface.thdPoolNewTaskE);
      }
    }

    return success;
  }

  /**
   * The counter rises only on a successful write, so failed writes never trigger the close. Counts
   * 1 to 4 are tolerated; the fifth successful send without a reset closes the socket and starts a
   * reconnect thread.
   */
  public void sendCheckPacket(int index) {
    try {
      socketNode ssn = (socketNode)socketManager.SocketNodeList.get(index);
      byte[] cMessage = ssn.getCheckMessage();
      if (sendTcpData(index, cMessage))
        ssn.checkLinkCount += 1;
      if (ssn.checkLinkCount > 4) {
        LogWriter.notice("scIdx[" + index + "] checkLinkCount beyond MAX_NOREPONSE_NUM[4], R01 will close and reConnection it!", LogInterface.loseHeartN);

        closeSocketConnect(index);

        reConnection(index);
      }
    }
    catch (Exception ex) {
      LogInterface.error("r01 close sendCheckPacket error, index = " + index, ex, LogInterface.socketE);
    }
  }

  public int getSessionId()
  {
    return ++sessionId;
  }

  public boolean linkCanWork(int postOffice, int module)
  {
    return isSocketConnected(module);
  }

  /**
   * Leaves the node with status 1, its heartbeat task cancelled and counters at zero. The peer
   * address and port stay set for the reconnect.
   */
  public void closeSocketConnect(int Index) {
    socketNode ssn = (socketNode)socketManager.SocketNodeList.get(Index);
    Socket thisConn = ssn.getSocket();
    LogWriter.notice("r01 close socket, peerIPAddr: " + ssn.peerIPAddr + ", peerPort: " + ssn.peerPort + ", module: " + ssn.peerModule + ", index: " + Index, LogInterface.closeSocketN);

    if (thisConn != null) {
      try {
        thisConn.close();
      }
      catch (IOException ex) {
        LogInterface.error("r01 close socket error, index is " + Index, ex, LogInterface.IOExceptionE);
      }
    }
    ssn.linkStatus = 1;
    ssn.getTask().cancel();
    ssn.localIPAddr = null;
    ssn.checkLinkCount = 0;
    ssn.rcvErrorCount = 0;
  }

  /**
   * Only slot 0 is connected. A failed first connect is handed to a background reconnect thread
   * rather than failing init.
   */
  private void initSocket()
  {
    for (int i = 0; i < 1; i++) {
      socketNode ssn = (socketNode)socketManager.SocketNodeList.get(i);
      try
      {
        Socket sc = new Socket(ssn.peerIPAddr, ssn.peerPort);
        getConnection(i, sc);

        LogWriter.notice("R01 Client Init Successfully, PeerIP[" + ssn.peerIPAddr + "], PeerPort[" + ssn.peerPort + "], PeerModule[" + ssn.peerModule + "], SocketIndex[" + i + "], ReceiveBufferSize[" + sc.getReceiveBufferSize() + "], SendBufferSize[" + sc.getSendBufferSize() + "]", LogInterface.creatSocketN);
      }
      catch (Exception e)
      {
        LogInterface.error("Init Socket Client Error, SocketIndex[" + i + "], ", e, LogInterface.socketE);

        reConnection(i);
      }
    }
  }

  /**
   * The message is 40 bytes: the first 29 bytes come from the serialized header, and the rest stay
   * zero.
   */
  private byte[] makeCheckMessage(int peerModule) {
    messageHead msgHead = methodUtility.setCheckMessageHead((byte)-1, (short)0, (short)11, peerModule);

    byte[] msgHeadByte = methodUtility.getMsgHeadByte(msgHead);

    byte[] checkMessage = new byte[40];

    System.arraycopy(msgHeadByte, 0, checkMessage, 0, 29);
    // A new byte array is already zero-filled, so this loop only rewrites zeros past the header
    // length.
    for (int i = msgHeadByte.length; i < 40; i++) {
      checkMessage[i] = 0;
    }
    return checkMessage;
  }

  private void reConnection(int index) {
    Thread thd = new Thread(new reConnHandler(index));
    thd.start();
  }

  /**
   * Both name-only lookups below always return null; use the overloads that take a pno.
   */
  public PID getModulePID(String paramString)
  {
    return null;
  }

  public PID getLocalPID(String paramString)
  {
    return null;
  }

  /**
   * Unlike SSEND, no 12-byte id is prepended; the buffer goes to SyncInvoke unchanged. Any
   * exception sets retVal[0] to 1 and returns null.
   */
  public AppMsg IPTV_SEND(int iEvent, byte[] byBuff, int iLen, PID tSender, PID tReceiver, int timeout, int[] retVal)
  {
    AppMsg msg = null;
    try
    {
      synchronized (this) {
        if (syncInvoke == null) {
          syncInvoke = new SyncInvoke(this);
        }
      }
      msg = syncInvoke.IPTV_SEND(iEvent, byBuff, iLen, tSender, tReceiver, timeout, retVal);
    }
    catch (Exception e)
    {
      retVal[0] = 1;
    }
    return msg;
  }
}
