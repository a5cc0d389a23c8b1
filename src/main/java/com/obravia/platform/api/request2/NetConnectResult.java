/*
 * Records a network connection event: netType copies the event type when it is 0, 1 or 2 and stays
 * -1 for any other value.
 */
package com.obravia.platform.api.request2;

public class NetConnectResult extends ApiResult {
    protected int netType = -1;

    public NetConnectResult(int eventType, int result, String json) {
        super(Command.netConnect, eventType, result, json);
        if(eventType == 0){
            netType = 0;
        }else if(1 == eventType){
            netType = 1;
        }else if(2 == eventType){
            netType = 2;
        }
    }

    public int getNetType() {
        return netType;
    }

}
