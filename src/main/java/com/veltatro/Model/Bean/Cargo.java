/*
 * A serializable cargo record holding its id, number, order time as text and as a millisecond
 * count, and a truck count. orderPlaceTime starts at 0, and toString prints every field.
 */
package com.veltatro.Model.Bean;

import java.io.Serializable;

public class Cargo implements Serializable{

    /** 货物唯一id*/
    public String cargoId;

    /** 货物单号*/
    public String cargoNo;

    /** 下单时间*/
    public String indate;

    public String truckNum;

    /** 下单时间(毫秒数） */
    public long orderPlaceTime = 0L;


    @Override
    public String toString()
    {
        return "Cargo{" +
                "cargoId='" + cargoId + '\'' +
                ", cargoNo='" + cargoNo + '\'' +
                ", indate='" + indate + '\'' +
                ", truckNum='" + truckNum + '\'' +
                ", orderPlaceTime=" + orderPlaceTime +
                '}';
    }
}
