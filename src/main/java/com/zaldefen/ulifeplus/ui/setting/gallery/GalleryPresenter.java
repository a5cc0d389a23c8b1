/*
 * Loads snapshot pictures or recordings for the current user and device from disk and keeps each
 * type in its own cache. loadData picks the cache by suffix, fills it from disk only when it is
 * empty, then copies it into fileList, the list the view shows. A deletion removes the entry at
 * the same index from fileList and from the matching cache, so the two must stay in the same
 * order. Selection flags live on FileData objects that both lists share. openFile remembers the
 * opened index so that removeMissingFile can later drop that entry if its file has gone.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.log.DevLog;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.FileData;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class GalleryPresenter extends BasePresenter<GalleryContract.GalleryView> {

    /**
     * Set by loadData and used by deleteFile to choose which cache to trim; it starts as ".mp4".
     */
    private String fileSuffix = ".mp4";
    private GalleryContract.FilterType filterType = GalleryContract.FilterType.ShowAll;
    private ArrayList<FileData> fileList = new ArrayList<>();
    private ArrayList<FileData> pictureList = new ArrayList<>();
    private ArrayList<FileData> videoList = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Index of the last opened file, or -1 when there is none; every deletion resets it because
     * indices shift.
     */
    private int selectedPosition = -1;

    /**
     * Scans the parent folder of rootPath for names ending in fileSuffix and returns them newest
     * first, or null when nothing matches or the folder cannot be listed.
     */
    private List<FileData> listFiles(String rootPath, final String fileSuffix, int imageId) {
        AppLogger.log("GalleryPresenter", "listFile >>> path=" + rootPath + " >>> filter=" + fileSuffix);
        File rootFile = new File(rootPath);
        AppLogger.log("GalleryPresenter", "listFile >>> rootFile.isDirectory=" + rootFile.isDirectory());
        rootFile = rootFile.getParentFile();
        AppLogger.log("GalleryPresenter", "listFile >>> truePath=" + rootFile.getAbsolutePath() + " >>> filter=" + fileSuffix);
        File[] files = rootFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Only the name is lowercased, so the suffix must be lowercase: "clip.MP4" matches
                // ".mp4", but the suffix ".MP4" would match nothing.
                if (name.toLowerCase().endsWith(fileSuffix)) {
                    return true;
                }
                return false;
            }
        });

        if (files != null && files.length > 0) {
            for (File file : files) {
                AppLogger.log("GalleryPresenter", "childFilePath=" + file.getAbsolutePath());
            }

            List<File> fileList = Arrays.asList(files);
            if (fileList.size() > 1) {
                // newest first
                Collections.sort(fileList, new Comparator() {
                    @Override
                    public int compare(Object arg0, Object arg1) {
                        final File file0 = (File) arg0;
                        final File file1 = (File) arg1;
                        // The sign is mapped to ±1 instead of returning the long difference, which
                        // could overflow an int. For times 100 and 200 the diff is -100, so the
                        // result is 1 and the file at 200 sorts first.
                        final long diff = file0.lastModified() - file1.lastModified();
                        if (diff < 0) {
                            return 1;
                        } else if (diff > 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }

            List<FileData> fileDataList = new ArrayList<>();
            for (File file : fileList) {
                FileData fileData = new FileData();
                fileData.setFile(file);
                fileData.setFileName(file.getName());
                fileData.setFileSize(FileUtils.formatFileSize(file.length()));
                // Formatted in the default time zone, because SimpleDateFormat uses it unless one
                // is set.
                fileData.setTimestamp(dateFormat.format(new Date(file.lastModified())));
                fileData.setImageId(imageId);
                fileDataList.add(fileData);
            }
            AppLogger.log("GalleryPresenter", "fileDataList.size()=" + fileDataList.size());
            return fileDataList;
        }
        return null;
    }

    /**
     * A cache that already has entries is returned as is and never rescanned; an empty or
     * unreadable folder leaves it empty.
     */
    private List<FileData> loadFiles(List<FileData> fileDataList, String rootPath, String fileSuffix, int imageId) {
        if (fileDataList.size() == 0) {
            List<FileData> tmpList = listFiles(rootPath, fileSuffix, imageId);
            if (tmpList != null && tmpList.size() > 0) {
                fileDataList.addAll(tmpList);
            }
        }
        return fileDataList;
    }

    /**
     * Entries are removed from both lists whether or not File.delete succeeds.
     */
    private void deleteFile(int position) {
        File file = fileList.get(position).getFile();
        file.delete();
        FileUtils.scanFile(activity, file.getAbsolutePath());
        fileList.remove(position);
        selectedPosition = -1;
        if (fileSuffix.equals(".mp4")) {
            videoList.remove(position);
        } else if (fileSuffix.equals(".jpg")) {
            pictureList.remove(position);
        }
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDeviceResult(String devId, DevResult objResult) {

    }

    /**
     * reloadFromDisk only chooses between showFiles and refresh; the disk is read only when the
     * chosen cache is empty.
     */
    public void loadData(boolean reloadFromDisk, String fileSuffix) {
        this.fileSuffix = fileSuffix;
        onScanSuccess();
        // fileList is rebuilt from the cache on every call; a suffix other than ".jpg" or ".mp4"
        // leaves it empty.
        fileList.clear();
        if (this.fileSuffix.equals(".jpg")) {
            fileList.addAll(loadFiles(pictureList, FileUtils.getSnapshotPath(UlifeplusApp.instance.userInfo.userName, deviceId), ".jpg", R.drawable.ic_picture));
        } else if (this.fileSuffix.equals(".mp4")) {
            fileList.addAll(loadFiles(videoList, FileUtils.getRecordFilePath(UlifeplusApp.instance.userInfo.userName, deviceId), ".mp4", R.drawable.ic_video));
        }
        if (reloadFromDisk) {
            this.view.showFiles(this.fileList);
        } else {
            this.view.refresh();
        }
        hideLoading();
    }

    public void deleteItem(int position) {
        deleteFile(position);
    }

    public synchronized boolean isAllSelected() {
        // An empty list counts as not all selected.
        if (fileList.size() == 0) {
            return false;
        }
        for (int i = 0; i < fileList.size(); i++) {
            if (!fileList.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * With needRefresh false, only the flags change and the view is not redrawn.
     */
    public synchronized void setAllSelected(boolean selectStatus, boolean needRefresh) {
        for (int i = 0; i < fileList.size(); i++) {
            fileList.get(i).setSelected(selectStatus);
        }
        if (needRefresh) {
            view.refresh();
        }
    }

    /**
     * The position must be a valid index; a -1 from the adapter makes ArrayList.get throw.
     */
    public synchronized void setItemSelected(int position, boolean isChecked) {
        AppLogger.log("GalleryPresenter", "setItemSelectStatus >>> position=" + position + " >>> selected=" + isChecked);
        fileList.get(position).setSelected(isChecked);
    }


    /**
     * filterType is private and never reassigned, so this always returns ShowAll.
     */
    public GalleryContract.FilterType onScanFailed() {
        return filterType;
    }

    public void openFile(int position) {
        File file = fileList.get(position).getFile();
        if (!file.exists()) {
            showToast(activity.getString(R.string.file_does_not_exist_tip));
            return;
        }
        selectedPosition = position;
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getString(R.string.file_provider_auth), file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        AppLogger.log("GalleryPresenter", "FileProvider=" + activity.getPackageName() + activity.getString(R.string.file_provider_auth));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the receiving viewer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String mimeType;
        // Any name that does not end in ".mp4" is opened as an image.
        if (file.getName().endsWith(".mp4")) {
            mimeType = "video/*";
        } else {
            mimeType = "image/*";
        }
        AppLogger.log("GalleryPresenter", "openFile >>> mimeType=" + mimeType);
        intent.setDataAndType(fileUri, mimeType);
        activity.startActivity(intent);
    }

    /**
     * 移除文件列表中已经删除的文件
     */
    public void removeMissingFile() {
        // The saved index is cleared first so it is handled only once; the bounds check covers a
        // list that has shrunk since the file was opened.
        int position = selectedPosition;
        selectedPosition = -1;
        if (position != -1 && position < fileList.size()) {
            File file = fileList.get(position).getFile();
            if (!file.exists()) {
                deleteFile(position);
                view.refresh();
            }
        }
    }

    /**
     * Returns false for restricted users or for files not ending in ".jpg"; it returns true once
     * the share panel or the missing-file toast has been shown.
     */
    public boolean shareFile(int position) {
        if (AppUtils.isNotRestrictedUserType()) {
            File file = fileList.get(position).getFile();
            String path = file.getAbsolutePath();
            DevLog.error("share_gallery", "filePath=" + path);
            if (!path.endsWith(".jpg")) {
                return false;
            }
            if (!file.exists()) {
                showToast(activity.getString(R.string.file_does_not_exist_tip));
                return true;
            }
            OnekeyShare oks = new OnekeyShare();
            oks.setImagePath(path);
            oks.setSite(activity.getString(R.string.app_name));
            oks.addHiddenPlatform(WechatMoments.NAME);
            oks.show(activity);
            return true;
        }
        return false;
    }

    public void deleteSelected() {
        // Walks backwards so that each removal shifts only indices already visited. With items 1
        // and 3 of five selected, 3 goes first, then 1; going forwards, old item 3 would become
        // index 2 after item 1 is removed.
        for (int i = fileList.size() - 1; i >= 0; i--) {
            if (fileList.get(i).isSelected()) {
                deleteFile(i);
            }
        }
        view.refresh();
        hideLoading();
    }
}
