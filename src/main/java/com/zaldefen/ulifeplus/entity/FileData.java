/*
 * Holds one gallery picture or video together with the text its row shows: name, size and
 * timestamp, all kept as ready-made strings. The selected flag tracks whether the row is picked.
 */
package com.zaldefen.ulifeplus.entity;

import java.io.File;

/**
 * A picture or video of the gallery, with what its row shows.
 */
public class FileData {
    private File file;
    private String fileName;
    private String fileSize;
    private String timestamp;
    /**
     * An int id for the row's image; nothing in this class sets or reads it apart from its getter
     * and setter.
     */
    private int imageId;
    /**
     * Starts false on every new object, so a fresh list has nothing selected.
     */
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
