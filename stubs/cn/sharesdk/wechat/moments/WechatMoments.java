package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk, not served on Maven Central): its name. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
