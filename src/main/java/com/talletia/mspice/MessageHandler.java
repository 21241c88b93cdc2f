/*
 * Receives the completion Messages of ConnectionController's tasks and branches on msg.what. For
 * each message it reads the task's result through run(), then either posts the next step of the
 * chain or reports to a listener. All state lives in the controller's package-private fields,
 * which this class reads and writes directly. Where a task returns null, most branches put a
 * response of the matching type with result -1 and a server-error message in its place. Result 0
 * is treated as success throughout.
 */
package com.talletia.mspice;

import android.os.Handler;
import android.os.Message;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.AccessTokenResponse;
import com.talletia.mspice.bean.CityListInfo;
import com.talletia.mspice.bean.ClientVersionResponse;
import com.talletia.mspice.bean.CommonResponse;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.bean.LoginDetailResponse;
import com.talletia.mspice.bean.RestartDesktopResponse;
import com.talletia.mspice.bean.ServerListInfo;
import com.talletia.mspice.bean.TokenInfo;
import com.talletia.mspice.bean.VmConnectInfo;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.ResourceUtil;
import com.talletia.mspice.util.StringUtils;

class MessageHandler extends Handler {

    /**
     * Owner whose task objects, connection, listeners and response field every case uses.
     */
    final ConnectionController controller;

    /**
     * get irai ip result
     */
    static final int MSG_GET_IP_ADDR = 0;
    /**
     * check network
     */
    static final int MSG_HTTP_CS_CHECK_NETWORK = 1;
    /**
     * get client version
     */
    final static int MSG_HTTP_CS_GET_CLIENT_VERSION = 2;
    /**
     * get token
     */
    final static int MSG_HTTP_CS_GET_SERVER_CONFIG = 3;
    /**
     * get user info
     */
    final static int MSG_HTTP_CS_GET_INFO = 4;
    /**
     * get desktop list
     */
    final static int MSG_HTTP_CS_GET_DESKTOP_LIST = 5;
    /**
     * start desktop
     */
    final static int MSG_HTTP_CS_START_DESKTOP = 6;
    /**
     * restart desktop
     */
    final static int MSG_HTTP_CS_RESTART_DESKTOP = 7;
    /**
     * check sysconfig
     */
    final static int MSG_HTTP_CS_SYS_CONFIG_ID = 8;
    /**
     * start desktop with task listener
     */
    final static int MSG_START_DESKTOP_LISTENER = 9;

    /**
     * user ascription
     */
    final static int MSG_USER_ASCRIPTION = 10;

    /**
     * Calls Handler's no-argument constructor, which binds to the Looper of the constructing
     * thread, so the controller must be built on a thread with a Looper and all cases run there.
     */
    MessageHandler(ConnectionController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_GET_IP_ADDR: {
                // The resolved irai address; null or empty ends the login chain here.
                String result = (String) controller.ipAddrRequest.run();
                Logger2.info(ConnectionController.TAG, "MSG_GET_IP_ADDR irai = " + result);
                if (StringUtils.isNotEmpty(result)) {
                    Message message = controller.handler.obtainMessage(MessageHandler.MSG_HTTP_CS_CHECK_NETWORK);
                    controller.networkCheckRequest.execute(controller.connection, message);
                } else {
                    if (controller.resultListener != null) {
                        // This failure reports result 1 as a TokenInfo, unlike the -1 used
                        // elsewhere.
                        controller.response = new TokenInfo();
                        controller.response.setResult(1);
                        controller.response.setMessage(ResourceUtil.getString(R.string.IRAI_IP_DOMAIN_NULL));
                        controller.resultListener.onDeviceFound(controller.response);
                    }
                }
                break;
            }

            case MSG_HTTP_CS_CHECK_NETWORK: {
                Logger2.debug(ConnectionController.TAG, "MSG_HTTP_CS_CHECK_NETWORK");
                CommonResponse result = (CommonResponse) controller.networkCheckRequest.run();
                // A non-zero response from the server is forwarded as received; only a null result
                // is replaced by the -1 server error.
                if (result != null && result.getResult() == 0) {
                    Message message = controller.handler.obtainMessage(MessageHandler.MSG_HTTP_CS_SYS_CONFIG_ID);
                    controller.sysConfigRequest.execute(controller.connection, message);
                } else {
                    if (result != null) {
                        controller.response = result;
                    } else {
                        controller.response = new CommonResponse();
                        controller.response.setResult(-1);
                        controller.response.setMessage(ResourceUtil.getString(R.string.server_error));
                    }
                    if (controller.resultListener != null) {
                        controller.resultListener.onDeviceFound(controller.response);
                    }
                }
                break;
            }

            case MSG_HTTP_CS_GET_CLIENT_VERSION: {
                // Only VersionHelper.serverVersion is updated here; no listener is called, and a
                // failed request leaves the previous value in place.
                ClientVersionResponse result = (ClientVersionResponse) controller.clientVersionRequest.run();
                if (result != null) {
                    Logger2.debug(ConnectionController.TAG, "MSG_HTTP_CS_GET_CLIENT_VERSION : " + result.toString());
                }
                if (result != null && result.getResult() == 0) {
                    VersionHelper.serverVersion = result.getClientVersion();
                }
                break;
            }
            case MSG_HTTP_CS_SYS_CONFIG_ID: {
                Logger2.debug(ConnectionController.TAG, "MSG_HTTP_CS_SYS_CONFIG");
                ServerListInfo result = (ServerListInfo) controller.sysConfigRequest.run();
                // A null or non-zero system config result reports nothing to any listener.
                if (result != null && result.getResult() == 0) {
                    // A null uuid also passes this test, since "" never equals null. The uuid is
                    // copied into the message field before onDeviceFound.
                    if (!"".equals(result.getUuid())) {
                        result.setMessage(result.getUuid());
                        if (controller.resultListener != null) {
                            controller.resultListener.onDeviceFound(result);
                        }
                    } else {
                        // With an empty uuid, only the auth-type-0 branch reports here, through
                        // onDeviceRemoved. The other branches report through the messages they
                        // post.
                        boolean isSaveDefaultServer = handleAscriptionConfig(result);
                        if (isSaveDefaultServer) {
                            if (controller.resultListener != null) {
                                controller.resultListener.onDeviceRemoved(result);
                            }
                        }
                    }
                }
                break;
            }
            case MSG_HTTP_CS_GET_SERVER_CONFIG: {
                AccessTokenResponse result = (AccessTokenResponse) controller.ascriptionRequest.run();
                if (result != null && result.getResult() == 0) {
                    // The token is stored on the shared connection before that same connection is
                    // handed to the user-info request.
                    controller.connection.accessToken = result.getAccessToken();
                    Message message = controller.handler.obtainMessage(MessageHandler.MSG_HTTP_CS_GET_INFO);
                    controller.userInfoRequest.execute(controller.connection, message);
                } else {
                    if (result != null) {
                        controller.response = result;
                    } else {
                        controller.response = new AccessTokenResponse();
                        controller.response.setResult(-1);
                        controller.response.setMessage(ResourceUtil.getString(R.string.server_error));
                    }
                    if (controller.resultListener != null) {
                        controller.resultListener.onDeviceFound(controller.response);
                    }
                }
                break;
            }
            case MSG_HTTP_CS_GET_INFO: {
                LoginDetailResponse result = (LoginDetailResponse) controller.userInfoRequest.run();
                if (result != null && result.getResult() == 0) {
                    Message message = controller.handler.obtainMessage(MessageHandler.MSG_HTTP_CS_GET_DESKTOP_LIST);
                    controller.desktopListRequest.execute(controller.connection, message);
                } else {
                    if (result != null) {
                        controller.response = result;
                    } else {
                        // A null user-info result is replaced by an AccessTokenResponse, not a
                        // LoginDetailResponse.
                        controller.response = new AccessTokenResponse();
                        controller.response.setResult(-1);
                        controller.response.setMessage(ResourceUtil.getString(R.string.server_error));
                    }
                    if (controller.resultListener != null) {
                        controller.resultListener.onDeviceFound(controller.response);
                    }
                }
                break;
            }
            // Last step of the login chain: onDeviceFound is called whether the desktop list
            // succeeded or failed.
            case MSG_HTTP_CS_GET_DESKTOP_LIST: {
                DesktopListResponse result = (DesktopListResponse) controller.desktopListRequest.run();
                if (result != null) {
                    controller.response = result;
                } else {
                    controller.response = new DesktopListResponse();
                    controller.response.setResult(-1);
                    controller.response.setMessage(ResourceUtil.getString(R.string.server_error));
                }
                if (controller.resultListener != null) {
                    controller.resultListener.onDeviceFound(controller.response);
                }
                break;
            }
            case MSG_HTTP_CS_START_DESKTOP: {
                VmConnectInfo result = (VmConnectInfo) controller.startDesktopRequest.run();
                if (result != null) {
                    controller.response = result;
                } else {
                    controller.response = new VmConnectInfo();
                    controller.response.setResult(-1);
                    controller.response.setMessage(ResourceUtil.getString(R.string.server_error));
                }
                Logger2.debug(ConnectionController.TAG, "MSG_HTTP_CS_START_DESKTOP : " + controller.response.toString());
                if (controller.desktopListener != null) {
                    // msg.obj is the DesktopItem attached in toStart.
                    controller.desktopListener.onDeviceUpdated((DesktopItem) msg.obj, controller.response);
                }
                break;
            }
            case MSG_START_DESKTOP_LISTENER: {
                VmConnectInfo result = (VmConnectInfo) controller.startDesktopRequest.run();
                // Any non-null result goes to onTaskResult whatever its result code. Only null
                // counts as a timeout, and controller.response is left untouched.
                if (result != null) {
                    if (controller.startListener != null) {
                        controller.startListener.onTaskResult(result);
                    }
                    Logger2.debug(ConnectionController.TAG, "MSG_HTTP_CS_START_DESKTOP : " + result.toString());
                } else {
                    if (controller.startListener != null) {
                        controller.startListener.onTaskTimeout();
                    }
                }
                break;
            }
            case MSG_HTTP_CS_RESTART_DESKTOP: {
                // The restart has finished once this message arrives, so isRestartInProgress reads false from here on.
                controller.restartHelper.setRestarting(false);
                RestartDesktopResponse result = (RestartDesktopResponse) controller.restartHelper.run();
                if (result != null) {
                    // The server's message is replaced by the text messageForCode gives for the
                    // result code.
                    result.setMessage(result.messageForCode(result.getResult()));
                    controller.response = result;
                } else {
                    controller.response = new RestartDesktopResponse();
                    controller.response.setResult(-1);
                    controller.response.setMessage(ResourceUtil.getString(R.string.server_error));
                }
                Logger2.debug(ConnectionController.TAG, "MSG_HTTP_CS_RESTART_DESKTOP : " + controller.response.toString());
                if (controller.restartListener != null) {
                    // msg.obj is the DesktopItem attached in toRestart.
                    controller.restartListener.onDeviceChanged((DesktopItem) msg.obj, controller.response);
                }
                break;
            }
            case MSG_USER_ASCRIPTION: {
                CityListInfo result = (CityListInfo) controller.userAscriptionRequest.run();
                Logger2.debug(ConnectionController.TAG,"WSSTEST===============userAscriptionBean="+result);
                // Success goes to onDeviceRemoved, the same callback the auth-type-0 system config
                // path uses; failure reports nothing.
                if (result != null && result.getResult() == 0) {
                    if (controller.resultListener != null) {
                        controller.resultListener.onDeviceRemoved(result);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clears the saved domain server first. Start type 0 starts the client-version and token
     * requests, as toLoginUserAscription does, and returns false. Otherwise auth type 0 returns
     * true so the caller reports the config itself. Any other auth type starts the user ascription
     * request and returns false. Example: startType 1, authType 0 gives true, then
     * onDeviceRemoved(result).
     */
    private boolean handleAscriptionConfig(ServerListInfo result) {
        boolean isSaveDefaultServer = false;
        AppSettings.saveDomainServer("");
        if (result.getStartType() == 0) {
            Message message = controller.handler.obtainMessage(MessageHandler.MSG_HTTP_CS_GET_CLIENT_VERSION);
            controller.clientVersionRequest.execute(controller.connection, message);
            Message messageAscription = controller.handler.obtainMessage(MessageHandler.MSG_HTTP_CS_GET_SERVER_CONFIG);
            controller.ascriptionRequest.execute(controller.connection, messageAscription);
        } else if (result.getAuthType() == 0) {
            Logger2.debug(ConnectionController.TAG, "get getUserAscription from system config--");
            isSaveDefaultServer = true;
        } else {
            Logger2.debug(ConnectionController.TAG, "get getUserAscription from user ascription--");
            Message messageHandlerAscription = controller.handler.obtainMessage(MessageHandler.MSG_USER_ASCRIPTION);
            controller.userAscriptionRequest.execute(controller.connection, messageHandlerAscription);
        }
        return isSaveDefaultServer;
    }
}
