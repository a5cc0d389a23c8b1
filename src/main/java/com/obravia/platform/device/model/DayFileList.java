/*
 * Holds one page of a day's recording listing: paging counters plus DayFile entries, each parsed
 * from one fixed-layout text line. Record and alarm types are single ASCII letters, exposed as int
 * constants and compared with the letter byte parsed out of each line.
 */
package com.obravia.platform.device.model;

import java.util.List;

public class DayFileList {
	
	/**
	 * Each constant is the first byte of a one-letter string in the default charset; for ASCII
	 * letters that is the letter's code, so "a" gives 97 and the byte cast keeps it. B2 to E2 hold
	 * the same values as B to E.
	 */
	public static final int charA = (byte) "a".getBytes()[0];
	public static final int charB = (byte) "b".getBytes()[0];
	public static final int charC = (byte) "c".getBytes()[0];
	public static final int charD = (byte) "d".getBytes()[0];
	public static final int charE = (byte) "e".getBytes()[0];
	public static final int charB2 = (byte) "b".getBytes()[0];
	public static final int charC2 = (byte) "c".getBytes()[0];
	public static final int charD2 = (byte) "d".getBytes()[0];
	public static final int charE2 = (byte) "e".getBytes()[0];
	public static final int charF = (byte) "f".getBytes()[0];
	public static final int charG = (byte) "g".getBytes()[0];
	public static final int charH = (byte) "h".getBytes()[0];
	public static final int charI = (byte) "i".getBytes()[0];
	public static final int charJ = (byte) "j".getBytes()[0];
	public static final int charK = (byte) "k".getBytes()[0];
	public static final int charL = (byte) "l".getBytes()[0];
	public static final int charM = (byte) "m".getBytes()[0];

	public static final int ALARM_TYPE_RECORD = charA;
	public static final int ALARM_TYPE_MESSAGE_1 = charB;
	public static final int ALARM_TYPE_MESSAGE_2 = charC;
	public static final int ALARM_TYPE_MESSAGE_2B = charD;
	public static final int ALARM_TYPE_MESSAGE_3 = charE;
	public static final int ALARM_TYPE_TEMPERATURE = charF;
	public static final int ALARM_TYPE_TEMPERATURE_B = charG;
	public static final int ALARM_TYPE_DOORBELL_CALL = charH;
	public static final int ALARM_TYPE_HUMIDITY = charI;
	public static final int ALARM_TYPE_HUMIDITY_B = charJ;
	public static final int ALARM_TYPE_WBGT = charK;
	public static final int ALARM_TYPE_WBGT_B = charL;
	public static final int RECORD_TYPE_ALEXA = charM;

	public int fileStatus;
	public int totalNum;
	public int currNo;
	public int fileCount;
	public List<DayFile> dayFile;
	public int direction;
	public int pageTotalNum;
	
	
	/**
	 * 一天的录像文件
	 */
	public class DayFile{

		public String fileName;
		public String fileSize;
		public int recordType;
		public int alarmType;
		public String time;
		public String body;
		/**
		 * The constructor never sets this, so it starts false.
		 */
		public boolean isDownload;
		
		/**
		 * Layout by character index: 0 to 13 is the time, 0 to 24 the file name, 15 the record
		 * type, 16 the alarm type, and 26 to the end the size, trimmed. Each type is the byte of
		 * its single letter; for example a line with "a" at index 15 gives recordType 97.
		 */
		public DayFile(String body){
			this.body = body;
			try {
				this.time = this.body.substring(0, 14);
				this.fileName = this.body.substring(0, 25);
				this.fileSize = this.body.substring(26).trim();
				this.recordType = this.body.substring(15,16).trim().getBytes()[0];
				this.alarmType = this.body.substring(16,17).trim().getBytes()[0];
			} catch (Exception e) {
				this.fileName = body;
			}
		}
		
		
		@Override
		public String toString() {
			return "ForDay [body=" + this.body + ", time=" + this.time + ", fileName=" + this.fileName + ", fileSize=" + this.fileSize  
					+ ", recordType=" + this.recordType + ", alarmType=" + this.alarmType + ", isDownload=" + this.isDownload + "]";
		}
		
		
	}
	
	

	/**
	 * Prints only status, counts and entries; fileCount, direction and pageTotalNum are left out.
	 */
	@Override
	public String toString() {
		return "FileForDay [fileStatus=" + this.fileStatus + ", totalNum=" + this.totalNum + ", currNo=" + this.currNo + ", dayFile=" + this.dayFile + "]";
	}
	
}
