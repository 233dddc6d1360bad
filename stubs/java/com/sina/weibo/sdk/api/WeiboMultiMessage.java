// Stand-in for the Weibo SDK's WeiboMultiMessage (not served): what one Weibo share carries.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
