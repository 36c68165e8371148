/*
 * Runs a QR scan screen on top of BaseCaptureActivity and turns a decoded code into a parent-id
 * change request. Each decode plays the beep and vibration and stores the text. Numeric text
 * passes control to GeneralizePresenter, and any other text gets a hint dialog; in both cases the
 * dialog's confirm button closes the activity. The screen also acts as the presenter's
 * GeneralizeView, exposing the scanned text through getParentId and receiving the server reply in
 * resultUserModifyParentIdMsg.
 */
package com.example.administrator.xinxuetu.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.GeneralizePresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.GeneralizeView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class ScanSampleUI extends BaseCaptureActivity implements GeneralizeView{

	private ImageButton mCaptureImageviewBack;

	private SurfaceView surfaceView;

	private AutoScannerView autoScannerView;

	private GeneralizePresenter presenter;

	/**
	 * Holds the latest decoded text; it starts empty and is overwritten on every decode, so
	 * getParentId reflects only the most recent scan.
	 */
	private String parentId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_wechat_capture);

		surfaceView = findViewById(R.id.preview_view);
		autoScannerView = findViewById(R.id.autoscanner_view);

		mCaptureImageviewBack = findViewById(R.id.capture_imageview_back);
		mCaptureImageviewBack.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});

		presenter = new GeneralizePresenter(this,this);
	}

	@Override protected void onResume() {
		super.onResume();

		// cameraManager comes from BaseCaptureActivity; it is handed to the overlay after
		// super.onResume() on every resume, not once in onCreate.
		autoScannerView.setCameraManager(cameraManager);
	}

	@Override public SurfaceView getSurfaceView() {
		//字段为空时重新查找预览view
		return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view)
				: surfaceView;
	}

	@Override public void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		Log.i("打印扫描结果","dealDecode ~~~~~ "+rawResult.getText()+" "+barcode+" "+scaleFactor);
		playBeepSoundAndVibrate(true, true);
		parentId = rawResult.getText();
		// Only text that SdkStrUtil.isNumber accepts sends the request; anything else shows the
		// hint dialog and sends nothing.
		if (SdkStrUtil.isNumber(parentId)){
			presenter.userModifyParentIdRequestMsg();
		}else {
			SwtsDialog.examAnswerHintDialog(this, "温馨提示", "请扫描新学途APP的二维码", new SwtsDialog.setConfirmClick() {
				@Override
				public void confirmClick(SweetAlertDialog dialog) {
					finish();
				}
			});
		}
	}

	@Override
	public String getParentId() {
		return parentId;
	}

	@Override
	public void resultUserModifyParentIdMsg(String resultInfo) {
		SwtsDialog.examAnswerHintDialog(this, "温馨提示", resultInfo, new SwtsDialog.setConfirmClick() {
			@Override
			public void confirmClick(SweetAlertDialog dialog) {
				finish();
			}
		});
	}
}
