/*
 * Lets a component expose the Handler that others should send messages to.
 */
package com.talletia.mspice;

import android.os.Handler;

/**
 * 
 * @ClassName: HandlerProvider：提供handler接口
 */
public interface HandlerProvider {
	Handler getHandler();
}
