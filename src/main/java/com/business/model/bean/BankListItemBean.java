package com.business.model.bean;

/**
 * Description:
 * 银行列表中一项
 */
public class BankListItemBean {
    /**
     * 银行名称
     */
    public String name= "";

}
