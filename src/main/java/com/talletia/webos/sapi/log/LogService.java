package com.talletia.webos.sapi.log;

/**
 * 日志输出接口. <BR>
 * 业务模块使用该接口输出日志.
 * 
 */
public interface LogService {

    /**
     * 获得日志级别。
     * 
     * @return 日志级别。
     */
    logLevel getLogLevel();

    /**
     * 获取模块信息。
     * 
     * @return 模块名称。
     */
    String getModuleName();

    /**
     * 执行日志输出。
     * 
     * @param level
     *            --- logLevel, 根据日志级别输出日志.
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     */
    void doLog(logLevel level, String msg);

    /**
     * 执行日志输出。
     * 
     * @param level
     *            --- logLevel, 根据日志级别输出日志.
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param errCode
     *            --- int, 错误代码.
     */
    void doLog(logLevel level, String msg, int errCode);

    /**
     * 执行日志输出。
     * 
     * @param level
     *            --- logLevel, 根据日志级别输出日志.
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     */
    void doLog(logLevel level, String msg, Throwable e);

    /**
     * 执行日志输出。
     * 
     * @param level
     *            --- logLevel, 根据日志级别输出日志.
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     * @param errCode
     *            --- int, 错误代码.
     */
    void doLog(logLevel level, String msg, Throwable e, int errCode);

    /**
     * 输出错误日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.
     */
    void error(String msg);

    /**
     * 输出错误日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.
     * @param errCode
     *            --- int, 错误代码.
     */
    void error(String msg, int errCode);

    /**
     * 输出错误日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     */
    void error(String msg, Throwable e);

    /**
     * 输出错误日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     * @param errCode
     *            --- int, 错误代码.
     */
    void error(String msg, Throwable e, int errCode);

    /**
     * 输出警告日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.
     */
    void warning(String msg);

    /**
     * 输出警告日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     */
    void warning(String msg, Throwable e);

    /**
     * 输出提示日志. 提示日志不是用来输出调试信息的,而是用来让运行人员了解程序运行的状态,如程序启动信息,退出信息等.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.
     */
    void notice(String msg);

    /**
     * 输出提示日志. 提示日志不是用来输出调试信息的,而是用来让运行人员了解程序运行的状态,如程序启动信息,退出信息等.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.
     * @param errCode
     *            --- int, 错误代码.
     */
    void notice(String msg, int errCode);

    /**
     * 输出提示日志. 提示日志不是用来输出调试信息的,而是用来让运行人员了解程序运行的状态,如程序启动信息,退出信息等.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     */
    void notice(String msg, Throwable e);

    /**
     * 输出提示日志. 提示日志不是用来输出调试信息的,而是用来让运行人员了解程序运行的状态,如程序启动信息,退出信息等.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     * @param errCode
     *            --- int, 错误代码.
     */
    void notice(String msg, Throwable e, int errCode);

    /**
     * 输出调试日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.
     */
    void trace(String msg);

    /**
     * 输出调试日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param errCode
     *            --- int, 错误代码.
     */
    void trace(String msg, int errCode);

    /**
     * 输出调试日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     */
    void trace(String msg, Throwable e);

    /**
     * 输出调试日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     * @param errCode
     *            --- int, 错误代码.
     */
    void trace(String msg, Throwable e, int errCode);

    /**
     * 输出调试日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.
     */
    void debug(String msg);

    /**
     * 输出调试日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param errCode
     *            --- int, 错误代码.
     */
    void debug(String msg, int errCode);

    /**
     * 输出调试日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     */
    void debug(String msg, Throwable e);

    /**
     * 输出调试日志.
     * 
     * @param msg
     *            --- String, 包含描述信息的字符串.<br/>
     * @param e
     *            --- Throwable, 异常对象,如果没有可填为 null.
     * @param errCode
     *            --- int, 错误代码.
     */
    void debug(String msg, Throwable e, int errCode);
}
