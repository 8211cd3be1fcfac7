package com.business.model.bean;

import com.a.a.j;
import com.a.a.c.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 增值服务列表
 */
public class CargoServiceListBean extends CargoTypeListBean {

    /**
     * Keeps CargoTypeListBean's JSONObject handling, including the listName key, but stores each
     * row as a CargoServiceBean.
     */
    @Override
    public Object translate(JSONArray jsonArray) {
        int size = jsonArray.length();
        JSONObject json = null;
        j gson = new j();
        for (int i = 0; i < size; i++) {
            try {
                json = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Object src = gson.a(json.toString(), new a_2<CargoServiceBean>() {
            }.getType());
            listData.put(i, src);
        }
        return listData;
    }
}
