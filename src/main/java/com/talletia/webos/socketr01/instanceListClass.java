/*
 * Keeps a static table that maps pno strings to TcpMessageListener instances. initialize must run
 * before any other method, because the table starts as null and every method uses it. Registering
 * a pno again replaces the old listener, and a lookup of an unknown pno returns null.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.sapi.socketr01.TcpMessageListener;
import com.talletia.webos.util.LogInterface;

import java.util.Hashtable;

/**
* 注册的实例列表
*/
class instanceListClass{

	/**
	 * 所有注册的PID和TCPMessageListener实例的列表
	 */
	static Hashtable regAppList = null;
	
	/**
	 * 构造函数
	 */
	public instanceListClass(){
		
	}
	
	public static void initialize(){
		regAppList = new Hashtable();
	}

	/**
	 * 将Pno和对应的TCPMessageListener实例加到列表中，如果此Pno已注册过，会有log记录并覆盖原实例
	 * @param instance 被注册Pno对应的实例
	 * @param pno 被注册的Pno
	 * @return true 注册成功
	 */
	public static boolean addAppInstance(TcpMessageListener instance, String pno){
		
		// A duplicate pno is only logged at trace level. The new listener still replaces the old
		// one, and the method returns true.
		TcpMessageListener obj = queryAppInstance(pno);
		if(obj != null){
			TCPServiceImpl.LogWriter.trace("addAppInstance error: pno[" + pno + "] has been used.", LogInterface.hasListenedI);
		}
		// Hashtable rejects null keys and values, so a null pno or instance throws
		// NullPointerException here.
		regAppList.put(pno, instance);
		return true;
	}

	/**
	 * 查询Pno对应的TCPMessageListener实例
	 * @param pno 查询的Pno
	 * @return Pno对应的实例，未注册时为null
	 */	
	public static TcpMessageListener queryAppInstance(String pno){		
		TcpMessageListener thisOne = (TcpMessageListener)regAppList.get(pno);
		return thisOne;		
	}

    /**
     * 删除注册的应用实例
     * @param pno 需删除的Pno
     * @return 无
     */ 
	public static void removeAppInstance(String pno){		
		TCPServiceImpl.LogWriter.debug("remove instance from the list, pno = " + pno, LogInterface.paramPrintD);
		// Removing a pno that was never registered changes nothing.
		TcpMessageListener thisOne = (TcpMessageListener)regAppList.get(pno);
		if(thisOne != null){
			regAppList.remove(pno);
		}
	}
}
