/*
 * Mutable holder for one response; statusCode starts at -1 and error at "" until a caller fills
 * them.
 */
package com.business.network.bean;

import org.json.JSONArray;
import org.json.JSONObject;

public class Res {

    public int statusCode = -1; /** 响应状态码 */
    public String error = ""; /** 请求失败描述文字 */
    public String Encryption = "";
    public boolean isArray = false; /** 是否返回jsonArray */
    public JSONObject response; /** 响应json */
    public JSONArray timeline;

    public Res() {

    }

}
