/*
 * Decodes the reply to an NVR recording file query into an NvrRecFileList. The constructor passes
 * through DevResult, which calls parserJson. That method reads the JSON into the private Response,
 * FileResponse and TimeResponse mirror classes with Gson, then copies every value into the model
 * classes RecFileInfo and its TimeInfo.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.device.model.NvrRecFileList;
import com.obravia.platform.device.model.RecFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>封装查询NVR录像文件列表结果</p>
 * 
 */
public class GetNvrRecFileResult extends DevResult {
	protected NvrRecFileList recFile;
	
	public GetNvrRecFileResult(int channel, int eventType, int responseCode, String json) {
		super(channel, DevCmd.getNvrRecFile, eventType, responseCode, json);
	}
	
	/* (non-Javadoc)
	 * @see com.obravia.platform.device.result.DevResult#parserJson(java.lang.String)
	 */
	@Override
	protected void parserJson(String json) {
		// Only a zero response code is parsed; for any other code recFile stays null.
		if(0 == responseCode){
			Response response = gson.fromJson(json, Response.class);
			recFile = new NvrRecFileList();
			recFile.size = response.size;
			recFile.length = response.length;
			recFile.times = response.times;
			recFile.curTime = response.curTime;
			recFile.files = new ArrayList<RecFileInfo>();
			
			// If the reply has no files array, the result still holds an empty list, never null,
			// on success.
			for(int i=0; null!=response.files && i<response.files.size(); ++i){
				FileResponse frs = response.files.get(i);
				RecFileInfo fi = new RecFileInfo();
				fi.deviceId = frs.deviceId;
				fi.length = frs.length;
				fi.frames = frs.frames;
				fi.channel = frs.channel;
				fi.recordType = frs.recordType;
				fi.fileName = frs.fileName;
				
				// TimeInfo is an inner class of RecFileInfo, so each one must be created through
				// the file it belongs to.
				fi.startTime = fi.new TimeInfo();
				// Each entry is expected to carry startTime and endTime; both are read here and
				// below without a null check.
				fi.startTime.microsecond = frs.startTime.m_microsecond;
				fi.startTime.year = frs.startTime.m_year;
				fi.startTime.month = frs.startTime.m_month;
				fi.startTime.day = frs.startTime.m_day;
				fi.startTime.hour = frs.startTime.m_hour;
				fi.startTime.minute = frs.startTime.m_minute;
				fi.startTime.second = frs.startTime.m_second;
				
				fi.endTime = fi.new TimeInfo();
				fi.endTime.microsecond = frs.endTime.m_microsecond;
				fi.endTime.year = frs.endTime.m_year;
				fi.endTime.month = frs.endTime.m_month;
				fi.endTime.day = frs.endTime.m_day;
				fi.endTime.hour = frs.endTime.m_hour;
				fi.endTime.minute = frs.endTime.m_minute;
				fi.endTime.second = frs.endTime.m_second;

				recFile.files.add(fi);
			}
		}
	}

	/**
	 * <p>获取设备录像文件列表</p>
	 * 
	 * @return @see com.obravia.platform.device.model.NvrRecFileList
	 */
	public NvrRecFileList getNvrRecFile() {
		// Null unless the reply had response code 0.
		return recFile;
	}

	/**
	 * Gson fills these fields by name, so they must match the JSON keys exactly, including the m_
	 * prefix in TimeResponse.
	 */
	class Response{		
		public int size;
		public int length;
		public int times;
		public int curTime;
		public List<FileResponse> files;
	}

	class FileResponse{
		public int deviceId;
		public int length; 
		public int frames;
		public int channel;
		public int recordType;
		public String fileName;
		public TimeResponse startTime;
		public TimeResponse endTime;
	}

	class TimeResponse{
		public int m_year;
		public int m_month;
		public int m_day;
		public int m_hour;
		public int m_minute;
		public int m_second;
		public int m_microsecond;
	}
}
