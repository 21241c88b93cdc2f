package com.talletia.mspice;

/**
 * 表明程序升级的不同状态
 * @ClassName: UpdateState
 */
enum UpdateState {
	idle, isStart, isFinish
}
