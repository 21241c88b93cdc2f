/*
 * Streams a remote file into a local file in 1024-byte chunks, reports percent progress and a
 * final outcome to an optional TransferListener, and returns an ActionResult. resource supplies
 * the remote href and the expected length; localPath names the output file and the display name.
 * The loop checks isCancelled before each write, so cancelling takes effect between chunks.
 * Listener callbacks run on whatever thread calls createInfo.
 */
package com.talletia.ispace.dav.action;

import android.content.Context;

import com.zhejiang.mobile.R;
import com.talletia.ispace.core.TaskInfo;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.TransferListener;
import com.talletia.ispace.dav.UrlPathEncoder;
import com.talletia.ispace.dav.WebDavConfig;
import com.talletia.ispace.dav.result.ActionResult;
import com.talletia.ispace.model.FileInfo;
import com.talletia.mspice.util.AppContext;

import com.github.sardine.Sardine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadAction extends DavAction {
    private FileInfo resource;
    private String localPath;
    private TransferListener listener;

    public DownloadAction(Sardine sardine, TaskKey mKey) {
        super(sardine, mKey);
    }

    /**
     * The listener may stay null; every callback below checks for null first.
     */
    public DownloadAction(Sardine sardine, TaskKey mKey,
                          TransferListener listener) {
        this(sardine, mKey);
        this.listener = listener;
    }

    public void setResource(FileInfo resource) {
        this.resource = resource;
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public TaskInfo createInfo() {
        ActionResult result = new ActionResult();

        Context mcontext = AppContext.getContext();
        String action_title = mcontext.getResources().getString(
                R.string.action_download);
        result.setTitle(action_title);

        String display_name = localPath.substring(localPath.lastIndexOf("/") + 1);
        result.setName(display_name);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = sardine.get(WebDavConfig.serverUrl + UrlPathEncoder.encodePath(resource.getHref().getPath()));
            fos = new FileOutputStream(new File(localPath));
            int len = 0;
            byte[] b = new byte[1024];
            // Running total of bytes written, used for the percentage.
            long progress = 0;
            while ((len = is.read(b)) != -1) {
                // On cancel the listener gets a stop message and the loop breaks without writing
                // the chunk just read; bytes already written stay in the local file.
                if (isCancelled()) {
                    if (listener != null) {
                        listener.onFinish(false, "已经停止");
                    }
                    break;
                }

                progress += len;
                fos.write(b, 0, len);

                // Percent uses long integer division: 512 of 2048 bytes gives 25. A content length
                // of 0 skips the progress call and so avoids dividing by zero.
                if (listener != null && resource.getContentLength() != 0) {
                    listener.onProgress(100 * progress
                            / resource.getContentLength());
                }
            }
            fos.close();
            is.close();

            // A cancelled download returns failure without a second onFinish, since the loop
            // already reported the stop.
            if (isCancelled()) {
                result.setSuccess(false);
                return result;
            }
            if (listener != null) {
                listener.onFinish(true, "下载成功");
            }
            result.setSuccess(true);
        } catch (Exception e) {
            if (listener != null) {
                listener.onFinish(false, "下载失败");
            }
            result.setSuccess(false);
        } finally {
            // Closes whichever streams were opened if an exception skipped the closes above; a
            // close error here is ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    public FileInfo getResource() {
        return resource;
    }
}
