/*
 * An app entry backed by a ServerBean whose action hands the bean and a progress helper to
 * AppStoreManager's download. The helper is whatever setProgress last stored, or null if it was
 * never set, so it must be set before execute for progress views to be passed along. Cleanup does
 * nothing.
 */
package com.talletia.mspice.adapter.item;

import com.talletia.mspice.AppStoreManager;
import com.talletia.mspice.data.DownloadProgressHelper;
import com.talletia.mspice.bean.ServerBean;

import java.io.Serializable;

public class AppItemDownloadable extends AppItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private DownloadProgressHelper progress;

    public AppItemDownloadable( ServerBean item) {
        super(item);
    }


    @Override
    public void execute()
    {
        AppStoreManager.getInstance().downloadApp(item, progress);
    }

    public void setProgress(DownloadProgressHelper progress)
    {
        this.progress = progress;
    }


    @Override
    public void cleanup()
    {


    }

    public DownloadProgressHelper getProgress()
    {
        return progress;
    }

}
