/*
 * Writes log lines to a new file per instance, in a G_log folder under external storage. The
 * constructor builds a unique file name, opens a PrintWriter on it and writes a start marker. Each
 * write prefixes the user type and the current time, then flushes.
 */
package com.obravia.platform.device.log;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 日志输出成文件
 * 需要在AndroidManifest.xml设置权限，存储读写权限：
 * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" /> <uses-permission
 * android:name="android.permission.READ_EXTERNAL_STORAGE" />
 * 
 *
 */
@SuppressLint("SimpleDateFormat")
public class LogWriter {
	int userType;
	PrintWriter writer;
	SimpleDateFormat dateFormat;

	/**
	 * Log使用方式，区分用户类型
	 * @param userType
	 */
	public LogWriter(int userType) {
		this.userType = userType;
		long millis = System.currentTimeMillis();
		// Uses hyphens instead of colons in the time so the result can go in a file name; Z
		// appends the zone offset.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSSZ");
		// The name has the form UserType=<type>_<formatted time>_<millis>.log; the raw millisecond
		// value separates files created within the same formatted second.
		String filename = "UserType=" + userType + "_" + dateFormat.format(new Date(millis)) + "_" + millis + ".log";
		openLogFile(filename);
		write("PRINT START---------------------------------------------------");
	}

	/**
	 * 创建日志文件
	 * @param filename
	 */
	private void openLogFile(String filename) {
		String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/G_log";
		String path = PATH + "/" + filename;
		File file = new File(PATH);
		// Creates the folder when it is missing; the boolean returned by mkdirs is not checked.
		if (!file.exists() || file.isFile()) {
			file.mkdirs();
		}
		file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// If opening fails, writer stays null and every later write silently drops its line.
		try {
			writer = new PrintWriter(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 输出日志到文件中
	 * @param log
	 */
	public void write(String log) {
		// Locking on the instance keeps lines from interleaving and keeps the shared
		// SimpleDateFormat, which is not thread-safe, to one thread at a time.
		synchronized (this) {
			String headInfo = "UserType:" + this.userType + "/" + dateFormat.format(new Date(System.currentTimeMillis())) + ": ";
			if (this.writer != null) {
				this.writer.println(headInfo + log);
				// Flushing after each line puts it on disk at once rather than waiting for the
				// buffer to fill.
				this.writer.flush();
			}
		}
	}
}
