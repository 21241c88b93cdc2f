/*
 * Forwards every write to the wrapped stream, then adds the bytes to a running total and passes
 * that total to the listener, if one is set.
 */
package de.ralrenor.sardine.model.entity;

import java.io.IOException;
import java.io.OutputStream;

public class OutputStreamProgress extends OutputStream {
	private final OutputStream outstream;
	/**
	 * Volatile so a thread polling getWrittenLength sees the latest count written by the writing
	 * thread.
	 */
	private volatile long bytesWritten = 0;
	private WriteListener listener;
	public OutputStreamProgress(OutputStream outstream, WriteListener listener) {
		this.outstream = outstream;
		this.listener = listener;
	}

	@Override
	public void close() throws IOException {
		outstream.close();
	}

	@Override
	public void flush() throws IOException {
		outstream.flush();
	}
	
	public long getWrittenLength(){
		return bytesWritten;
	}

	@Override
	public void write(int oneByte) throws IOException {
		// The count and the callback follow the delegate call, so a write that throws is not
		// counted.
		outstream.write(oneByte);
		bytesWritten++;
		if(listener != null){
			listener.regestListener(bytesWritten);
		}
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		outstream.write(buffer);
		bytesWritten += buffer.length;
		if(listener != null){
			listener.regestListener(bytesWritten);
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		outstream.write(buffer, offset, count);
		// Adds count rather than buffer.length, since only the slice from offset is written.
		bytesWritten += count;
		if(listener != null){
			listener.regestListener(bytesWritten);
		}
	}
}
