/*
 * Extends the Apache file entity so that, when a WriteListener is supplied, the upload is routed
 * through an OutputStreamProgress that counts bytes. getProgress reads that count to report a
 * percentage.
 */
package de.ralrenor.sardine.model.entity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

public class FileHttpEntity extends FileEntity {
	private OutputStreamProgress outstream;
	private WriteListener listener;

	public FileHttpEntity(File file, String contentType) {
		super(file, contentType);
	}
	
	public FileHttpEntity(File file, String contentType, WriteListener listener){
		this(file, contentType);
		this.listener = listener;
	}
	
	/**
	 * Returns 0 before writeTo has run or when no listener was given. Otherwise it returns
	 * written*100/length, for example 512 of 2048 bytes gives 51200/2048 = 25.
	 */
	public int getProgress(){
		if(outstream == null){
			return 0;
		}
		
		final long totalLength = getContentLength();
		if(totalLength > 0){
			final long writeLength = outstream.getWrittenLength();
			// Multiplying before dividing keeps integer division from truncating every partial
			// result to 0.
			long temp = writeLength * 100;
			return (int) (temp / totalLength);
		}
		return 0;
	}
	
    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // The counting stream is kept in the field so getProgress can read it during or after the
        // write.
        if(listener != null){
        	this.outstream = new OutputStreamProgress(outstream, listener);
            super.writeTo(this.outstream);
        }else{
        	super.writeTo(outstream);
        }
    }

}
