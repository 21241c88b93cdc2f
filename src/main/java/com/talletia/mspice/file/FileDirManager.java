/*
 * File-system implementation of the base manager that creates, tests, lists and deletes
 * directories through java.io.File.
 */
package com.talletia.mspice.file;

import java.io.File;

public class FileDirManager extends AbstractFileManager
{
    private static final String TAG = FileDirManager.class.getSimpleName();
    
    @Override
    public void createDir( File file )
    {
        if( !file.exists() )
        {
        	// mkdirs also creates any missing parent directories.
        	file.mkdirs();
        }
    }
    
    @Override
    public boolean isDir ( String path )
    {
        return getFile(path, false).isDirectory();
    }
    
    @Override
    public File getOrCreateDir( String path)
    {
        return getFile(path, true);
    }
    
    public File[] listDirFiles( String path )
    {
        File file = getFile(path, false);
        // listFiles returns null when the path is not a directory or cannot be read.
        return file.listFiles();
    }
    
    public void deleteDir( String path )
    {
        File file = getFile( path, false );
        if( file != null && file.exists() )
        {
            if( file.isDirectory() )
            {
                String[] childs = file.list();
                // Entries are deleted one level deep; File.delete only removes empty directories,
                // so nested content keeps a child and its parent in place.
                for( int i = 0; i < childs.length; i++ )
                {
                    File child = new File( file, childs[i] );
                    child.delete();
                }
            }
            file.delete();
        }
    }
    
}
