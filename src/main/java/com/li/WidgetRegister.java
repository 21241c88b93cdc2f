package com.li;

public class WidgetRegister {

	private static WidgetRegister instacnce;
	
    /**
     * Get the instance of WidgetRegister object
     *
     * @return instance of WidgetRegister object
     */
    public static synchronized WidgetRegister getInstance() {
        // Created on the first call. The synchronized method makes concurrent first calls share
        // one instance.
        if (instacnce == null) {
            instacnce = new WidgetRegister();
        }
        return instacnce;
    }
}
