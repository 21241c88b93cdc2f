/*
 * Common base for server replies: a type tag that each subclass constructor sets, an integer
 * result code and a message. isSuccess returns false here; most subclasses override it to compare
 * the result with their own success code of 0. toString prints the type, result, message and the
 * success flag.
 */
package com.talletia.mspice.data;

public class BaseResponse {
    public static final String TAG = BaseResponse.class.getSimpleName();
    
    public static final int FAILURE = -1;
    
    protected String type;
    /**
     * result starts at 0 when the no-argument constructor is used.
     */
    protected int result;
    protected String message;
    
    public BaseResponse() {
    }
    
    public BaseResponse(int result, String mesg) {
        this.result = result;
        this.message = mesg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setMessage(String mesg) {
        this.message = mesg;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public String getType() {
        return type;
    }
    
    public boolean isSuccess() {
        return false;
    }
    
    @Override
    public String toString() {
        return "type = " + type + ", result = " + result + ", mesg = " + message +
                ", ifSucc = " + isSuccess();
    }

}
