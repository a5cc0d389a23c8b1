/*
 * Loads a device's files for one day page by page, keeps them newest first in backPlayDataList,
 * and downloads, deletes or opens them. Requests go out through the device object (getFileForDay,
 * download, deleteFileFromDev), and each result comes back later in onDevResult. onDevResult
 * branches on the command, updates the list and tells the view what changed. isRequesting keeps a
 * second list request out until a result arrives. downloadPosition ties a running download to its
 * row, and deleteDataList carries the chosen items from deleteSelectedFile to the delete result.
 * Call setFileDay before refreshFile, because the day is sent with every list request.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.obravia.avplayer.PlayerPort;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.DayFileList;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DownloadResult;
import com.obravia.platform.device.result.GetFileForDayResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.entity.BackPlayData;
import ulife.zaldefen.com.loglib.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BackPlayFileListPresenter extends BasePresenter<BackPlayFileListContract.View2> {
    /**
     * Sent as the day in every getFileForDay call, and also as the fileName anchor on the first
     * request in refreshFile.
     */
    private String fileDay;

    /**
     * Index into backPlayDataList of the file being downloaded; -1 means none, and finishDownload
     * and stopDownload both reset it to that.
     */
    private int downloadPosition;

    //文件类型：1为图片列表，0为视频列表
    private int fileType = 1;

    /**
     * Set by getFileList and cleared at the top of onDevResult for any result, including download
     * progress results.
     */
    private boolean isRequesting = false;

    /**
     * Kept sorted by time, newest first, by addAndSortFiles; the positions the view passes in are
     * indexes into this list.
     */
    private List<BackPlayData> backPlayDataList = new ArrayList<>();

    /**
     * Items sent for deletion by deleteSelectedFile, kept until the delete result shows which rows
     * to remove.
     */
    private List<BackPlayData> deleteDataList = new ArrayList<>();


    private String downloadParentPath;

    //产品类型为2时，下载完成后需要经播放器重新录制文件
    private int productType;

    /**
     * Starts as a picture list so downloadParentPath is set before anything is loaded.
     */
    public BackPlayFileListPresenter() {
        setFileType(1);
    }

    /**
     * Renames the download to name_temp, has the player decode that temp copy and record it back
     * to the original path, and does the cleanup in the record-finish callback. That cleanup
     * closes the player, deletes the temp file, scans the new file and calls finishDownload, so
     * the loading indicator stays up until then.
     */
    private void playDownloadedFile(File file) {
        showLoading();
        final String filePath = file.getAbsolutePath();
        final String parent = file.getParentFile().getAbsolutePath();
        final String name = file.getName() + "_temp";
        String tempFilePath = parent + File.separator + name;
        final File tempFile = new File(tempFilePath);
        file.renameTo(tempFile);

        final PlayerPort avPlayer = new PlayerPort();
        avPlayer.openPort();
        avPlayer.setOnRecCallBack(new AvPlayerCodec.OnRecCallBack() {
            @Override
            public void recCallBack(RecEventType recEventType, long currentDuration, long totalDuration) {
                if (RecEventType.AVRetPlayRecRecordFinish == recEventType) {
                    avPlayer.stopDecH264File();
                    avPlayer.closePort();
                    hideLoading();
                    boolean deleteResult = tempFile.delete();
                    AppLogger.log("I_avplayer", "del file::" + tempFile.getAbsolutePath() + "::" + deleteResult);
                    FileUtils.scanFile(activity, filePath);
                    finishDownload();
                }
            }
        });
        // Recording goes to the original path while decoding reads the temp path, which is why the
        // rename must happen first.
        avPlayer.setH264FileRecParam(true, filePath, 0, -1);
        avPlayer.startDecH264File(tempFilePath, false, 12);
        avPlayer.play(12);
    }

    /**
     * Wraps each DayFile in a BackPlayData, puts the page at the front, then sorts the whole list
     * by time, descending. For times 100 and 200 the item with 200 comes first. A time string that
     * is not a number makes Long.parseLong throw.
     */
    private void addAndSortFiles(List<DayFileList.DayFile> dataList, String file) {
        List<BackPlayData> backPlayDataList = new ArrayList<>();
        for (DayFileList.DayFile data : dataList) {
            BackPlayData item = new BackPlayData(data, productType);
            item.setFile(file);
            backPlayDataList.add(item);
        }
        this.backPlayDataList.addAll(0, backPlayDataList);
        if (this.backPlayDataList.size() > 1) {
            Collections.sort(this.backPlayDataList, new Comparator<BackPlayData>() {
                @Override
                public int compare(BackPlayData o1, BackPlayData o2) {
                    return compareByTime(o1, o2);
                }

                private int compareByTime(BackPlayData o1, BackPlayData o2) {
                    Long time1 = Long.parseLong(o1.getTime());
                    Long time2 = Long.parseLong(o2.getTime());

                    if (time1 < time2) {
                        return 1;
                    }
                    if (time1 > time2) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Does nothing once downloadPosition is -1, so a late second call cannot refresh an unrelated
     * row.
     */
    private void finishDownload() {
        if (downloadPosition == -1) {
            return;
        }
        AppLogger.log("BackPlayFileListPresenter", "finishDownload");
        view.refreshItem(downloadPosition);
        downloadPosition = -1;
    }

    /**
     * Uses the last, oldest, item's name as the anchor with exclusive flag 1 and direction 1;
     * refreshFile instead anchors on the first item with direction 0. It needs a non-empty list.
     */
    public void loadMore() {
        AppLogger.log("BackPlayFileListPresenter", "loadMore");
        final String fileName = backPlayDataList.get(backPlayDataList.size() - 1).getFileName();
        getFileList(fileType, fileName, 1, 1);
    }

    /**
     * 设置文件类型
     *
     * @param type
     */
    public void setFileType(int type) {
        fileType = type;
        // 1 picks the picture folder and any other value picks the video folder; this path becomes
        // each new item's file location in addAndSortFiles.
        downloadParentPath = fileType == 1 ? FileUtils.getPictureDir(deviceId) : FileUtils.getVideoDir(deviceId);
        AppLogger.log("BackPlayFileListPresenter", "setFileType >>> downloadFileParentPath=" + downloadParentPath);
    }

    /**
     * 请求文件列表
     *
     * @param fileType
     * @param fileName
     * @param exclusiveEt
     * @param direction
     */
    public synchronized void getFileList(int fileType, String fileName, int exclusiveEt, int direction) {
        // Drops the call when a request is still waiting for a result, so one scroll cannot send
        // duplicate page requests.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        AppLogger.log("BackPlayFileListPresenter", "getFileList >>> fileType=" + fileType + " fileName=" + fileName + " pageNum=" + exclusiveEt + " direction=" + direction);
        showLoading();
        device.getFileForDay(0, fileType, fileDay, exclusiveEt, fileName, direction);
    }

    /**
     * 设置选中状态
     *
     * @param position
     * @param isSelected
     */
    public void setItemSelectStatus(int position, boolean isSelected) {
        AppLogger.log("BackPlayFileListPresenter", "setItemSelectStatus >>> position=" + position + " >>> selected=" + isSelected);
        backPlayDataList.get(position).setSelected(isSelected);
    }


    @Override
    public void onResponse(ApiResult result) {
        // Reacts only to a null result, with a failure toast.
        if (result == null) {
            Toast.makeText(activity, activity.getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    public void setFileDay(String fileDay) {
        this.fileDay = fileDay;
    }



    @Override
    public void onDevResult(String s, DevResult devResult) {
        // Runs for every command, so the loading indicator and the request lock are released even
        // on errors.
        hideLoading();
        isRequesting = false;
        if (devResult == null) {
            Toast.makeText(activity, activity.getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        DevResult.DevCmd cmd = devResult.getDevCmd();
        if (cmd == DevResult.DevCmd.getFileForDay) {
            AppLogger.log("BackPlayFileListPresenter", "devResult.getResponseCode()=" + devResult.getResponseCode());
            if (devResult.getResponseCode() != 0) {//不等于成功
                // A failed list request still refreshes the view; only code 2 is kept from showing
                // an error toast.
                if (devResult.getResponseCode() != 2) {
                    showToast(ErrorMessages.getErrorMessage(devResult.getResponseCode()));
                }
                view.refreshView(true);
            } else {
                GetFileForDayResult getFileForDayResult = (GetFileForDayResult) devResult;
                DayFileList dayFileList = getFileForDayResult.getFileForDay();

                if (dayFileList.dayFile != null && dayFileList.dayFile.size() > 0) {
                    String fileName = dayFileList.dayFile.get(0).fileName;
                    // Only the first file's extension is checked. For a picture list, a page whose
                    // first name ends in .jpg is added whole; a page starting with .mp4 is dropped
                    // and the view is not refreshed.
                    String point = fileName.substring(fileName.lastIndexOf("."));
                    if (fileType == 1 && point.equals(".jpg")) {
                        addAndSortFiles(dayFileList.dayFile, downloadParentPath);
                        AppLogger.log("BackPlayFileListPresenter", "mBackPlayDataList.size()=" + backPlayDataList.size());
                        view.refreshView(true);
                    }
                    if (fileType == 0 && point.equals(".mp4")) {
                        addAndSortFiles(dayFileList.dayFile, downloadParentPath);
                        AppLogger.log("BackPlayFileListPresenter", "mBackPlayDataList.size()=" + backPlayDataList.size());
                        view.refreshView(true);
                    }
                }
            }
        } else if (cmd == DevResult.DevCmd.download) {
            DownloadResult downloadResult = (DownloadResult) devResult;
            int downloadStatus = downloadResult.getDownloadStatus();
            int progress = downloadResult.getProgress();
            AppLogger.log("BackPlayFileListPresenter", "getDownloadStatus()=" + downloadStatus + " >>> getProgress()=" + progress);
            // Status 4 reports a length, which is stored on the item being downloaded; no view
            // update follows.
            if ((4 == downloadStatus && progress >= 0)) {
                if (progress > 0 && downloadPosition >= 0) {
                    backPlayDataList.get(downloadPosition).setFileLength(progress);
                }
                return;
            }
            // Status 5 only forwards progress to the dialog.
            if (5 == downloadStatus) {
                view.updateProgress(progress);
                return;
            }
            else {
                // Any other status ends the download. A file not marked downloaded is deleted and
                // a toast is shown; product type 2 instead re-records and returns, leaving
                // finishDownload to the player callback.
                view.hideDownloadDialog();
                if (downloadPosition >= 0) {
                    BackPlayData item = backPlayDataList.get(downloadPosition);
                    if (!item.isDownloaded()) {
                        File file = item.getFile();
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        showToast(activity.getString(R.string.download_err));
                    } else {
                        //产品类型为2时，需先经播放器重新录制文件
                        if (2 == productType) {
                            playDownloadedFile(item.getFile());
                            return;
                        }
                    }
                    // Runs for the failed download as well as the successful one, so the media
                    // scanner learns of the file's new state.
                    FileUtils.scanFile(activity, item.getFile().getAbsolutePath());

                }
                finishDownload();
            }
        } else if (cmd == DevResult.DevCmd.deleteFileFromDev) {
            AppLogger.log("BackPlayFileListPresenter", "deleteFileFromDev >>> mBackPlayDataList.size()=" + backPlayDataList.size());
            AppLogger.log("BackPlayFileListPresenter", "deleteFileFromDev >>> mDeleteBackPlayDataList.size()=" + deleteDataList.size() + " devResult.getResponseCode()=" + devResult.getResponseCode());
            // On failure everything is dropped and the list is reloaded from the start with
            // refreshFile(true).
            if (devResult.getResponseCode() != 0) {
                backPlayDataList.clear();
                deleteDataList.clear();
                view.exitEditMode(false);
                refreshFile(true);
                return;
            }
            if (deleteDataList.size() > 0) {
                // Walks backward so remove(i) never shifts an index still to be visited, and
                // removeItem(i) keeps the view in step with the list.
                for (int i = backPlayDataList.size() - 1; i >= 0; i--) {
                    if (deleteDataList.indexOf(backPlayDataList.get(i)) >= 0) {
                        backPlayDataList.remove(i);
                        view.removeItem(i);
                    } else {
                        view.refreshItem(i);
                    }
                }
                deleteDataList.clear();
            }
            view.exitEditMode(false);
            // If the delete left the list empty, refreshFile(false) falls back to a first-page
            // request, because the list has no anchor.
            if (backPlayDataList.size() == 0) {
                refreshFile(false);
            }
        }
    }

    /**
     * Reads productType from DeviceManager each time. A first request, or an empty list, asks with
     * fileDay and exclusive flag 0; otherwise the newest item is the anchor with flag 1.
     */
    public void refreshFile(boolean isFirstReq) {
        productType = DeviceManager.getInstance().findDevice(deviceId).productType;
        AppLogger.log("BackPlayFileListPresenter", "refreshFile >>> isFirstReq=" + isFirstReq);
        if (isFirstReq || backPlayDataList.size() == 0) {
            getFileList(fileType, fileDay, 0, 0);
        } else {
            final String fileName = backPlayDataList.get(0).getFileName();
            getFileList(fileType, fileName, 1, 0);
        }
    }

    /**
     * isRefresh false lets the caller change the selection without a redraw.
     */
    public void setAllItemSelectStatus(boolean isSelected, boolean isRefresh) {
        AppLogger.log("BackPlayFileListPresenter", "setAllItemSelectStatus");
        for (int i = 0; i < backPlayDataList.size(); i++) {
            backPlayDataList.get(i).setSelected(isSelected);
        }
        if (isRefresh) {
            view.refreshView(false);
        }
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Only one position is tracked, so starting a second download replaces the first's index. The
     * parent folder is created before the device writes into it.
     */
    public void downloadFile(final int position) {
        AppLogger.log("BackPlayFileListPresenter", "download >>> position=" + position);
        final BackPlayData backPlayData = backPlayDataList.get(position);
        downloadPosition = position;
        if (!backPlayData.getFile().getParentFile().exists()) {
            backPlayData.getFile().getParentFile().mkdirs();
        }
        Log.e("download_log", "开始下载了: "+backPlayData.getFile().getAbsolutePath()+" : "+backPlayData.getFileName());
        device.download(0, backPlayData.getFileName(), backPlayData.getFile().getAbsolutePath());

    }


    /**
     * Collects the selected items from the end of the list. With nothing selected it never calls
     * the device and just leaves edit mode and refreshes.
     */
    public void deleteSelectedFile() {
        showLoading();
        final List<String> deleteFileNames = new ArrayList<>();
        deleteDataList.clear();
        for (int i = backPlayDataList.size() - 1; i >= 0; i--) {
            if (backPlayDataList.get(i).isSelected()) {
                BackPlayData data = backPlayDataList.get(i);
                deleteDataList.add(data);
                deleteFileNames.add(data.getFileName());
            }
        }
        AppLogger.log("BackPlayFileListPresenter", "deleteSelectedFile >>> deleteFileNames.size()=" + deleteFileNames.size());
        if (deleteFileNames.size() > 0) {
            device.deleteFileFromDev(0, deleteFileNames);
        } else {
            hideLoading();
            view.exitEditMode(false);
            view.refreshView(true);
        }
    }


    /**
     * Stops the device transfer, deletes the partial file and clears downloadPosition without
     * calling refreshItem.
     */
    public void stopDownload(int position) {
        AppLogger.log("BackPlayFileListPresenter", "stopDownload");
        device.stopDownload(0);
        final File file = backPlayDataList.get(position).getFile();
        if (file != null && file.exists()) {
            file.delete();
        }
        downloadPosition = -1;
    }

    /**
     * Android 7 and later get a FileProvider content URI, with the authority made from the package
     * name plus a string resource; older versions get a file URI. The read grant lets the viewer
     * app open it.
     */
    public void openFile(int position) {
        final File file = backPlayDataList.get(position).getFile();
        if (!file.exists()) {
            showToast(activity.getString(R.string.file_does_not_exist_tip));
            return;
        }
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= 24) {
            contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getString(R.string.file_provider_auth), file);
        } else {
            contentUri = Uri.fromFile(file);
        }
        AppLogger.log("GalleryPresenter", "FileProvider=" + activity.getPackageName() + activity.getString(R.string.file_provider_auth));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String mimeType;
        // Only the .mp4 ending chooses a video MIME type; every other name is treated as an image.
        if (file.getName().endsWith(".mp4")) {
            mimeType = "video/*";
        } else {
            mimeType = "image/*";
        }
        AppLogger.log("GalleryPresenter", "openFile >>> mimeType=" + mimeType);
        intent.setDataAndType(contentUri, mimeType);
        activity.startActivity(intent);
    }

    public boolean isAllSelected() {
        // An empty list counts as not all selected, so the select-all state stays off when nothing
        // is shown.
        if (backPlayDataList.size() == 0) {
            return false;
        }
        for (int i = 0; i < backPlayDataList.size(); i++) {
            if (!backPlayDataList.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    public int getFileIcon() {
        final int resId;
        if (fileType == 1) {
            resId = R.drawable.ic_picture;
        } else {
            resId = R.drawable.ic_video;
        }
        return resId;
    }

    /**
     * Returns the live list itself, so the caller sees every change the presenter makes and its
     * own changes alter the presenter's data.
     */
    public List<BackPlayData> getBackPlayDataList() {
        return backPlayDataList;
    }

}
