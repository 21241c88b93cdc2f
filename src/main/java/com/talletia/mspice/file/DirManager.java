/*
 * Thin wrapper over Android storage APIs: Environment for the shared directories and external
 * storage state, StatFs for space figures, and the application Context, taken from AppContext at
 * construction, for app-private files.
 */
package com.talletia.mspice.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.talletia.mspice.util.AppContext;

import java.io.File;

public class DirManager 
{
    private final String tag = "AndrDirManager";
    
    private Context context;
    
    public DirManager()
    {
        context = AppContext.getContext();
    }
    
    public StatInfo getStorageStats (String path)
    {        
        // StatFs reads the file system that holds the given path; each byte total below is a block
        // count multiplied by the block size.
        StatFs stats = new StatFs(path);
        
        StatInfo info = new StatInfo();

        info.blockCount = stats.getBlockCount();
        info.availableBlocks = stats.getAvailableBlocks();
        info.blockSize = stats.getBlockSize();
        info.freeBlocks = stats.getFreeBlocks();                
        info.totalBytes = info.blockCount * info.blockSize;
        info.availableBytes = info.availableBlocks * info.blockSize;
        info.freeBytes = info.freeBlocks * info.blockSize;

        return info;
    }
    
    public boolean isExternalMounted()
    {
        // True only when external storage is mounted writable; the read-only mounted state counts
        // as not mounted here, unlike isExternalReadable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());            
    }
    
    public File getExternalPublicDir (String dir)
    {
        return Environment.getExternalStoragePublicDirectory(dir);
    }
    
    public boolean isExternalReadable()
    {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
    
    public File getExternalStorageDir()
    {
        return Environment.getExternalStorageDirectory();
    }
    
    public File getExternalFilesDir (String type)
    {
        // App-specific directory on external storage for the given type; a null type gives the
        // root of that area, and null comes back when shared storage is unavailable.
        return context.getExternalFilesDir(type);
    }
    
    public File getDataDir ()
    {
        return Environment.getDataDirectory();
    }
    
    public void deleteAppFile (String strFileName)
    {
        // Deletes by name from the app's private files directory; the boolean result of deleteFile
        // is dropped.
        context.deleteFile(strFileName);        
    }
    
    public File getDownloadCacheDir ()
    {
        return Environment.getDownloadCacheDirectory();
    }
    
    public File getRootDir ()
    {
        return Environment.getRootDirectory();
    }
    
    public File getFilesDir ()
    {
        return context.getFilesDir();
    }
    
    public String[] listAppFiles ()
    {
        return context.fileList();
    }

}
