/*
 * Builds the GetMsgRequest message: the constructor fills a SessionBody with terminal, user, app,
 * UUID, date and message type, plus a MsgIdBetween range whose Begin and End come straight from
 * the arguments.
 */
package com.obravia.platform.api.request;

import com.obravia.platform.api.constant.DefaultValues;

/**
 * 获取消息请求<br/>
 */
public class GetMsgRequest extends Request
{
    public class Body extends SessionBody
    {
        String Terminal;
        String UserName;
        String AppId;
        String UUID;
        String Date;
        String MsgType;
        MsgIdBetween MsgIdBetween;
    }

    public class MsgIdBetween
    {
        int Begin;
        int End;
        int Front;
        int Back;
    }

    public GetMsgRequest(String terminal, String userName, String appId, String uuid, String date,
                         String msgType, int begin, int end, int value, int rangeType)
    {
        super("GetMsgRequest");
        Body body = new Body();
        body.AppId = appId;
        body.UUID = uuid;
        body.Terminal = terminal;
        body.UserName = userName;
        body.Date = date;
        body.MsgType = msgType;
        body.MsgIdBetween = new MsgIdBetween();
        body.MsgIdBetween.Begin = begin;
        body.MsgIdBetween.End = end;
        // 判断是向前还是向后
        if (DefaultValues.defaultTimeout == rangeType)
        {
            // rangeType decides where value lands: equal to DefaultValues.defaultTimeout sets
            // Front, equal to DefaultValues.defaultRetryCount sets Back, and anything else leaves
            // both at 0 and discards value.
            body.MsgIdBetween.Front = value;
        }
        else if (DefaultValues.defaultRetryCount == rangeType)
        {
            body.MsgIdBetween.Back = value;
        }
        Body = body;
    }
}
