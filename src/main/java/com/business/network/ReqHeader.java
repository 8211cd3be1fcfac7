/*
 * Per-request header settings: a version number and an encryption flag.
 */
package com.business.network;

public class ReqHeader {
	public int mVersion = 1; // 版本号
	public boolean encryption = false; // 是否加密
}
