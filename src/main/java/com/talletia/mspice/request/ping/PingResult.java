/*
 * Value holder for one ping outcome: packet loss, average delay, and whether the output contained
 * a delay at all, with a one-line text form.
 */
package com.talletia.mspice.request.ping;

public class PingResult {

    public static final String TAG = PingResult.class.getSimpleName();
    
    /**
     * 丢包
     */
    private int lossPacket;
    
    /**
     * 延迟时间
     */
    private double delayTime;
    
    /**
     * 是否包含延迟时间
     */
    private boolean containDelayTime;

    public double getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(double delayTime) {
        this.delayTime = delayTime;
    }

    public void setLossPacket(int lossPacket) {
        this.lossPacket = lossPacket;
    }

    public void setContainDelayTime(boolean containDelayTime) {
        this.containDelayTime = containDelayTime;
    }
    
    public int getLossPacket() {
        return lossPacket;
    }

    /**
     * When false, delayTime holds the 0.0 default rather than a measured value.
     */
    public boolean isContainDelayTime() {
        return containDelayTime;
    }

    @Override
    public String toString() {
        // Produces text such as "PingResult{containDelayTime = true,delayTime = 2.5,lossPacket =
        // 0}".
        StringBuilder name = new StringBuilder();
        // 名字格式
        name.append(TAG);
        // 是否包含延迟，延迟，丢包
        name.append("{containDelayTime = ").append(containDelayTime).append(",")
                .append("delayTime = ").append(delayTime).append(",")
                .append("lossPacket = ").append(lossPacket).append("}");
        
        return name.toString();
    }

    
}
