/*
 * Response that carries one SignalQuality value; it counts as successful when the inherited result
 * code is 0.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.ui.callback.SignalQuality;

public class IraiSpeedInfo extends BaseResponse{
    public static final int CODE_OK = 0;
    public static final String TAG = IraiSpeedInfo.class.getSimpleName();
    
    private SignalQuality iraiSpeed;
    
    public IraiSpeedInfo ()
    {
    }
    
    public void setIraiSpeed (SignalQuality iraiSpeed){
    	this.iraiSpeed = iraiSpeed;
    }
    
    @Override
    public boolean isSuccess ()
    {
        return result == CODE_OK;
    }
    
    public SignalQuality getIraiSpeed (){
    	return iraiSpeed;
    }
    
    @Override
    public String toString ()
    {
        StringBuilder builder = new StringBuilder();
        // Produces IraiSpeedInfo{<base text>,iraiSpeed = <value>}, with the value rendered by its
        // own toString or as null.
        builder.append(TAG).append("{");
        builder.append(super.toString()).append(",");
        builder.append("iraiSpeed = ").append(iraiSpeed).append("}");
        return builder.toString();
    }

}
