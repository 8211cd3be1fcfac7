/*
 * Mutable holder for one outgoing request's settings; multiPart reads its url, params and encode
 * flag, and reqType defaults to 1.
 */
package com.business.network.bean;

import com.business.network.ReqHeader;

import org.json.JSONObject;

public class Req {

    public int bizType;  /** 自定义业务类型 */
    public int reqID; /** 自定义请求ID */
    public String url = ""; /** 请求路径 */
    public int reqType = 1; /** 请求连接方式 */
    public JSONObject params = null; /** 请求参数 */
    public String method = ""; /** 请求方法 */
    public ReqHeader header; /** 请求头 */
    public boolean encode = false; /** 是否对params进行转码后的UrlEncoding */

    public Req() {

    }


}
