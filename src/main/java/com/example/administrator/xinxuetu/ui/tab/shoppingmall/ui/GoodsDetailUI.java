/*
 * Shows one store item's detail screen and a bottom sheet for picking its specs and quantity
 * before ordering. initMethod binds the views, fades the header with scrolling, creates the spec
 * dialog and asks the presenter for the item's details. resultGoodsDetailMsg then caches the item
 * and fills the banner and text. Tapping buy asks the presenter for inventory, and
 * resultGoodsInventoryMsg opens the dialog, wires the spec list and quantity buttons, and submit
 * opens OrderMessageUI. The activity passes itself to the presenter as the view and exposes the
 * id, fixed paging values and a property JSON string through getters; state is shared through
 * detailEntity, selectGoodsList and num.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter.GoodsPropertyAdapter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsPropertyEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.GoodsDetailPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.GoodsDetailView;
import com.example.administrator.xinxuetu.utils.ShareAndLoginUtils;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.htmlText.html.HtmlUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.sticky.StickyNestedScrollView;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>商品详情页
 */
public class GoodsDetailUI extends BaseMainUI implements View.OnClickListener, GoodsDetailView {

    private Banner goodsImageBanner;                    //顶部图片banner
    private TextView goodsDetailsPrice;                 //学金价钱
    private TextView creditText;
    private TextView goodsTitleText;                    //商品名称
    private TextView goodsDetailsIntroduce;             //商品介绍
    private RelativeLayout backDetails;
    /**
     * Starts fully transparent (alpha set to 0 in initView), and the scroll listener in initData
     * raises its alpha as the banner scrolls away.
     */
    private RelativeLayout mDetailsTitleBack;           //头部“商品详情”
    private LinearLayout backHome;
    private LinearLayout shareButton;
    private StickyNestedScrollView scrollView;
    private LinearLayout immediatelyLayout;

    private GoodsDetailPresenter detailPresenter;       //商品详情数据
    /**
     * Stays null until resultGoodsDetailMsg runs; the share click, getProerties and
     * resultGoodsInventoryMsg all check it before use.
     */
    private GoodsDetailEntity.DataBean detailEntity;

    private Dialog mGoodsDialog;
    private ImageView ib_sku_close;                     //关闭弹出窗
    private ImageView iv_sku_logo;                      //规格图标
    private TextView tv_sku_selling_price;              //价钱
    private TextView tv_sku_selling_price_unit;         //学分
    private TextView tv_sku_info;                       //库存

    /**
     * Inflated once in initShareDialog; each inventory result looks its child views up again and
     * replaces their listeners.
     */
    private View viewDialog;                            //规格弹窗布局
    private XRecyclerView scrollSkuList;
    private GoodsPropertyAdapter propertyAdapter;

    private TextView btn_sku_quantity_minus;            //减号
    private TextView btn_sku_quantity_plus;             //加号
    private TextView et_sku_quantity_input;             //数量
    private Button btn_submit;

    private String goodsId = "";
    /**
     * The same map instance is handed to the spec adapter in resultGoodsInventoryMsg; this class
     * never adds entries itself, only reads them in getProerties and the submit handler, keyed by
     * property-group index with values like "title:value".
     */
    private Map<Integer, String> selectGoodsList = new HashMap<>();
    /**
     * Purchase quantity; reset to 1 when inventory data exists, else 0, and kept between 0 and the
     * first inventory item's stock by the minus and plus buttons.
     */
    private int num = 1;
    /**
     * Selection positions read back from the current adapter in getProerties and pushed into the
     * next adapter, so a rebuilt dialog keeps the earlier choice.
     */
    private int positions = 0;
    private int positionSelect = 0;

    @Override
    protected int initLayout() {
        return R.layout.ui_goods_detail;
    }

    @Override
    protected void initResume() {
    }

    public void initView() {
        // getStringExtra returns null when the extra is missing, which replaces the empty-string
        // default and is what getId, getProductId and the share link then use.
        goodsId = getIntent().getStringExtra("goodsId");
        backDetails = findViewById(R.id.backDetails);
        mDetailsTitleBack = findViewById(R.id.DetailsTitleBack);
        backHome = findViewById(R.id.backHome);
        shareButton = findViewById(R.id.shareButton);
        scrollView = findViewById(R.id.scrollView);
        goodsImageBanner = findViewById(R.id.goodsImageBanner);
        goodsDetailsPrice = findViewById(R.id.goodsDetailsPrice);
        creditText = findViewById(R.id.goodsCreditText);
        goodsTitleText = findViewById(R.id.goodsName);
        goodsDetailsIntroduce = findViewById(R.id.goodsDetailsIntroduce);
        immediatelyLayout = findViewById(R.id.immediatelyLayout);
        immediatelyLayout.setOnClickListener(this);
        backDetails.setOnClickListener(this);
        mDetailsTitleBack.setOnClickListener(this);
        backHome.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        mDetailsTitleBack.setAlpha(0);
    }

    public void initData() {
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            private int totalDy = 0;

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Header alpha follows the scroll offset as a fraction of the banner height; for
                // example a 600px banner scrolled by 150px gives alpha 0.25. At the top the
                // floating back button shows, and past the banner the header is fully opaque and
                // that button is hidden.
                totalDy = scrollY;
                if (totalDy <= 0) {
                    backDetails.setVisibility(View.VISIBLE);
                    mDetailsTitleBack.setAlpha(0);
                } else if (totalDy < goodsImageBanner.getHeight()) {
                    float scale = (float) totalDy / goodsImageBanner.getHeight();
                    mDetailsTitleBack.setAlpha(scale);
                } else {
                    mDetailsTitleBack.setAlpha(1.0f);
                    backDetails.setVisibility(View.GONE);
                }
            }
        });

        // The presenter receives this activity both as a context and as the view, and it reports
        // back through resultGoodsDetailMsg and resultGoodsInventoryMsg.
        detailPresenter = new GoodsDetailPresenter(this, this);
        //商品详情
        detailPresenter.goodsDetailMsg();
    }

    @Override
    protected void initMethod() {
        // initView must come first, because initData attaches the listener to scrollView and reads
        // the banner height, and initShareDialog must run before any inventory result, which uses
        // viewDialog.
        initView();
        initData();
        initShareDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backDetails:
            case R.id.DetailsTitleBack:
                finish();
                break;
            case R.id.backHome:
                //回到首页
                Intent intent = new Intent(this, TabActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so TabActivity starts
                // as its only activity and back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.shareButton:
                // When details have not loaded or the title is blank, the app name is used as the
                // share title and the image falls back to an empty string if there is no entity;
                // the share link is built from goodsId either way.
                if (detailEntity == null || SdkStrUtil.isEmpty(detailEntity.getTitle()))
                    ShareAndLoginUtils.getInstance().showShare("新学途", "新学途",
                            detailEntity == null ? "" : detailEntity.getImg(), "http://share.example:8083/shareNewQian/share_shop.html?shopId=" + goodsId);
                else
                    ShareAndLoginUtils.getInstance().showShare(detailEntity.getTitle(), "新学途",
                            detailEntity.getImg(), "http://share.example:8083/shareNewQian/share_shop.html?shopId=" + goodsId);
                break;
            //立即购买
            case R.id.immediatelyLayout:
                // Buying does not open the dialog directly; the dialog appears only when the
                // presenter delivers inventory to resultGoodsInventoryMsg.
                detailPresenter.goodsInventoryMsg();
                break;
            default:
                break;
        }
    }

    //初始化头部banner
    public void initBanner(List<GoodsDetailEntity.DataBean.ProductImgListBean> imageList) {
        // The banner receives the image entities themselves, so the loader casts each path back to
        // ProductImgListBean and loads its img URL with Glide; slides change every 3000 ms.
        goodsImageBanner.setImages(imageList).setDelayTime(3000)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        GoodsDetailEntity.DataBean.ProductImgListBean listBean = (GoodsDetailEntity.DataBean.ProductImgListBean) path;
                        GlideUtil.getInstance().thumbnailGlide(context, listBean.getImg(), imageView);
                    }
                }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //初始化规格选择Dialog
    private void initShareDialog() {
        // Built once and reused; the window is anchored to the bottom with a slide animation.
        mGoodsDialog = new Dialog(this, R.style.dialog_bottom_full);
        //点击空白处，弹出框消失
        mGoodsDialog.setCanceledOnTouchOutside(true);
        mGoodsDialog.setCancelable(true);

        Window window = mGoodsDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //添加动画
        window.setWindowAnimations(R.style.CommonBottomDialogAnim);

        viewDialog = View.inflate(this, R.layout.ui_specification, null);
        window.setContentView(viewDialog);
        //设置宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public String getId() {
        return goodsId;
    }

    @Override
    public String getLimitNo() {
        // Fixed values returned to the presenter through the view interface.
        return "1";
    }

    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getProductId() {
        return goodsId;
    }

    @Override
    public String getProerties() {
        // Builds one {"nameValue":"title:value"} object per property group. For example, groups
        // colour [red, blue] with map entry 0 set to "colour:blue" and size [S] with no entry give
        // [{"nameValue":"colour:blue"},{"nameValue":"size:S"}].
        JSONArray array = new JSONArray();
        if (detailEntity != null && detailEntity.getPropertyNVS() != null && detailEntity.getPropertyNVS().size() > 0) {
            try {
                for (int i = 0; i < detailEntity.getPropertyNVS().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    // Groups with no values are skipped entirely, so the array can be shorter than
                    // the group list.
                    if (detailEntity.getPropertyNVS().get(i).getValues().size() > 0) {
                        if (propertyAdapter != null) {
                            // Reading the adapter positions here stores them in the fields that
                            // the next resultGoodsInventoryMsg passes to its new adapter.
                            positions = propertyAdapter.getPosition();
                            positionSelect = propertyAdapter.getPositionSelect();
                        }

                        // A stored selection is used only if it equals one of this group's
                        // "title:value" strings; if none match, an empty object is still appended
                        // for the group.
                        if (selectGoodsList != null && selectGoodsList.containsKey(i)) {
                            String select = selectGoodsList.get(i);
                            for (int j = 0; j < detailEntity.getPropertyNVS().get(i).getValues().size(); j++) {
                                if (select.equals(detailEntity.getPropertyNVS().get(i).getTitle() + ":"
                                        + detailEntity.getPropertyNVS().get(i).getValues().get(j).getValue())) {
                                    jsonObject.put("nameValue", select);
                                }
                            }
                        } else {
                            // With no selection for the group, its first value serves as the
                            // default.
                            jsonObject.put("nameValue", detailEntity.getPropertyNVS().get(i).getTitle() + ":"
                                    + detailEntity.getPropertyNVS().get(i).getValues().get(0).getValue());
                        }
                        array.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Turns backslash escape sequences written by the JSON serializer back into plain
        // characters before the string reaches the presenter.
        return StringEscapeUtils.unescapeJava(array.toString());
    }

    @Override
    public void resultGoodsDetailMsg(GoodsDetailEntity goodsDetailData) {
        detailEntity = goodsDetailData.getData();
        initBanner(goodsDetailData.getData().getProductImgList());
        // Price and credit are cleared together if either is empty, so neither is shown alone.
        if (SdkStrUtil.isEmpty(goodsDetailData.getData().getPrice()) || SdkStrUtil.isEmpty(goodsDetailData.getData().getPriceCredit())) {
            goodsDetailsPrice.setText("");
            creditText.setText("");

        } else {
            goodsDetailsPrice.setText(goodsDetailData.getData().getPrice() + "");
            creditText.setText(goodsDetailData.getData().getPriceCredit() + "");
        }

        if (SdkStrUtil.isEmpty(goodsDetailData.getData().getTitle())) {
            goodsTitleText.setText("");
        } else
            goodsTitleText.setText(goodsDetailData.getData().getTitle());

        if (SdkStrUtil.isEmpty(goodsDetailData.getData().getDesc())) {
            goodsDetailsIntroduce.setText("");
        } else
            goodsDetailsIntroduce.setText(HtmlUtils.getHtml(this, goodsDetailsIntroduce, goodsDetailData.getData().getDesc()));
    }

    @Override
    public void resultGoodsInventoryMsg(final GoodsPropertyEntity propertyEntity) {
        // Inventory that arrives before the details is dropped, because the dialog needs the item
        // image and property groups.
        if (detailEntity == null) {
            return;
        }
        if (null != mGoodsDialog) {
            // The dialog is shown before its views are bound; binding changes the same inflated
            // view, so the content updates in place.
            mGoodsDialog.show();
        }

        ib_sku_close = viewDialog.findViewById(R.id.ib_sku_close);
        iv_sku_logo = viewDialog.findViewById(R.id.iv_sku_logo);
        GlideUtil.getInstance().thumbnailGlide(this, detailEntity.getImg(), iv_sku_logo,
                CommonUtils.getDimens(R.dimen.x10));
        tv_sku_selling_price = viewDialog.findViewById(R.id.tv_sku_selling_price);
        tv_sku_selling_price_unit = viewDialog.findViewById(R.id.tv_sku_selling_price_unit);
        tv_sku_info = viewDialog.findViewById(R.id.tv_sku_info);
        scrollSkuList = viewDialog.findViewById(R.id.scrollSkuList);
        btn_sku_quantity_minus = viewDialog.findViewById(R.id.btn_sku_quantity_minus);
        btn_sku_quantity_plus = viewDialog.findViewById(R.id.btn_sku_quantity_plus);
        et_sku_quantity_input = viewDialog.findViewById(R.id.et_sku_quantity_input);
        btn_submit = viewDialog.findViewById(R.id.btn_submit);

        // A new adapter is created on every inventory result and seeded with the saved positions,
        // the item's property groups and the shared selection map.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, scrollSkuList);
        propertyAdapter = new GoodsPropertyAdapter(this);
        propertyAdapter.setDetailPresenter(detailPresenter);
        propertyAdapter.setPositions(positions);
        propertyAdapter.setPositionSelect(positionSelect);
        scrollSkuList.setAdapter(propertyAdapter);
        propertyAdapter.setListAll(detailEntity.getPropertyNVS());
        propertyAdapter.getSelectList(selectGoodsList);

        ib_sku_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mGoodsDialog) {
                    mGoodsDialog.dismiss();
                }
            }
        });

        btn_sku_quantity_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity can fall to 0 but not below: from 1 a tap gives 0, and a second tap
                // only shows the toast and disables minus until plus is tapped again. Each
                // decrement re-enables plus.
                if (num <= 0) {
                    btn_sku_quantity_minus.setBackgroundResource(R.drawable.com_sku_quantity_minus_no_selector);
                    btn_sku_quantity_minus.setEnabled(false);
                    ToastUtil.show(GoodsDetailUI.this, "数量不能为负数");
                } else {
                    btn_sku_quantity_plus.setBackgroundResource(R.drawable.com_sku_quantity_plus_selector);
                    btn_sku_quantity_plus.setEnabled(true);
                    num--;
                }
                et_sku_quantity_input.setText(num + "");
            }
        });

        btn_sku_quantity_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The upper bound is the first inventory item's stock; with stock 3, taps go 1 → 2
                // → 3, and the next tap disables plus and shows the over-stock toast. With no
                // inventory items the field shows 0 and num is left unchanged.
                if (propertyEntity.getData().size() > 0) {
                    if (num >= propertyEntity.getData().get(0).getStock()) {
                        btn_sku_quantity_plus.setBackgroundResource(R.drawable.com_sku_quantity_plus_no_selector);
                        btn_sku_quantity_plus.setEnabled(false);
                        ToastUtil.show(GoodsDetailUI.this, "数量已超过库存");
                    } else {
                        btn_sku_quantity_minus.setBackgroundResource(R.drawable.com_sku_quantity_minus_selector);
                        btn_sku_quantity_minus.setEnabled(true);
                        num++;
                    }
                    et_sku_quantity_input.setText(num + "");
                } else {
                    ToastUtil.show(GoodsDetailUI.this, "此商品无库存");
                    et_sku_quantity_input.setText("0");
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a positive quantity and at least one selected property; the
                // selection map is filled only through the adapter.
                if (num <= 0) {
                    ToastUtil.show(GoodsDetailUI.this, "请选择购买数量");
                } else if (selectGoodsList == null || selectGoodsList.size() <= 0) {
                    ToastUtil.show(GoodsDetailUI.this, "请选择商品属性");
                } else {
                    List<Map<Integer, String>> goodsList = new ArrayList<>();
                    goodsList.add(selectGoodsList);

                    JSONArray array = new JSONArray();
                    // The order JSON holds only the groups the user actually selected, in the
                    // map's iteration order, unlike getProerties, which fills defaults.
                    for (Integer in : selectGoodsList.keySet()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("nameValue", selectGoodsList.get(in));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(jsonObject);
                    }
                    String property = array.toString();

                    Intent intent = new Intent(GoodsDetailUI.this, OrderMessageUI.class);
                    // Reading item 0 is reached only with items present: with an empty list num is
                    // set to 0 below, plus never raises it, and the quantity check stops
                    // submission first.
                    intent.putExtra("price", propertyEntity.getData().get(0).getPrice() + "");
                    intent.putExtra("priceCredit", propertyEntity.getData().get(0).getPriceCredit() + "");
                    intent.putExtra("num", num + "");
                    intent.putExtra("goodsProperty", property);
                    intent.putExtra("goodsImage", detailEntity.getImg());
                    intent.putExtra("goodsId", goodsId);
                    startActivity(intent);

                    if (null != mGoodsDialog) {
                        mGoodsDialog.dismiss();
                    }
                }
            }
        });

        // Every inventory result resets the quantity, so a value left from an earlier opening of
        // the dialog is not carried over.
        if (propertyEntity.getData() != null && propertyEntity.getData().size() > 0) {
            num = 1;
            et_sku_quantity_input.setText(num + "");
            GoodsPropertyEntity.DataBean dataBean = propertyEntity.getData().get(0);
            if (!SdkStrUtil.isEmpty(dataBean.getPrice())) {
                tv_sku_selling_price.setText(dataBean.getPrice() + "元");
            } else {
                tv_sku_selling_price.setText("0");
            }
            if (SdkStrUtil.isEmpty(dataBean.getPriceCredit())) {
                tv_sku_selling_price_unit.setText("0学分");
            } else {
                // The credit gets a "+" prefix only when a price is also shown; price "10" with
                // credit "5" shows "10元" and "+5学分", while an empty price shows "0" and "5学分".
                if (!SdkStrUtil.isEmpty(dataBean.getPrice())) {
                    tv_sku_selling_price_unit.setText("+" + dataBean.getPriceCredit() + "学分");
                } else {
                    tv_sku_selling_price_unit.setText(dataBean.getPriceCredit() + "学分");
                }
            }
            if (!SdkStrUtil.isEmpty(dataBean.getStock())) {
                tv_sku_info.setText("库存：" + dataBean.getStock());
            } else {
                tv_sku_info.setText("库存：0");
            }

        } else {
            // With no inventory items the quantity starts at 0, which keeps submit blocked at the
            // quantity check.
            num = 0;
            et_sku_quantity_input.setText(num + "");
            tv_sku_selling_price.setText("0元");
            tv_sku_selling_price_unit.setText("+0学分");
            tv_sku_info.setText("库存：0");
        }
    }
}
