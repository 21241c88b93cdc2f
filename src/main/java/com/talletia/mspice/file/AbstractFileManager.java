/*
 * Base for file helpers: getFile wraps a path in a File and, when asked, hands it to the
 * subclass's createDir; formatSize renders a byte count with a unit letter.
 */
package com.talletia.mspice.file;

import java.io.File;
import java.io.IOException;

abstract class AbstractFileManager
{
    private static final String TAG = AbstractFileManager.class.getSimpleName();

    public File getFile ( String strPath, boolean bCreateNew )
    {
        File file = null;

        try
        {
            file = new File( strPath );
            if ( bCreateNew )
            {
                createDir( file );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return file;
    }

    public String formatSize( long size )
    {
        int getUnit = 0;
        // Shifts off 10 bits per unit while above 1 MiB, adds one unit if still above 1024, then
        // shows the value divided by 1024: 5,000,000 becomes 4882 at unit 1, then unit 2, giving
        // '4.8 MB'; 1024 stays '1024 B'.
        while ( size > 1024 * 1024 )
        {
            getUnit++;
            size >>= 10;
        }
        if ( size > 1024 )
        {
            getUnit++;
        }
        if ( getUnit == 0 )
        {
            return size + " B";
        }
        return String.format( "%.1f %cB", ( float ) size / 1024, " KMGTPE"
                .charAt( getUnit ) );
    }

    public abstract void createDir ( File dir ) throws IOException;

    public abstract boolean isDir ( String path );

    public abstract File getOrCreateDir ( String dirName );
}
