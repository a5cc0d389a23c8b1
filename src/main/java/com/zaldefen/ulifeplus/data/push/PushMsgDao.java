/*
 * Wraps the ORMLite Dao for PushMessage in one shared object for adding, updating, deleting and
 * querying stored push messages. It gets the Dao from the shared PushMessageDbHelper, and each
 * method catches SQLException, logs it with the database name, and returns normally. The query
 * methods return null on failure.
 */
package com.zaldefen.ulifeplus.data.push;

import android.content.Context;

import com.zaldefen.ulifeplus.entity.PushMessage;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class PushMsgDao {
    /**
     * Built once by getInstance and cleared by close, after which the next getInstance builds a
     * new object with a new Dao.
     */
    private static PushMsgDao instance = null;
    private PushMessageDbHelper dbHelper;
    /**
     * Stays null if the helper's getDao throws in the constructor.
     */
    private Dao<PushMessage, Integer> dao = null;
    private String dbName;

    private PushMsgDao(Context context, String name){
        try {
            dbName = name;
            dbHelper  = PushMessageDbHelper.getInstance(context, name);
            dao = dbHelper.getDao(PushMessage.class);
            AppLogger.log("PushMsgDao", "PushMsgDao ---- :"+name);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context and name are used only when no instance exists yet; later calls return the
     * existing object unchanged.
     */
    public static synchronized PushMsgDao getInstance(Context context, String name) {
        AppLogger.log("PushMsgDao", "getDao ---- :"+instance);
        if (instance == null) {
            instance = new PushMsgDao(context, name);
        }

        return instance;
    }

    /**
     * Clears the Dao's object cache and the shared reference; the shared database helper is not
     * closed here.
     */
    public void close() {
        if (instance != null) {
            if (dao != null) {
                dao.clearObjectCache();
            }
            instance = null;
        }
    }

    public void add(PushMessage message) {
        try {
            dao.create(message);
            AppLogger.log("PushMsgDao", "--add--:"+dbName+";"+message);
        } catch (SQLException e) {
            AppLogger.log("PushMsgDao", "--add--:error="+dbName+";"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row whose "uid" column equals the argument; no match deletes nothing and
     * raises no error.
     */
    public void deleteByUid(String uid) {
        try {
            DeleteBuilder<PushMessage, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("uid", uid);
            deleteBuilder.delete();
            AppLogger.log("PushMsgDao", "--delete--:"+dbName+";"+uid);
        } catch (SQLException e) {
            AppLogger.log("PushMsgDao", "--delete--:error="+dbName+";"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Deletes by each message's id in groups, so no single deleteIds call gets more than 900 ids.
     */
    public void deleteList(List<PushMessage> messages) {
        try {
            int count = 0;
            List<Integer> ids = new ArrayList<>();
            // Delete in batches of 900 ids
            for (PushMessage message : messages) {
                ids.add(message.id);
                count ++;
                // For 2000 messages this fires after 900 and again after 1800, and the last 200 go
                // to the call below.
                if(count >= 900) {
                    dao.deleteIds(ids);
                    ids = new ArrayList<>();
                    count = 0;
                }
            }
            // Sends the leftover ids. An empty list reaches neither call, so nothing is deleted.
            if(!ids.isEmpty()) {
                dao.deleteIds(ids);
            }
            AppLogger.log("PushMsgDao", "--delete--:"+dbName+";"+messages);
        } catch (SQLException e) {
            AppLogger.log("PushMsgDao", "--delete--:error="+dbName+";"+e.getMessage());
            e.printStackTrace();
        }
    }

    public List<PushMessage> queryAll() {
        List<PushMessage> result = null;
        try {
            result = dao.queryForAll();
            AppLogger.log("PushMsgDao", "--queryForAll--:"+dbName+";"+result);
        } catch (SQLException e) {
            AppLogger.log("PushMsgDao", "--queryForAll--:error="+dbName+";"+e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns all rows matching "uid", an empty list if none match, or null if the query fails.
     */
    public List<PushMessage> queryByUid(String uid) {
        List<PushMessage> result = null;
        try {
            result = dao.queryBuilder().where().eq("uid", uid).query();
            AppLogger.log("PushMsgDao", "--queryForAll--:"+dbName+";"+result);
        } catch (SQLException e) {
            AppLogger.log("PushMsgDao", "--queryForAll--:error="+dbName+";" + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    public void deleteMessage(PushMessage message) {
        try {
            // Matches only on the message's id field; other fields in the object are not checked.
            dao.deleteById(message.id);
            AppLogger.log("PushMsgDao", "--delete--:"+dbName+";"+message);
        } catch (SQLException e) {
            AppLogger.log("PushMsgDao", "--delete--:error="+dbName+";"+e.getMessage());
            e.printStackTrace();
        }
    }

    public void update(PushMessage message) {
        try {
            // ORMLite finds the row by the entity's id field and writes all the other columns from
            // the object.
            dao.update(message);
            AppLogger.log("PushMsgDao", "--update--:"+dbName+";"+message);
        } catch (SQLException e) {
            AppLogger.log("PushMsgDao", "--update--:error="+dbName+";"+e.getMessage());
            e.printStackTrace();
        }
    }
}
