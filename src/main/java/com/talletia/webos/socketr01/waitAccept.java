/*
 * Runs an endless accept loop on one ServerSocket. insertSocketArray matches each accepted socket
 * to a slot in socketManager.SocketNodeList, and the socket is then handed, with that slot's
 * index, to TCPServiceImpl.getConnection. When no slot can take the socket, it is closed and the
 * loop waits for the next client. Any exception is logged and the loop carries on. clientSocket is
 * overwritten on each accept, so it only holds the latest client.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * 轮询侦听连接接收
 * 用来处理从一个地址和端口上可以创建多个SOCKET连接请求的场合
 *
 */
public class waitAccept implements Runnable
{
  /**静态监听的服务器Socket句柄**/
  private ServerSocket thisServer;

  /*为该唯一的ServerSocket句柄分配的客户端socket连接句柄*/
  private Socket clientSocket = null;
  private log LogWriter = LogInterface.LogWriter;

  public waitAccept(ServerSocket ss)
  {
    this.thisServer = ss;
  }

  /**
   * 插入SocketNode组队列
   * @param thisSocket Socket
   * @return int 返回用以索引/更新/等连接队列信息的下标位置
   */
  private int insertSocketArray(Socket thisSocket)
  {
    int socketIdx = 0;
    socketNode localSocketNode = null;

    // 来自Socket连接的对方端IP地址和端口号
    String peerAddr = thisSocket.getInetAddress().getHostAddress().toString();
    int peerPort = (thisSocket).getPort();

    // Index 0 is never examined. For each node, a matching peer address and port first closes that
    // node's earlier connection through closeSocketConnect(i). Then the first node with linkStatus
    // 1 takes the new peer's address, port and module 255, and its index is returned.
    for (int i = 1; i < socketManager.SocketNodeList.size(); i++)
    {
      localSocketNode = (socketNode) socketManager.SocketNodeList.get(i);

      // 同一对端地址和端口上已有连接时,关闭上次的SOCKET连接
      if ( (peerAddr.equals(localSocketNode.peerIPAddr))
          &&
          (peerPort == localSocketNode.peerPort))
      {
    	  LogWriter.debug("The same IP and port has connected, address: " + peerAddr + ", port: " + peerPort + ", need to close the last socket.", LogInterface.socketHasExistD);

        TCPServiceImpl.getInstance().closeSocketConnect(i);
      }

      if (localSocketNode.linkStatus == 1)
      {
        // 将相关信息存储在SocketNodeList映射,建立连接映射集
        localSocketNode.peerPort = peerPort;
        localSocketNode.peerIPAddr = peerAddr;
        localSocketNode.peerModule = 255;

        socketIdx = i;
        break;
      }
    }

    // socketIdx is still 0 only when no node from index 1 on was taken. For example, a list
    // holding just the loopback node skips the loop entirely. That 0 becomes -1 for run().
    if (socketIdx == 0)
    {
      LogWriter.debug("R01 Socket Server has reached the Max: " + socketIdx, LogInterface.socketNumBeyondD);
      socketIdx = -1;
    }
    else
    {

      LogWriter.notice("R01 listener get a connection from IPAddr: " + peerAddr + ", port: " + peerPort, LogInterface.creatSocketN);
    }
    return socketIdx;
  }

  public void run()
  {
    int socketIdx = -1;

    // 接收连接
    for (;;)
    {
      try
      {
        clientSocket = thisServer.accept();
        //当接收一个新连接时,更新映射集,并返回该映射集所对应的编号,异常返回为-1
        socketIdx = waitAccept.this.insertSocketArray(clientSocket);

        // On -1, the socket is closed, getConnection is skipped and the loop goes back to accept.
        if (socketIdx == -1)
        {
          LogWriter.debug("R01 listener get connection failed.", LogInterface.socketNumBeyondD);
          clientSocket.close();
          continue;
        }
      }
      catch (Exception ex)
      {
        LogInterface.error("R01 listener get connection failed. ", ex, LogInterface.socketE);
        continue;
      }

      try
      {
        // This sits in its own try, so a failure in the handover is logged and the loop returns to
        // accept.
        TCPServiceImpl.getInstance().getConnection(socketIdx, clientSocket);

        LogWriter.notice("R01Client connect Successfully, PeerIP[" + clientSocket.getInetAddress().getHostAddress()
                         + "], PeerPort[" + clientSocket.getPort() + "], SocketIndex[" + socketIdx + "]", LogInterface.creatSocketN);
      }
      catch (Exception ex)
      {
        LogInterface.error("R01 listener get connection failed. ", ex, LogInterface.socketE);
        continue;
      }
    }
  }
}
