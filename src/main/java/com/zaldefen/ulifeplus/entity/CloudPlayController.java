/*
 * Drives cloud recording playback. Search results from the presenter become lists of segments.
 * Each segment is downloaded to a local file through a presigned OSS URL, and the files are handed
 * to the view's player one at a time. seekTo fills a separate seek list and downloads its first
 * segments so that a preview player can capture a frame, and startToPlay then copies that seek
 * list into the play list and restarts the download chain at index zero. Main player callbacks
 * move the timeline and, near the end of the list, ask the presenter for the next batch, which
 * addPlayInfoList appends; stopController and destroyController set a stop flag that callbacks and
 * entry points check.
 */
package com.zaldefen.ulifeplus.entity;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.types.RecEventType;
import com.zaldefen.media.player.CloudMediaPlayer;
import com.zaldefen.media.player.GosCloudMediaPlayer;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.OssInfo;
import com.zaldefen.ulifeplus.manager.ThreadPools;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayContract;
import com.zaldefen.ulifeplus.util.CloudFileDownloader;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 云存播放控制器
 **/
public class CloudPlayController {
    /**
     * Action codes tag each search request so addPlayInfoList knows which answer it is receiving;
     * only Seek and Play answers are acted on there.
     */
    public static final int ActionCode_Seek = 0;
    public static final int ActionCode_Play = 1;
    public static final int ActionCode_Cut = 2;

    /**
     * Cap on entries appended from one search result: a sorted batch of 250 keeps only its 200
     * earliest entries.
     */
    private final int AddPlayFileMaxNum = 200;

    /**
     * Seconds searched after a seek target, so seeking to 1000 asks for segments from 1000 to
     * 1120.
     */
    private final int SeekSearchTimeDuration = 120;
    /**
     * Number of seek-list segments downloaded for the preview frame.
     */
    private final int PreDownloadFileSize = 2;
    private final String Tag = "CloudPlayController";
    private CloudPlayContract.PlayListener mPresenter;
    private CloudPlayContract.PlayView mView;
    private String mFileSavePath;

    private OSS mOSS;
    private Timer mOssInfoTimer;
    /**
     * Segments queued for real playback, sorted by start time within each appended batch. Access
     * is guarded by locking on the list itself, and the three play indices below point into it.
     */
    private List<CloudPlayInfo> mCloudPlayInfoPlayList = new ArrayList<>();
    /**
     * Segments found around the latest seek target; startToPlay copies them into the play list.
     */
    private List<CloudPlayInfo> mCloudPlayInfoSeekList = new ArrayList<>();
    /**
     * Seek target in seconds, read and written through the synchronized accessors. The value -1
     * means no seek has happened yet, and startToPlay then plays nothing.
     */
    private long mSeekTo = -1;
    /**
     * Current download task for play-list entries; startDownloadPlayFile replaces it for each
     * entry.
     */
    private CloudFileDownloader mPlayFileDownloadTask;
    private CloudFileDownloader mPreviewFileDownloadTask;
    private long mStartMoveTime = -1;
    //场景播放的下载的索引
    private int mNextDownloadIndex = -1;
    /**
     * Play-list entry the player is on. It is advanced by AVRetPlayRecFinish and by the skip past
     * corrupted entries.
     */
    private int mCurrentPlayIndex = -1;
    /**
     * Next play-list entry to pass to playNext. It advances only when playNext returns true, so it
     * trails mNextDownloadIndex.
     */
    private int mAddToPlayIndex = -1;
    /**
     * Set by stopController and destroyController and cleared by resumeController; while it is
     * set, callbacks and public actions return early.
     */
    private boolean mStopFlag = false;
    //是否正在搜索新的录像数据
    private boolean mSearchingFlag = false;
    private GosCloudMediaPlayer mPreviewGosCloudMediaPlayer;
    private GosCloudMediaPlayer mGosCloudMediaPlayer;
    private String mPreviewImageSavePath;
    /**
     * Set by setCanBackCurrentTime. While it is set, finishing the last entry calls
     * backToCurrentTime instead of searching for more files.
     */
    private boolean mBackCurrentTimeFlag = false;
    /**
     * Timeline position in seconds. It is -1 right after startToPlay and 0 while waiting for a
     * progress event that carries a position; otherwise it holds the last position sent to the
     * view.
     */
    private long mTimeLineMoveTime = -1;

    /**
     * mView must be non-null here because the main player is taken from it. The preview player is
     * created by the controller and is released only in destroyController.
     */
    public CloudPlayController(CloudPlayContract.PlayListener presenter, CloudPlayContract.PlayView view, String fileSavePath, String previewImageSavePath) {
        mPresenter = presenter;
        mView = view;
        mFileSavePath = fileSavePath;
        mPreviewImageSavePath = previewImageSavePath;
        mOssInfoTimer = new Timer();
        mPreviewGosCloudMediaPlayer = new CloudMediaPlayer();
        // A seek capture from the preview player means a frame was written to
        // mPreviewImageSavePath, so the view shows that image.
        mPreviewGosCloudMediaPlayer.setOnRecCallBack(new AvPlayerCodec.OnRecCallBack() {
            @Override
            public void recCallBack(RecEventType type, long data, long flag) {
                if (mStopFlag) {
                    return;
                }
                if (mView == null) {
                    return;
                }
                switch (type) {
                    case AVRetPlayRecSeekCapture:
                        if (mStopFlag) {
                            return;
                        }
                        if (mView == null) {
                            return;
                        }
                        mView.showPreviewImage(mPreviewImageSavePath);
                        break;
                }
            }
        });
        mGosCloudMediaPlayer = mView.getPlayer();
        // This callback drives the timeline from progress events and requests more files as
        // playback nears the end of the list.
        mGosCloudMediaPlayer.setOnRecCallBack(new AvPlayerCodec.OnRecCallBack() {
            @Override
            public void recCallBack(RecEventType type, long data, long flag) {
                if (mStopFlag) {
                    return;
                }
                AppLogger.log("timeline", "recCallBack >>> type = " + type + ";data=" + data + ";flag=" + flag);
                switch (type) {
                    case AVRetPlayRecTime:
                        // The first progress event after startToPlay passes -1 to the view and
                        // moves to the waiting state 0 without reading any entry.
                        if (mTimeLineMoveTime == -1) {
                            mView.drivenScrollToTimePosition(false, mTimeLineMoveTime);
                            mTimeLineMoveTime = 0;
                            return;
                        }
                        // Stays null when the cursor is past the end of the list, and then no
                        // timeline update is made.
                        CloudPlayInfo cloudPlayInfo = null;
                        synchronized (mCloudPlayInfoPlayList) {
                            int size = mCloudPlayInfoPlayList.size();
                            AppLogger.log("timeline", "recCallBack >>> size =" + size + " >>> mCurrentPlayIndex=" + mCurrentPlayIndex);
                            // Entries marked corrupted were never accepted by addPlayPath. The
                            // player never plays them, so the cursor steps past them to stay
                            // aligned with the player.
                            if (mCurrentPlayIndex < size) {
                                // skip files that could not be added to the player
                                while (true) {
                                    cloudPlayInfo = mCloudPlayInfoPlayList.get(mCurrentPlayIndex);
                                    AppLogger.log("timeline", "recCallBack >>> cloudPlayInfo=" + cloudPlayInfo);
                                    if (!cloudPlayInfo.isCorrupted()) {
                                        break;
                                    }
                                    AppLogger.log("timeline", "recCallBack >>> file is Corrupted!!!");
                                    mCurrentPlayIndex++;
                                }
                            }
                        }
                        if (null != cloudPlayInfo) {
                            long startTime = cloudPlayInfo.getStartTime();
                            long endTime = cloudPlayInfo.getEndTime();
                            int progress = (int) data;
                            // Progress 0 while waiting marks a file start: the view scrolls to the
                            // segment start. If the seek target equals that start, a second scroll
                            // with false is also issued there. The state stays 0 so the next event
                            // computes an absolute position.
                            if (progress == 0 && mTimeLineMoveTime == 0) {
                                long seekTime = getSeekTo() - startTime;
                                mView.hideVideoProgress();
                                mView.drivenScrollToTimePosition(true, startTime);
                                if (seekTime == 0) {
                                    mView.drivenScrollToTimePosition(false, startTime);
                                }
                                mTimeLineMoveTime = 0;
                                AppLogger.log("timeline", "recCallBack >>> seekTime=" + seekTime);
                            } else {
                                AppLogger.log("timeline", "recCallBack >>> mTimeLineMoveTime =" + mTimeLineMoveTime);
                                // Worked example: for a segment from 1000 to 1060, progress 5 in
                                // state 0 gives 1005, and each later event adds one, giving 1006
                                // and then 1007. Once a following segment starting at 2000 is
                                // current, a position of 1061 lies outside it, so the position
                                // jumps to 2000.
                                if (mTimeLineMoveTime == 0) {
                                    mTimeLineMoveTime = startTime + progress;
                                } else if (mTimeLineMoveTime >= startTime && mTimeLineMoveTime <= endTime) {
                                    mTimeLineMoveTime++;
                                } else {
                                    mTimeLineMoveTime = startTime;
                                }
                                AppLogger.log("timeline", "recCallBack >>> mTimeLineMoveTime =" + mTimeLineMoveTime + " date=" + TimeUtils.formatDate(new Date(mTimeLineMoveTime * 1000L), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                                mView.drivenScrollToTimePosition(false, mTimeLineMoveTime);
                            }
                        }
                        break;
                    // A finished file moves the cursor to the next entry.
                    case AVRetPlayRecFinish:
                        AppLogger.log("CloudPlayController", "recCallBack >>> AVRetPlayRecFinish >>> mSearchingFlag=" + mSearchingFlag);
                        synchronized (mCloudPlayInfoPlayList) {
                            mCurrentPlayIndex++;
                            if (!mSearchingFlag) {
                                int size = mCloudPlayInfoPlayList.size();
                                AppLogger.log("CloudPlayController", "recCallBack >>> AVRetPlayRecFinish >>> size=" + size + " >>> mBackCurrentTimeFlag=" + mBackCurrentTimeFlag);
                                //回去当前播放时间点的在停止播放条件下处理
                                if (mBackCurrentTimeFlag) {
                                    // The view returns to current time only once the last entry
                                    // has finished. Until then, the break also skips the search
                                    // for more files.
                                    if (mCurrentPlayIndex == size) {
                                        AppLogger.log("CloudPlayController", "recCallBack >>> AVRetPlayRecFinish >>> backToCurrentTime >>> mCurrentPlayIndex=" + mCurrentPlayIndex + " >>> mCloudPlayInfoPlayList.size()=" + mCloudPlayInfoPlayList.size());
                                        //进入播放模式:
                                        mView.backToCurrentTime();
                                        mBackCurrentTimeFlag = false;
                                    }
                                    break;
                                }
                                AppLogger.log("CloudPlayController", "recCallBack >>> AVRetPlayRecFinish >>> mSearchingFlag=" + mSearchingFlag + " >>> mCurrentPlayIndex=" + mCurrentPlayIndex + " >>> mNextDownloadIndex=" + mNextDownloadIndex + " >>> size=" + size + " >>> Math.abs(size - mCurrentPlayIndex)=" + Math.abs(size - mCurrentPlayIndex));
                                // Requests the next batch when the cursor is within two entries of
                                // the end and every entry has already been handed to the
                                // downloader; for example, size 10 with the cursor at 8 gives a
                                // distance of 2. The search starts at the last entry's end time,
                                // and mSearchingFlag blocks repeat requests until addPlayInfoList
                                // receives a Play answer.
                                if (!mSearchingFlag
                                        && Math.abs(size - mCurrentPlayIndex) < 3
                                        && mNextDownloadIndex >= size) {
                                    mSearchingFlag = true;
                                    long playEndTime = mCloudPlayInfoPlayList.get(size - 1).getEndTime();
                                    mPresenter.searchPlayFileList(ActionCode_Play, playEndTime, -1);
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Deletes the direct entries of the download folder on a pool thread. listFiles gives null
     * when the folder is missing, and the check covers that case.
     */
    private void clearCache() {
        ThreadPools.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                File cacheFile = new File(mFileSavePath);
                File[] files = cacheFile.listFiles();
                if (null != files && files.length > 0) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        });
    }

    /**
     * Returns a URL presigned for 3600 seconds, or null when setOssData has not built a client yet
     * or signing throws.
     */
    private String getCloudFileUrl(String key, String bucketName) {
        OSS ossClient = getOSSClient();
        if (null != ossClient) {
            try {
                return ossClient.presignConstrainedObjectURL(bucketName, key, 60 * 60);
            } catch (ClientException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sets the local path and a fresh URL on each given entry in place, and returns the entries in
     * order.
     */
    private List<CloudPlayInfo> getDownloadCloudPlayInfoList(CloudPlayInfo... cloudPlayInfos) {
        List<CloudPlayInfo> cloudPlayInfoList = new ArrayList<>();
        for (CloudPlayInfo cloudPlayInfo : cloudPlayInfos) {
            setPlayUrlAndPath(cloudPlayInfo, true);
            cloudPlayInfoList.add(cloudPlayInfo);
        }
        return cloudPlayInfoList;
    }

    private synchronized long getSeekTo() {
        return mSeekTo;
    }

    /**
     * Index 0 starts playback. Every later index is queued behind it with addPlayPath, and a
     * rejected file is marked corrupted. The method returns true only when the file at the index
     * exists and is valid, so the caller advances mAddToPlayIndex only then. The index -1 means
     * playback was stopped.
     */
    private boolean playNext(int index, long seekDate) {
        if (mStopFlag) {
            return false;
        }
        synchronized (mCloudPlayInfoPlayList) {
            AppLogger.log("CloudPlayController", "playNext >>> mStopFlag=" + mStopFlag + " >>> addToPlayIndex=" + index + " >>> mCloudPlayInfoPlayList.size()=" + mCloudPlayInfoPlayList.size());
            if (index >= mCloudPlayInfoPlayList.size()) {
                return false;
            }
            if (index != -1) {
                final CloudPlayInfo cloudPlayInfo = mCloudPlayInfoPlayList.get(index);
                File file = new File(cloudPlayInfo.getFilePath());
                AppLogger.log("CloudPlayController", "playNext >>> cloudPlayInfo.getFilePath()=" + cloudPlayInfo.getFilePath() + " >>> file.length=" + file.length());
                if (FileUtils.isValidFile(file)) {
                    AppLogger.log("CloudPlayController", "playNext >>>cloudPlayInfo.getFilePath()=" + cloudPlayInfo.getFilePath() + " >>> addToPlayIndex=" + index);
                    if (index != 0) {
                        cloudPlayInfo.setCorrupted(!mGosCloudMediaPlayer.addPlayPath(cloudPlayInfo.getFilePath()));
                    } else {
                        mStartMoveTime = cloudPlayInfo.getStartTime();
                        int seekTime = (int) (seekDate - cloudPlayInfo.getStartTime());
                        AppLogger.log("CloudPlayController", "playNext >>> cloudPlayInfo.getStartTime()=" + cloudPlayInfo.getStartTime() + " >>> cloudPlayInfo.getEndTime()=" + cloudPlayInfo.getEndTime() + " >>> seekTo=" + seekDate + " >>> shortSeekTo=" + seekTime);
                        // An offset outside 0 to 6 seconds is only logged. A zero or negative
                        // offset plays from the file start.
                        if (seekTime < 0 || seekTime > 6) {
                            AppLogger.log("CloudPlayController", "playNext >>> shortSeekTo is out of range !!!!!!!!!!!!!!");
                        }
                        if (seekTime > 0) {
                            mGosCloudMediaPlayer.seekAndPlay(cloudPlayInfo.getFilePath(), seekTime);
                        } else {
                            mGosCloudMediaPlayer.play(cloudPlayInfo.getFilePath());
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    }

    private synchronized void setOSSClient(OSS ossClient) {
        mOSS = ossClient;
    }

    private void setPlayUrlAndPath(final CloudPlayInfo cloudPlayInfo, boolean withUrl) {
        // The local file name is the segment's start time, so two entries with the same start time
        // share one file.
        cloudPlayInfo.setFilePath(mFileSavePath + File.separator + cloudPlayInfo.getStartTime());
        if (withUrl) {
            cloudPlayInfo.setUrl(getCloudFileUrl(cloudPlayInfo.getKey(), cloudPlayInfo.getBucket()));
        }
    }

    private synchronized void setSeekTo(long seekTo) {
        mSeekTo = seekTo;
    }

    /**
     * Downloads one entry at a time: the index is read and advanced under the list lock, and the
     * listener chains to the next entry whether or not the download succeeded. A successful
     * download queues the entry at mAddToPlayIndex rather than the downloaded one, so playback
     * order follows the add index.
     */
    private void startDownloadPlayFile() {
        if (mStopFlag) {
            return;
        }
        synchronized (mCloudPlayInfoPlayList) {
            AppLogger.log("CloudPlayController", "startDownloadPlayFile >>> mNextDownloadIndex=" + mNextDownloadIndex);
            // -1 means stopDownloadPlayFile ended the chain.
            if (mNextDownloadIndex == -1) {
                return;
            }
            // At the end of the list the chain rests, and addPlayInfoList restarts it when a new
            // batch arrives.
            if (mNextDownloadIndex >= mCloudPlayInfoPlayList.size()) {
                return;
            }
            mPlayFileDownloadTask = new CloudFileDownloader(null, getDownloadCloudPlayInfoList(mCloudPlayInfoPlayList.get(mNextDownloadIndex++)), new CloudFileDownloader.OnFileDownloadListener() {
                @Override
                public boolean onFileDownload(boolean result, CloudPlayInfo cloudPlayInfo) {
                    AppLogger.log("CloudPlayController", "OnFileDownloadListener >>> onFileDownload >>> cloudPlayInfo.getFilePath()=" + cloudPlayInfo.getFilePath());
                    if (result) {
                        if (playNext(mAddToPlayIndex, getSeekTo())) {
                            mAddToPlayIndex++;
                        }
                    }
                    startDownloadPlayFile();
                    return true;
                }
            });
            //开启下载
            startTask(mPlayFileDownloadTask);
        }
    }

    /**
     * Downloads the first maxPreviewCount seek-list entries in one task started on its own thread.
     * Each finished file is opened by the preview player at the seek target's offset into that
     * file; for example, target 1030 in a file starting at 1000 gives offset 30.
     */
    private void startDownloadPreviewFile(int maxPreviewCount) {
        if (mStopFlag) {
            return;
        }
        synchronized (mCloudPlayInfoSeekList) {
          CloudPlayInfo cloudPlayInfos[] = new CloudPlayInfo[Math.min(maxPreviewCount, mCloudPlayInfoSeekList.size())];
            for (int i = 0; i < cloudPlayInfos.length; i++) {
                cloudPlayInfos[i] = mCloudPlayInfoSeekList.get(i);
            }
            mPreviewFileDownloadTask = new CloudFileDownloader(null, getDownloadCloudPlayInfoList(cloudPlayInfos), new CloudFileDownloader.OnFileDownloadListener() {
                @Override
                public boolean onFileDownload(boolean result, CloudPlayInfo cloudPlayInfo) {
                    if (result) {
                        long seekTo = getSeekTo();
                        AppLogger.log("CloudPlayController", "OnFileDownloadListener >>> onFileDownload >>> cloudPlayInfo.getFilePath()=" + cloudPlayInfo.getFilePath() + " >>> seekTime=" + (seekTo - cloudPlayInfo.getStartTime()) + " >>> mPreviewImageSavePath=" + mPreviewImageSavePath);
                        mPreviewGosCloudMediaPlayer.playFromPosition(cloudPlayInfo.getFilePath(), (int) (seekTo - cloudPlayInfo.getStartTime()), mPreviewImageSavePath);
                    }
                    return false;
                }
            });
            mPreviewFileDownloadTask.start();
        }
    }

    /**
     * The play downloader runs as a task on the default pool instead of being started as its own
     * thread.
     */
    private void startTask(Thread thread) {
        ThreadPools.getDefaultPool().execute(thread);
    }

    /**
     * Seek answers are accepted only when their start matches the current seek target, so answers
     * to earlier seeks are dropped. An accepted answer replaces the seek list and starts the
     * preview download.
     */
    public void addPlayInfoList(List<CloudPlayInfo> cloudPlayInfoList, int actionCode, long start) {
        AppLogger.log("CloudPlayController", "addPlayInfoList >>> actionCode=" + actionCode);
        if (mStopFlag) {
            return;
        }
        if (cloudPlayInfoList.isEmpty()) {
            AppLogger.log("CloudPlayController", "addPlayInfoList >>> cloudPlayInfoList.isEmpty() !!!!!!!!!!!!!!!!!!!!!");
        }
        if (actionCode == ActionCode_Seek) {
            long seekTo = getSeekTo();
            AppLogger.log("CloudPlayController", "addPlayInfoList >>> actionCode=" + actionCode + " >>> startTime=" + start + " >>> getSeekTo=" + seekTo);
            if (cloudPlayInfoList.isEmpty()) {
                return;
            }
            if (start == seekTo) {
                synchronized (mCloudPlayInfoSeekList) {
                    mCloudPlayInfoSeekList.clear();
                    mCloudPlayInfoSeekList.addAll(cloudPlayInfoList);
                }
                startDownloadPreviewFile(PreDownloadFileSize);
            } else {
                AppLogger.log("CloudPlayController", "addPlayInfoList >>> startTime !!!!!!!!!!!!!!!!!!= seekTo");
            }
        } else if (actionCode == ActionCode_Play) {
            // Any Play answer, even an empty one, ends the pending search.
            mSearchingFlag = false;
            if (cloudPlayInfoList.isEmpty()) {
                return;
            }
            boolean addTaskFlag = false;
            synchronized (mCloudPlayInfoPlayList) {
                // Checked before appending: if the chain had reached the end, it must be restarted
                // for the new entries. A chain stopped at -1 stays stopped, because -1 is never at
                // least the size.
                if (mNextDownloadIndex >= mCloudPlayInfoPlayList.size()) {
                    addTaskFlag = true;
                }
                // Sorts by start time, ascending, so files are downloaded and played in time
                // order.
                Collections.sort(cloudPlayInfoList, new Comparator<CloudPlayInfo>() {
                    @Override
                    public int compare(CloudPlayInfo o1, CloudPlayInfo o2) {
                        if (o1.getStartTime() > o2.getStartTime()) {
                            return 1;
                        } else if (o1.getStartTime() < o2.getStartTime()) {
                            return -1;
                        }
                        return 0;
                    }
                });
                mCloudPlayInfoPlayList.addAll(cloudPlayInfoList.size() > AddPlayFileMaxNum ?
                        cloudPlayInfoList.subList(0, AddPlayFileMaxNum) : cloudPlayInfoList);
            }
            AppLogger.log("CloudPlayController", "addPlayInfoList >>> startDownload=" + addTaskFlag);
            if (addTaskFlag) {
                startDownloadPlayFile();
            }
        }
    }

    /**
     * Cancels the timer, stops all work, and drops the view, presenter and player references. Both
     * callbacks test mStopFlag first, so they return before touching the nulled fields.
     */
    public void destroyController() {
        if (mOssInfoTimer != null) {
            // A cancelled Timer rejects new tasks, so setOssData cannot schedule again after this.
            mOssInfoTimer.cancel();
            mOssInfoTimer.purge();
        }
        mStopFlag = true;
        mPreviewGosCloudMediaPlayer.release();
        stopDownloadPlayFile();
        stopDownloadPreviewFile();
        clearCache();
        mCloudPlayInfoSeekList.clear();
        mCloudPlayInfoPlayList.clear();
        mGosCloudMediaPlayer = null;
        mPresenter = null;
        mView = null;
    }

    /**
     * The answer reaches addPlayInfoList with ActionCode_Cut, which neither branch there handles.
     */
    public void getCutPlayFileList(long startTime, long endTime) {
        mPresenter.searchPlayFileList(ActionCode_Cut, startTime, endTime);
    }

    public synchronized OSS getOSSClient() {
        return mOSS;
    }

    /**
     * Fills a path and a presigned URL into each entry in place, then serializes the list with
     * Gson. An empty list gives an empty string.
     */
    public String getPlayInfo(List<CloudPlayInfo> cloudPlayInfoList) {
        if (cloudPlayInfoList.isEmpty()) {
            return "";
        }
        for (CloudPlayInfo cloudPlayInfo : cloudPlayInfoList) {
            setPlayUrlAndPath(cloudPlayInfo, true);
        }
        return new Gson().toJson(cloudPlayInfoList);
    }

    public void resumeController() {
        mStopFlag = false;
    }

    public void saveCapture(String imagePath) {
        mGosCloudMediaPlayer.setDataSource(imagePath);
    }

    /**
     * Records the target and searches the 120 seconds after it. The previous preview download is
     * stopped first, so it writes no more frames for the old target.
     */
    public void seekTo(long seekDate) {
        if (mStopFlag) {
            return;
        }
        mBackCurrentTimeFlag = false;
        stopDownloadPreviewFile();
        setSeekTo(seekDate);
        mPresenter.searchPlayFileList(ActionCode_Seek, seekDate, seekDate + SeekSearchTimeDuration);
    }

    /**
     * If playback is already past the last entry, the view returns to current time at once.
     * Otherwise the finish callback does it when the last entry ends.
     */
    public void setCanBackCurrentTime() {
        mSearchingFlag = false;
        mBackCurrentTimeFlag = true;
        if (mCurrentPlayIndex == mCloudPlayInfoPlayList.size()) {
            AppLogger.log("CloudPlayController", "setCanBackCurrentTime >>> backToCurrentTime >>> mCurrentPlayIndex=" + mCurrentPlayIndex + " >>> mCloudPlayInfoPlayList.size()=" + mCloudPlayInfoPlayList.size());
            //进入播放模式:
            mView.backToCurrentTime();
            mBackCurrentTimeFlag = false;
        }
    }

    /**
     * Builds the OSS client from the key, secret and token, with 10-second connect and socket
     * timeouts, up to 5 concurrent requests and 5 retries.
     */
    public void setOssData(Context context, OssInfo ossInfo) {
        //关闭OSS的log
        OSSLog.disableLog();
        //构造阿里云服务的认证需要的数据
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.getKey(), ossInfo.getSecret(), ossInfo.getToken());
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(10 * 1000);
        clientConfiguration.setSocketTimeout(10 * 1000);
        clientConfiguration.setMaxConcurrentRequest(5);
        clientConfiguration.setMaxErrorRetry(5);
        setOSSClient(new OSSClient(context, ossInfo.getEndPoint(), credentialProvider, clientConfiguration));
        // Fires once at five sixths of the given duration and calls onPlayFinished on the
        // presenter. For example, 3600 seconds gives 3,000,000 ms, which is 50 minutes;
        // multiplying before dividing keeps the fraction exact.
        final long delayTime = ossInfo.getDurationSeconds() * 1000 * 5 / 6;
        mOssInfoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mPresenter.onPlayFinished();
            }
        }, delayTime);
    }

    /**
     * Pauses or resumes whichever downloaders exist; the players are not touched.
     */
    public void setPause(boolean pause) {
        if (mPreviewFileDownloadTask != null) {
            mPreviewFileDownloadTask.setPaused(pause);
        }
        if (mPlayFileDownloadTask != null) {
            mPlayFileDownloadTask.setPaused(pause);
        }
    }

    /**
     * Replaces the play list with the seek results and restarts from index zero. Without a seek
     * target it only stops the downloads and the player.
     */
    public void startToPlay() {
        if (mStopFlag) {
            return;
        }
        stopDownloadPlayFile();
        stopDownloadPreviewFile();
        mGosCloudMediaPlayer.stop();
        if (getSeekTo() != -1) {
            synchronized (mCloudPlayInfoSeekList) {
                synchronized (mCloudPlayInfoPlayList) {
                    mCloudPlayInfoPlayList.clear();
                    mCloudPlayInfoPlayList.addAll(mCloudPlayInfoSeekList);
                }
            }
            mSearchingFlag = false;
            // -1 makes the first progress event only reset the timeline state.
            mTimeLineMoveTime = -1;
            mNextDownloadIndex = 0;
            mAddToPlayIndex = 0;
            mCurrentPlayIndex = 0;
            startDownloadPlayFile();
        }
    }

    /**
     * Unlike destroyController, this keeps the players, view and presenter, so resumeController
     * can be followed by new work. The seek list is cleared too, so a new seek is needed before
     * startToPlay has entries to play.
     */
    public void stopController() {
        mStopFlag = true;
        stopDownloadPlayFile();
        stopDownloadPreviewFile();
        mGosCloudMediaPlayer.stop();
        mCloudPlayInfoSeekList.clear();
        mCloudPlayInfoPlayList.clear();
    }

    /**
     * Resetting the indices to -1 ends the download chain and makes playNext return false; the
     * running download is asked to stop.
     */
    public void stopDownloadPlayFile() {
        mNextDownloadIndex = -1;
        mAddToPlayIndex = -1;
        mCurrentPlayIndex = -1;
        if (null != mPlayFileDownloadTask) {
            mPlayFileDownloadTask.stopDownload();
        }
    }

    public void stopDownloadPreviewFile() {
        if (null != mPreviewFileDownloadTask) {
            mPreviewFileDownloadTask.stopDownload();
        }
    }
}
