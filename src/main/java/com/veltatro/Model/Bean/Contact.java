/*
 * A serializable contact and address record. CarTypeView passes it to PlaceOrdersActivity through
 * a Bundle. Coordinates default to 0 and billno defaults to an empty string.
 */
package com.veltatro.Model.Bean;

import java.io.Serializable;

public class Contact implements Serializable{

    /** 联系人 */
    public String linkman;

    /** 联系方式 */
    public String mobile;

    /** 省 */
    public String prov;

    /** 市 */
    public String city;

    /** 县（区） */
    public String district;

    /** 地址 */
    public String address;

    /** 经度 */
    public double lng = 0;

    /** 纬度 */
    public double lat = 0;

    /** 联系类型（1发货人，2收货人） */
    public int type;

    /** 货物单号 */
    public String billno = "";

    @Override
    public String toString()
    {
        // Omits billno and wraps the numeric fields in quotes like the strings.
        return "Contact{" +
                "linkman='" + linkman + '\'' +
                ", mobile='" + mobile + '\'' +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
