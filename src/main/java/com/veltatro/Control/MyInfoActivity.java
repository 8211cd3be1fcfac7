/*
 * Profile screen. loadData requests user info, and that reply fills the header and a three-row
 * option list, then fetches the shipper-type and cargo-type lookup lists into AppConfig one after
 * the other, each only while it is empty. Choosing a type in OptionListAdapter calls back into
 * this class, which sends an edit carrying all three current values; the edit reply rebuilds the
 * list from those fields. Avatar changes pass through onActivityResult: request codes 1 and 2 both
 * start CropActivity with code 3, whose result schedules MyInfoUploadRunnable.
 */
package com.veltatro.Control;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.adapter.OptionListAdapter;
import com.veltatro.Control.adapter.StringCallback;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.UserApi;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.CargoTypeBean;
import com.business.model.bean.CargoTypeListBean;
import com.business.model.bean.ShipperTypeBean;
import com.business.model.bean.ShipperTypeListBean;
import com.business.model.bean.shipper.ShipperInfoBean;
import com.business.model.BusinessType;

import in.srain.cube.image.CubeImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends BaseHttpControlActivity implements StringCallback {

	@IocView(id = R.id.activity_myinfo_lv_wrapper)
	private ListView listView;
	
	private View headerView;
	
	private CubeImageView avatarView;
	
	private TextView mobileText;
	
	private OptionListAdapter infoAdapter;
	
	private List<String> infoList;
	
	/**
	 * Current parent mobile, shipper type and cargo type. fillInfo sets them from the server, the
	 * selection callbacks change them, and edit requests and the rebuilt list read them.
	 * shipperType goes through Integer.parseInt, so it must stay numeric.
	 */
	private String parentMobile = "";
	//用户类型
	private String shipperType = "1";
	//货物类型
	private String cargoType = "";
	
	@Override
	public void init(Bundle savedInstanceState) {
		this.setBaseContentLayout(R.layout.activity_myinfo);
		showTitleBarStyle(R.string.title_personal_info, 
				R.color.personal_title_bg, R.color.highlight_text, R.drawable.ic_phone_selector);
		
		initInfoList();
	}
	
	@Override
	public void onNetworkUnavailable() {
		showToast(getResources().getString(R.string.error_network_tip));
	}

	@Override
	public void loadData() {
		showLoading(true);
		UserApi.getUserInfo(this);
	}
	
	@Override
	public void handleSuccess(int what, Object data) {
		BaseDataBean baseDataBean = (BaseDataBean)data;
		// code must be numeric, since Integer.parseInt throws otherwise; only code 0 is handled.
		int code = Integer.parseInt(baseDataBean.code);
		
		if (code == 0) { // 成功
			if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_SHIPPERTYPE) {
				ShipperTypeListBean shipperTypeListBean = (ShipperTypeListBean)data;
				
				if (shipperTypeListBean.listData != null) {
					for (int i = 0; i < shipperTypeListBean.listData.size(); i ++) {
						// Appended to the shared AppConfig list that onShipperTypeSelected
						// searches by name.
						AppConfig.shipperTypes.add(
								(ShipperTypeBean)shipperTypeListBean.listData.get(i));
					}
				}
				
				if (AppConfig.cargoTypes.isEmpty()) {
					UserApi.getCargoType(this);
				}
			}
			else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CARGOTYPE) {
				CargoTypeListBean cargoTypeListBean = (CargoTypeListBean)data;
				
				if (cargoTypeListBean.listData != null) {
					for (int i = 0; i < cargoTypeListBean.listData.size(); i ++) {
						AppConfig.cargoTypes.add(
								(CargoTypeBean)cargoTypeListBean.listData.get(i));
					}
				}
				
				// The cargo-type reply ends the lookup chain, so the indicator is hidden here.
				showLoading(false);
			}
			else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_USERINFO) {
				fillInfo((ShipperInfoBean)data);
				
				// Example: on a first visit with both AppConfig lists empty, three requests run in
				// turn (user info, shipper types, cargo types); with both lists filled, only user
				// info is sent and the indicator is hidden at once.
				if (AppConfig.shipperTypes.isEmpty()) {
					UserApi.getShipperType(this);
				}
				else if (AppConfig.cargoTypes.isEmpty()) {
					UserApi.getCargoType(this);
				}
				else {
					showLoading(false);
				}
			}
			else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_EDITUSERINFO) {
				showLoading(false);
				
				// Rows are rebuilt in the same order as in fillInfo, from the fields the selection
				// callbacks changed.
				infoList.clear();
				infoList.add(parentMobile);
				infoList.add(shipperType);
				infoList.add(cargoType);
				infoAdapter.setItems(infoList);
				
				showToast(baseDataBean.msg);
			}
			else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_UPDATEFACE) {
				// After an avatar upload succeeds, MyInfoRunnable runs 200 ms later.
				getHandler().postDelayed(new MyInfoRunnable(this), 200);
				showToast(baseDataBean.msg);
			}
		}
	}

	@Override
	public void handleFailure(int what, String errorMsg) {
		setLoadingDelayed(false);
		showToast(errorMsg);
	}

	@Override
	public void handleError(int what, String errorMsg) {
		setLoadingDelayed(false);
		showToastRes(R.string.request_exception_tip);
	}
	
	private void initInfoList() {
		// The header is inflated with no parent and added before setAdapter, which ListView
		// requires on older platform versions.
		headerView = AppConfig.layoutInflater.inflate(R.layout.info_list_header, null);
		
		mobileText = (TextView)headerView.findViewById(R.id.info_list_header_tv_user_mobile);
		
		avatarView = (CubeImageView)headerView.findViewById(R.id.info_list_header_civ_avatar);
		avatarView.setOnClickListener(new MyInfoAvatarClickListener(this));

		listView.addHeaderView(headerView);
		
		infoAdapter = new OptionListAdapter(this);
		// Selections come back through onShipperTypeSelected and onCargoTypeSelected below.
		infoAdapter.setOnOptionSelectListener(this);
		
		listView.setAdapter(infoAdapter);
		
		if (infoList == null) {
			infoList = new ArrayList<String>();
		}
	}
	
	private void fillInfo(ShipperInfoBean bean) {
		// A null mobile is shown as an empty value inside the user_mobile_x format.
		mobileText.setText(String.format(getResources().
				getString(R.string.user_mobile_x), (bean.mobile == null) ? "" : bean.mobile));
		
		if (!isEmpty(bean.face)) {
			avatarView.loadImage(imageLoader, bean.face);
		}
		
		parentMobile = (bean.pmobile == null) ? "" : bean.pmobile;
		// Null fields fall back to empty strings, except shipperType, which falls back to "1" so
		// it stays parseable.
		shipperType = (bean.type == null) ? "1" : bean.type;
		cargoType = (bean.cargoType == null) ? "" : bean.cargoType;
		
		infoList.add(parentMobile);
		infoList.add(shipperType);
		infoList.add(cargoType);
		
		infoAdapter.setItems(infoList);
	}
	
	@Override
	public void onShipperTypeSelected(String shipperTypeName) {
		// Maps the chosen display name to its type code; with no match, shipperType keeps its
		// previous value and the edit is still sent.
		for (int i = 0; i < AppConfig.shipperTypes.size(); i ++) {
			if (AppConfig.shipperTypes.get(i).name.equals(shipperTypeName)) {
				shipperType = AppConfig.shipperTypes.get(i).type;
				break;
			}
		}
		
		showLoading(true);
		UserApi.reUserInfo(this, parentMobile, Integer.parseInt(shipperType), cargoType);
	}
	
	@Override
	public void onCargoTypeSelected(String cargoTypeName) {
		// The cargo type is stored and sent as the chosen name itself, with no lookup.
		cargoType = cargoTypeName;
		
		showLoading(true);
		UserApi.reUserInfo(this, parentMobile, Integer.parseInt(shipperType), cargoType);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		switch (requestCode) {
			case 1:
				// Request code 1 resolves the returned URI to a file path through the MediaStore
				// DATA column and hands that path to CropActivity.
				if (data != null && data.getData() != null) {
					Uri uri = data.getData();
					ContentResolver cr = this.getContentResolver();
					
					String[] proj = {MediaStore.Images.Media.DATA};
					Cursor cursor = cr.query(uri, proj, null, null, null);
					cursor.moveToFirst();
					String imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
					
					cursor.close();
					
					Bundle bundle = new Bundle();
					bundle.putString("path", imgPath);
					AppUtils.startActivityWithBundleForResult(this, CropActivity.class, 
							bundle, 3, false);
				}
				break;
				
			case 2:
				// Any result other than RESULT_CANCELED carries on to the crop step.
				if (resultCode != RESULT_CANCELED) {
					// Request code 2 uses the fixed file at AppConfig.imageDir plus photoName as
					// the crop input.
					String imgPath = AppConfig.imageDir + File.separator + AppConfig.photoName;
					
					Bundle bundle = new Bundle();
					bundle.putString("path", imgPath);
					AppUtils.startActivityWithBundleForResult(this, CropActivity.class,
							bundle, 3, false);
				}
				break;
				
			case 3:
				// The crop result only needs non-null extras; the uploaded file is always the
				// fixed imageDir/photoName path, posted with a 200 ms delay.
				if (data != null && data.getExtras() != null) {
					String imgPath = AppConfig.imageDir + File.separator + AppConfig.photoName;
					getHandler().postDelayed(new MyInfoUploadRunnable(this, imgPath), 200);
				}
				break;
				
			default:
				break;
		}
		// super runs after every request code, including unhandled ones.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
