/*
 * Data holder for a server's type, address and port, with a readable bracketed toString.
 */
package com.obravia.platform.api.model;

public class ServerInfo {
	public int serverType;
	public String serverAddress;
	public int serverPort;
	
	@Override
	public String toString(){
		return "ServerInfo [serverType=" + serverType + ", serverAddress=" + serverAddress + ", serverPort=" + serverPort
				+ "]";
	}
}
