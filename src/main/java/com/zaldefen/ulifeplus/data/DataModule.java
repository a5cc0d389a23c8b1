/*
 * Keeps one per-user store of push messages and reports every change to registered listeners on
 * the main thread. getModule builds the single instance lazily from saved login preferences,
 * opening a database helper and a DAO on a file name derived from the user. releaseModule closes
 * both and clears the instance, so the next getModule builds it again. Reads, updates and deletes
 * run on the default thread pool against the DAO, and each finished operation posts a request
 * object through notifyListeners; cacheMessage instead writes on the caller's thread.
 */
package com.zaldefen.ulifeplus.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.push.PushMessageDbHelper;
import com.zaldefen.ulifeplus.data.push.PushMsgDao;
import com.zaldefen.ulifeplus.data.push.request.AddPushMsgRequest;
import com.zaldefen.ulifeplus.data.push.request.DataListener;
import com.zaldefen.ulifeplus.data.push.request.DbRequest;
import com.zaldefen.ulifeplus.data.push.request.QueryAllPushMsgRequest;
import com.zaldefen.ulifeplus.data.push.request.UpdatePushMsgRequest;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.manager.ThreadPools;
import com.zaldefen.ulifeplus.util.CryptoUtil;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class DataModule {
    
    /**
     * Shared instance; null until getModule succeeds, and null again after release.
     */
    private static DataModule instance;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, whichever pool thread
     * finished the database work.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Guarded by this object's monitor: addListener, removeListener and the posted notification
     * loop all synchronize on it.
     */
    private List<DataListener> listeners = new ArrayList<>();
    
    /**
     * Volatile because pool threads read it while release may set it to null; each task copies it
     * to a local once and checks that copy, so a release after the check cannot turn the task's
     * reference into null.
     */
    private volatile PushMsgDao cache;
    /**
     * Held so release can close it; message operations go through cache.
     */
    private PushMessageDbHelper database;
    
    /**
     * The file name joins the key and uid with an underscore: key K and uid 42 give K_42.db, so
     * storage is separate per user.
     */
    private DataModule(String seedKey, String uid) {
        String dbName = seedKey + "_" + uid + ".db";
        AppLogger.log("DATA", "DataModule ---- :" + dbName);
        database = PushMessageDbHelper.getInstance(UlifeplusApp.instance, dbName);
        cache = PushMsgDao.getInstance(UlifeplusApp.instance, dbName);
    }
    
    /**
     * Synchronized so concurrent first calls build one instance. Returns null and builds nothing
     * when any of username, password, expiry time or uid is null or empty, so callers must handle
     * null. The expiry time must parse as a long, or Long.parseLong throws NumberFormatException;
     * the key made from it then encrypts the username to form the database name.
     */
    public static synchronized DataModule getModule() {
        AppLogger.log("DATA", "getModule ---- :" + instance);
        if (instance == null) {
            String username = PrefsUtil.getString(PrefsUtil.PrefKey.USERNAME, null);
            String password = PrefsUtil.getString(PrefsUtil.PrefKey.PASSWORD, null);
            String authenticationExpTime = PrefsUtil.getString(PrefsUtil.PrefKey.AUTHENTICATION_EXP_TIME, null);
            String uid = PrefsUtil.getString(PrefsUtil.PrefKey.UID, null);
            
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(password) 
                    || TextUtils.isEmpty(username)|| TextUtils.isEmpty(authenticationExpTime)) {
                return null;
            }
            String seedKey = CryptoUtil.generateKey(Long.parseLong(authenticationExpTime));
            String seedKey1 = CryptoUtil.encrypt(username, seedKey);
            
            instance = new DataModule(seedKey1, uid);
        }
        return instance;
    }
    
    /**
     * Does nothing when no instance exists; otherwise closes storage and clears the instance, and
     * a later getModule reads the preferences again.
     */
    public static void releaseModule() {
        if (instance != null) {
            instance.release();
        }
    }
    
    /**
     * Closes the DAO before the helper. Pool tasks that start after this see a null cache and
     * return without notifying anyone.
     */
    private void release() {
        AppLogger.log("DATA", "DataModule ---- release");
        if (cache != null) {
            cache.close();
            cache = null;
        }
        if (database != null) {
            database.close();
            database = null;
        }
        instance = null;
        listeners.clear();
    }
    
    /**
     * A listener already in the list is not added again, so it is notified once per change.
     */
    public synchronized void addListener(DataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    public synchronized void removeListener(DataListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * Posting defers listeners to the main thread after the caller returns; the loop holds the
     * same lock as addListener and removeListener so another thread cannot change the list
     * mid-iteration.
     */
    private void notifyListeners(final DbRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (DataModule.this) {
                    for (DataListener listener: listeners) {
                        listener.onDataChanged(request);
                    }
                }
            }
        });
    }
    
    public void loadAllMessages() {
        ThreadPools.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = cache;
                if (dao == null) {
                    return;
                }
                List<PushMessage> messages = dao.queryAll();
                notifyListeners(new QueryAllPushMsgRequest(0, messages));
            }
        });
    }
    
    public void loadDeviceMessages(final String dId) {
        ThreadPools.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = cache;
                if (dao == null) {
                    return;
                }
                // Filters by the given device id through queryByUid, but reports with the same
                // QueryAllPushMsgRequest type as loadAllMessages, so listeners cannot tell the two
                // apart by request type.
                List<PushMessage> messages = dao.queryByUid(dId);
                notifyListeners(new QueryAllPushMsgRequest(0, messages));
            }
        });
    }
    
    /**
     * 添加消息到数据库
     *
     * @param message 要加入数据表的消息
     */
    public void cacheMessage(final PushMessage message) {
        // Runs on the caller's thread and uses cache without the null check the pool tasks make,
        // so it may only be called while the module is not released.
        cache.add(message);
        notifyListeners(new AddPushMsgRequest(0, message));
    }
    
    /**
     * 修改已经存在的消息
     *
     * @param message    需要修改的消息
     * @param isExecuted 随更新通知一并传出的标志
     */
    public void updateMessage(final PushMessage message, final boolean isExecuted) {
        ThreadPools.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = cache;
                if (dao == null) {
                    return;
                }
                dao.update(message);
                // isExecuted only travels with the notification; the DAO never receives it.
                notifyListeners(new UpdatePushMsgRequest(0, message, isExecuted));
            }
        });
    }
    
    /**
     * 删除制定消息
     *
     * @param message 要删除的消息
     */
    public void deleteMessage(final PushMessage message) {
        ThreadPools.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = cache;
                if (dao == null) {
                    return;
                }
                dao.deleteMessage(message);
                // Delete notifications carry only the operation kind, not the deleted message,
                // device id or list.
                notifyListeners(new DbRequest(DbRequest.Operation.deletePushMsg, 0));
            }
        });
    }
    
    /**
     * 根据设备id删除消息
     *
     * @param dId 要删除的消息的设备Id
     */
    public void deleteDeviceMessages(final String dId) {
        ThreadPools.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = cache;
                if (dao == null) {
                    return;
                }
                dao.deleteByUid(dId);
                notifyListeners(new DbRequest(DbRequest.Operation.deleteDevicePushMsg, 0));
            }
        });
    }
    
    /**
     * 删除列表中的消息
     *
     * @param list 消息列表
     */
    public void deleteMessages(final List<PushMessage> list) {
        ThreadPools.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = cache;
                if (dao == null) {
                    return;
                }
                dao.deleteList(list);
                notifyListeners(new DbRequest(DbRequest.Operation.deletePushMsgList, 0));
            }
        });
    }
    
}
