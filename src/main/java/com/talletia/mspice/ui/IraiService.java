/*
 * Runs the login and desktop-session flow as an Android bound service that clients reach through
 * the IraiBinder returned from onBind. A login either starts the VPN first (startIraiLogin), or
 * goes straight to the server through loginIrai. When the VPN reports state 0, onStateChanged
 * calls loginIrai. ConnectionController reports results back into this service's callback methods.
 * Those methods cache the latest result in loginEvent and then pass it on to listeners that
 * clients registered by class name. A successful VmConnectInfo start result fills the shared
 * ConnectionBean with SPICE parameters and launches RemoteCanvasActivity. Every field is created
 * in onCreate, so no method can be used before it runs.
 */
package com.talletia.mspice.ui;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drasano.bVNC.RemoteCanvasActivity;
import com.drasano.bVNC.Utils;
import com.drasano.bVNC.ConnectionBean;
import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.ConnectionController;
import com.talletia.mspice.VpnManager;
import com.talletia.mspice.VpnStateListener;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.data.ConnectionDao;
import com.talletia.mspice.data.ConnectionInfo;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.bean.VmConnectInfo;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.ui.callback.TaskListener;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.NetworkInfoHelper;
import com.talletia.mspice.util.NetworkUtil;
import com.talletia.mspice.util.StringUtils;
import com.talletia.mspice.util.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IraiService extends Service implements VpnStateListener, DeviceListener, DeviceChangeListener, DeviceUpdateListener {
    public static final String TAG = IraiService.class.getSimpleName();
    /**
     * Read from the "vpnMode" config key in onCreate, defaulting to true. Each login resets it to
     * false. It becomes true again only after the VPN reports state 0 and the server login has
     * been sent.
     */
    private boolean vpnEnabled;
    /**
     * The three listener maps are keyed by the listener class's simple name, so each map holds at
     * most one listener per name.
     */
    private Map<String, DeviceUpdateListener> startListeners;
    private Map<String, DeviceChangeListener> stopListeners;
    private Map<String, DeviceListener> loginListeners;
    private AppConfig settings;
    private Toaster toaster;
    private VpnManager vpnManager;
    private ConnectionController sessionManager;
    private ConnectionDao userRepository;
    /**
     * Holds the last login-side result, whether it succeeded or failed. The start and restart
     * methods accept a desktop only when this is a desktop-list response that contains it.
     */
    private BaseResponse loginEvent;
    private ConnectionBean connection;
    /**
     * The credentials from the most recent login call. The VPN callback reuses them to perform the
     * server login once the tunnel is up.
     */
    private ConnectionInfo userEntity;

    /*============================ login ============================*/

    public boolean isVpnEnabled() {
        return vpnEnabled;
    }

    /**
     * Returns true as soon as the VPN start has been requested. The server login itself happens
     * later, in onStateChanged, when the VPN reports 0. If the user name, password, VPN address or
     * server address is empty, it returns false before any field changes.
     */
    public boolean startIraiLogin(Activity context, ConnectionInfo bean) {
        if (bean == null || context == null || !StringUtils.isNotEmpty(bean.getUserName()) || !StringUtils.isNotEmpty(bean.getPassword())
                || !StringUtils.isNotEmpty(bean.getVpnAddr()) || !StringUtils.isNotEmpty(bean.getIraiAddr())) {
            Logger2.info(TAG, "toLoginIrai by Vpn, iraiUserEntity is not Valid");
            return false;
        }
        int domain;
        try {
            domain = Integer.parseInt(bean.getDomain());
        } catch (NumberFormatException e) {
            Logger2.info(TAG, "toLoginIrai by Vpn, domain is not Valid");
            return false;
        }
        // Clearing loginEvent means a desktop list from an earlier login cannot validate
        // startSession while this attempt is still pending.
        vpnEnabled = false;
        loginEvent = null;
        userEntity = bean;
        Logger2.info(TAG, "toLoginIrai by Vpn, username = " + userEntity.getUserName() + ", vpnAddr = " + userEntity.getVpnAddr() + ", iraiAddr = " + userEntity.getIraiAddr());
        // The domain must hold a decimal integer. It is parsed above, before any state changes,
        // and an empty or non-numeric value returns false.
        vpnManager.startVpn(context, userEntity.getVpnAddr(), userEntity.getUserName(), userEntity.getPassword(), domain);
        return true;
    }

    /**
     * Performs a direct login without a VPN, and is also the second step of the VPN path. It
     * returns true once the request is sent, and the outcome arrives later in onDeviceFound. An
     * empty user name, password or server address returns false.
     */
    public boolean loginIrai(ConnectionInfo info) {
        if (info == null || !StringUtils.isNotEmpty(info.getUserName()) || !StringUtils.isNotEmpty(info.getPassword()) || !StringUtils.isNotEmpty(info.getIraiAddr())) {
            return false;
        }
        vpnEnabled = false;
        loginEvent = null;
        userEntity = info;
        // The ConnectionBean returned here is the connection used by every later controller call, so methods
        // using connection need loginIrai to have run first.
        connection = userRepository.upsert(userEntity);
        Logger2.debug(TAG, "toLoginIrai username = " + userEntity.getUserName() + ", iraiAddr = " + userEntity.getIraiAddr());
        sessionManager.toLogin(connection);
        return true;
    }

    /**
     * Only the VPN is stopped here. loginEvent, connection and userEntity keep their values.
     */
    public void logout() {
        Logger2.debug(TAG, "toLoginOut, vpnMode = " + vpnEnabled + ", ifOnLine = " + vpnManager.isRunning());
        vpnManager.stopVpn();
    }

    /**
     * The desktop must be one of the items in the last desktop list, matched by DesktopItem
     * equality. The MAC check only shows a toast: the start request is sent even when the address
     * reads as all FF. The result arrives in onDeviceUpdated.
     */
    public boolean startSession(DesktopItem desktop) {
        boolean ifValid = loginEvent != null && loginEvent.getType().equalsIgnoreCase(DesktopListResponse.TAG7) && ((DesktopListResponse) loginEvent).getDesktops().contains(desktop);
        Logger2.debug(TAG, "toStart : " + desktop.toString() + ", ifValid = " + ifValid);
        if (ifValid) {
            // The MAC address is checked only when NetworkUtil reports a non-mobile network.
            if (!NetworkUtil.isMobile()) {
                NetworkInfoHelper mNetworkInfoHelper = new NetworkInfoHelper();
                String macAddr = mNetworkInfoHelper.getMacAddress();
                if (macAddr.equalsIgnoreCase("FF:FF:FF:FF:FF:FF")) {
                    toaster.showToast(R.string.get_mac_error);
                }
            }
            sessionManager.toStart(connection, desktop);
        }
        return ifValid;
    }

    /**
     * Uses the same desktop-list validation as startSession but skips the MAC check.
     */
    public boolean restartSession(DesktopItem desktop) {
        boolean ifValid = loginEvent != null && loginEvent.getType().equalsIgnoreCase(DesktopListResponse.TAG7)
                && ((DesktopListResponse) loginEvent).getDesktops().contains(desktop);
        Logger2.debug(TAG, "toRestart : " + desktop.toString() + ", ifValid = " + ifValid);
        if (ifValid) {
            sessionManager.toRestart(connection, desktop);
        }
        return ifValid;
    }

    /*============================ login ============================*/


    //!!!          vpn login callback           !!! //

    @Override
    public void onStateChanged(BaseResponse result) {
        // Results 1 through 6 are passed to login listeners as onDeviceFound. Result 0 means the
        // VPN is up. Any other value is ignored.
        switch (result.getResult()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                for (DeviceListener mDeviceListener : loginListeners.values()) {
                    mDeviceListener.onDeviceFound(result);
                }
                break;
            case 0:
                // loginIrai sets vpnEnabled to false, so vpnEnabled must be set to true after that
                // call, or it would end up false.
                loginIrai(userEntity);
                vpnEnabled = true;
                break;
            default:
                break;
        }
    }

    //!!!          session login callback           !!! //

    @Override
    public void onDeviceFound(BaseResponse result) {
        // Stored before the success check, so a failed login also replaces any earlier desktop
        // list and makes the start methods reject their input.
        loginEvent = result;
        Logger2.debug(TAG, "onLogin : " + result.toString());
        if (!result.isSuccess()) {
            Logger2.debug(TAG, "onLogin fail, so log out ");
        }
        // Only a successful CsLogin or desktop-list result saves the user name under "irai_name"
        // and persists the connection. Listeners are notified for every result.
        if ((result.getType().equalsIgnoreCase("CsLogin") || result.getType().equalsIgnoreCase(DesktopListResponse.TAG7)) && result
                .isSuccess()) {
            settings.getConfigStore().putString("irai_name", userEntity.getUserName());
            settings.getConfigStore().commit();
            userRepository.save(connection);
        }
        for (DeviceListener mDeviceListener : loginListeners.values()) {
            mDeviceListener.onDeviceFound(result);
        }
    }

    @Override
    public void onDeviceRemoved(BaseResponse result) {
        for (DeviceListener mDeviceListener : loginListeners.values()) {
            mDeviceListener.onDeviceRemoved(result);
        }
    }

    //!!!          session start callback           !!! //

    @Override
    public void onDeviceUpdated(final DesktopItem request, BaseResponse response) {
        // The type check against VmConnectInfo.TAG comes before the casts below, so other
        // successful responses only reach the listeners.
        if (response != null && response.isSuccess() && response.getType().equalsIgnoreCase(VmConnectInfo.TAG)) {
            connection.setSpiceIp(((VmConnectInfo) response).getIp());
            connection.setSpicePort(((VmConnectInfo) response).getPort());
            connection.setSpiceDomain(((VmConnectInfo) response).getDomain());
            connection.setSessionKey(((VmConnectInfo) response).getSessionKey());
            connection.setRemainTime(((VmConnectInfo) response).getRemainTime());
            connection.setVmIp(((VmConnectInfo) response).getVmIp());
            // The pool type comes from the requested DesktopItem, not from the response.
            connection.setPoolType(request.getPoolType());
            Logger2.debug(TAG, "onStart : spiceIp =" + connection.getSpiceIp() + ",spicePort = " + connection.getSpicePort() + ",spiceDomain = " + connection.getSpiceDomain()
                    + ",spiceRemainTime = " + connection.getRemainTime() + ",spiceVmIp = " + connection.getVmIp() + ",spicePoolType = " + connection.getPoolType());
            userRepository.save(connection);
            // The SPICE activity is launched before start listeners are notified, and it reads the
            // connection as saved just above.
            startSpiceActivity();
        }
        for (DeviceUpdateListener mDeviceUpdateListener : startListeners.values()) {
            mDeviceUpdateListener.onDeviceUpdated(request, response);
        }
    }

    //!!!          session stop callback           !!! //

    @Override
    public void onDeviceChanged(DesktopItem request, BaseResponse response) {
        for (DeviceChangeListener mDeviceChangeListener : stopListeners.values()) {
            mDeviceChangeListener.onDeviceChanged(request, response);
        }
    }

    //!!!        登陆/...以及任意事件监听        !!! //

    public void registerLoginListener(Class className, DeviceListener changeListener) {
        // The first listener registered under a simple name stays in place. Later registrations
        // under that name are ignored until it is unregistered, and two classes sharing a simple
        // name collide.
        if (!loginListeners.containsKey(className.getSimpleName())) {
            loginListeners.put(className.getSimpleName(), changeListener);
        }
    }

    public void unregisterLoginListener(Class className) {
        if (loginListeners.containsKey(className.getSimpleName())) {
            loginListeners.remove(className.getSimpleName());
        }
    }

    public void registerStartListener(Class className, DeviceUpdateListener startListener) {
        if (!startListeners.containsKey(className.getSimpleName())) {
            startListeners.put(className.getSimpleName(), startListener);
        }
    }

    //!!!        session start/stop/restartclient监听        !!! //

    public void unregisterStartListener(Class className) {
        if (startListeners.containsKey(className.getSimpleName())) {
            startListeners.remove(className.getSimpleName());
        }
    }


    public void registerStopListener(Class className, DeviceChangeListener changeListener) {
        if (!stopListeners.containsKey(className.getSimpleName())) {
            stopListeners.put(className.getSimpleName(), changeListener);
        }
    }

    public void unregisterStopListener(Class className) {
        if (stopListeners.containsKey(className.getSimpleName())) {
            stopListeners.remove(className.getSimpleName());
        }
    }

    /*============================ onCreate/...Destroy ============================*/

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a new IraiBinder wrapping this service.
        return new IraiBinder(this);
    }

    @Override
    public void onCreate() {
        // The maps and managers are created before the service registers itself as the
        // controller's result, desktop and restart listener, so callbacks never find null fields.
        super.onCreate();
        Logger2.debug(TAG, "onCreate");
        settings = new AppConfig();
        toaster = new Toaster();
        vpnManager = new VpnManager(this);
        sessionManager = new ConnectionController();
        userRepository = ConnectionDao.getInstance();
        loginListeners = new HashMap<>();
        startListeners = new HashMap<>();
        stopListeners = new HashMap<>();
        settings.setBaseUrl(settings.getAppSimpleName());
        // The stored VPN mode is used as the initial value until the first login resets it.
        vpnEnabled = settings.getConfigStore().getBoolean("vpnMode", true);
        sessionManager.setResultListener(this);
        sessionManager.setDesktopListener(this);
        sessionManager.setRestartListener(this);
    }

    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "onDestroy");
        // Destroying the service stops the VPN through logout.
        logout();
        super.onDestroy();
    }


    /*============================ onCreate/...Destroy ============================*/
    /*============================ spice ============================*/

    private void startSpiceActivity() {
        // When the system reports low memory, a garbage collection is requested before the remote
        // canvas starts. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
        // Service context.
        if (Utils.getMemoryInfo(this).lowMemory){
            System.gc();
        }
        Intent intent = new Intent(this, RemoteCanvasActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.drasano.bVNC.CONNECTION", connection.Gen_getValues());
        startActivity(intent);
    }

    /**
     * Returns null until loginIrai has run.
     */
    ConnectionBean getConnection() {
        return connection;
    }

    /*============================ spice ============================*/

    public boolean addUser(ConnectionInfo bean) {
        // Delegates to the DAO's update and returns its result.
        return userRepository.update(bean);
    }

    public boolean removeUser(ConnectionInfo bean) {
        return userRepository.delete(bean);
    }

    /**
     * This finder and the ones below pass their arguments unchanged to the matching ConnectionDao
     * query. The two-argument findUsersByThree overload calls findByPair.
     */
    public List<ConnectionInfo> findUsers(String ps) {
        return userRepository.findByUserName(ps);
    }

    public List<ConnectionInfo> findUsersByTwo(String ps1, String ps2) {
        return userRepository.findByKey(ps1, ps2);
    }

    public List<ConnectionInfo> findUsersByThree(String ps1, String ps2, String ps3) {
        return userRepository.findByAddress(ps1, ps2, ps3);
    }

    public List<ConnectionInfo> findActiveUsers(String ps) {
        return userRepository.findByIp(ps);
    }

    public List<ConnectionInfo> findActiveUsersByTwo(String ps1, String ps2) {
        return userRepository.findByIpAndName(ps1, ps2);
    }

    public List<ConnectionInfo> findUsersByThree(String acName, String loAddr) {
        return userRepository.findByPair(acName, loAddr);
    }

    /**
     * Sets the server address on the current connection and sends an ascription request for it. An
     * empty value returns false without touching the connection.
     */
    public boolean updateConnectionName(String ps) {
        if (!StringUtils.isNotEmpty(ps)) {
            return false;
        }
        connection.setIraiAddress(ps);
        sessionManager.toLoginUserAscription(connection);
        return true;
    }

    public BaseResponse getLoginEvent() {
        return loginEvent;
    }

    public ConnectionInfo getUserEntity() {
        return userEntity;
    }

    /**
     * Uses the same validation and MAC warning as startSession. The given listener is also handed
     * to the controller along with the request.
     */
    public boolean startSessionWithCallback(DesktopItem desktop, TaskListener listener) {
        boolean ifValid = loginEvent != null && loginEvent.getType().equalsIgnoreCase(DesktopListResponse.TAG7) && ((DesktopListResponse) loginEvent).getDesktops().contains(desktop);
        Logger2.debug(TAG, "toStart : " + desktop.toString() + ", ifValid = " + ifValid);
        if (ifValid) {
            if (!NetworkUtil.isMobile()) {
                NetworkInfoHelper mNetworkInfoHelper = new NetworkInfoHelper();
                String macAddr = mNetworkInfoHelper.getMacAddress();
                if (macAddr.equalsIgnoreCase("FF:FF:FF:FF:FF:FF")) {
                    toaster.showToast(R.string.get_mac_error);
                }
            }
            sessionManager.toStartWithListener(connection, desktop, listener);
        }
        return ifValid;
    }
}
