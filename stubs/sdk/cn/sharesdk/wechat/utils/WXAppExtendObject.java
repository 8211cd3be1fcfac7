// Stand-in for the WeChat SDK's WXAppExtendObject (through ShareSDK): app-extend media with its extra info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
