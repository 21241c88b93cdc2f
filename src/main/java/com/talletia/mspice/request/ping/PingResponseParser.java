/*
 * Turns raw ping output into a PingResult. setData clears the previous result and rejects empty
 * text or text without the statistics header. It then extracts the packet loss percentage and,
 * when present, the average round-trip time. getData and getResult return the latest result.
 */
package com.talletia.mspice.request.ping;

import com.talletia.mspice.request.ResponseHandler;
import com.talletia.mspice.util.StringUtils;

/**
 * ping 响应解析
 * 
 * 
 */
public class PingResponseParser extends ResponseHandler {

    public static final String TAG = PingResponseParser.class.getSimpleName();

    protected PingResult result;

    // 解析丢包
    private String parseLoss(String response) {
        // For "4 packets transmitted, 3 received, 25% packet loss", the part after "received, " is
        // cut at "% packet loss" to give "25". Taking the last space-separated token drops any
        // text before the number, so "+1 errors, 25" also gives "25".
        String loss = null;
        String strArr = "received, ";
        String[] tmpStr = response.split(strArr);
        String lossPart = tmpStr[1].split("% packet loss")[0].trim();
        loss = lossPart.substring(lossPart.lastIndexOf(' ') + 1);
        return loss;
    }

    // 解析平均延迟
    private String parseAvgDelay(String response) {
        // For "rtt min/avg/max/mdev = 1.0/2.5/4.0/0.3 ms", the text after the '=' is cut at "ms"
        // and split on '/', and element 1 is "2.5".
        String delay = null;
        String strArr1 = "min/avg/max/mdev =";
        String[] str = response.split(strArr1);
        String tmp = str[1];
        String strArr2 = "ms";
        String[] strSp = tmp.split(strArr2);
        String[] tmpStr = strSp[0].split("/");
        delay = tmpStr[1].trim();

        return delay;
    }

    // 解析 response 结果
    public PingResult parseResult(String response) {
        // 如果 ping 返回的 string 为空或者不包含 ping statistics
        if (response.isEmpty()
                || !response.toLowerCase().contains("ping statistics")) {
            // Output without the statistics header leaves result null, which getResult then
            // reports.
            return null;
        }

        // Returns an empty PingResult; setData fills in its fields.
        return new PingResult();
    }

    @Override
    public void setData(Object response) {
        double delay = 0.0;
        int loss = 0;
        try {
            // 结果置空
            result = null;
            // Null or empty input leaves result null.
            if (!StringUtils.isNotEmpty((String) response)) {
                return;
            }
            result = parseResult((String) response);
            if (result != null) {
                // 解析丢包数据
                loss = Integer.parseInt(parseLoss((String) response));
                // Without a timing line, the delay is not parsed and stays 0.0, with
                // containDelayTime false.
                if (((String) response).contains("min/avg/max/mdev")) {
                    result.setContainDelayTime(true);
                    delay = Double.parseDouble(parseAvgDelay((String) response));
                } else {
                    result.setContainDelayTime(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing throws after the result was created, the result still gets the loss and delay
        // reached so far, each defaulting to 0, instead of becoming null.
        if (result != null) {
            result.setLossPacket(loss);
            result.setDelayTime(delay);
        }
    }

    @Override
    public Object getData() {
        return getResult();
    }

    public PingResult getResult() {
        return result;
    }
}
