/*
 * Abstract base for device commands that run as Runnables: run only calls execute, so a command
 * can be handed to any executor. Each command carries its DevResult.DevCmd and an optional
 * connection type.
 */
package com.obravia.platform.device.command;

import com.obravia.platform.device.conn.ConnType;
import com.obravia.platform.device.result.DevResult;

/**
 * Description: 本地设备命令父类
 */
public abstract class DevCommand implements Runnable{
	
	public DevResult.DevCmd cmd;
	
	protected ConnType connType;

	public abstract void execute();

	public DevCommand(DevResult.DevCmd cmd) {

		this.cmd = cmd;
	};
	
	public DevCommand(DevResult.DevCmd cmd, ConnType connType){
		
		this(cmd);
		// Chains to the one-argument constructor first; when that one is used directly, connType
		// stays null.
		this.connType = connType;
	}
	
	public DevResult.DevCmd getCmd() {
		return cmd;
	}

	
	
	@Override
	public void run() {
		execute();
	}
	

	@Override
	public String toString() {
		return "DevApiRunnable [cmd=" + cmd + "]";
	}

}
