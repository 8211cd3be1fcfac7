/*
 * Paged message list with pull-to-refresh and load-more, 20 items per request. Three modes share
 * one request: a plain load from loadData, a refresh (refreshing set) and a load-more (loadingMore
 * set). fillMessages replaces the list for the first two and appends for the last, while failures
 * clear the active flag and end its animation. Expanding a group requests that message's detail,
 * and nothing is done with that reply.
 */
package com.veltatro.Control;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.veltatro.R;
import com.veltatro.Control.adapter.MessageExpandableAdapter;
import com.veltatro.Control.adapter.OnItemSelectedListener;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.CustomView.AnimatedExpandableListView;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.veltatro.View.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;
import com.veltatro.View.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.UserApi;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.MessageListBean;
import com.business.model.bean.MessageListItemBean;
import com.business.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseHttpControlActivity implements OnItemSelectedListener,
		BGARefreshLayoutDelegate{

	@IocView(id = R.id.activity_news_bgarl_refresh)
	private BGARefreshLayout refreshLayout;
	
	@IocView(id = R.id.activity_news_elv_message)
	private AnimatedExpandableListView expandableListView;
	
	private MessageExpandableAdapter messageAdapter;
	
	private List<MessageListItemBean> messageList = null;
	
	private int pageIndex = 1;
	
	private int totalPages = 1;
	
	private boolean refreshing = false;
	
	private boolean loadingMore = false;
	
	private boolean initialLoad = false;
	
	@Override
	public void init(Bundle savedInstanceState) {
		this.setBaseContentLayout(R.layout.activity_news);
		((View) refreshLayout.getParent()).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		showTitle(R.string.title_message);
		
		initMessageList();
	}

	@Override
	public void onNetworkUnavailable() {
		setEmptyVisible(true);
		showToast(getResources().getString(R.string.error_network_tip));
	}

	@Override
	public void loadData() {
		// Resets to page 1; with neither flag set, fillMessages replaces the list.
		pageIndex = 1;
		
		showLoading(true);
		UserApi.getMessageList(this, pageIndex, 20);
	}
	
	@Override
	public void handleSuccess(int what, Object data) {
		BaseDataBean baseDataBean = (BaseDataBean)data;
		
		// Replies with an empty code are skipped, but the indicator is hidden in every case.
		if (!TextUtils.isEmpty(baseDataBean.code)) { // 获取消息数据
			if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_MESSAGELIST) {
				fillMessages((MessageListBean)data);
			}
			else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_MESSAGEVIEW) {
			}
		}
		
		showLoading(false);
	}

	@Override
	public void handleFailure(int what, String errorMsg) {
		showToast(errorMsg);
		
		if (refreshing) {
			refreshing = false;
			refreshLayout.endRefreshing();
		}
		if (loadingMore) {
			loadingMore = false;
			// Example: a failed load-more from page 2 to 3 sets pageIndex back to 2, so the next
			// pull asks for page 3 again.
			pageIndex -= 1;
			refreshLayout.endLoadingMore();
		}
		
		showLoading(false);
		// After a failure the empty view is shown even if messages are already listed.
		setEmptyVisible(true);
	}

	@Override
	public void handleError(int what, String errorMsg) {
		if (refreshing) {
			refreshing = false;
			refreshLayout.endRefreshing();
		}
		if (loadingMore) {
			loadingMore = false;
			pageIndex -= 1;
			refreshLayout.endLoadingMore();
		}
		showLoading(false);
		// Unlike failures, errors leave the empty view as it is and attach NewsRefreshListener as
		// its click handler.
		setEmptyClickListener(new NewsRefreshListener(this));
	}
	
	private void initMessageList() {
		//设置下拉刷新
		refreshLayout.setDelegate(this);
		refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

		// messageList is created once and handed to the adapter; later loads clear and refill this
		// same list.
		if (messageList == null) {
			messageList = new ArrayList<MessageListItemBean>();
		}
		
		messageAdapter = new MessageExpandableAdapter(expandableListView);
		messageAdapter.setGroupExpandListener(this);
		messageAdapter.setMessages(messageList);
		
		expandableListView.setAdapter(messageAdapter);
		// A null indicator hides the default expand arrow on group rows.
		expandableListView.setGroupIndicator(null);
	}
	
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
		// A refresh restarts at page 1; offline, the animation ends at once and no request is
		// sent.
		if (isNetworkAvailable()) {
			refreshing = true;
			pageIndex = 1;
			
			UserApi.getMessageList(this, pageIndex, 20);
		} 
		else {
			refreshLayout.endRefreshing();
			showToast(getResources().getString(R.string.error_network_tip));
		}
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
		boolean moreData = true;
		
		// Another page is requested only while totalPages > pageIndex. Returning false ends
		// load-more. pageIndex is advanced before the reply arrives, and set back if it fails.
		if (totalPages > pageIndex) {
			// Example: with totalPages 3, pageIndex 1 becomes 2 and page 2 is requested; at
			// pageIndex 3 no request is made.
			pageIndex += 1;
			loadingMore = true;
			
			UserApi.getMessageList(this, pageIndex, 20);
		} else {
			loadingMore = false;
			refreshLayout.endLoadingMore();
			moreData = false;
		}
		return moreData;
	}
	
	private void fillMessages(MessageListBean messageListBean) {
		// SparseArray.get(i) looks up key i, not position i; keys with no entry return null and
		// are skipped.
		SparseArray<?> messageBeans = messageListBean.listData;
		
		List<MessageListItemBean> tmpList = new ArrayList<MessageListItemBean>();
		for (int i = 0; i < messageBeans.size(); i ++) {
			if (messageBeans.get(i) != null) {
				tmpList.add((MessageListItemBean) messageBeans.get(i));
			}
		}
		
		// initialLoad is never set true in this class, so with neither flag set (first load or
		// loadData) the list is always replaced.
		if (!initialLoad && !refreshing && !loadingMore) {
			if (!TextUtils.isEmpty(messageListBean.totalPage)) {
				// An empty totalPage keeps the previous totalPages.
				totalPages = Integer.parseInt(messageListBean.totalPage);
			}
			
			if (messageList!= null && !messageList.isEmpty()) {
				messageList.clear();
			}
			
			messageList.addAll(tmpList);
			messageAdapter.setMessages(messageList);
		}
		
		if (refreshing) {
			if (!TextUtils.isEmpty(messageListBean.totalPage)) {
				totalPages = Integer.parseInt(messageListBean.totalPage);
			}
			
			refreshing = false;
			refreshLayout.endRefreshing();
			
			if (messageList!= null && !messageList.isEmpty()) {
				messageList.clear();
			}
			
			messageList.addAll(tmpList);
			messageAdapter.setMessages(messageList);
		} else if (loadingMore) {
			loadingMore = false;
			refreshLayout.endLoadingMore();
			
			messageList.addAll(tmpList);
			messageAdapter.setMessages(messageList);
		}
		
		// The empty view follows the merged list and is shown only when no messages remain.
		if (!messageList.isEmpty()) {
			setEmptyVisible(false);
		} else {
			setEmptyVisible(true);
		}
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		// groupPosition indexes messageList, the same list the adapter shows.
		UserApi.getMessageView(this, messageList.get(groupPosition).msgId);
	}
}
