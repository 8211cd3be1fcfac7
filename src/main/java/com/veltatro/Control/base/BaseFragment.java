/*
 * Base fragment that receives HTTP callbacks and routes them to subclass hooks. onCreate calls
 * init and then adds a hidden empty-state text to contentView, so subclasses must build
 * contentView in init. onCreateView then returns that same view. Each start calls loadData or
 * onNetworkUnavailable depending on connectivity. Each resume calls refreshOnResume, and resume
 * and pause report the page to MobclickAgent. Failures above 1000 are session codes, which toast
 * and may redirect to login, or business failures; the rest go to handleError.
 */
package com.veltatro.Control.base;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.Control.ForgetPasswordActivity;
import com.veltatro.Control.LoginActivity;
import com.veltatro.Control.ModifyPasswordActivity;
import com.veltatro.Control.SplashActivity;
import com.veltatro.R;
import com.veltatro.util.NetworkUtils;
import com.business.model.OnAsyncHttpResponse;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements OnAsyncHttpResponse {

	/**
	 * Built by the subclass in init and returned again each time the fragment's view is recreated.
	 */
	protected RelativeLayout contentView = null;
	private TextView emptyView = null;
	/**
	 * Fixed id given to the empty-state text view inside contentView.
	 */
	protected static final int emptyViewId = 11;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// contentView outlives the fragment's view, so it is detached from any earlier parent
		// first; a view can have only one parent, and adding it to a new container would otherwise
		// throw.
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null)
			parent.removeViewInLayout(contentView);

		return contentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run first so contentView exists when initEmptyView adds to it.
		init(savedInstanceState);
		initEmptyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs on every start, so coming back to the fragment reloads its data.
		if (isNetworkAvailable())
			loadData();
		else
			onNetworkUnavailable();
	}

	@Override
	public void onSuccess(int bizType, Object resultObj) {
		// Results that arrive after the fragment is detached are dropped.
		if (!isDetached())
			handleSuccess(bizType, resultObj);
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		if (isDetached())
			return;

		if (errCode > 1000) {
			// The host is cast to BaseControlActivity; any other host makes the cast throw.
			BaseControlActivity activity = (BaseControlActivity) getActivity();
			boolean stayOnPage = false;
			// On the login, password and splash screens the message is shown without leaving the
			// page.
			if (activity instanceof LoginActivity || activity instanceof ForgetPasswordActivity || activity instanceof ModifyPasswordActivity || activity instanceof SplashActivity)
				stayOnPage = true;

			// these codes show the message and send the user back to the login page
			switch (errCode) {
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 9004:
				activity.showToast(errMsg);
				if (!stayOnPage)
					activity.getHandler().postDelayed(new LoginRedirectTask(this, activity), 1500);
				break;
			default:
				handleFailure(errCode, errMsg);
				break;
			}
		} else {
			handleError(errCode, errMsg);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		refreshOnResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	public boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(getActivity());
	}

	public void showSnackbar(String msg) {
		// Skipped unless the fragment is added and visible, since contentView is only on screen
		// then.
		if (isDetached() || !isAdded() || !isVisible())
			return;
		Snackbar snackbar = Snackbar.make(contentView, msg, Snackbar.LENGTH_LONG).setAction(AppConfig.appContext.getResources().getString(R.string.snackbar_action_text), new FragmentClickListener(this));
		TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_action);
		tv.setTextColor(AppConfig.appContext.getResources().getColor(R.color.highlight_text));
		snackbar.show();
	}

	private void initEmptyView() {
		emptyView = new TextView(getActivity());
		emptyView.setId(emptyViewId);
		emptyView.setText(R.string.tips_empty);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Any non-zero value turns CENTER_IN_PARENT on, so passing the id 11 here just enables
		// centring.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, emptyView.getId());
		contentView.addView(emptyView, layoutParams);
	}

	protected void showEmptyView(boolean isEmpty) {
		if (isEmpty) {
			emptyView.setVisibility(View.VISIBLE);
			// The text is reset because showRetryButton may have replaced it with the
			// service-error message.
			emptyView.setText(R.string.tips_empty);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	protected void showRetryButton(View.OnClickListener listener) {
		// Reuses the empty view as a tap target with the service-error text; the listener stays
		// set after showEmptyView hides or resets the view.
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setText(R.string.service_error);
		emptyView.setOnClickListener(listener);
	}

	public abstract void onNetworkUnavailable();

	public abstract void handleSuccess(int bizType, Object resultObj);

	public abstract void handleError(int responseCode, String errMsg);

	public abstract void handleFailure(int errCode, String errMsg);

	protected abstract void init(Bundle savedInstanceState);

	/**
	 * Called on every resume, after the analytics page start is recorded.
	 */
	protected abstract void refreshOnResume();

	public abstract void loadData();
}
