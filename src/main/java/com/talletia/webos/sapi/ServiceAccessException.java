package com.talletia.webos.sapi;

/**
 * 服务访问异常<br/>
 * 当访问某个服务过程中产生错误时将抛出该异常。
 * 
 */
public class ServiceAccessException extends XSMPException {

    /**
     * 由于 ClassNotFoundException 导致的异常
     */
    public static final int CLASS_NOT_FOUND_EXCEPTION = 90000;

    /**
     * 由于 SecurityException 导致的异常
     */
    public static final int SECURITY_EXCEPTION = 90001;

    /**
     * 由于 NoSuchMethodException 导致的异常
     */
    public static final int NO_SUCH_METHOD_EXCEPTION = 90002;

    /**
     * 由于 InvocationTargetException 导致的异常
     */
    public static final int INVOCATION_TARGET_EXCEPTION = 90003;

    /**
     * 由于 IllEGAL_ARGUMENT_EXCEPTION 导致的异常
     */
    public static final int IllEGAL_ARGUMENT_EXCEPTION = 90004;

    /**
     * 由于 IllEGAL_ACCESS_EXCEPTION 导致的异常
     */
    public static final int IllEGAL_ACCESS_EXCEPTION = 90005;

    /**
     * 由于 InstantiationException 导致的异常
     */
    public static final int INSTANTIATION_EXCEPTION = 90006;

    /**
     * 构造方法
     */
    public ServiceAccessException() {
    }

    /**
     * 构造方法
     * 
     * @param msg
     *            --异常消息
     */
    public ServiceAccessException(final String msg) {
        // A message-only exception keeps code 0; getCode cannot tell it apart from a codeless one.
        super(msg);
    }

    /**
     * 构造方法
     * 
     * @param errorCode
     *            --int 异常码
     */
    public ServiceAccessException(final int errorCode) {
        // The message becomes the decimal code text, e.g. CLASS_NOT_FOUND_EXCEPTION gives "90000".
        super(errorCode);
    }

    /**
     * 构造方法
     * 
     * @param errorCode
     *            --异常码
     * @param msg
     *            异常消息
     */
    public ServiceAccessException(final int errorCode, final String msg) {
        // The message is prefixed with the code in brackets, e.g. (90004, "bad arg") gives
        // "[90004]bad arg".
        super(errorCode, msg);
    }

    /**
     * 构造方法
     * 
     * @param msg
     *            - String, 异常消息
     * @param e
     *            - Throwable, 被封装的异常
     */
    public ServiceAccessException(final String msg, final Throwable e) {
        super(msg, e);
    }

    /**
     * 构造方法
     * 
     * @param errorCode
     *            - int, 异常码
     * @param msg
     *            - String, 异常消息
     * @param e
     *            - Throwable, 被封装的异常
     */
    public ServiceAccessException(final int errorCode, final String msg,
            final Throwable e) {
        // Same bracket prefix as above, and the cause is kept for stack traces.
        super(errorCode, msg, e);
    }

    /**
     * 构造方法
     * 
     * @param errorCode
     *            --int 异常码
     * @param e
     *            --代封装的异常
     */
    public ServiceAccessException(final int errorCode, final Throwable e) {
        // The message is only "[code]"; the cause's own message is not copied in.
        super(errorCode, e);
    }

    /**
     * 构造方法
     * 
     * @param e
     *            -- 被封装的异常
     */
    public ServiceAccessException(final Throwable e) {
        // Code stays 0 here as well.
        super(e);
    }
}
