/*
 * Shows a scanned QR result, passed in the qr_url extra, and lets the user accept it or scan
 * again. Accepting copies the text into the static result field and closes the screen. The back
 * button and the system back key both start CaptureActivity and close this screen.
 */
package com.privaria.project.capture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privaria.project.ime_zn.R;

public class MainActivity extends Activity {

	private Context mContext;
	/**
	 * Because it is static, the value stays readable after this activity finishes; nothing here
	 * ever clears it.
	 */
	public static String result = null; // 识别结果
	private TextView tv_recogResult;
	private Button btn_input, btn_capture_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_result);
		mContext = this;
		tv_recogResult = (TextView) findViewById(R.id.tv_recogResult);
		btn_input = (Button) findViewById(R.id.btn_input);
		btn_capture_back = (Button) findViewById(R.id.btn_capture_back);
		tv_recogResult.setText(getIntent().getStringExtra("qr_url"));
		
		btn_input.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				result = getIntent().getStringExtra("qr_url");
				finish();
			}
		});
		
		btn_capture_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, CaptureActivity.class));
				finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Starts the scanner again, so pressing back leads to a fresh scan instead of only closing
		// the result screen.
		startActivity(new Intent(MainActivity.this, CaptureActivity.class));

		finish();
	}
}
