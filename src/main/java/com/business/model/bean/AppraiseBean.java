package com.business.model.bean;

/**
 * Description:
 *  评价(货主/车主)
 */
public class AppraiseBean {
    /**
     * 星级(0-5)
     */
    public String score="";
    /**
     * 评价时间
     */
    public String indate="";
}
