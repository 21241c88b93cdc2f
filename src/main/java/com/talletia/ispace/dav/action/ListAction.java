/*
 * Lists the children of a remote directory as FileInfo entries in a ListResult: size, formatted
 * size, type, times, name, href, directory flag and the pinyin form of the name. On an exception
 * the result is marked unsuccessful but still receives the entries built so far, which may be none
 * or only part of them.
 */
package com.talletia.ispace.dav.action;

import android.util.Log;

import com.talletia.ispace.core.TaskInfo;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.UrlPathEncoder;
import com.talletia.ispace.dav.result.ListResult;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.util.pinyin.PinyinConverter;
import com.talletia.mspice.util.FileUtil;

import com.github.sardine.DavResource;
import com.github.sardine.Sardine;

import java.util.ArrayList;
import java.util.List;

public class ListAction extends DavAction {
    private String path;

    public ListAction(Sardine sardine, TaskKey mKey) {
        super(sardine, mKey);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public TaskInfo createInfo() {
        ListResult result = new ListResult();

        // The listed path also serves as the result's name.
        result.setName(this.path);
        result.setPath(path);
        List<DavResource> resources;
        List<FileInfo> fileInfos = new ArrayList<FileInfo>();
        try {
            // Uses baseUrl captured at construction, whereas the other actions read
            // WebDavConfig.serverUrl at request time.
            resources = sardine.getResources(baseUrl + UrlPathEncoder.encodePath(path));
            for (DavResource davResource : resources) {
                // skip the listed directory itself
                if (davResource.getHref().getPath().equals(path))
                    continue;

                FileInfo taskInfo = new FileInfo();
                taskInfo.setContentLength(davResource.getContentLength());
                taskInfo.setContentType(davResource.getContentType());
                taskInfo.setContentLengthStr(FileUtil.formatSize(davResource
                        .getContentLength()));

                // Creation and modified dates may be null; the matching time is then left unset on
                // the FileInfo.
                if (davResource.getCreation() != null) {
                    taskInfo.setCreateTime(davResource.getCreation()
                            .getTime());
                }

                if (davResource.getModified() != null) {
                    taskInfo.setModifyTime(davResource.getModified()
                            .getTime());
                }
                taskInfo.setFileName(davResource.getName());
                taskInfo.setHref(davResource.getHref());
                taskInfo.setDirectory(davResource.isDirectory());
                taskInfo.setPinyin(PinyinConverter.convert(davResource
                        .getName()));
                fileInfos.add(taskInfo);
            }
            result.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("lllit", "exception ");
            result.setSuccess(false);
        }
        // Set after the try, so the result always carries a non-null list, even on failure.
        result.setItems(fileInfos);
        return result;
    }

    public String getPath() {
        return path;
    }
}
