/*
 * Wraps one recording entry from a device's day file list for the playback screen, copying its
 * fields and formatting a size label. A local file is attached later through setFile, after which
 * isDownloaded compares that file with the expected length or a size threshold. isSelected tracks
 * whether the entry is selected in the list.
 */
package com.zaldefen.ulifeplus.entity;

import com.obravia.platform.device.model.DayFileList;

import java.io.File;

/**
 * Description:回放页面实体类
 */
public class BackPlayData {
    private String body;

    private String time;

    private String fileName;//录像名称

    private String fileSize;//录像大小

    private long fileLength;//录像文件长度

    private File file; // 文件

    private boolean isSelected = false;//是否被选择

    private int productType; // 产品类型

    private int recordType;//录像类型

    private int alarmType; // 报警类型

    /**
     * fileName is set before fileSize because the size label picks its unit from the file name's
     * extension; fileLength stays 0 until setFileLength supplies an expected length.
     */
    public BackPlayData(DayFileList.DayFile file, int productType){
        this.productType = productType;
        fileLength = 0;
        setBody(file.body);
        setTime(file.time);
        setFileName(file.fileName);
        setFileSize(file.fileSize);
        setRecordType(file.recordType);
        setAlarmType(file.alarmType);
    }

    /**
     * 是否已下载
     */
    public boolean isDownloaded(){
        // Product type 2 counts any existing file as downloaded. Otherwise a known length must
        // match exactly; with no known length, a 1024-byte file is not yet downloaded but a
        // 1025-byte file is.
        boolean result;
        if(file==null){
            result = false;
        }else if(file.exists()&& 2==productType){
            result = true;
        }else if(!file.exists()){
            result = false;
        }else if(fileLength>0){
            result = file.length()==fileLength;
        }else{
            result = file.length()>1024;
        }
        return result;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getBody() {
        return body;
    }

    public File getFile() {
        return file;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getTime() {
        return time;
    }

    /**
     * 是否已被选择
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFile(String path) {
        // Needs fileName to be set already; path "/rec" with file name "a.mp4" gives "/rec/a.mp4".
        this.file = new File(path+File.separator+fileName);
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private void setFileSize(String fileSize) {

        // Example: "12.34" with "a.MP4" gives "12.3 MB", and with "a.jpg" gives "12.3 KB". A
        // non-numeric size makes Float.parseFloat throw, and the decimal separator follows the
        // default locale.
        String sizeUint = fileName.toLowerCase().endsWith("mp4")?" MB":" KB";
        this.fileSize = String.format("%.1f",Float.parseFloat(fileSize))+sizeUint;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
