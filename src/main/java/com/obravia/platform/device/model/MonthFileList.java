/*
 * Holds one page of a month listing: paging counters plus MonthFile entries, each parsed from one
 * text line.
 */
package com.obravia.platform.device.model;

import java.util.List;

public class MonthFileList {
	public int fileStatus;
	public int totalNum;
	public int currNo;
	public List<MonthFile> monthFiles;

	
	/**
	 * 一月的有节目的天列表
	 */
	public class MonthFile{
		public String monthTime;
		public int fileNum;
		public String body; //原始返回数据
		
		/**
		 * The first 8 characters become monthTime and the rest must be a plain integer; for
		 * example "12345678" followed by "3" gives fileNum 3. A shorter line or a non-numeric
		 * rest, spaces included, throws to the caller.
		 */
		public MonthFile(String body){
			this.body = body;
			this.monthTime = body.substring(0, 8);
			this.fileNum = Integer.parseInt(body.substring(8));
		}
		
		@Override
		public String toString() {
			return "ForMonth [body=" + this.body + ", monthTime=" + this.monthTime + ", fileNum=" + this.fileNum + "]";
		}
	}
	
	@Override
	public String toString() {
		return "FileForMonth [fileStatus=" + this.fileStatus + ", totalNum=" + this.totalNum + ", currNo=" + this.currNo + ", mothFile=" + this.monthFiles + "]";
	}
	
}
