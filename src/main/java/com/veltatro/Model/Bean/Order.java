/*
 * A display row that OrdersFragment builds from each cargo-list item, with status fields parsed
 * from strings.
 */
package com.veltatro.Model.Bean;

public class Order {
    public String cargoId;
    public String order_no;
    public String order_cost;
    public String order_time;
    public String address_get;
    public String address_send;
    public int orderStatus; // 订单状态
    public int payStatus; // 订单支付款项状态
    public String driver_mobile;
    public int truckType; // 车辆类型
}
