/*
 * Plain data holder for one recording file: ids, length, channel, type, frame count, name, and
 * start and end times split into calendar fields.
 */
package com.obravia.platform.device.model;

	/**
	 * 录像文件信息
	 */
	
	public class RecFileInfo{
		
		public int deviceId;				//设备id
		public int length;					//长度
		public int channel;					//通道号
		public int recordType;				//type
		public int frames;					//帧
		public String fileName;				//文件名
		public TimeInfo startTime;			//开始时间
		public TimeInfo endTime;			//结束时间
		
		@Override
		public String toString() {
			// Start and end times print through TimeInfo.toString, or as "null" when unset.
			return "RecFileInfo [deviceId=" + deviceId + ", length=" + length
					+ ", frames=" + frames + ", channel=" + channel + ", recordType="
					+ recordType + ", fileName=" + fileName + ", startTime=" + startTime + ", endTime=" + endTime + "]";
		}


		/**
		 * Non-static inner class, so a TimeInfo can only be created through an enclosing
		 * RecFileInfo instance; all fields default to zero.
		 */
		public class TimeInfo{
			public int 		year;
			public int		month;
			public int		day;
			public int		hour;
			public int		minute;
			public int		second;
			public int		microsecond;
			
			@Override
			public String toString() {
				return "TimeInfo [m_microsecond=" + microsecond + ", m_year="
						+ year + ", m_month=" + month + ", m_day="
						+ day + ", m_hour=" + hour + ", m_minute="
						+ minute + ", m_second=" + second + "]";
			}
		}
	}
