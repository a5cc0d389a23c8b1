/*
 * Stores push messages through PushMsgDao in an SQLite file named for the test, then reads them
 * back by device id, updates one and deletes by device id. The DAO and its PushMessageDbHelper are
 * both obtained by context and file name. After the test both are closed, so the database is not
 * left open for the next test.
 */
package com.zaldefen.ulifeplus.data.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldefen.ulifeplus.entity.PushMessage;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A single test covers the whole cycle, because each step depends on the rows left by the one
 * before it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMsgDaoTest {

    /**
     * Set inside the test and closed in close().
     */
    private PushMsgDao dao;

    @After
    public void close() {
        dao.close();
        // The helper is fetched with the same file name the DAO was opened with, so the same
        // database is the one closed.
        PushMessageDbHelper.getInstance(RuntimeEnvironment.getApplication(), "push_test.db").close();
    }

    @Test
    public void aStoredMessageIsReadBackForItsDevice() {
        dao = PushMsgDao.getInstance(RuntimeEnvironment.getApplication(), "push_test.db");
        PushMessage message = new PushMessage();
        message.uid = "DEV1";
        message.name = "Door";
        message.alarmType = 22;
        // The timestamp is in milliseconds and needs a long. It is compared exactly after the
        // read.
        message.tsDisplay = 1700000000000L;
        message.humitureValue = 21.5;
        dao.add(message);
        // This second message belongs to another device and carries only a uid. It must not appear
        // in DEV1's query, and it must survive DEV1's delete.
        PushMessage other = new PushMessage();
        other.uid = "DEV2";
        dao.add(other);

        List<PushMessage> read = dao.queryByUid("DEV1");
        assertEquals(1, read.size());
        assertEquals("Door", read.get(0).name);
        assertEquals(22, read.get(0).alarmType);
        assertEquals(1700000000000L, read.get(0).tsDisplay);
        // A delta of 0 means the double must come back exactly as stored.
        assertEquals(21.5, read.get(0).humitureValue, 0);
        // This check only passes if add() leaves the stored row id in message.id.
        assertEquals(message.id, read.get(0).id);

        read.get(0).isRead = true;
        // update() must write back the changed read flag. The flag is checked with a fresh query,
        // not with the object already in memory.
        dao.update(read.get(0));
        assertTrue(dao.queryByUid("DEV1").get(0).isRead);

        dao.deleteByUid("DEV1");
        // The one row left is DEV2's message, so deleteByUid removes only rows of its own device.
        assertEquals(1, dao.queryAll().size());
    }
}
