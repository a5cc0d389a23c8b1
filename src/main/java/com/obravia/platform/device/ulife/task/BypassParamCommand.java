/*
 * Sends a device request over the platform: execute serializes the request to JSON and hands it,
 * with the channel and the fixed response name, to the PlatformApi singleton.
 */
package com.obravia.platform.device.ulife.task;

import com.obravia.platform.api.PlatformApi;
import com.obravia.platform.device.command.DevCommand;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.ulife.request.UlifeDevRequest;

public class BypassParamCommand extends DevCommand {

    protected UlifeDevRequest request;
    protected int channel;
    protected String responseName = "BypassParamResponse";
    // 10: sendRaw, 9: sendPlatRequest
    protected int sendMode = 10;

    public BypassParamCommand(DevResult.DevCmd cmd, UlifeDevRequest request, int channel) {
        super(cmd);
        this.request = request;
        this.channel = channel;
    }

    /**
     * The four-argument constructor picks the send path, while the three-argument one keeps the
     * default sendRaw mode.
     */
    public BypassParamCommand(DevResult.DevCmd cmd, UlifeDevRequest request, int channel, int sendMode) {
        this(cmd, request, channel);
        this.sendMode = sendMode;
    }

    @Override
    public void execute() {
        String content = request.toJSON();
        // Only modes 10 and 9 send anything; any other sendMode value serializes the request and
        // returns without sending.
        if (sendMode == 10) {
            PlatformApi.getInstance().sendRaw(responseName, channel, content);
        } else if (sendMode == 9) {
            PlatformApi.getInstance().sendPlatRequest(responseName, channel, content);
        }
    }
}
