/*
 * Profile editing screen. It fills the form from the user data stored by UserDataUtils, lets the
 * user replace the avatar by camera or gallery, uploads the new picture, and saves the profile.
 * Because it extends TakePhotoActivity, capture results arrive in takeSuccess, takeFail and
 * takeCancel. The presenter pulls its inputs through the view getters: file size, name and base64
 * body for the upload, and name, gender, job and avatar path for the save. Those fields must be
 * filled before each request starts, and initTakePhoto must run in onCreate before any click.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.HeadPortraitEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.ModifiedDataPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.ModifiedDataView;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.util.SdkFileUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.missbeer.packaginglibrary.util.FileUtil;

/**
 * 编辑资料
 */
public class ModifiedDataUI extends TakePhotoActivity implements ModifiedDataView {

    private LinearLayout backLayout;
    private TextView backText,titleText,identityCardEdit,userPhone;
    private TextView submitButton;

    private CircleImageView userImage;
    private EditText userNameEdit,workUnitEdit;
    private RadioGroup radioGroup;
    private RadioButton manRadio,womanRadio;

    /**
     * takePhoto, builder and imageUri are set only in initTakePhoto and are shared by both dialog
     * choices. This builder is the crop builder, separate from the local AlertDialog builder in
     * dialogChoice.
     */
    private TakePhoto takePhoto;
    private CropOptions.Builder builder;
    private AlertDialog dialog;
    private Uri imageUri;

    private ModifiedDataPresenter dataPresenter;
    /**
     * Starts as the male label. The radio listener overwrites it with the checked button's text,
     * and that text is the value sent on save.
     */
    private String gender = "男";

    private void initView(){

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        userImage = (CircleImageView) findViewById(R.id.userImage);
        userNameEdit = (EditText)findViewById(R.id.userNameEdit);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        manRadio = (RadioButton)findViewById(R.id.manRadio);
        womanRadio = (RadioButton)findViewById(R.id.womanRadio);
        identityCardEdit = (TextView)findViewById(R.id.identityCardEdit);
        userPhone = (TextView) findViewById(R.id.userPhone);
        workUnitEdit = (EditText)findViewById(R.id.workUnitEdit);
        submitButton = (TextView)findViewById(R.id.submitButton);


        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogChoice();  // 修改头像
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataPresenter.userFrontSaveRequestMsg(); //修改资料
            }
        });
        // The listener is registered before initData checks a radio button, so checking the stored
        // gender there also updates the gender field.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                RadioButton radioButton = (RadioButton)radioGroup.findViewById(id);
                gender = radioButton.getText().toString();
            }
        });
    }

    private void initData(){
        backLayout.setVisibility(View.VISIBLE);
        backText.setVisibility(View.GONE);
        titleText.setText("个人资料");

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dataPresenter = new ModifiedDataPresenter(this,this);
        LoginEntity entity = UserDataUtils.getInstance().getUserMsg(this);
        // Each nested level is checked, so missing stored login data leaves every field at its
        // layout default and avatar empty.
        if (entity != null && entity.getData() != null && entity.getData().getUser() != null){
            LoginEntity.DataBean.UserBean userBean = entity.getData().getUser();
            if (!SdkStrUtil.isEmpty(userBean.getAvatar())){
                GlideUtil.getInstance().thumbnailCircleGlide(this,userBean.getAvatar(),userImage);
                // Seeding avatar with the stored path means a save without a new picture keeps the
                // current avatar.
                avatar = userBean.getAvatar();
            }
            if (!SdkStrUtil.isEmpty(userBean.getUserName())){
                userNameEdit.setText(userBean.getUserName());
            }else if (!SdkStrUtil.isEmpty(userBean.getUserNick())){
                userNameEdit.setText(userBean.getUserNick().toString());
            }else {
                userNameEdit.setText("");
            }
            // A non-empty gender other than the male label checks the woman button, while an empty
            // gender checks the man button.
            if (!SdkStrUtil.isEmpty(userBean.getGender())){
                if (userBean.getGender().equals("男")){
                    manRadio.setChecked(true);
                    womanRadio.setChecked(false);
                }else {
                    manRadio.setChecked(false);
                    womanRadio.setChecked(true);
                }
            }else {
                manRadio.setChecked(true);
                womanRadio.setChecked(false);
            }
            if (!SdkStrUtil.isEmpty(userBean.getIdentityCard())){
                identityCardEdit.setText(userBean.getIdentityCard());
            }else {
                identityCardEdit.setText("");
            }
            if (!SdkStrUtil.isEmpty(userBean.getPhone())){
                userPhone.setText(userBean.getPhone());
            }else {
                userPhone.setText("");
            }
            if (!SdkStrUtil.isEmpty(userBean.getJob())){
                workUnitEdit.setText(userBean.getJob().toString());
            }else {
                workUnitEdit.setText("");
            }
        }
    }

    private void dialogChoice(){
        View dailog = LayoutInflater.from(this).inflate(R.layout.dialog_modified_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dailog);
        // The dialog is kept in a field so the photo callbacks can dismiss it when capture
        // succeeds, fails or is cancelled.
        dialog = builder.create();
        dialog.show();

        LinearLayout selectPhotos = (LinearLayout)dailog.findViewById(R.id.selectPhotosLayout);
        LinearLayout selectAlbum = (LinearLayout)dailog.findViewById(R.id.selectAlbumLayout);

        selectPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPhoto records the source so that takeSuccess knows which result path to read.
                isPhoto = true;
                // ModifiedDataUI.this.builder refers to the crop options field, not the local
                // dialog builder of the same name. Both choices write into the same imageUri.
                takePhoto.onPickFromCaptureWithCrop(imageUri,ModifiedDataUI.this.builder.create());
            }
        });
        selectAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPhoto = false;
                takePhoto.onPickFromGalleryWithCrop(imageUri,ModifiedDataUI.this.builder.create());
            }
        });
    }

    /** -------------- 相机start ----------- */
    private String timeImageName = "";
    /**
     * imageSize and base64Image stay at 0 and empty until a picture succeeds, and they are what
     * the upload getters return.
     */
    private Long imageSize = 0L;
    private String base64Image = "";

    private boolean isPhoto = true;
    private void initTakePhoto(){
        // The upload name is fixed once per screen from the current milliseconds, so every upload
        // from this screen reuses the same name.
        timeImageName = System.currentTimeMillis()+".jpg";
        takePhoto = getTakePhoto();

        builder = new CropOptions.Builder();
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(false);

        imageUri = Uri.fromFile(FileUtil.createTmpFile(this));
        // Compressed output is capped at 100*1024 = 102400 bytes, with a 400 pixel limit.
        CompressConfig config =new CompressConfig.Builder()
                .setMaxSize(100*1024) // 压缩上限
                .setMaxPixel(400) // 最大像素
                .enableReserveRaw(false) //关闭原始图片
                .create();

        takePhoto.onEnableCompress(config,true);
        TakePhotoOptions.Builder builder1 = new TakePhotoOptions.Builder();
        builder1.setCorrectImage(true);
        takePhoto.onEnableCompress(config,false);
        takePhoto.setTakePhotoOptions(builder1.create());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_modified_data);
        initView();
        initData();
        initTakePhoto();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        try {
            if (dialog != null){
                dialog.dismiss();
            }

            String filePath = "";
            // Camera captures use the compressed file and gallery picks use the original file, so
            // a gallery image is read here without the compression settings applied.
            if (isPhoto){
                filePath = result.getImage().getCompressPath();
            }else {
                filePath = result.getImage().getOriginalPath();
            }
            Bitmap bitmap = SdkFileUtil.getBitmapFile(filePath);
            userImage.setImageBitmap(bitmap);

            // Size, base64 body and preview all come from the same file. They are set before the
            // upload call so the presenter's getters see the new picture.
            imageSize = SdkFileUtil.getFileSize(filePath);
            base64Image = SdkFileUtil.bitmapToBase64(bitmap);
            dataPresenter.uploadSingleFileRequestMsg(); //上传图片
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        if (dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        if (dialog != null){
            dialog.dismiss();
        }
    }
    /** ----------- 相机end ------------ */


    /** 文件大小 */
    @Override
    public String getFileSize() {
        // The size is sent as text: 102400 becomes "102400", and before any picture it is "0".
        return imageSize+"";
    }
    /** 上传文件名称 */
    @Override
    public String getFileName() {
        return timeImageName;
    }
    /** base64文件 */
    @Override
    public String getFile() {
        return base64Image;
    }
    /** 用户名 */
    @Override
    public EditText getUserName() {
        // The name and job getters return the EditText itself, so a caller sees the text as it is
        // at call time.
        return userNameEdit;
    }
    /** 性别 */
    @Override
    public String getGender() {
        return gender;
    }
    /** 单位工作 */
    @Override
    public EditText getJob() {
        return workUnitEdit;
    }
    /** 头像 */
    public String avatar = "";
    @Override
    public String getAvatar() {
        return avatar;
    }

    /** 上传头像返回 */
    @Override
    public void resultUploadSingleFileMsg(HeadPortraitEntity entity) {
        // Replacing avatar with the uploaded path is what makes a later save send the new picture.
        // If a save happens before this reply arrives, the old path is sent.
        avatar = entity.getData().getPath();
    }
    /** 个人资料信息修改返回 */
    @Override
    public void resultUserFrontSaveMsg() {
        finish();
    }
}
