/*
 * Listens on one UDP port for syslog datagrams and hands each to the shared thread pool as a
 * SysLogNotifyTask, which decodes it and calls the registered listeners. The static block reads
 * the port from config, defaulting to 514, and creates the listener list and pool reference before
 * any server thread starts. startServer launches the single listening thread, and listeners can be
 * added or removed at any time through the static methods.
 */
package com.talletia.webos.syslog;

import com.talletia.webos.config.Config;
import com.talletia.webos.config.IniConfig;
import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.threadpool.ThreadPoolManager;
import com.talletia.webos.util.DateUtility;
import com.talletia.webos.util.LogInterface;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Node;

/**
 * <p>
 * Description: 日志监听
 * </p>
 * 
 */
public class SysLogServer extends Thread {
    public static log LogWriter = LogInterface.LogWriter;

    public static List<SysLogListener> regSyslogList = null;

    private SysLogServer() {
    }

    private static DatagramSocket ListenerSocket = null;

    private static int udpPort = 514;

    private static SysLogServer instance = null;
    
    private static ThreadPool thdpool = null;

    /**
     * Starts the listening thread only on the first call; later calls see instance set and do
     * nothing.
     */
    public static void startServer() {
        
        if (instance == null) {
            instance = new SysLogServer();
            instance.start();
            LogWriter.notice("SysLogServer start run, udpPort[" + udpPort + "].", LogInterface.startSuccN);
        }
    }

    /**
     * Listeners receive every datagram that arrives after registration; they are called from pool
     * tasks, not from the listening thread.
     */
    public static void addSysLogListener(SysLogListener instance) {
        SysLogServer.regSyslogList.add(instance);
        LogWriter.notice("addSysLogListener[" + instance + "].", LogInterface.addListenerN);
    }

    public static void removeSysLogListener(SysLogListener instance) {
        SysLogServer.regSyslogList.remove(instance);
        LogWriter.notice("removeSysLogListener[" + instance + "].", LogInterface.delListenerN);
    }

    public void run() {
        try {
            ListenerSocket = new DatagramSocket(udpPort);
            // Asks for double the default buffer sizes; the operating system may grant less, so
            // the values logged below are the ones actually in effect.
            ListenerSocket.setReceiveBufferSize(2 * ListenerSocket
                    .getReceiveBufferSize());
            ListenerSocket.setSendBufferSize(2 * ListenerSocket
                    .getSendBufferSize());

            LogWriter.notice("SysLogServer: udpPort[" + udpPort + "], UDPSocket.ReceiveBufferSize[" + ListenerSocket
                    .getReceiveBufferSize() + "], UDPSocket.SendBufferSize[" + ListenerSocket
                    .getSendBufferSize() + "].", LogInterface.initParamN);

            // One 2048-byte buffer is reused for every receive; longer datagrams are truncated,
            // and each message is copied into a String before the next receive overwrites it.
            byte[] packetBuf = new byte[2048];
            DatagramPacket recvPacket = new DatagramPacket(packetBuf, packetBuf.length);

            while (true) {
                // A failure on one datagram is logged and the loop continues; only errors while
                // creating or configuring the socket end the thread.
                try {
                    ListenerSocket.receive(recvPacket);
                    // The date is the local receive time, not any timestamp carried inside the
                    // message.
                    String date = DateUtility.toDate(new Date(), "yyyy-MM-dd HH:mm:ss");
                    String host = recvPacket.getAddress().getHostAddress();
                    // Bytes are decoded with the platform default charset, and only the received
                    // length is used, not the whole buffer.
                    String msg = new String(recvPacket.getData(), 0, recvPacket.getLength());
                    thdpool.newTask(new SysLogNotifyTask(date, host, msg));
                } catch (Exception ex) {
                    LogInterface.error("SysLogServer error", ex, LogInterface.syslogSvrDealE);
                }
            }
        } catch (Exception ex) {
            LogInterface.error("SysLogServer run error", ex, LogInterface.socketE);
        } finally {
            LogWriter.notice("SysLogServer UDP Socket need to be closed!", LogInterface.closeSocketN);
            // 端口绑定失败时socket未创建
            if (ListenerSocket != null)
                ListenerSocket.close();
        }        
    }

    static {
        try {

            if (Config.getInstance().isXmlConfig()) {
                Document document = Config.getInstance().getDocument();
                // Falls back to the /WebOS/SysLog element when no SysLogServer element exists;
                // only the first matching node is read.
                List d = document.selectNodes("/WebOS/SysLogServer");
                if (d.isEmpty()) {
                    d = document.selectNodes("/WebOS/SysLog");
                }
                if (!d.isEmpty()) {
                    Node p = (Node) d.get(0);
                    udpPort = Config.getNodeIntValue(p, "udpPort", 514);
                }
            } else {
                // 读取SysLogServer配置
                Hashtable table = IniConfig.getInstance().getSection("SysLogServer");
                if (table == null) {
                    table = IniConfig.getInstance().getSection("SysLog");
                }
                if (table != null) {
                    udpPort = IniConfig.getHashInt(table, "udpPort", 514);
                }
            }
            LogWriter.notice("SysLogServer init: udpPort[" + udpPort + "].", LogInterface.initParamN);
            // Synchronized because registration happens on caller threads while pool tasks read
            // the list at the same time.
            regSyslogList = Collections.synchronizedList(new ArrayList<SysLogListener>());
            thdpool = ThreadPoolManager.getInstance().getDefaultThdPool();
        } catch (Exception ex) {
            LogInterface.error("SysLogServer init error", ex, LogInterface.syslogIniE);
        }
    }
}
