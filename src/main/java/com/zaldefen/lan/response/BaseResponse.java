/*
 * Runs one device command as a Runnable. run() first makes sure the chosen channel exists through
 * the session, then calls the subclass's doResquest with the channel id. It turns the returned
 * code into a result through getSuccessData or getFailedData and hands that result to
 * onResponseResult. The channel type picks PM, AM or no channel, and equality goes by cmd and
 * session only.
 */
package com.zaldefen.lan.response;

import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.lan.result.BaseResult;

/**
 * 发送请求的基类，基于泛型抽象类
 * 
 * @param <T>
 *            请求接收的返回值
 */
public abstract class BaseResponse<T extends BaseResult> implements Runnable {
	protected BaseResult.PlatCmd cmd;
	protected LanSession session;

	/** 局域网AM通道类型常量 */
	public final static int AM_CHANNEL = 100;
	/** 局域网PM通道类型常量 */
	public final static int PM_CHANNEL = 101;
	/** 局域网无通道类型常量 */
	public final static int NO_CHANNEL = 102;

	/**
	 * Holds the channel id from the last check. It stays -1 for NO_CHANNEL, so doResquest receives
	 * -1 in that case.
	 */
	private int channel = -1;
	private int channelType;

	/**
	 * 构造方法  基于指定的数据传输通道
	 * @param session 操作会话
	 * @param channelType 数据传输通道
	 * @param cmd 执行的命令类型
	 */
	public BaseResponse(LanSession session, int channelType, BaseResult.PlatCmd cmd) {
		this.session = session;
		this.channelType = channelType;
		this.cmd = cmd;
	}

	/**
	 * 构造方法   基于默认的 PM_CHANNEL 数据传输通道
	 * @param session 操作会话
	 * @param cmd 执行的命令类型
	 */
	public BaseResponse(LanSession session, BaseResult.PlatCmd cmd) {
		this(session, PM_CHANNEL, cmd);
	}

	protected abstract int doResquest(int channel);

	protected abstract T getSuccessData(int callBackResult);

	protected abstract T getFailedData(int callBackResult);

	public abstract void onResponseResult(T obj);

	@Override
	public void run() {
		T t = null;
		if (checkChannel()) {
			// Only SUCCESS goes to getSuccessData. Every other code, including ones made up by a
			// subclass, goes to getFailedData.
			int callBackResult = doResquest(channel);
			if (callBackResult == BaseResult.ResultCode.SUCCESS) {
				t = getSuccessData(BaseResult.ResultCode.SUCCESS);
			} else {
				t = getFailedData(callBackResult);
			}
		} else {
			// When no channel could be obtained, doResquest is skipped and INVALID_CHANNEL is
			// reported instead.
			int callBackResult = BaseResult.ResultCode.INVALID_CHANNEL;
			t = getFailedData(callBackResult);
		}

		onResponseResult(t);
	}

	/**
	 * 获取数据传输通道类型
	 */
	public int getChannelType() {
		return channelType;
	}

	/**
	 * 校验通道是否可用，如果不可用，自动生成
	 */
	protected boolean checkChannel() {

		if (PM_CHANNEL == channelType) {
			return checkPmChannel();
		} else if (AM_CHANNEL == channelType) {
			return checkAmChannel();
		} else if (NO_CHANNEL == channelType) {
			return true;
		}

		// Any channel type other than the three constants counts as unavailable, so run() reports
		// INVALID_CHANNEL.
		return false;
	}

	/**
	 * A negative id from the session counts as failure. The id is stored even then, and it is
	 * replaced on the next check.
	 */
	protected boolean checkPmChannel() {
		this.channel = session.checkPmChannel();
		return channel >= 0 ? true : false;
	}

	protected boolean checkAmChannel() {
		this.channel = session.checkAmChannel();
		return channel >= 0 ? true : false;
	}

	/**
	 * Uses only cmd and session, matching equals. Two requests for the same command on the same
	 * session compare equal even if their channel types differ.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cmd == null) ? 0 : cmd.hashCode());
		result = prime * result + ((session == null) ? 0 : session.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		BaseResponse other = (BaseResponse) obj;
		if (cmd != other.cmd) {
			return false;
		}
		if (session == null) {
			if (other.session != null) {
				return false;
			}
		} else if (!session.equals(other.session)) {
			return false;
		}
		return true;
	}

}
