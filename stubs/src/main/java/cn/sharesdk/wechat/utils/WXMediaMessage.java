package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WeChat message (not served by any registry): the media object a WeChat request carries. */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    /** A media object carried by a message. */
    public interface IMediaObject {
    }
}
