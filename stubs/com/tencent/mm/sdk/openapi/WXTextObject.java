/*
 * Stand-in for the WeChat SDK's text object: the text a message shares.
 */
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
	public String text;
}
