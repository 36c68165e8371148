/*
 * Runs the credit top-up screen. The user types a credit count, and a text watcher turns it into a
 * price that is kept in inputCredits and shown in cashText. Submit checks the count and then opens
 * a dialog where WeChat or Alipay is toggled. Confirm asks the presenter for an order of the
 * chosen kind. The two result callbacks pass the returned order data to the AliPay or WeChatPay
 * wrapper. One onClick serves both the screen and the dialog buttons, and they share the state in
 * paymentMothed, selectPayFlag and dialog.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.pay.AliPay;
import com.example.administrator.xinxuetu.pay.WeChatPay;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.CreditsRechargePresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.CreditsRechargeView;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AliPayCreditsPayEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.WXCreditsPayEntity;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

/**
 * 学分充值
 */

public class CreditsRechargeUI extends BaseMainUI implements View.OnClickListener,CreditsRechargeView{

    //返回布局
    private LinearLayout backLayout;
    //返回
    private TextView backText;
    //标题
    private TextView titleText;
    //充值金额，分数
    private TextView cashText;
    //输入充值的分数
    private EditText inputCreditsEdit;
    //开始充值
    private TextView submitRechargeCreditsButton;

    //充值支付方式弹窗
    private AlertDialog dialog;
    //选择微信支付
    private ImageView selectWechatPayImage;
    //选择支付宝支付
    private ImageView selectAlipayPayImage;
    //充值学分对应的金额
    private float inputCredits = 0f;
    //充值积分的支付宝和微信支付方式
    private boolean selectPayFlag = false;
    //支付方式
    private String paymentMothed = "1";
    //充值积分presenter
    private CreditsRechargePresenter rechargePresenter;


    /**
     * Binds the screen views. Only the submit button gets a listener here; the dialog's buttons
     * are wired in dialogChoice each time it opens.
     */
    private void initView() {
        backLayout = (LinearLayout)findViewById(R.id.backLayout);
        backText = (TextView)findViewById(R.id.backText);
        titleText = (TextView)findViewById(R.id.titleText);
        inputCreditsEdit = (EditText)findViewById(R.id.inputCreditsEdit);
        cashText = (TextView)findViewById(R.id.cashText);
        submitRechargeCreditsButton = (TextView)findViewById(R.id.submitRechargeCreditsButton);
        submitRechargeCreditsButton.setOnClickListener(this);
    }

    private void initData() {
        //设置标题
        initTitle(titleText,"学分充值");
        //设置左边返回图片
        leftAndRightTextListener(backText,backLayout,"",true);
        // Keeps the price in step with every edit, so inputCredits is already current when
        // getPrice is read.
        inputCreditsEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text skips parsing and resets the price to 0. Otherwise the text is parsed
                // as a float: "25" gives 25 / 10 = 2.5, "9" is under 10 and gives 0, "10" gives
                // 1.0.
                if(!SdkStrUtil.isEmpty(s.toString())){
                    float money = Float.valueOf(s.toString());
                    if(money>=10f){
                        inputCredits = money / 10;
                    }else {
                        inputCredits = 0f;
                    }
                }else {
                    inputCredits = 0f;
                }
                // Float concatenation shows values such as "2.5" or "0.0".
                cashText.setText(inputCredits+"");
            }
        });
        // The activity is passed for both constructor arguments; getPrice and getCredits below are
        // the view accessors available to the presenter.
        rechargePresenter = new CreditsRechargePresenter(this,this);
    }

    /**
     * initView must run first because initData uses the bound views.
     */
    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_credits_recharge;
    }

    @Override
    protected void initResume() {

    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id, so the submit button and the dialog's four views all
        // share this one handler.
        switch (v.getId()){
            case R.id.submitRechargeCreditsButton:
                //开始充值
                String integral = inputCreditsEdit.getText().toString();
                // The empty check comes first so Integer.valueOf is never given an empty string.
                if(SdkStrUtil.isEmpty(integral)){
                    SwtsDialog.examAnswerHintDialog(this, ConstantClass.getInstance().warmPrompt,"请输入需要充值的学分",null);
                    return;
                }else if(Integer.valueOf(integral)<10){
                    SwtsDialog.examAnswerHintDialog(this,ConstantClass.getInstance().warmPrompt,"最小充值10学分",null);
                    return;
                }
                dialogChoice();
                break;
            // selectPayFlag true means Alipay is chosen. Tapping Alipay while it is already chosen
            // changes nothing.
            case R.id.selectAlipayPayImage:
                //选择支付宝支付
                if(!selectPayFlag){
                    //已经选择了微信，重新设置
                    paymentMothed = "2";
                    selectWechatPayImage.setImageResource(R.drawable.unselected_bg);
                    selectAlipayPayImage.setImageResource(R.drawable.checked_bg);
                    selectPayFlag = true;
                }
                break;
            // Mirrors the Alipay case: it only acts when Alipay is currently chosen, and then
            // switches back to "1", which is WeChat.
            case R.id.selectWechatPayImage:
                //选择微信支付
                if(selectPayFlag){
                    //已经选择了支付宝，重新设置
                    paymentMothed = "1";
                    selectWechatPayImage.setImageResource(R.drawable.checked_bg);
                    selectAlipayPayImage.setImageResource(R.drawable.unselected_bg);
                    selectPayFlag = false;
                }
                break;
            // paymentMothed "1" asks for a WeChat order and "2" for an Alipay order. The dialog
            // closes in either case.
            case R.id.affirmButton:
                //确定支付
                if(paymentMothed.equals("1")){
                    rechargePresenter.cashToCreditWxPayToCreditRequestMsg();
                }else if(paymentMothed.equals("2")){
                    rechargePresenter.cashToCreditAliPayToCreditRequestMsg();
                }
                dialog.dismiss();
                break;
            case R.id.cancelButton:
                //取消支付
                dialog.dismiss();
                break;
        }
    }

    /**
     * Returns the value the watcher last stored rather than re-reading the input, for example
     * "2.5" for 25 credits.
     */
    @Override
    public String getPrice() {
        return inputCredits+"";
    }

    /**
     * Returns the EditText itself, so a caller reads whatever text it holds at the moment of the
     * call.
     */
    @Override
    public EditText getCredits() {
        return inputCreditsEdit;
    }

    @Override
    public void resultAliPayToCreditMsg(AliPayCreditsPayEntity aliPayCreditsPayEntity) {
        // The server message is shown first, whether or not an order string came back.
        ToastUtil.show(this,aliPayCreditsPayEntity.getMsg());
        // A non-empty order string is handed to AliPay; an empty one shows the failure prompt
        // instead.
        if(!SdkStrUtil.isEmpty(aliPayCreditsPayEntity.getData().getOrderString())){
            //支付宝支付
            AliPay aliPay = new AliPay();
            aliPay.pay(this,aliPayCreditsPayEntity.getData().getOrderString());
        }else {
            SwtsDialog.examAnswerHintDialog(this, ConstantClass.getInstance().warmPrompt,"充值学分失败，请重新充值或联系客服",null);
        }
    }

    @Override
    public void resultWxPayToCreditMsg(WXCreditsPayEntity wxCreditsPayEntity) {
        //微信支付各种参数
        ToastUtil.show(this,wxCreditsPayEntity.getMsg());
        // The pay wrapper is only called when the data is non-empty; otherwise the same failure
        // prompt as in the Alipay path is shown.
        if(!SdkStrUtil.isEmpty(wxCreditsPayEntity.getData())){
                //微信支付
                WeChatPay weChatPay = new WeChatPay(this);
                weChatPay.pay(wxCreditsPayEntity.getData());

        }else {
            SwtsDialog.examAnswerHintDialog(this, ConstantClass.getInstance().warmPrompt,"充值学分失败，请重新充值或联系客服",null);
        }

    }

    /**
     * 充值支付方式选择弹窗
     */
    private void dialogChoice() {
        // A new dialog and new view bindings are created on every submit, replacing the previous
        // references in the fields; the pay method starts again at WeChat, as the layout shows.
        paymentMothed = "1";
        // Resets the choice to WeChat so it matches what a freshly inflated dialog shows.
        selectPayFlag = false;
        // Inflating with a null parent gives a standalone view that becomes the dialog content.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_credits_recharge, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        // The lookups use the inflated dialog view, not the activity layout. Assigning the fields
        // here lets the toggles in onClick update this dialog's icons.
        selectWechatPayImage = (ImageView)view.findViewById(R.id.selectWechatPayImage);
        selectWechatPayImage.setOnClickListener(this);
        selectAlipayPayImage = (ImageView)view.findViewById(R.id.selectAlipayPayImage);
        selectAlipayPayImage.setOnClickListener(this);
        TextView affirmButton = (TextView)view.findViewById(R.id.affirmButton);
        affirmButton.setOnClickListener(this);
        TextView cancelButton = (TextView)view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
    }
}
