/*
 * Stand-in for the WeChat SDK's message: a text object with a title and a description.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public WXTextObject mediaObject;
	public String title;
	public String description;
}
