/*
 * Shows one bundled text asset picked by the global_key_type extra: 0 and 1 load GB2312 files into
 * a plain TextView, 2 loads a UTF-8 file into a JustifyTextView, and any other value leaves both
 * views empty.
 */
package com.veltatro.Control;

import android.os.Bundle;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.BaseControlActivity;
import com.veltatro.View.ioc.IocView;

import java.io.IOException;
import java.io.InputStream;

import me.biubiubiu.justifytext.library.JustifyTextView;

public class MoreWebActivity extends BaseControlActivity {

	@IocView(id = R.id.activity_more_web_jtv_content)
	private JustifyTextView justifyTextView;
	
	@IocView(id = R.id.activity_more_web_tv_content)
	private TextView contentText;
	
	private int pageType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContentLayout(R.layout.activity_more_web);
		
		// A missing extra defaults to 0, the knowledge page.
		pageType = getIntent().getIntExtra("global_key_type", 0);
		
		switch (pageType) {
			case 0:
				showTitle(R.string.title_knowledge);
				contentText.setText(readAssetText("knowledge.txt", "GB2312"));
				break;
			case 1:
				showTitle(R.string.title_agreement);
				contentText.setText(readAssetText("agreement.txt", "GB2312"));
				break;
			case 2:
				showTitle(R.string.title_about_us);
				justifyTextView.setText(readAssetText("about_us.txt", "UTF-8"));
				break;
			default:
				break;
		}
	}

	/**
	 * Reads the whole asset and decodes it with the named charset; on IOException it logs the
	 * trace and returns an empty string.
	 */
	private String readAssetText(String fileName, String charsetName) {
		String result = "";
		try {
			InputStream is = getAssets().open(fileName);

			int length = is.available();

			byte[] data = new byte[length];
			is.read(data);
			is.close();
			result = new String(data, charsetName);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
