/*
 * Builds the request that registers for cloud push. The constructor fills a nested Body with the
 * terminal, user name, token, app id, UUID, language and push token, and hangs it on the inherited
 * Request.Body. Request.toJSON then writes MessageType and this Body together.
 */
package com.obravia.platform.api.request;

/**
 * 注册云推送<br/>
 */
public class RegistPushRequest extends Request
{
    /**
     * Body is an inner class that gets SessionId from SessionBody, so the serialized body carries
     * SessionId next to these seven fields, with the field names as JSON keys.
     */
    class Body extends SessionBody
    {
        public String Terminal;
        public String UserName;
        public String Token;
        public String AppId;
        public String UUID;
        public String Language;
        public String PushToken;
    }

    public RegistPushRequest(String terminal, String userName, String token, String appId, String uuid, String lang, String pushToken)
    {
        super("LoginRequest");

        Body body = new Body();
        body.Terminal = terminal;
        body.UserName = userName;
        body.Token = token;
        body.AppId = appId;
        body.UUID = uuid;
        body.Language = lang;
        body.PushToken = pushToken;

        // In an expression the simple name Body means the inherited Request.Body field, not the
        // nested type, so this line attaches the body to the outgoing message.
        Body = body;
    }
}
