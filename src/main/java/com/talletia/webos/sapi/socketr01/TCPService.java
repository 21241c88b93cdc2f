package com.talletia.webos.sapi.socketr01;

/**
 * 消息通信接口，提供同步和异步方式的消息收发以及消息监听器的注册。
 * 
 */
public interface TCPService {

	/**
	 * 功能:返回消息序列号
	 * 
	 * @return int 消息序列号
	 */
	public int getMsgSeqId();

	/**
	 * 功能: 获得本框架的通信会话ID<br>
	 * 
	 * @return int 会话ID
	 */
	public int getSessionId();

	// ==================注册消息监听器========================================
	/**
	 * 添加消息监听器
	 * 
	 * @param listener
	 *            - TcpMessageListener, 消息对应的监听器
	 * @param nEvent
	 *            - int, 消息码
	 */
	public abstract void addMessageListener(TcpMessageListener listener,
			int nEvent);

	/**
	 * 删除消息监听器
	 * 
	 * @param listener
	 *            - TcpMessageListener, 消息对应的监听器
	 * @param nEvent
	 *            - int, 消息码
	 */
	public abstract void removeMessageListener(TcpMessageListener listener,
			int nEvent);

	/**
	 * 删除消息监听器
	 * 
	 * @param nEvent
	 *            - int, 消息码
	 */
	public abstract void removeMessageListener(int nEvent);

	// ==================异步消息调用==========================================

	/**
	 * 进程间通信 ASEND
	 * 
	 * @param iEvent
	 *            --- int，消息事件号
	 * @param byBuffIn
	 *            --- byte, 消息数据
	 * @param iLenIn
	 *            --- int ,消息数据的长度
	 * @param tSender
	 *            --- PID ,消息的源地址
	 * @param tReceiver
	 *            --- PID ,消息的目的地址
	 * @return int 发送结果码，见 ErrorCode
	 */
	public abstract int ASEND(int iEvent, byte[] byBuffIn, int iLenIn,
			PID tSender, PID tReceiver);

	// ==================同步消息调用==========================================
	/**
	 * 同步发送消息
	 * 
	 * @param iEvent
	 *            - int, 事件
	 * @param byBuffIn
	 *            --- byte[], 业务数据
	 * @param iLenIn
	 *            --- int, 消息体长度
	 * @param tSender
	 *            --- PID, 发送方PID
	 * @param tReceiver
	 *            --- PID, 接收方PID
	 * @param iMsgType
	 *            --- int, 消息投递方式
	 * @param ret
	 *            --- SyncInvokeRet, 调用结果
	 * @return 消息对象
	 */
	public abstract AppMsg SSEND(int iEvent, byte[] byBuffIn, int iLenIn,
			PID tSender, PID tReceiver, int iMsgType, SyncInvokeRet ret);

	/**
	 * 同步发送消息，同SSEND功能
	 * 
	 * @param iEvent
	 *            - int, 事件
	 * @param byBuffIn
	 *            --- byte[], 业务数据
	 * @param iLenIn
	 *            --- int, 消息体长度
	 * @param tSender
	 *            --- PID, 发送方PID
	 * @param tReceiver
	 *            --- PID, 接收方PID
	 * @param iMsgType
	 *            --- int, 消息投递方式
	 * @param iRet
	 *            --- int数组，调用结果
	 * @return 消息对象
	 */
	public abstract AppMsg IPTV_SEND(int iEvent, byte[] byBuffIn, int iLenIn,
			PID tSender, PID tReceiver, int iMsgType, int[] iRet);

	// ==================透明消息转发==========================================
	/**
	 * 获取本地PID
	 * 
	 * @param user
	 *            --- int, 模块用户
	 * @return PID, 本地进程实例
	 */
	public abstract PID getLocalPID(int user);

	/**
	 * 获取本地PID
	 * 
	 * @param user
	 *            --- 模块用户。
	 * @return PID, 本地进程实例
	 */
	public abstract PID getLocalPID(String user);

	/**
	 * 获取模块PID
	 * 
	 * @param name
	 *            --- String类型，模块名称。
	 * @return PID, 进程实例
	 */
	public abstract PID getModulePID(String name);

	/**
	 * 获取模块PID
	 * 
	 * @param name
	 *            String, 模块名
	 * @param relored
	 *            int, 要取的PID是第几个
	 * @return PID, 进程实例
	 */
	public abstract PID getModulePID(String name, int relored);

	/**
	 * 功能：获取模块的配置信息
	 * 
	 * @param name
	 *            String, 模块名
	 * @return ModuleProfile, 模块配置信息
	 */
	public abstract ModuleProfile getModuleProfile(java.lang.String name);

	/**
	 * 功能:返回模块链路是否可用
	 * 
	 * @param iPost
	 *            - int, 局号
	 * @param iModule
	 *            - int, 模块号
	 * @return boolean--true 模块链路可用
	 */
	public abstract boolean linkCanWork(int iPost, int iModule);
}
