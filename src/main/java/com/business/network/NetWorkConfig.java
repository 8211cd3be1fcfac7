package com.business.network;

import java.util.ArrayList;

public class NetWorkConfig {
	/**
	 * list<url>表示有多个服务器, 例如有三台服务器A, B, C 则list中url[0]表示服务器A以此类推.
	 */

	public ArrayList<String> url = new ArrayList<String>(); // 服务器所用路径
	public int port = 80; // 服务器所用端口
	public int timeout = 50000; // 连接超时时间
	public int retries = 3; // 连接错误重试次数
	/**
	 * Used both to convert outgoing JSON and to decode responses.
	 */
	public String encode = "GBK"; // 解析网络数据时使用编码标准
}
