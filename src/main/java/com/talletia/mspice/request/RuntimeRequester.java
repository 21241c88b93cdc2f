/*
 * Treats the request string as a command line, runs it as a separate process and returns
 * everything the process wrote to standard output as one string. The running process is kept in a
 * field so that cancel, called from another thread, can destroy it while the worker is blocked
 * reading output.
 */
package com.talletia.mspice.request;

import com.talletia.mspice.util.Logger2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class RuntimeRequester extends AsyncRequester {

    private static final String TAG = RuntimeRequester.class.getSimpleName();

    private Process process;

    /**
     * Hook for subclasses that need the process's standard input. This version ignores out and
     * only reads the stream.
     */
    public Object readResponse(InputStream in, OutputStream out) {
        return readStream(in);
    }

    // 读取Stream流数据
    protected String readStream(InputStream stream) {
        BufferedReader reader = null;
        // Starts empty, so a read failure returns the lines read so far rather than null.
        String result = "";
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line = "";
            while (reader != null && (line = reader.readLine()) != null) {
                // Lines are joined without separators, so line breaks are lost: output "a" then
                // "b" becomes "ab".
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    // 异步请求方式：执行命令并读取输出
    @Override
    protected Object fetchResponse(String request) {
        // Stays null if exec fails, so callers can receive null as well as a string.
        Object response = null;
        OutputStream out = null;
        InputStream in = null;

        // Runtime.exec splits the request on whitespace into program and arguments without a
        // shell, so quotes, pipes and redirection have no effect.
        try {

            // 执行命令，获取进程
            process = Runtime.getRuntime().exec(request);
            out = process.getOutputStream();
            in = process.getInputStream();
            response = readResponse(in, out);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                // The error stream is closed unread, so anything the command writes there is
                // discarded.
                if (process != null) {
                    process.getErrorStream().close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // destroy runs even when closing one of the streams failed.
            if (process != null) {
                process.destroy();
            }
        }
        // 记录日志
        Logger2.debug(TAG, "getResponseByRuntimeExe response = "
                + response);

        return response;
    }

    @Override
    public void cancel() {
        // Destroying the process ends the worker's blocked read, so fetchResponse returns whatever
        // output had already arrived.
        if (process != null) {
            // 记录中断日志
            Logger2.debug(TAG, "to interrupt cmd");
            // 销毁进程
            process.destroy();
        }
        // The base class then interrupts the worker and drops its reference.
        super.cancel();
    }
}
