// Stand-in for the Weibo SDK's TextObject (not served): the text of a Weibo share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
