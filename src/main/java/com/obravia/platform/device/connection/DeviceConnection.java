/*
 * Base for device connections that run queued DevCommand objects one at a time on a private worker
 * thread started by the constructor. addCommand enqueues under a lock on the thread object and
 * wakes the worker, dropping a connect when one is already running or waiting at the head. run
 * polls the queue under the same lock, executes each command outside it, and keeps going after
 * stop until the queue is empty. Every device operation is left abstract for subclasses, and a
 * static LogWriter, when set, receives trace lines from all connections.
 */
package com.obravia.platform.device.connection;

import android.os.Handler;
import android.os.Looper;

import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.callback.ResultCallback;
import com.obravia.platform.device.command.DevCommand;
import com.obravia.platform.device.conn.ConnType;
import com.obravia.platform.device.log.DevLog;
import com.obravia.platform.device.log.LogWriter;
import com.obravia.platform.device.model.DevParams;
import com.obravia.platform.device.thread.ThreadPools;
import com.obravia.platform.device.result.DevResult;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class DeviceConnection implements Runnable
{
    /**
     * Static, so one writer receives the trace of every connection; while it is null, log drops
     * the message, and the TAG argument is never used.
     */
    protected static LogWriter logListener;

    /**
     * Whether a line is written depends only on logListener; the DevLog.debug calls in this class
     * are separate and unaffected by it.
     */
    public static void log(String TAG, String msg)
    {
        if (logListener != null)
        {
            logListener.write(msg);
        }
    }

    /**
     * Command the worker is executing, set under the worker lock before the command runs and
     * cleared after it; addCommand reads it to skip a duplicate connect.
     */
    private DevResult.DevCmd currentCmd;
    /**
     * Neither ready nor connected is read in this class; setReady writes ready, and subclasses own
     * both.
     */
    protected boolean ready;
    protected boolean connected;
    protected String deviceId;
    /**
     * retryCount starts at 0 and retryLimit at 1; neither is read in this class, so any retry
     * policy lives in subclasses.
     */
    protected int retryCount = 0;
    protected int retryLimit = 1;
    /**
     * Defaults to ConnType.TYPE_TUTK; setConnType here has an empty body, so only a subclass
     * overriding it or writing the field changes this value.
     */
    protected ConnType connType = ConnType.TYPE_TUTK;

    /**
     * Bound to the main looper; when the worker exits, all its pending callbacks and messages are
     * removed.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Taken from ThreadPools.getMainPool() and not used in this class.
     */
    protected ThreadPools.TaskExecutor connector = ThreadPools.getMainPool();

    /**
     * Concurrent queue, but the connect check and the poll both also hold the worker lock, so the
     * head seen by addCommand cannot change mid-check.
     */
    protected ConcurrentLinkedQueue<DevCommand> cmdQueue = new ConcurrentLinkedQueue<DevCommand>();

    /**
     * The thread starts here, before any subclass constructor body runs; running is already true
     * because field initializers run before this body, and workerThread is assigned before start
     * so run can lock on it.
     */
    public DeviceConnection()
    {
        workerThread = new Thread(this);
        workerThread.start();
    }

    /**
     * None of the abstract operations declared in this class is called by its own code; their
     * meaning, including what each boolean result reports, is defined by each subclass.
     */
    public abstract boolean getDeviceInfo(int channel);

    public abstract boolean getDeviceAbility(int channel);

    public abstract boolean getStreamInfo(int channel);

    public abstract boolean getVideoQuality(int channel);

    public abstract boolean getMotionDetection(int channel);

    public abstract boolean getSoundDetection(int channel);

    public abstract boolean getPirDetection(int channel);

    public abstract boolean getNightVision(int channel);

    public void setConnType(ConnType type)
    {
    }

    public abstract void queryStatus(ResultCallback callback);

    public abstract void addConnListener(DevConnListener listener);

    /**
     * Enqueues cmd for the worker. If the connection has stopped, cmd is discarded and the worker
     * interrupted. A connect is also discarded when a connect is running or first in the queue;
     * only the head is checked, so with queue [getDeviceInfo, connect] a new connect is still
     * added.
     */
    protected void addCommand(DevCommand cmd)
    {
        log("", deviceId + "::" + "addcmd start,cmd:" + cmd.cmd + ",currCmd=" + currentCmd + "::----:all task:" + cmdQueue + ";conn=" + DeviceConnection.this);

        if (!running)
        {
            workerThread.interrupt();
            DevLog.debug("conn", "isThreadStart=" + running + ";--addCmd=" + cmd.cmd + ",currCmd=" + currentCmd + "::---------:all task:" + cmdQueue + "::" + deviceId);
            return;
        }

        DevLog.debug("conn", "--addCmd=" + cmd.cmd + " will get thread lock,currCmd=" + currentCmd + "::---------:all task:" + cmdQueue + "::" + deviceId);

        // Same monitor the worker waits on; notifyAll below requires it to be held, or it would
        // throw IllegalMonitorStateException.
        synchronized (workerThread)
        {
            DevLog.debug("conn", "--addCmd=" + cmd.cmd + ",currCmd=" + currentCmd + "::---------:all task:" + cmdQueue + "::" + deviceId);
            if (cmd.getCmd() == DevResult.DevCmd.connect)
            {
                if (currentCmd == DevResult.DevCmd.connect)
                {
                    log("", deviceId + "::" + "addcmd RETURN,cmd:" + cmd.cmd + ",currCmd=" + currentCmd + "::----:all task:" + cmdQueue);
                    return;
                }//如果当前执行的连接,返回

                if (cmdQueue.peek() != null && cmdQueue.peek().cmd == DevResult.DevCmd.connect)
                {
                    log("", deviceId + "::" + "addcmd RETURN,cmd:" + cmd.cmd + ",currCmd=" + currentCmd + "::----:all task:" + cmdQueue);
                    return;
                }//如果要添加的命令是连接,并且队列中的第一个也是连接,返回
            }
            DevLog.debug("conn", "--addCmd***ADD=" + cmd.cmd + ",currCmd=" + currentCmd + "::---------:all task:" + cmdQueue + "::" + deviceId);
            cmdQueue.add(cmd);
            log("", deviceId + "::" + "addcmd end,cmd:" + cmd.cmd + ",currCmd=" + currentCmd + "::----:all task:" + cmdQueue);
            // Wakes the worker from its five-second wait so the new command starts at once.
            workerThread.notifyAll();
            DevLog.debug("conn", "--addCmd***NOTIFYALL=" + cmd.cmd + ",currCmd=" + currentCmd + "::---------:all task:" + cmdQueue + "::" + deviceId);
        }
    }

    public abstract void setAutoReconnect(boolean enabled);

    public abstract boolean getWifiList(int channel);

    public abstract boolean controlPtz(int channel, int direction, int speed);

    public abstract boolean setLocation(int channel, int type, int zone, double latitude, double longitude);

    public abstract boolean setRecordSchedule(int channel, int startHour, int startMinute, int endHour, int endMinute, boolean[] weekDays);

    public abstract boolean setOsdText(int channel, int x, int y, int size, String text);

    public abstract boolean requestStream(int channel, int streamType, int timeout, ResultCallback callback);

    public abstract boolean requestTalk(int channel, int talkType, ResultCallback callback);

    public abstract boolean sendCustomData(int channel, int type, String data);

    public abstract boolean startPlayback(int channel, int type, String fileName, int startTime, int endTime);

    public abstract boolean downloadRecord(int channel, int type, String fileName, int startTime, int endTime, ResultCallback callback);

    public abstract boolean startUpgrade(int channel, int type, String url, int fileSize, String checksum, int timeout);

    public abstract boolean setWifiConfig(int channel, int securityType, String ssid, String password);

    public abstract boolean sendStreamData(int channel, long timestamp, DevParams params);

    public abstract boolean getRecordList(int channel, ResultCallback callback);

    public abstract boolean setDeviceName(int channel, String name);

    public abstract boolean searchRecords(int channel, String date, int startTime, int endTime, ResultCallback callback);

    public abstract boolean modifyPassword(int channel, String oldPassword, String newPassword);

    public abstract boolean setServerConfig(int channel, String host, String path, int port, int type);

    public abstract boolean setEmailConfig(int channel, String server, String user, String password);

    public abstract boolean deleteRecords(int channel, List<String> fileNames);

    public abstract boolean setAudioEnabled(int channel, boolean enabled);

    public abstract boolean sendTalkData(int channel, byte[] data, int length);

    public abstract boolean verifyPassword(String password, ResultCallback callback);

    /**
     * Only queued commands whose getCmd() is DevResult.DevCmd.connect get the duplicate check in
     * addCommand; how this abstract method reaches the queue, if at all, is up to the subclass.
     */
    public abstract void connect();

    public abstract void removeConnListener(DevConnListener listener);

    /**
     * Only stores the flag; nothing in this class reacts to it.
     */
    public void setReady(boolean value)
    {
        ready = value;
    }

    public abstract boolean getSdCardInfo(int channel);

    public abstract boolean setVideoQuality(int channel, int value);

    public abstract boolean setVideoResolution(int channel, int width, int height);

    public abstract boolean setAlarmSchedule(int channel, int startHour, int startMinute, int endHour, int endMinute, boolean[] weekDays);

    public abstract boolean getAlarmList(int channel, ResultCallback callback);

    public abstract boolean setTimeZoneName(int channel, String timeZone);

    public abstract boolean setOsdName(int channel, String name, int position);

    public abstract boolean setWifi(int channel, String ssid, String password);

    public abstract boolean setFtpConfig(int channel, String server, String user, String password);

    public abstract void disconnect();

    public abstract boolean getTimeZone(int channel);

    public abstract boolean setMotionDetection(int channel, int value);

    public abstract boolean setRecordDuration(int channel, int mode, int duration);

    public abstract boolean setDeviceTime(int channel, String time);

    public abstract boolean setServerAddress(int channel, String host, int port);

    public abstract boolean setAccount(int channel, String userName, String password);

    public abstract boolean isConnected();

    public abstract boolean getVideoMirror(int channel);

    public abstract boolean setSoundDetection(int channel, int value);

    public abstract boolean setMotionArea(int channel, int area, int sensitivity);

    public abstract boolean upgradeFirmware(int channel, String url);

    public abstract boolean setPushToken(int channel, String token, int type);

    public abstract boolean bindDevice(int channel, String userName, String token);

    public abstract boolean isConnecting();

    public abstract boolean getLightState(int channel);

    public abstract boolean setPirDetection(int channel, int value);

    public abstract boolean setVolumeLevel(int channel, int type, int level);

    public abstract boolean setLanguage(int channel, String language);

    public abstract boolean setCloudConfig(int channel, String key, String value);

    /**
     * deviceId is never assigned in this class, so it stays null until a subclass sets it; every
     * trace line uses it as its prefix.
     */
    public String getDeviceId()
    {
        return deviceId;
    }

    public abstract void closeChannel(int channel);

    public abstract boolean setNightVision(int channel, int value);

    public abstract boolean setBrightness(int channel, int type, int level);

    public abstract boolean setDns(int channel, String dnsServer);

    public abstract boolean setApConfig(int channel, String ssid, String password);

    /**
     * Clearing running makes addCommand refuse new commands, and the interrupt wakes a waiting
     * worker, or sets the flag on its thread if a command is executing; the worker still runs
     * everything already queued before it exits.
     */
    protected void stop()
    {
        running = false;
        if (workerThread != null)
        {
            workerThread.interrupt();
        }
    }

    public abstract boolean getVolume(int channel);

    public abstract boolean setVideoMirror(int channel, int value);

    public abstract boolean sendCustomCommand(int channel, String command);

    public abstract int getConnectState(int channel);

    public abstract boolean setLightState(int channel, int value);

    public abstract boolean getOsdState(int channel);

    public abstract boolean setVolume(int channel, int value);

    public abstract boolean getLedState(int channel);

    public abstract boolean setOsdState(int channel, int value);

    public abstract boolean getAlarmSettings(int channel);

    public abstract boolean setLedState(int channel, int value);

    public abstract boolean getRecordSettings(int channel);

    public abstract boolean setAlarmSettings(int channel, int value);

    public abstract boolean getBatteryLevel(int channel);

    public abstract boolean setRecordSettings(int channel, int value);

    public abstract boolean getTemperature(int channel);

    public abstract boolean setTimeZone(int channel, int value);

    public abstract boolean startVideo(int channel);

    public abstract boolean stopVideo(int channel);

    public abstract boolean startAudio(int channel);

    public abstract boolean stopAudio(int channel);

    private Thread workerThread;
    protected boolean running = true;

    // Runs queued commands one by one until stopped and the queue is drained
    @Override
    public void run()
    {
        // Condition uses OR, so after stop the loop exits only once the queue is empty; stop with
        // three commands queued still runs all three.
        while (running || cmdQueue.size() > 0)
        {
            DevCommand cmd = null;
            synchronized (workerThread)
            {
                cmd = cmdQueue.poll();
                if (cmd == null)
                {
                    try
                    {
                        // Waits at most five seconds; notifyAll from addCommand, an interrupt from
                        // stop or the timeout ends the wait, then the loop rechecks running and
                        // the queue. The caught InterruptedException is ignored, and the interrupt
                        // flag is cleared when it is thrown.
                        workerThread.wait(5000);
                    } catch (InterruptedException e)
                    {
                    }
                    DevLog.debug("wait_conn", "----run wait::currRunCmd=" + currentCmd + "::" + cmdQueue + "::" + deviceId);
                    continue;
                }
                // Set inside the lock, so an addCommand holding it sees a connect that was just
                // taken off the queue.
                currentCmd = cmd.cmd;
            }
            if (cmd != null)
            {
                DevLog.debug("conn", "----run::" + cmd.cmd + "::" + deviceId);
                log("", deviceId + "::" + "run START,cmd:" + cmd.cmd + "::----:all task:" + cmdQueue + ",thread=" + Thread.currentThread().getId());
                // Runs outside the lock, so addCommand can enqueue while a command executes;
                // commands never overlap because this single thread runs them.
                cmd.run();
                log("", deviceId + "::" + "run END,cmd:" + cmd.cmd + "::----:all task:" + cmdQueue);
                // Cleared after the command returns; from then on a new connect is accepted unless
                // one is at the head of the queue.
                currentCmd = null;
                DevLog.debug("conn", "----run::" + cmd.cmd + " is empty....::" + deviceId);
            }
        }
        // Reached only after stop and an empty queue; drops every callback and message still
        // pending on mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        DevLog.debug("conn", deviceId + ","+"thread exit...");
        log("", deviceId + "::" + "thread exit.........::----:all task:" + cmdQueue);
    }

    public abstract boolean startTalk(int channel);

    public abstract boolean stopTalk(int channel);

    public abstract boolean rebootDevice(int channel);

    public abstract boolean resetDevice(int channel);

    public abstract boolean formatSdCard(int channel);

    public abstract boolean getFirmwareVersion(int channel);

    public abstract boolean getNetworkInfo(int channel);

    public abstract boolean getSignalStrength(int channel);

    /**
     * Listener registration comes in two further pairs, add/removeDevConnListener and
     * add/removeListener, beside addConnListener and removeConnListener; this class does not tie
     * any of them together.
     */
    public abstract void addDevConnListener(DevConnListener l);
    public abstract void addListener(DevConnListener l);
    public abstract void removeDevConnListener(DevConnListener l);
    public abstract void removeListener(DevConnListener l);
    public abstract boolean login(int ch, String name, int time, int zone, ResultCallback cb);
    public abstract boolean configure(int streamType, int quality);
    public abstract boolean clearCallback(int ch, ResultCallback cb);
    public abstract boolean setCallback(ResultCallback cb);
    public abstract boolean requestStatus(int ch);
    public abstract boolean requestStream(int ch);
    public abstract boolean suspend(int ch);
    public abstract boolean restore(int ch);
    public abstract boolean requestRecStream(int ch, int streamType, int eventType, ResultCallback cb);
    public abstract boolean stopRecPlay(ResultCallback cb);
    public abstract boolean recStreamCtrl(int handle, int cmd, int time);
    public abstract boolean sendHeartbeat(int ch);
    public abstract boolean getDevCapability(int channel);
    public abstract boolean getDevChnNum();
    public abstract boolean getNvrRecFile(int channel, int fileType, String startTime, String endTime);
    public abstract boolean startRecPlay(String filePath, ResultCallback callback);
    public abstract boolean setDevSwitch(int channel, int value);
    public abstract boolean setStreamQuality(int streamType, int quality);
    public abstract boolean stopStream(int channel, int streamType, ResultCallback callback);
    /**
     * This channel overload and the no-argument connect are separate abstract methods; neither
     * enqueues a DevCommand in this class.
     */
    public abstract boolean connect(int channel);
    public abstract boolean stopVideo(int channel, ResultCallback callback);
    public abstract void removeStreamListener(ResultCallback callback);
    public abstract int createDevChn(int channelId);
    public abstract boolean setLocalStoreCfg(int index1, int index2, int cType, int utctime, String jsonString);
    public abstract boolean startNvrVideo(int index, int streamType, int streamEventType, ResultCallback resultCallback);
    public abstract boolean sendSpeakFile(int index, String fileName);
    public abstract boolean pauseRecvStream(int streamId, boolean pause);
    public abstract void close();
    public abstract boolean stopLocalStore(int index);
    public abstract boolean checkDoorCamStatus(int i);
    public abstract boolean ptz(int i, int i2);
    public abstract boolean getDevSwitch(int i);
    public abstract boolean startDevRing(int i);
    public abstract boolean stopDevRingAlt(int i);
    public abstract boolean startVideo(int index, int streamType, String streamName, int renderType, int streamEventType, ResultCallback resultCallback);
}
