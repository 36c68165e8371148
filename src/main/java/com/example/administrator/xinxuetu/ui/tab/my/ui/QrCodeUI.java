/*
 * Shows a QR code that encodes the user's id, with the user's avatar, or a default image, as its
 * logo. initMethod reads the stored user, picks the image URL and passes it with the handler to
 * SdkDateUtil.returnBitMap. The handler then receives the bitmap in msg.obj and builds the code.
 * loginEntity must be set before that message arrives, because handleMessage reads the id from it.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.utils.QRCodeUtil;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 我的二维码
 */
public class QrCodeUI extends BaseMainUI {
    public TextView backText;

    private LinearLayout backLayout;
    private TextView titleText;
    private ImageView iv_qrcode;

    private LoginEntity.DataBean.UserBean loginEntity;

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        backText = (TextView) findViewById(R.id.backText);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        titleText = (TextView) findViewById(R.id.titleText);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);

        initTitle(titleText, "我的二维码");

        leftAndRightTextListener(backText, backLayout, "", true);
        loginEntity = UserDataUtils.getInstance().getUserMsg(this).getData().getUser();

        // This is the fallback image, which is replaced below when the user has an avatar.
        String img = "http://cdn.example/default_avatar.png";
        if (!SdkStrUtil.isEmpty(loginEntity.getAvatar())) {
            img = loginEntity.getAvatar().toString();
        }
        SdkDateUtil.returnBitMap(img, handler);
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_qr_code;
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bitmap drawable = (Bitmap) msg.obj;
            // 获取bitmap
            Bitmap logo = drawable;
            // The id is encoded as a string into a 700 by 700 bitmap, and the fetched image is
            // passed as the logo together with a 0.25 factor.
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("" + loginEntity.getId(), 700, 700, "UTF-8",
                    "H", "1", CommonUtils.getColor(R.color.default_bg), CommonUtils.getColor(R.color.sweet_dialog_bg_color), logo, 0.25F, null);
            iv_qrcode.setImageBitmap(bitmap);
            super.handleMessage(msg);
        }
    };

}
