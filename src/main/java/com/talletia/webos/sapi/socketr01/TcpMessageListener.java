package com.talletia.webos.sapi.socketr01;

/**
 * TCP异步消息监听接口，用于完成异步消息的分发
 * 
 */
public interface TcpMessageListener {

    /**
     * 功能：收到消息后的处理。消息由框架解包后传给该回调函数。
     * 
     * @param msg
     *            - AppMsg，解包后的消息对象。
     * @param body
     *            - byte[]，消息数据。
     */
    public abstract void messageReceived(AppMsg msg, byte[] body);
}
