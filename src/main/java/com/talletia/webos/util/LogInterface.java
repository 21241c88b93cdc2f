/*
 * Gathers numeric log codes and two shared loggers, obtained by the names "WEBOS" and "WEBOSEX",
 * for the platform. Codes fall into four blocks by their first three digits: 441 for exceptions,
 * 442 for notices, 443 for info and 444 for debug, each counting upward from xxx000. The error and
 * notice helpers send one code to both loggers: a one-line summary to the main log and the full
 * throwable to the exception log.
 */
package com.talletia.webos.util;

import com.talletia.webos.logger.log;

public class LogInterface {
	
	// 保存主日志
	public final static log LogWriter=log.getLog("WEBOS");

	//保存异常日志
	public final static log ExLogWriter=log.getLog("WEBOSEX");

	//  ****************异常错误记录******************	
	//******************Exception Log *********************
	//- * 异常部分  441	
	// XML文档解析错误
	public final static int xmlDocumentE = 441000;
	// ini文件解析错误
	public final static int iniParseE = 441001;
	/**
	 * Codes 441002 to 441004 have no description of their own and keep the exception sequence
	 * unbroken.
	 */
	public final static int r01InitE = 441002;
	public final static int r01DispatchE = 441003;
	public final static int notifyAppE = 441004;
	// 无有效的数据库用户！
	public final static int noDefDbUserE = 441005;
	// 平台建立文件夹时出错！
	public final static int createFolderE = 441006;
	// 平台删除文件夹时出错！
	public final static int delFolderE = 441007;
	// 创建文件时出错！
	public final static int createFileE = 441008;
	// 删除文件时出错！
	public final static int delFileE = 441009;
	// 文件不存在！
	public final static int fileNotFoundE = 441010;
	// JNI加载动态库时出错！
	public final static int jniLoadLibE = 441011;
	// JNI调用时出错！
	public final static int jniCallE = 441012;
	//添加一个监听器返回错误
	public final static int addListenFailE = 441013;
	//添加一个新的线程任务到线程池中出错！
	public final static int thdPoolNewTaskE = 441014;
	//线程池已处于挂起状态，不能再添加新的任务到线程池！
	public final static int thdPoolDeadE = 441015;
	// 执行线程任务处理时抛出异常
	public final static int thdTaskRunE = 441016;
	// 新建线程池时出错！
	public final static int thdPoolCreatE = 441017;
	// 数字转换时出错！
	public final static int numFormatE = 441018;
	// 找不到类！
	public final static int classNotFoundE = 441019;
	// 设置定时任务时出错！
	public final static int setTimerTaskE = 441020;
	// 定时任务执行出错！
	public final static int timerTaskE = 441021;
	
	/**
	 * 解析url出错
	 */
	public static final int urlParseE = 441022; 
	public static final int logSQLFileE = 441023; 

	/**
	 * From here to 441037 the exception codes carry no description, so only the names and their
	 * callers show what each one marks.
	 */
	public static final int socketE = 441024;
	public static final int r01SendMsgE = 441025; 
	public static final int syslogIniE= 441026;
	public static final int syslogSvrDealE= 441027;
	public static final int snmpSrvInitE= 441028;
	public static final int snmpDealMsgE= 441029;
	public static final int ftpInitE= 441030;
	public static final int ftpConnE= 441031;
	public static final int ftpOperE= 441032;
	public static final int sftpConnE= 441033;
	public static final int sftpOperE= 441034;
	public static final int IOExceptionE= 441035;
	public static final int SQLExceptionE= 441036;
	/**
	 * Last exception code. The block runs from 441000 to 441037 with no gaps or repeats, so a new
	 * exception code would take 441038.
	 */
	public static final int DBExceptionE= 441037;

	//*****************Notice Log *****************
	//- * 通知部分     442	
	public final static int startBeginN = 442000;
	/**
	 * Notice codes continue one per line, up to 442018 at r01SocketIpN.
	 */
	public final static int initParamN = 442001;
	public final static int impOperN = 442002;
	public final static int startSuccN = 442003;
	public final static int configFileN = 442004;
	public final static int closePoolN = 442005;
	public final static int changeDBPwdN = 442006;
	public final static int addListenerN = 442007;
	public final static int delListenerN = 442008;
	public final static int creatThreadN = 442009;
	public final static int threadEndN = 442010;
	public final static int thdTimeOutN = 442011;
	public final static int creatSocketN = 442012;
	public final static int closeSocketN = 442013;
	public final static int reconnSocketN = 442014;
	public final static int loseHeartN = 442015;
	public final static int appVersionN = 442016;
	public final static int interruptedN = 442017;
	/**
	 * Last notice code; a new notice would take 442019.
	 */
	public final static int r01SocketIpN = 442018;

	
	//*****************INFO Log *******************
	//- * 信息部分   443	
	public final static int thdPoolStatI = 443000;
	public final static int dbPoolStatI = 443001;
	public final static int r01MsgStatI = 443002;
	public final static int memStatI = 443003;
	public final static int msgCacheI = 443004;
	public final static int errorSqlTraceI = 443005;
	public final static int delSqlFileI = 443006;
	public final static int stopThreadI = 443007;
	public final static int r01MsgArrayI = 443008;
	public final static int getAdapterPwdI = 443009;
	public final static int getAdapterDnsI = 443010;
	public final static int hasListenedI = 443011;
	public final static int hasInitedI = 443012;
	public final static int hasStartedI = 443013;
	public final static int startCheckTaskI = 443014;
	public final static int stopCheckTaskI = 443015;
	public final static int thdHasExistI = 443016;

	//*********************Debug************************
	//- * 调试部分    444	
	public final static int  sqlPrintD = 444000;
	public final static int  removeConnD = 444001;
	public final static int  connHasCheckinD = 444002;
	public final static int  getConnLoopD = 444003;
	public final static int  createConnD = 444004; 
	public final static int  closeConnD = 444005; 
	public final static int  poolHasClosedD = 444006; 
	public final static int  decodeDbIpD = 444007; 
	public final static int  loadDriverD = 444008; 
	public final static int  xbasePoolD = 444009;
	public final static int  paramIsNullD = 444010;
	public final static int  paramPrintD = 444011;
	public final static int  pwdModeFlagD = 444012;
	public final static int  dnsModeFlagD = 444013;
	public final static int  addWebagtListenD = 444014;
	public final static int  makeR01CheckMsgD = 444015;
	public final static int  defaultListenerD = 444016;
	public final static int  sendSyslogMsgD = 444017;
	public final static int  unknownEventD = 444018;
	public final static int  unknownMsgD = 444019;
	public final static int  createThdPoolD = 444020;
	public final static int  delThdPoolD = 444021;
	public final static int  createPathD = 444022;
	public final static int  delFileD = 444023;
	public final static int  unknownTrapD = 444024;
	public final static int  synMsgTimeoutD = 444025;
	public final static int  thdTaskBeyondD = 444026;
	public final static int  socketNumBeyondD = 444027;
	public final static int  socketHasExistD = 444028;
	
	/**
	 * Logs a failure at error level to both loggers under one code. For example, message "load
	 * failed" with a throwable whose message is "denied" writes "load failed, denied" to the main
	 * log, and "load failed" plus the throwable to the exception log. thw must not be null,
	 * because calling getMessage() on null throws NullPointerException before either log is
	 * written. A throwable with a null message gives the text "null" after the comma.
	 */
	public static void error(String message,Throwable thw,int ErrorNo)
	{
		// Only text goes to the main log, so the cause's message has to be joined into the line
		// here.
		LogWriter.error(message+", "+thw.getMessage() ,ErrorNo);
		ExLogWriter.error(message, thw, ErrorNo);
	}
	/**
	 * Follows the same two-log pattern as error, at notice level, and also needs a non-null thw.
	 */
	public static void notice(String message,Throwable thw,int ErrorNo)
	{
		LogWriter.notice(message+", "+thw.getMessage() ,ErrorNo);
		ExLogWriter.notice(message, thw, ErrorNo);
	}
}
