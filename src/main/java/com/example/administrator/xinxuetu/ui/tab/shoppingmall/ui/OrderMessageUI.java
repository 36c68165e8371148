/*
 * Order confirmation screen: it shows the price, credit price and quantity passed in the Intent, a
 * delivery address, and a choice between WeChat and Alipay, and then places the order. The address
 * list is loaded on start and again after every return from AddressSelectUI. resultAddressListMsg
 * shows either the first address or the one whose id came back, and keeps it in dataBean.
 * Submitting first requests the user's credit; resultUserCreditMsg checks that credit against
 * priceCredit and checks that an address is set before asking the order presenter to create the
 * order. The WeChat and Alipay result callbacks hand the returned order string to the matching pay
 * class, or show the returned message.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.pay.AliPay;
import com.example.administrator.xinxuetu.pay.WeChatPay;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AddressListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AliPayPayEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.UserCreditEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.WXPayEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.DeliveryAddressPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.SubmitOrderPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.DeliveryAddressView;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.SubmitOrderView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：订单信息界面
 */
public class OrderMessageUI extends BaseMainUI implements View.OnClickListener,DeliveryAddressView,SubmitOrderView{
    private LinearLayout backLayout;
    private RelativeLayout selectRelativeAddress;
    private TextView selectDeliveryAddress;
    private LinearLayout showDeliveryAddress;
    private TextView userName;
    private TextView userPhone;
    private TextView addressText;
    private TextView priceText;
    private TextView priceCreditText;
    private TextView practicalPayPrice;
    private TextView practicalPayPriceCredit;
    private TextView purchaseQuantity;
    private ImageView selectWechatPayImage;
    private ImageView selectAlipayPayImage;
    private TextView btn_submit;

    private DeliveryAddressPresenter addressPresenter;
    private SubmitOrderPresenter orderPresenter;

    private String price="";
    private String priceCredit="";
    private String num="";
    private String goodsProperty="";
    /**
     * false means WeChat is chosen and true means Alipay; the flag flips only when the other
     * option is tapped.
     */
    private boolean selectPayFlag=false;
    /**
     * "1" for WeChat and "2" for Alipay, kept in step with selectPayFlag and returned by
     * getPaymentMothed.
     */
    private String paymentMothed="1";
    /**
     * The address shown on screen. It stays null until a loaded list has at least one entry, and
     * the order getters read receiver name, phone and address from it.
     */
    private AddressListEntity.DataBean dataBean;
    private String goodsImageUrl="";
    private String goodsId="";
    /**
     * The id returned by AddressSelectUI, compared as a string with each entry's id.
     */
    private String addressId;
    /**
     * 0 shows the first address of the list, and 1 shows the entry matching addressId.
     * onActivityResult sets it to 1, and it returns to 0 when that entry is missing.
     */
    private int resultCode=0;

    @Override
    protected int initLayout() {
        return R.layout.ui_order_message;
    }

    /**
     * 功    能：初始化控件
     */
    private void initView() {
        backLayout=findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        selectRelativeAddress=findViewById(R.id.selectRelativeAddress);
        selectRelativeAddress.setOnClickListener(this);
        selectDeliveryAddress=findViewById(R.id.selectDeliveryAddress);
        selectDeliveryAddress.setOnClickListener(this);
        showDeliveryAddress=findViewById(R.id.showDeliveryAddress);
        showDeliveryAddress.setOnClickListener(this);
        userName=findViewById(R.id.userName);
        userPhone=findViewById(R.id.userPhone);
        addressText=findViewById(R.id.addressText);
        priceText=findViewById(R.id.priceText);
        priceCreditText=findViewById(R.id.priceCreditText);
        practicalPayPrice=findViewById(R.id.practicalPayPrice);
        practicalPayPriceCredit=findViewById(R.id.practicalPayPriceCredit);
        purchaseQuantity=findViewById(R.id.purchaseQuantity);
        selectWechatPayImage=findViewById(R.id.selectWechatPayImage);
        selectWechatPayImage.setOnClickListener(this);
        selectAlipayPayImage=findViewById(R.id.selectAlipayPayImage);
        selectAlipayPayImage.setOnClickListener(this);
        btn_submit=findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    /**
     * 功    能：初始化数据
     */
    private void initData() {

        // The payable amounts are the same Intent strings as the listed price; nothing is deducted
        // here.
        priceText.setText(price);
        priceCreditText.setText(priceCredit);
        practicalPayPrice.setText(price);
        practicalPayPriceCredit.setText(priceCredit);
        purchaseQuantity.setText(num);

        addressPresenter=new DeliveryAddressPresenter(this,this);
        // resultCode is still 0 here, so this first load shows the first address.
        addressPresenter.oftenAddressDataGridRequestMsg();

        orderPresenter=new SubmitOrderPresenter(this,this);
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        // The Intent extras are read before initData, which writes them into the views.
        price=getIntent().getStringExtra("price");
        priceCredit=getIntent().getStringExtra("priceCredit");
        num=getIntent().getStringExtra("num");
        goodsProperty=getIntent().getStringExtra("goodsProperty");
        goodsImageUrl=getIntent().getStringExtra("goodsImage");
        goodsId=getIntent().getStringExtra("goodsId");

        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backLayout:
                finish();
                break;
            case R.id.showDeliveryAddress:
            // Both address views open the same selection screen with request code 0;
            // onActivityResult does not check the request code.
            case R.id.selectRelativeAddress:
                Intent intent=new Intent(OrderMessageUI.this, AddressSelectUI.class);
                startActivityForResult(intent,0);
                break;
            case R.id.selectWechatPayImage:
                // Tapping the method that is already chosen does nothing: with WeChat chosen the
                // flag is false, so this block is skipped.
                if (selectPayFlag){
                    paymentMothed="1";
                    selectWechatPayImage.setImageResource(R.drawable.checked_bg);
                    selectAlipayPayImage.setImageResource(R.drawable.unselected_bg);
                    selectPayFlag=false;
                }
                break;
            case R.id.selectAlipayPayImage:
                if (!selectPayFlag){
                    paymentMothed="2";
                    selectAlipayPayImage.setImageResource(R.drawable.checked_bg);
                    selectWechatPayImage.setImageResource(R.drawable.unselected_bg);
                    selectPayFlag=true;
                }
                break;
            case R.id.btn_submit:
                // Submit does not create the order directly; it fetches the user's credit first,
                // and resultUserCreditMsg decides whether to go on.
                orderPresenter.creditCountGetCreditByUserIdMsg();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode==1){
            // Stored before the list is reloaded, because resultAddressListMsg decides by this
            // value whether to show the first address or the chosen one. A return without a choice
            // keeps the earlier one.
            this.resultCode=resultCode;
            addressId=data.getStringExtra("addressId");
        }

        // A new presenter is built and the list reloaded on every return, whether or not an
        // address was chosen.
        addressPresenter=new DeliveryAddressPresenter(this,this);
        addressPresenter.oftenAddressDataGridRequestMsg();
    }

    @Override
    public String getPageNo() {
        // Page 1 with a limit of 100: a chosen id outside these 100 entries finds no match and
        // falls back to the first address.
        return "1";
    }

    @Override
    public String getLimitNo() {
        return "100";
    }

    @Override
    public String getAddress() {
        // This screen only lists addresses, so the getters for saving and deleting return null or
        // 0.
        return null;
    }

    @Override
    public EditText getReceiverName() {
        return null;
    }

    @Override
    public EditText getReceiverPhone() {
        return null;
    }

    @Override
    public EditText getDetailAddress() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public void resultAddressListMsg(AddressListEntity addressBean) {
        // For example, with two addresses returned and no selection yet, the first one is shown;
        // with none, the "select address" prompt is shown in its place.
        if (resultCode == 0) {
            if (addressBean.getData() != null && addressBean.getData().size() > 0) {
                selectDeliveryAddress.setVisibility(View.GONE);
                showDeliveryAddress.setVisibility(View.VISIBLE);

                dataBean = addressBean.getData().get(0);
                userName.setText(dataBean.getReceiverName());
                userPhone.setText(dataBean.getReceiverPhone());
                addressText.setText(dataBean.getAddress());
            } else {
                selectDeliveryAddress.setVisibility(View.VISIBLE);
                showDeliveryAddress.setVisibility(View.GONE);
            }
        }else {
            List<AddressListEntity.DataBean> list=new ArrayList<>();

            for (int i=0;i< addressBean.getData().size();i++){
                // Ids are compared as strings, so an entry with id 42 matches addressId "42"; the
                // matching entry is copied field by field into a new DataBean.
                if (addressId.equals(String.valueOf(addressBean.getData().get(i).getId()))){

                    AddressListEntity.DataBean dataBean=new AddressListEntity.DataBean();
                    dataBean.setId(addressBean.getData().get(i).getId());
                    dataBean.setAddress(addressBean.getData().get(i).getAddress());
                    dataBean.setCreateTime(addressBean.getData().get(i).getCreateTime());
                    dataBean.setIsDel(addressBean.getData().get(i).getIsDel());
                    dataBean.setReceiverName(addressBean.getData().get(i).getReceiverName());
                    dataBean.setReceiverPhone(addressBean.getData().get(i).getReceiverPhone());
                    dataBean.setUserId(addressBean.getData().get(i).getUserId());
                    list.add(dataBean);
                }
            }
            if (list.isEmpty()) {
                // The chosen address has been deleted meanwhile: back to the first one, as before
                // any choice.
                resultCode = 0;
                resultAddressListMsg(addressBean);
                return;
            }

            selectDeliveryAddress.setVisibility(View.GONE);
            showDeliveryAddress.setVisibility(View.VISIBLE);

            // If several entries match, the first match is used.
            dataBean = list.get(0);
            userName.setText(dataBean.getReceiverName());
            userPhone.setText(dataBean.getReceiverPhone());
            addressText.setText(dataBean.getAddress());
        }
    }

    @Override
    public void resultSevaAddressMsg() {

    }

    @Override
    public void resultDeleteAddressMsg() {

    }

    @Override
    public String getPaymentMothed() {
        return paymentMothed;
    }

    @Override
    public String getPaymentType() {
        return "1";
    }

    @Override
    public String getSysos() {
        return "1";
    }

    @Override
    public String getBuyerNick() {
        // Uses the user name when it is not empty, then the nickname, and otherwise returns "".
        LoginEntity.DataBean.UserBean userMessage=UserDataUtils.getInstance().getUserMsg(this).getData().getUser();

        if (!SdkStrUtil.isEmpty(userMessage.getUserName())){
            return userMessage.getUserName();
        }else if (!SdkStrUtil.isEmpty(userMessage.getUserNick())){
            return userMessage.getUserNick().toString();
        }else {
            return "";
        }
    }

    @Override
    public String getNum() {
        return num;
    }

    @Override
    public String getPicPath() {
        return goodsImageUrl;
    }

    @Override
    public String getProductId() {
        return goodsId;
    }

    @Override
    public String getOrderReceiverName() {
        // These three getters read dataBean directly; resultUserCreditMsg asks for order creation
        // only when dataBean is not null.
        return dataBean.getReceiverName();
    }

    @Override
    public String getOrderReceiverPhone() {
        return dataBean.getReceiverPhone();
    }

    @Override
    public String getOrderProperties() {
        return goodsProperty;
    }

    @Override
    public String getOrderReceiverAddress() {
        return dataBean.getAddress();
    }

    @Override
    public void resultUserCreditMsg(UserCreditEntity userCreditBean) {
        // The tap has a visible effect only when nowCredit passes the SdkStrUtil.isEmpty check.
        // For example, with nowCredit 50, a priceCredit of "30" goes on to the address check, and
        // a priceCredit of "80" shows the insufficient-credit dialog.
        if (!SdkStrUtil.isEmpty(userCreditBean.getData().getNowCredit())){
            if (userCreditBean.getData().getNowCredit()>=Double.valueOf(priceCredit)){
                if (dataBean!=null){
                    orderPresenter.proOrderOrderGenerationMsg();
                }else {
                    SwtsDialog.examAnswerHintDialog(OrderMessageUI.this, ConstantClass.getInstance().warmPrompt, "请选择收货地址",null);
                }
            }else {
                SwtsDialog.examAnswerHintDialog(OrderMessageUI.this, ConstantClass.getInstance().warmPrompt, "你的学分不够，请去充值学分",null);
            }
        }
    }

    @Override
    public void resultSubmitOrderWXPayMsg(WXPayEntity wxPayBean) {
        // When isOrderStatus is true, the order string is passed to WeChatPay; otherwise the order
        // message from the server is shown as a toast.
        if (wxPayBean.getData().isOrderStatus()){
            WeChatPay weChatPay=new WeChatPay(OrderMessageUI.this);
            weChatPay.pay(wxPayBean.getData().getOrderString());
        }else {
            ToastUtil.show(OrderMessageUI.this,wxPayBean.getData().getOrderMsg());
        }

    }

    @Override
    public void resultSubmitOrderAliPayMsg(AliPayPayEntity aliPayPayBean) {
        // Handled the same way as the WeChat result; AliPay takes the activity as an argument to
        // pay instead of in its constructor.
        if (aliPayPayBean.getData().isOrderStatus()){
            AliPay aliPay=new AliPay();
            aliPay.pay(OrderMessageUI.this,aliPayPayBean.getData().getOrderString());
        }else {
            ToastUtil.show(OrderMessageUI.this,aliPayPayBean.getData().getOrderMsg());
        }
    }
}
