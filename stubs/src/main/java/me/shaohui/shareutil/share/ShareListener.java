package me.shaohui.shareutil.share;

/** Stand-in for ShareUtil's share result listener (not served by any registry). */
public abstract class ShareListener {
    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();
}
