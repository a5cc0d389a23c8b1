/*
 * Stores a Body that adds no fields of its own to SessionBody.
 */
package com.obravia.platform.api.request;

/**
 * APP心跳<br/>
 */
public class AppHeartRequest extends Request
{
    class Body extends SessionBody
    {
    }

    public AppHeartRequest()
    {
        super("AppHeartRequest");

        Body body = new Body();

        Body = body;
    }
}
