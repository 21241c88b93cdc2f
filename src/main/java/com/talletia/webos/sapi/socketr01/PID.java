package com.talletia.webos.sapi.socketr01;

/**
 * 进程环境信息。
 * 使用进程在消息机制的postoffice、module、unit、pno来唯一表示一个PID，通常作为端系统之间通信交互的描述
 * 
 */
public class PID {
	public int iModule; // 模块号
	public int iPost; // 局号/局址
	public int iUnit; // 单元号
	public int iPno; // 进程号

    public PID() {
        super();
    }

	/**
	 * 功能:构造函数
	 * 
	 * @param iPost
	 *            - int, 局号
	 * @param iModule
	 *            - int, 模块号
	 * @param iUnit
	 *            - int, 单元号
	 * @param iPno
	 *            - int, 进程号
	 */
	public PID(int iPost, int iModule, int iUnit, int iPno) {
		// Argument order is post, module, unit, pno, while toString prints module first.
		super();
		this.iPost = iPost;
		this.iModule = iModule;
		this.iUnit = iUnit;
		this.iPno = iPno;
	}

	/**
	 * 功能:构造函数，使用已有变量值赋值
	 * 
	 * @param tp
	 *            - PID，进程环境信息
	 */
	public PID(PID tp) {
		// tp must not be null; all four fields are copied, so the new PID is independent of tp.
		this.iPost = tp.iPost;
		this.iModule = tp.iModule;
		this.iUnit = tp.iUnit;
		this.iPno = tp.iPno;
	}

	/**
	 * 功能:克隆PID
	 * 
	 * @return PID 克隆对象
	 */
	public PID clonePID() {
		return new PID(this);
	}

	/**
	 * 功能:从上下文到字串
	 * 
	 * @return String 字串
	 */
	@Override
	public String toString() {
	    StringBuffer sb = new StringBuffer(64);
	    // Printed as [module-post-unit-pno], e.g. PID(1, 2, 3, 4) prints "[2-1-3-4]".
	    sb.append("[").append(this.iModule);
	    sb.append("-").append(this.iPost);
	    sb.append("-").append(this.iUnit);
	    sb.append("-").append(this.iPno);
	    sb.append("]");
		return sb.toString();
	}

	/**
	 * 功能:返回进程号
	 * 
	 * @return int 进程号
	 */
	public int getPno() {
		return iPno;
	}

	/**
	 * 功能:返回单元号
	 * 
	 * @return int 单元号
	 */
	public int getUnit() {
		return iUnit;
	}

	/**
	 * 功能:返回模块号
	 * 
	 * @return int 模块号
	 */
	public int getModule() {
		return iModule;
	}

	/**
	 * 功能:返回局号
	 * 
	 * @return int 局号
	 */
	public int getPostOffice() {
		return iPost;
	}

	/**
	 * 功能:返回PID长度
	 * 
	 * @return int PID长度
	 */
	public int Length() {
		// Always 5, whatever the field values are.
		return 5;
	}
}
