/*
 * Runs an Android VPN service that logs in to an SSL VPN gateway over HTTPS, builds a local tun
 * interface from the address, DNS and route lists the gateway returns, and relays packets between
 * that interface and a UDP tunnel through the IPsec encoder. onStartCommand stores the connection
 * parameters in static fields and starts run on a worker thread; run resolves the server, tries
 * password login and then certificate login, calls initTap, stays in startTun until the tunnel
 * gives up, and finally calls disconnect. Progress and failures travel as integer codes through
 * mHandler into handleMessage, which forwards most of them to VPNServiceManager and starts the
 * HTTP keepalive once the connection is judged up. Cookies, the session string, streams, channel
 * and interface are static and shared by the worker thread, the keepalive timer and the main
 * thread.
 */
package com.example.sslvpn_android_client;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class SSLVPNService extends VpnService implements Handler.Callback, Runnable 
{
	
	private static final String TAG = "SSLVPNService";

	/**
	 * Prefix for every intent extra key read in onStartCommand, for example this name followed by
	 * ".IP" or ".PORT".
	 */
	public static final String VPNSERVICE_NAME = "com.example.sslvpn_android_client.SSLVPNService";
	
	private DeviceStateReceiver mDeviceStateReceiver;
	
	private static String username = null;  
    private static String password = null;  
    
    //ssl证书方式登录  
    private static String certificatePath = null; 
    private static String certificatePassword = null; 
    private static String certificateHost = null;
    /**
     * One-shot flag: authUser posts to the kick URL only once, then clears it, so a later login
     * uses the plain host URL.
     */
    private static boolean flagKick = false;
    
    /**
     * Starts as the host name from the intent; run replaces it with the resolved numeric address
     * before any login request is built.
     */
    private static String IP = null;  
    /**
     * HTTPS port for login, resource and keepalive requests; certificate login always uses port
     * 5443 instead.
     */
    private static int port = 443;     
    
    /**
     * Built from the login cookie on a redirect response; handshake sends the characters at index
     * 13 to 44 of it.
     */
    private static String session = null;

    /**
     * Created once on the thread that first calls onStartCommand and reused by every later
     * connection, so codes posted from the worker or timer threads are handled on that thread.
     */
    public static Handler mHandler = null;

	private static FileInputStream in = null;
	private static FileOutputStream out = null;

	/* VPN data interaction vars */
	private static DatagramChannel tunnel = null;
	private static final int CONN_TIMEOUT_COUNT = 5000;
	private static String cookies = null;

	/**
	 * The established tun interface; startTun opens its read and write streams on this descriptor,
	 * and disconnect or getInterface closes it.
	 */
	private static ParcelFileDescriptor mInterface = null;
	private static Thread mThread = null;
	
	private static Timer timerAlive = null;
	private static TimerTask taskAlive = null;
	private static final int TIMER_DELAY = 5000;
	private static final int TIMER_PERIOD = 5000;
	/**
	 * Counts consecutive keepalive requests that failed with an IOException; sendKeepalive resets
	 * it on any answer other than "0".
	 */
	private static int flagAlive = 0;
	/**
	 * Holds 20011 or 20012 when only one of the two readiness codes has arrived, so handleMessage
	 * can call connectSuccess when the other one comes in either order.
	 */
	private static int flagSuccess = 0;
    
	// IPsec encoder/decoder
	private MyIPSec myIPSec = new MyIPSec();
	// Tap information
	private Builder builder = new Builder();
	
	/**
	 * Fetched on each onStartCommand; it receives forwarded codes, cookies and the resource lists,
	 * and its status decides how a tunnel-up code is treated.
	 */
	VPNServiceManager vpnServiceManager = null;
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LogTool.Log(Log.INFO, TAG, "onStartCommand() intent-->" + intent);
		vpnServiceManager = VPNServiceManager.getVpnServiceManager();
		
		// Clears any half-finished readiness pairing left over from an earlier connection attempt.
		flagSuccess = 0;
		/*
		 * 判断handler是否已生成
		 */
		if (mHandler == null) {
			mHandler = new Handler(this);
		}

		// The earlier worker is only interrupted; because run is synchronized on this service, the
		// new worker blocks at run until the earlier one returns.
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
		String prefix = VPNSERVICE_NAME;
		// A null intent starts no worker, so the service stays idle until it is started again with
		// parameters.
		if (intent != null) 
		{			
            IP = intent.getStringExtra(prefix + ".IP");
            port = intent.getIntExtra(prefix + ".PORT", 443);            
            username = intent.getStringExtra(prefix + ".USERNAME");
            password = intent.getStringExtra(prefix + ".PASSWORD");
            
            certificatePath = intent.getStringExtra(prefix + ".CERTIFICATEPATH");
            certificatePassword = intent.getStringExtra(prefix + ".CERTIFICATEPASSWORD");
            
            flagKick = intent.getBooleanExtra(prefix + ".FLAGKICK", false);
            
            // Provisional URLs built from the unresolved host; run rebuilds both once the address
            // is resolved.
            host = "https://" + IP + ":" + port;
            certificateHost = "https://" + IP + ":5443";
            
			// start a new thread for VPN connecting
            mThread = new Thread(this, "SSLVPNThread");
			mThread.start();
		}

		// 服务被系统终止后不会自动重启
		return START_NOT_STICKY;
		
	}
	
	@Override
	public void onDestroy()
	{
		LogTool.Log(Log.INFO, TAG, "onDestroy()");
		
		super.onDestroy();
		stopThread();
	}
	
	private void stopThread() {

		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}
	/**
	 * Starts the periodic HTTP keepalive, reports code 2001 to the manager and clears the pairing
	 * flag for the next connection.
	 */
	private void connectSuccess() {
		keepaliveTask();
		vpnServiceManager.sendMessage(this, 2001);
		flagSuccess = 0;
	}

	@Override
	public boolean handleMessage(Message msg) 
	{
		LogTool.Log(Log.INFO, TAG, "handleMessage() " + msg.what);
		if (msg != null)
		{
			switch (msg.what) 
			{
			// Posted by the keepalive task when the gateway reports the session as gone; the code
			// is forwarded and the worker interrupted.
			case 0:
				vpnServiceManager.sendMessage(this, msg.what);
				stopThread();
				break;
			// Stops the worker without telling the manager.
			case 2002:
				// 程序停止了，则不需要发送退出成功的消息
				stopThread();
				break;
			case 2003:
				vpnServiceManager.sendMessage(this, msg.what);
				break;	
			case 2004:
				vpnServiceManager.sendMessage(this, msg.what);
				break;
			case 2012:
				vpnServiceManager.sendMessage(this, msg.what);
				break;
			case 2013:
				vpnServiceManager.sendMessage(this, msg.what);
				break;
			case 2014:
				vpnServiceManager.sendMessage(this, msg.what);
				break;
			// Posted by startTun once the UDP tunnel, IPsec state and interface streams are ready.
			case 20011:
				// When the manager status is 2005 (the code startTun posts before retrying) or
				// 20012 already arrived, the connection is declared up at once.
				if(vpnServiceManager.getStatus() == 2005){
					connectSuccess();
				}else if(flagSuccess == 20012){
					connectSuccess();
				}else{
				// 没有VPN网络广播时，等待所有保护网段和路由添加完毕后认为连接成功
				NetworkInfo VPNnetworkInfo = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getNetworkInfo(ConnectivityManager.TYPE_VPN);
				// With no VPN network info to wait for, a helper thread sleeps 50 ms per route,
				// capped at 5000 ms, then declares success; for example 30 IP routes plus 20
				// shortcuts give 2500 ms, while 150 routes give 7500 ms, cut to 5000.
				if (VPNnetworkInfo == null) {
					LogTool.Log(Log.INFO, TAG, "No VPN Broadcast");
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								int routeNum = vpnServiceManager.getRes_IPs().size()
										+ vpnServiceManager.getRes_ShortCuts().size();
								Thread.sleep(50 * routeNum <= 5000 ? 50 * routeNum : 5000);
								connectSuccess();
							} catch (InterruptedException e) {
								LogTool.printStackTrace(e);
							}
						}
					}).start();
					
				} else {
					// A VPN network exists, so the tunnel-up half is remembered until code 20012
					// arrives.
					flagSuccess = 20011;
				}}
				break;
			// Completes the pair if 20011 came first; otherwise records 20012 and waits for the
			// tunnel-up code.
			case 20012:
				if(flagSuccess == 20011){
					connectSuccess();
				}else{
					flagSuccess = 20012;
				}
				break;
			default:
				vpnServiceManager.sendMessage(this, msg.what);
				break;
			}
		}
		return true;
	}

	/**
	 * Base HTTPS URL, scheme plus address and port, that every login, resource, keepalive and exit
	 * request is built on.
	 */
	private static String host = null;

	/**
	 * Synchronized so that two workers never run the connect sequence at the same time on this
	 * service.
	 */
	@Override
	public synchronized void run() 
	{
		LogTool.Log(Log.INFO, TAG, "run() Starting");
		// register the broadcast receiver for device state
		registerDeviceStateReceiver(mHandler);
		try
		{
			// resolve the server address
			try {
				IP = InetAddress.getByName(new URL("https://" + IP).getHost())
						.getHostAddress();
				host = "https://" + IP + ":" + port;
				certificateHost = "https://" + IP + ":5443";
				LogTool.Log(Log.DEBUG, TAG, "IP " + IP);
			} catch (Exception e) {
				e.printStackTrace();
				// The return still runs the outer finally block, so a failed lookup also goes
				// through disconnect and code 2003.
				mHandler.sendEmptyMessage(2004);
				return;
			}
			// login using username
			if (authUser() || authCertificate()) 
			{				
				if (initTap())
				{
					// startTun returns only after it stops retrying, so reaching the next line
					// means the connection has ended.
					startTun();
				}
			}

			LogTool.Log(Log.INFO, TAG, "Giving up");
		}
		catch(Exception e)
		{
			LogTool.printStackTrace(e);
		}
		finally
		{
			disconnect();
			// Posted on every exit from run, whatever caused it.
			mHandler.sendEmptyMessage(2003);
			LogTool.Log(Log.INFO, TAG, "run() Exiting");
		}
	}
	
	// disconnect the vpn
	private void disconnect() 
	{
		LogTool.Log(Log.INFO, TAG, "disconnect()");
		try 
		{
			//我们在开始下次连接之前，就把前次连接的服务保存的资源信息置空
			vpnServiceManager.setRes_IPs(null);
			vpnServiceManager.setRes_ShortCuts(null);
			vpnServiceManager.setRes_Webs(null);
			
			// clear the device state broadcast
			unregisterDeviceStateReceiver();

			if (taskAlive != null) 
			{
				// The timer thread itself is kept; keepaliveTask reuses it and schedules a new
				// task on the next connection.
				taskAlive.cancel();
				taskAlive = null;
			}

			// Close the interface
			if (mInterface != null)
			{
				mInterface.close();
				mInterface = null;
			}
			
			// Close the udp tunnel
			if (tunnel != null)
			{
				tunnel.close();
				tunnel = null;
			}

			// clear stream
			if (in != null) {
				in.close();
				in = null;
			}
			if (out != null) {
				out.close();
				out = null;
			}
			onRevoke();
			// disconnect the vpn network
			sendExitMsg();
			cookies = null;
		}
		catch (IOException e)
		{
			LogTool.printStackTrace(e);			
		}
	} 
	
	// send exit message
	private void sendExitMsg() 
	{
		LogTool.Log(Log.INFO, TAG, "sendExitMsg()");
		HttpURLConnection connection = null;
		try {
			if (cookies != null) 
			{
				// this is how to solve ssl peer not authenticated 
				FakeX509TrustManager.allowAllSSL();  
				// construct exit message
				URL url = new URL(host + "/sslvpn/SSLVPN_IP_EXIT");
				connection = (HttpURLConnection) url.openConnection();
				// set connect timeout
				connection.setConnectTimeout(5 * 1000);
				// set read timeout
				connection.setReadTimeout(5 * 1000);
				// set cookies
				connection.setRequestProperty("Cookie", cookies);
				// get the response message
				String statusMsg = connection.getResponseMessage();
				LogTool.Log(Log.INFO, TAG, "sendExitMsg() statusMsg" + statusMsg);
				connection.disconnect();
			}
		} catch (MalformedURLException e) {
			LogTool.Log(Log.ERROR, TAG, "sendExitMsg MalformedURLException " + e.toString());			
		} catch (IOException e) {
			LogTool.Log(Log.ERROR, TAG, "sendExitMsg IOException " + e.toString());			
		}
	}
	
	/**
	 * Sends four zero bytes followed by 32 characters of the session, then polls the non-blocking
	 * channel up to ten times, 500 ms apart, for a reply reading "RECV", resending the same packet
	 * after each miss. One call therefore waits about five seconds before returning false; an
	 * IOException also gives false.
	 */
	private boolean handshake(DatagramChannel tunnel) throws InterruptedException {
		LogTool.Log(Log.INFO, TAG, "handshake()");

		// Packet to be sent to host.
		ByteBuffer packet = ByteBuffer.allocate(1024);
		ByteBuffer RecvPacket = ByteBuffer.allocate(1024);

		try {
			// session must be at least 45 characters long, or substring throws and ends the
			// worker.
			packet.put("\0\0\0\0".getBytes()).put(session.substring(13, 45).getBytes())
					.flip();
			// flip already set position to zero; resetting it again lets the same packet be
			// rewritten on each retry.
			packet.position(0);
			tunnel.write(packet);
			for (int i = 0; i < 10; i++) {
				Thread.sleep(500);
				// Read the hand shake response (fakeack) from the host.
				int length = tunnel.read(RecvPacket);
				if (length > 0
						&& new String(RecvPacket.array(), 0, length).trim()
								.equals("RECV")) {
					RecvPacket.clear();
					return true;
				}
				RecvPacket.clear();
				packet.position(0);
				tunnel.write(packet);
			}
		} catch (IOException e) {
		}
		return false;

	}
	
	/**
	 * Runs the tunnel until the service exits or gives up. Each outer pass opens a protected UDP
	 * channel, handshakes, loads IPsec state from the gateway, opens the interface streams and
	 * then pumps packets until an exception ends the pass. IllegalStateException stops at once;
	 * other exceptions stop when the exit flag is set or after 20 retries, which posts 2018, and
	 * otherwise post 2005 and reconnect.
	 */
	private void startTun() 
	{
		// time of the last tunnel activity
		long timeout = 0;
		
		LogTool.Log(Log.INFO, TAG, "startTun()");
		// VPN设备最大MTU，大包
		byte[] data = new byte[65535];

		// Both buffers wrap the same array, so the outgoing and incoming steps share it; each step
		// finishes with the array before the other reads into it, since both run on this thread.
		final ByteBuffer packet = ByteBuffer.wrap(data);
		final ByteBuffer RecvPacket = ByteBuffer.wrap(data);

		ByteBuffer SSLKeepAliveSegment = ByteBuffer.allocate(1);

		// Outgoing packets are read 24 bytes into the array; the encoded packet is then written
		// from the start of the array, since packet goes from position 0 up to encryptLen.
		final int writePosition = 24;
		// IPSEC MTU
		final int clientMTU = data.length - writePosition ;
		int encryptLen = 0;
		
		// Reset only here, so after three failed handshakes later passes keep using port 442.
		int UDP_PORT = 1701;
		// 设定标志位以使退出VPN的时候禁用发送重试机制
		VPNServiceManager.isExitFlag = false;
		// retry counts every failed pass, so the limit of 20 is counted from the first connection,
		// not from the last successful one.
		for (int retry = 0; true; retry++) 
		{
			try 
			{
				timeout = System.currentTimeMillis();
				
				// 开启UDP通道
				tunnel = DatagramChannel.open();
				tunnel.configureBlocking(false);
				// Datagram缓冲扩大
				tunnel.socket().setSendBufferSize(
						2 * tunnel.socket().getSendBufferSize());
				tunnel.socket().setReceiveBufferSize(
						2 * tunnel.socket().getReceiveBufferSize());
				// Protect the tunnel before connecting to avoid loopback.
				if (!protect(tunnel.socket())) {
					throw new IllegalStateException("Cannot protect the tunnel");
				}

				
				// Connect to the server.
				// 握手次数
				int n;
				InetSocketAddress endPoint = new InetSocketAddress(
						new URL(host).getHost(), UDP_PORT);
				// 最多握手20次，第4次起改用442端口
				for (n = 0; n < 20; n++) 
				{
					if (n == 3) 
					{
						UDP_PORT = 442;
						endPoint = new InetSocketAddress(new URL(host).getHost(),
								UDP_PORT);
					}
	
					tunnel.connect(endPoint);
	
					if (handshake(tunnel)) 
					{
						break;
					}
	
					tunnel.disconnect();
				}
				
				if (n >= 20) 
				{
					throw new IOException("handShake failed");
				}

				LogTool.Log(Log.INFO, TAG, "UDP_PORT = " + UDP_PORT);

				byte[] vpnCfg = this.getSA();
				int retCode = 0;
				if (vpnCfg != null) 
				{
					// JNI call vpn function to initialize
					String jniCfgS = new String(vpnCfg, "utf-8").trim();
					// 完成IPsec库初始化
					retCode = myIPSec.ipsecInit(jniCfgS, jniCfgS.length());
					if (retCode != 0) 
					{
						throw new IOException("init ipsec sa failed");
					}
				} 
				else 
				{
					throw new IOException("get sa failed");
				}

				// Packets to be sent are queued in this input stream.
				// 在Linux是一个File
				in = new FileInputStream(mInterface.getFileDescriptor());
				// Packets received need to be written to this output
				// stream.
				// 在Linux是一个File
				out = new FileOutputStream(mInterface.getFileDescriptor());
				int length = 0;

				// 创建心跳包
				SSLKeepAliveSegment.clear();
				SSLKeepAliveSegment.put((byte)1);
				
				// Tells handleMessage that the tunnel is up; the connection counts as established
				// only when the matching network condition is also met.
				mHandler.sendEmptyMessage(20011);
				while (true) 
				{
					boolean idle = true;
					// Read the outgoing packet from the input stream.
					// 返回-1表示流已经终止，意味着VPN断开连接
					length = in.read(data, writePosition, clientMTU);
					if (length > 0) 
					{
						idle = false;
						// Write the outgoing packet to the tunnel.
						encryptLen = myIPSec.ipsecEncode(data,  data, writePosition, length);
						if (encryptLen > 0) 
						{
							packet.limit(encryptLen);
							tunnel.write(packet);
						}
						// ByteBuffer packet must be clear first
						packet.clear();
					}

					// Read the response from the tunnel.
					length = tunnel.read(RecvPacket);
					if (length > 0) 
					{
						idle = false;
						// The received datagram sits at the start of the shared array; the decoded
						// IP packet is written to the interface from offset 24.
						length = myIPSec.ipsecDecode(data,  writePosition, data, length);
						if (length > 0)
						// Write the incoming packet to the output stream.
						// 写UDP包进入虚拟网卡
						{
							out.write(data, writePosition, length);
						}
						RecvPacket.clear();
					}

					// If we are idle or waiting for the network, sleep for a
					// fraction of time to avoid busy looping.
					if (idle) 
					{
						// 5s无收发才发送一次心跳包
						long CurTime = System.currentTimeMillis();
						if (CurTime - timeout > TIMER_PERIOD) 
						{
							timeout = CurTime;
							tunnel.write(SSLKeepAliveSegment);
						}
						Thread.sleep(1);
					} 
					else 
					{
						timeout = System.currentTimeMillis();
					}
				}
			} 
			catch (IllegalStateException e1)
			{
				LogTool.printStackTrace(e1);	
				break;
			} 
			catch (Exception e) 
			{
				if (VPNServiceManager.isExitFlag)
				{
					break;
				}
				
				if (retry >= 20) 
				{
					mHandler.sendEmptyMessage(2018);
					break;
				}
				
				mHandler.sendEmptyMessage(2005);
				
				LogTool.Log(Log.ERROR, TAG, "startTun Exception " + e.toString());
				LogTool.printStackTrace(e);
			}
			finally 
			{
				try 
				{
					// Close the vpn tunnel
					if (tunnel.isConnected()) {
						tunnel.disconnect();
					}
					tunnel.close();
					// clear data
					packet.clear();
					packet.position(0);
					RecvPacket.clear();
					RecvPacket.position(0);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// clean up ipsec sa
				if (myIPSec != null) {
					myIPSec.ipsecCleanup();
				}
			}
		}
	}

	// authentication by user account
	private boolean authUser()
	{
		LogTool.Log(Log.INFO, TAG, "authUser()");
		
		// authentication parameter check
		if (username == null || username.equals(""))
		{
			return false;
		}
		else if (password == null || password.equals("")) 
		{
			return false;
		}
		else if (IP == null || IP.equals(""))
		{
			return false;
		}
		else 
		{
			try 
			{
				// url to send authentication request
                URL url = null;
                if (flagKick) 
                {
					url = new URL(host + "/kick_other_user/");
					flagKick = false;
				} 
                else 
                {					
					url = new URL(host);
				}
                
				String un = URLEncoder.encode(username);
				byte[] pwdByte = password.getBytes("UTF-8");                
                // The stored password is overwritten with its Base64 encoding, which is then
                // URL-encoded for the form body.
                password = new String(Base64.encode(pwdByte, 0, pwdByte.length, Base64.DEFAULT), "UTF-8");
				String pwd = URLEncoder.encode(password);
				
				// authentication parameters, username, password and language
				String post_data = "u_name=" + un + "&pawd=" + pwd + "&language=1&";
				byte[] data = post_data.getBytes();
				LogTool.Log(Log.INFO, TAG, url.toString());
				// this is how to solve ssl peer not authenticated   
		        FakeX509TrustManager.allowAllSSL();   
		        HttpURLConnection conn =(HttpURLConnection)url.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setReadTimeout(5 * 1000);
				// do not follow redirects
				conn.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				// send a authentication message to ac
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.setRequestProperty("Content-Length", String.valueOf(data.length));
				conn.setDoOutput(true);
				conn.getOutputStream().write(data);
				// get response
				int status = conn.getResponseCode();  
				String statusMsg = conn.getResponseMessage();
				String cookies_temp = conn.getHeaderField("Set-Cookie");
				conn.disconnect();
				// handle the authentication result
				if (status == HttpURLConnection.HTTP_OK)
				{					
					try
					{
						Integer error = Integer.valueOf(statusMsg);
						mHandler.sendEmptyMessage(error);
					}
					catch(NumberFormatException e)
					{
						LogTool.Log(Log.ERROR, TAG, "status error" + statusMsg);
					}
				} 
				else if (status == HttpURLConnection.HTTP_MOVED_TEMP
						|| status == HttpURLConnection.HTTP_MOVED_PERM
						|| status == HttpURLConnection.HTTP_SEE_OTHER)
				{
					cookies = cookies_temp;
					vpnServiceManager.setCookie(cookies);
					session = cookies
							+ "Dptech_SSLID=".length();
					// build EAC tunnel
					return true;
				}
				
				if ("delete" == cookies) return false;
			} 
			catch (MalformedURLException e) 
			{
				LogTool.Log(Log.ERROR, TAG, "authUser MalformedURLException " + e.toString());			
			} 
			catch (IOException e) 
			{
				mHandler.sendEmptyMessage(2004);
				LogTool.Log(Log.ERROR, TAG, "authUser IOException " + e.toString());			
			}
			return false;
		}
	}
	
	// authentication by ssl certificate
	private boolean  authCertificate()
	{
		LogTool.Log(Log.INFO, TAG, "authCertificate()");
		
		// authentication parameters check
		if (certificatePath == null || certificatePath.equals("")) 
		{
			// certificate path must be set before calling authentication
			return false;
		}
		else if (certificatePassword == null || certificatePassword.equals("")) 
		{
			// set the certificate password before calling authentication
			return false;
		}
		else if (IP == null || IP.equals("")) 
		{
			// set IP or hostname before calling authentication
			return false;
		} 
		else 
		{			
			Certificate_HttpClient certificate_HttpClient = new Certificate_HttpClient();
			
			HttpClient httpClient = certificate_HttpClient.getNewHttpClient(certificatePath, certificatePassword);

			if (null != httpClient) 
			{
				try 
				{
					
					HttpGet httpGet = new HttpGet(certificateHost);
					httpGet.setHeader("User-Agent", "Android");
					HttpResponse response = httpClient.execute(httpGet);
					Header h = response.getFirstHeader("x-errcode");
					String statusMsg = "-1";
					if (h != null) {
					    statusMsg = h.getValue();
					    
					}
					// Header logging skips Set-Cookie so the session cookie does not reach the
					// console.
					Header[] hh = response.getAllHeaders();
					for(Header hi : hh) {
						// the session cookie is not printed
						if (!"Set-Cookie".equalsIgnoreCase(hi.getName())) {
							System.out.println(hi);
						}
					}
					
					LogTool.Log(Log.INFO, TAG, "authCertificate()" + String.valueOf(response.getStatusLine()));
					
					int status = response.getStatusLine().getStatusCode();
					if (HttpStatus.SC_OK == status) 
					{
						try
						{
							Integer error = Integer.valueOf(statusMsg);
							mHandler.sendEmptyMessage(error);
						}
						catch(NumberFormatException e)
						{
							LogTool.Log(Log.ERROR, TAG, "status error" + statusMsg);
						}
					} 
					else if (HttpStatus.SC_MOVED_TEMPORARILY == status 
							|| HttpStatus.SC_MOVED_PERMANENTLY == status 
							|| HttpStatus.SC_SEE_OTHER == status) 
					{
						cookies = response.getFirstHeader("Set-Cookie").getValue();
						vpnServiceManager.setCookie(cookies);
						session = cookies + "Dptech_SSLID=".length();
						// build EAC tunnel
						return true;
					}
				} 
				catch (ClientProtocolException e) 
				{
					LogTool.printStackTrace(e);
				} 
				catch (IOException e) 
				{
					mHandler.sendEmptyMessage(2004);
					LogTool.Log(Log.ERROR, TAG, "authCertificate IOException " + e.toString());			
				}
			} 
			
			return false;
		}	
	}

	// get the message for building the EAC tunnel
	private InputStream getConnInfo(String uri) 
	{
		try 
		{
			FakeX509TrustManager.allowAllSSL();   
			LogTool.Log(Log.INFO, TAG, host + uri);
			HttpURLConnection conn =(HttpURLConnection)(new URL(host + uri)).openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5 * 1000);
			conn.setRequestProperty("Cookie", cookies);
			int status = conn.getResponseCode();
			String statusMsg = conn.getResponseMessage();
			LogTool.Log(Log.INFO, TAG, statusMsg);
			if (status == HttpURLConnection.HTTP_OK
					&& !statusMsg.equals("login_again")) 
			{
				return new BufferedInputStream(conn.getInputStream());
			} 
			else
			{
				conn.disconnect();
				return null;
			}
		} 
		catch (MalformedURLException e) 
		{
			LogTool.Log(Log.ERROR, TAG, "getConnInfo MalformedURLException " + e.toString());			
		} 
		catch (IOException e) 
		{
			mHandler.sendEmptyMessage(2004);
			LogTool.Log(Log.ERROR, TAG, "getConnInfo IOException " + e.toString());			
		
		}

		return null;
	}

	private void closeStream(InputStream ins) {
		try {
			ins.close();
		} catch (IOException e) {
			LogTool.printStackTrace(e);
		}
	}

	/**
	 * Fetches and parses the interface settings; a refused request posts 2012 and returns null.
	 */
	private TapInfo getTapInfo() {
		PullParseXml mPullParser = new PullParseXml();

		InputStream ins = getConnInfo("/sslvpn/SSLVPN_IP_AUTHENTICATE");

		if (ins == null) {
			mHandler.sendEmptyMessage(2012);
			return null;
		} else {
			TapInfo tapInfo = mPullParser.parseTapInfo(ins);
			closeStream(ins);
			return tapInfo;
		}
	}

	/**
	 * Get SA config information
	 */
	private byte[] getSA() {
	      try{
	    	  byte[] saBytes = new byte[512];
	    	  InputStream ins = getConnInfo("/sslvpn/SSLVPN_IP_SA_REQUEST");
	    	  if (ins == null) 
	    	  {
	  			mHandler.sendEmptyMessage(2014);
		  			return null;
	  		  } 
	    	  else
	    	  {
	  			ins.read(saBytes);
	  			ins.close();
	    	  }
	  		  return saBytes;
	      }
	      catch(IOException e){
	    	  mHandler.sendEmptyMessage(2004);
	    	  LogTool.printStackTrace(e);
	      }
	      return null;
	}
	
	/**
	 * get ip resource list
	 */
	private List<Res_IP> getRes_IPs() 
	{
		PullParseXml mPullParser = new PullParseXml();
		InputStream mInStream = getConnInfo("/sslvpn/SSLVPN_IP_RESOURCE_REQUEST");

		if (mInStream == null) {
			mHandler.sendEmptyMessage(2013);
			return null;
		} else {
			List<Res_IP> res_IPs = mPullParser.parseRes_IP(mInStream);
			closeStream(mInStream);
			vpnServiceManager.setRes_IPs(res_IPs);
			return res_IPs;
		}
	}

	/**
	 * get short cut resource list
	 */
	private List<Res_ShortCut> getRes_ShortCuts() {
		PullParseXml mPullParser = new PullParseXml();

		InputStream mInStream = getConnInfo("/sslvpn/SSLVPN_SHORTCUT_RESOURCE_REQUEST");

		if (mInStream == null) {
			mHandler.sendEmptyMessage(2013);
			return null;
		} else {
			List<Res_ShortCut> res_ShortCuts = mPullParser
					.parseRes_ShortCut(mInStream);
			closeStream(mInStream);
			vpnServiceManager.setRes_ShortCuts(res_ShortCuts);
			return res_ShortCuts;
		}
	}

	/**
	 * get web resource list
	 */
	private List<Res_Web> getRes_Webs()
	{
		PullParseXml mPullParser = new PullParseXml();

		InputStream mInStream = getConnInfo("/sslvpn/SSLVPN_WEB_RESOURCE_REQUEST");

		if (mInStream == null) 
		{
			mHandler.sendEmptyMessage(2013);
			return null;
		} 
		else
		{
			List<Res_Web> res_Webs = mPullParser.parseRes_Web(mInStream);
			closeStream(mInStream);
			vpnServiceManager.setRes_Webs(res_Webs);

			return res_Webs;
		}
	}

	/**
	 * Applies MTU 1300, the interface address with its prefix length and, when the DNS value is
	 * nonzero, that address as DNS server and search domain. The builder keeps these settings
	 * until getInterface establishes it.
	 */
	private boolean setTapInfo(TapInfo tapInfo) {
		builder.setMtu(1300);

		// Set the interface address
		builder.addAddress(Intl2IP(tapInfo.getNet()), getMaskBit(tapInfo.getMask()));

		// Take care of the DNS
		long dns = tapInfo.getDNS();
		if (0 != dns) {
			builder.addDnsServer(Intl2IP(dns));
			builder.addSearchDomain(Intl2IP(dns));
		}

		return true;
	}

	/**
	 * Replaces any earlier interface with a newly established one named after the server host.
	 * establish can return null, and the getFileDescriptor call then throws, so that case is also
	 * reported as 2017 with false.
	 */
	private boolean getInterface() {
		LogTool.Log(Log.INFO, TAG, "Using the previous interface");
		try {
			if (mInterface != null) {
				mInterface.close();
			}
			mInterface = builder.setSession(new URL(host).getHost().toString())
					.establish();
			mInterface.getFileDescriptor();
		} catch (Exception e) {
			LogTool.printStackTrace(e);
			mHandler.sendEmptyMessage(2017);
			return false;
		}
		return true;
	}

	/**
	 * Adds a route for each IP resource with a nonzero network, and for each shortcut whose
	 * network is neither 0 nor -1; web resources add no routes.
	 */
	private boolean setTapRoute(List<Res_IP> res_IPs,
			List<Res_ShortCut> res_ShortCuts) {
		for (Res_IP res : res_IPs) {
			// Set gateway
			if (res.getNet() != 0) {
				builder.addRoute(Intl2IP(res.getNet()), getMaskBit(res.getMask()));
			}
		}

		for (Res_ShortCut res : res_ShortCuts)
		{
			// Set gateway and port
			if ((res.getNet() != 0) && (res.getNet() != -1)) 
			{
				builder.addRoute(Intl2IP(res.getNet()), getMaskBit(res.getMask()));
			}
		}
		return true;
	}

	/**
	 * Order matters: interface settings first, then all three resource lists, and only when at
	 * least one list is nonempty are the builder settings, routes and interface set up. A null
	 * list returns false without a further code, since its getter already posted 2013; all-empty
	 * lists post 23.
	 */
	private boolean initTap() 
	{
		// Get tap ready to run
		TapInfo tapInfo = getTapInfo();
		boolean initFlag = false;
		
		if (tapInfo == null) 
		{
			mHandler.sendEmptyMessage(23);
		} 
		else 
		{
			
			List<Res_IP> res_IPs = getRes_IPs();
			List<Res_ShortCut> res_ShortCuts = getRes_ShortCuts();
			List<Res_Web> res_Webs = getRes_Webs();
			
			if (res_IPs == null || res_ShortCuts == null || res_Webs == null)
			{
				initFlag = false;
			}
			else if (res_IPs.isEmpty() && res_ShortCuts.isEmpty() && res_Webs.isEmpty()) 
			{
				// there is no right accessed resource exists
				mHandler.sendEmptyMessage(23);
			} 
			else 
			{
				setTapInfo(tapInfo);
				setTapRoute(res_IPs, res_ShortCuts);
				initFlag = getInterface();
			}			
		}

		return initFlag;
	}

	/**
	 * Creates the daemon timer once and schedules a task only when none is pending, so repeated
	 * success codes do not stack tasks. The task runs every 10 seconds after a 10-second delay,
	 * cancels itself on the first false result and posts code 0.
	 */
	private void keepaliveTask() {
		if (timerAlive == null) {
			timerAlive = new Timer(true);
		}
		if (taskAlive == null) {
			taskAlive = new TimerTask() {
				@Override
				public void run() {
					if (!sendKeepalive()) {
						if (taskAlive != null) {
							taskAlive.cancel();
							taskAlive = null;
						}
						mHandler.sendEmptyMessage(0);
					}
				}
			};
			timerAlive.schedule(taskAlive, 10000L, 10000L);
		}
	}

	/**
	 * Asks the keepalive URL with the session cookie; a status message of "0" or a missing cookie
	 * means the session has ended. Network errors are tolerated until more than 30 in a row, about
	 * five minutes at the 10-second period, and a malformed URL counts as alive.
	 */
	private boolean sendKeepalive() {
		// 心跳包判断连接是否仍然存活
		HttpURLConnection connection = null;
		try {
			if (cookies == null) {
				return false;
			} else {
				// this is how to solve ssl peer not authenticated 
				FakeX509TrustManager.allowAllSSL();     
				URL url = new URL(host + "/sslvpn/SSLVPN_IP_KEEP_ALIVE");
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(5 * 1000);
				connection.setReadTimeout(5 * 1000);
				// set cookies
				connection.setRequestProperty("Cookie", cookies);
				// get the response message
				String statusMsg = connection.getResponseMessage();
				connection.disconnect();
				LogTool.Log(Log.INFO, TAG, "connect_status-->" + statusMsg);
				if (statusMsg.equals("0")) {
					// "0" 表示连接已失效
					return false;
				} else {
					flagAlive = 0;
				}
			}
		} catch (MalformedURLException e) {
			LogTool.printStackTrace(e);
		} catch (IOException e) {
			LogTool.Log(Log.INFO, TAG, "connect_ioerror " + flagAlive);
			flagAlive++;
			if (flagAlive > 30) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get the netmask bit length for hosts
	 * */
	private int getMaskBit(long mask) {
		int mask_length = 0;
		for (int i = 0; i < 32; i++) {
			if ((mask & 0x1) == 1) {
				mask_length += 1;
			}
			mask = mask >> 1;
		}
		return mask_length;
	}

	/**
	 * This function change the long value of network byte order ip address to
	 * string format (like "192.168.9.14")
	 * */
	private String Intl2IP(long IP) {
		StringBuffer sb = new StringBuffer("");
		sb.append(String.valueOf((IP >>> 24) & 0xffL));
		sb.append(".");
		sb.append(String.valueOf(((IP & 0x00FFFFFF) >>> 16)));
		sb.append(".");
		sb.append(String.valueOf(((IP & 0x0000FFFF) >>> 8)));
		sb.append(".");
		sb.append(String.valueOf(IP & 0x000000FF));

		return sb.toString();
	}

	/**
	 * register the broadcast receiver for device state
	 * 
	 * @param handler
	 */
	private synchronized void registerDeviceStateReceiver(Handler handler) {

		// register state check broadcast receiver for on going vpn maintenance
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		mDeviceStateReceiver = new DeviceStateReceiver(handler);
		registerReceiver(mDeviceStateReceiver, filter);
	}

	/**
	 * unregister the broadcast receiver for device state
	 */
	private synchronized void unregisterDeviceStateReceiver() {
		/*
		 * close the broadcast receiver for device state
		 */
		if (mDeviceStateReceiver != null) {
			try {
				// IllegalArgumentException is thrown when the receiver is not registered; it is
				// only logged so teardown can go on.
				unregisterReceiver(mDeviceStateReceiver);
			} catch (IllegalArgumentException e) {
				LogTool.printStackTrace(e);
			}
		}
		mDeviceStateReceiver = null;
	}
}
