/*
 * Starts the chains of network tasks for login, desktop start and desktop restart. Each task gets
 * a Message from the shared MessageHandler. When that message is handled, the task's result is
 * read and either the next task is started or a registered listener is told. MessageHandler reads
 * and writes these package-private fields directly, so the task objects, the current connection,
 * the listeners and the last response are state shared by both classes. A listener set after its
 * result has been handled misses that result.
 */
package com.talletia.mspice;

import android.os.Message;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.net.task.CheckNetworkTask;
import com.talletia.mspice.net.task.ClientVersionTask;
import com.talletia.mspice.net.task.DesktopListTask;
import com.talletia.mspice.net.task.DesktopSessionTask;
import com.talletia.mspice.net.task.RawUrlTask;
import com.talletia.mspice.net.task.StartDesktopTask;
import com.talletia.mspice.net.task.SysConfigTask;
import com.talletia.mspice.net.task.TokenTask;
import com.talletia.mspice.net.task.UserAscriptionTask;
import com.talletia.mspice.net.task.UserInfoTask;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.ui.callback.TaskListener;
import com.talletia.mspice.util.Logger2;

public class ConnectionController {
    public static final String TAG = ConnectionController.class.getSimpleName();
    public static final int PORT = 8080;

    /**
     * Each field below is one reused task instance; MessageHandler calls run() on the same
     * instance to read its result when the matching message arrives.
     */
    MessageHandler handler = new MessageHandler(this);
    RawUrlTask ipAddrRequest = new RawUrlTask();
    CheckNetworkTask networkCheckRequest = new CheckNetworkTask();
    UserInfoTask userInfoRequest = new UserInfoTask();
    ClientVersionTask clientVersionRequest = new ClientVersionTask();
    DesktopListTask desktopListRequest = new DesktopListTask();
    StartDesktopTask startDesktopRequest = new StartDesktopTask();
    SysConfigTask sysConfigRequest = new SysConfigTask();
    /**
     * Though named for ascription, this TokenTask's result is read as an AccessTokenResponse under
     * MSG_HTTP_CS_GET_SERVER_CONFIG.
     */
    TokenTask ascriptionRequest = new TokenTask();
    UserAscriptionTask userAscriptionRequest = new UserAscriptionTask();

    /**
     * Set by toLogin and toLoginUserAscription. The handler passes it to each chained task and
     * stores the access token on it.
     */
    ConnectionBean connection;
    DeviceListener resultListener;
    DeviceUpdateListener desktopListener;
    DeviceChangeListener restartListener;
    TaskListener startListener;
    /**
     * Last response reported to a listener, overwritten by each handler case that builds or
     * receives one.
     */
    BaseResponse response;

    /**
     * Replaced on each toRestart; the handler reads whichever instance is here when the restart
     * message arrives.
     */
    DesktopSessionTask restartHelper;

    /**
     * Chain: irai address lookup, network check, system config, then either the token, user-info
     * and desktop-list steps or a user ascription request. Results and failures go to
     * resultListener.
     */
    public void toLogin(ConnectionBean config) {
        connection = config;
        Logger2.debug(TAG, "toLogin : username = " + connection.getUserName() + ", iraiAddr = " + connection.getIraiAddress());
        Message message = handler.obtainMessage(MessageHandler.MSG_GET_IP_ADDR);
        ipAddrRequest.execute(config.getIraiAddress(), message);
    }

    /**
     * Skips the address, network and system-config steps and starts the client-version and token
     * requests side by side. Only the token branch goes on to report to resultListener.
     */
    public void toLoginUserAscription(ConnectionBean config) {
        connection = config;
        Logger2.debug(TAG, "toLoginUserAscription : iraiip change = " + connection.getIraiAddress());
        Message message = handler.obtainMessage(MessageHandler.MSG_HTTP_CS_GET_CLIENT_VERSION);
        clientVersionRequest.execute(connection, message);
        Message messageAscription = handler.obtainMessage(MessageHandler.MSG_HTTP_CS_GET_SERVER_CONFIG);
        ascriptionRequest.execute(connection, messageAscription);
    }

    public void toStart(ConnectionBean config, DesktopItem desktop) {
        Logger2.debug(TAG, "toStart : username = " + config.getUserName() + ", iraiAddr = " + config.getIraiAddress()
                + ", desktop = " + desktop.toString());
        Message message = handler.obtainMessage(MessageHandler.MSG_HTTP_CS_START_DESKTOP);
        // The desktop rides in message.obj so the handler can return it to desktopListener
        // together with the result.
        message.obj = desktop;
        startDesktopRequest.execute(config, desktop, message);
    }

    public void toStartWithListener(ConnectionBean config, DesktopItem desktop, TaskListener listener) {
        Logger2.debug(TAG, "toStart : username = " + config.getUserName() + ", iraiAddr = " + config.getIraiAddress()
                + ", desktop = " + desktop.toString());
        // Replaces any listener set through setStartListener. MSG_START_DESKTOP_LISTENER reports
        // to this listener, and controller.response stays as it is.
        startListener = listener;
        Message message = handler.obtainMessage(MessageHandler.MSG_START_DESKTOP_LISTENER);
        message.obj = desktop;
        startDesktopRequest.execute(config, desktop, message);
    }

    public void toRestart(ConnectionBean config, DesktopItem desktop) {
        Message message = handler.obtainMessage(MessageHandler.MSG_HTTP_CS_RESTART_DESKTOP);
        // One helper is kept per desktop uuid through getInstance. Calling toRestart again before
        // the first result arrives makes restartHelper point at the newer helper.
        restartHelper = DesktopSessionTask.getInstance(desktop.getUuid());
        message.obj = desktop;
        restartHelper.execute(config, desktop, message);
        restartHelper.setRestarting(false);
    }

    public void setResultListener(DeviceListener listener) {
        this.resultListener = listener;
    }

    public void setRestartListener(DeviceChangeListener listener) {
        this.restartListener = listener;
    }

    public void setDesktopListener(DeviceUpdateListener listener) {
        this.desktopListener = listener;
    }

    public void setStartListener(TaskListener listener) {
        this.startListener = listener;
    }

    public boolean isRestartInProgress() {
        // False until a restart has been started, then the flag of the most recent helper.
        return restartHelper != null ? restartHelper.isRestarting() : false;
    }

}
