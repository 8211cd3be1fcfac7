/*
 * Feeds a two-row cargo-list reply to ShipperCargoListBean.translate. It checks that the paging
 * fields come back as strings and that the rows keep their order.
 */
package com.business.model.bean;

import static org.junit.Assert.assertEquals;

import com.business.model.bean.shipper.ShipperCargoListBean;
import com.business.model.bean.shipper.ShipperCargoListItemBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShipperCargoListBeanTest {

    @Test
    public void listReplyGivesRowsAndPaging() throws Exception {
        // The second row has no contactList, so translate must accept a row without one. The first
        // row carries a single contact.
        JSONObject reply = new JSONObject("{\"code\":\"0\",\"msg\":\"\",\"totalPage\":\"3\",\"page\":\"2\","
                + "\"pageSize\":\"2\",\"cargoList\":[{\"cargoId\":\"11\",\"status\":\"1\",\"truckType\":\"1\","
                + "\"payStatus\":\"0\",\"contactList\":[{\"address\":\"A\",\"type\":\"1\"}]},"
                + "{\"cargoId\":\"12\",\"status\":\"5\",\"truckType\":\"2\",\"payStatus\":\"0\"}]}");

        ShipperCargoListBean bean = (ShipperCargoListBean) new ShipperCargoListBean().translate(reply);

        assertEquals("3", bean.totalPage);
        assertEquals("2", bean.page);
        assertEquals(2, bean.listData.size());
        // listData elements need a cast to the item bean to reach cargoId.
        assertEquals("11", ((ShipperCargoListItemBean) bean.listData.get(0)).cargoId);
        assertEquals("12", ((ShipperCargoListItemBean) bean.listData.get(1)).cargoId);
    }
}
