/*
 * Adds paging fields and a SparseArray list to the base bean; subclasses fill listData with parsed
 * items keyed by their array index.
 */
package com.business.model.bean.Base;

import android.util.SparseArray;

/**
 * Description: 带分页列表数据的类
 */
public abstract class BaseListDataBean extends BaseDataBean {


	protected String listName = ""; 
	public String totalPage="";//总page页
	public String totalNum="";
	public String page = "";
	public String pageSize = "";
	public SparseArray<Object> listData = new SparseArray<Object>();

	public BaseListDataBean()
	{

	}
	
	public void setListName(String name)
	{
		listName = name;
	}
}
