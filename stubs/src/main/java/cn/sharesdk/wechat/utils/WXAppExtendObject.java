package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WeChat app-extend media object (not served by any registry): extra info handed back to the app. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
