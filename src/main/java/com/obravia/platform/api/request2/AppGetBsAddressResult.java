/*
 * Converts the server-address reply into a list of ServerInfo entries plus a crypt key and a push
 * type. The ResultCode is never consulted; parsing depends only on whether the body has a server
 * list.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.AppGetBsAddressResponse;
import com.obravia.platform.api.model.ServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class AppGetBsAddressResult.
 * <p>Description: 平台服务地址返回结果 </p>
 *
 */
public class AppGetBsAddressResult extends ApiResult {
	public List<ServerInfo> serverList;
	public String cryptKey;
	public int pushType;
	
	public AppGetBsAddressResult(int eventType, int result, String json) {
		super(Command.appGetBSAddress, eventType, result, json);
	}
	
	public List<ServerInfo> getServerList() {
		return serverList;
	}
	
	@Override
	protected void parseResponse(String response) {
		AppGetBsAddressResponse rsp = gson.fromJson(response, AppGetBsAddressResponse.class);
		// Without a server list, serverList, cryptKey and pushType all keep their defaults, even
		// if the body carries a key.
		if(rsp == null || rsp.Body == null || rsp.Body.ServerList == null) {
			return;
		}
		
		cryptKey = rsp.Body.CryptKey;
		pushType = rsp.Body.PushType;
		serverList = new ArrayList<ServerInfo>();
		List<AppGetBsAddressResponse.RServer> servers = rsp.Body.ServerList;
		// Copies type, address and port one entry at a time in the reply's order; an empty list
		// yields an empty, non-null serverList.
		for(int i=0; servers != null && i<servers.size(); i++) {
			ServerInfo serverInfo = new ServerInfo();
			AppGetBsAddressResponse.RServer server = servers.get(i);
			serverInfo.serverType = server.Type;
			serverInfo.serverAddress = server.Address;
			serverInfo.serverPort = server.Port;
			serverList.add(serverInfo);
		}
		
    }
}
