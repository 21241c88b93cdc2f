/*
 * Declares native calls backed by the sslvpncrypto library, which the static block loads when the
 * class is first initialised. Each instance also allocates two 65535-byte buffers.
 */
package com.example.sslvpn_android_client;

public class MyIPSec {

	public native int ipsecInit(String serverIP, int bWhole);
	public native int ipsecEncode(byte data[], byte data2[],int len, int tcpHdrlen);
	public native int ipsecDecode(byte data[],int len, byte data2[], int tcpHdrlen);
	public native int ipsecCleanup();
	
	public final static int MAX_PACKAGE = 65535;
	public byte[] encBuf = new byte[MAX_PACKAGE];
	public byte[] decBuf = new byte[MAX_PACKAGE];
	
	static
	{
	   System.out.println(System.getProperty("java.library.path"));
	   System.loadLibrary("sslvpncrypto");
	}
};
