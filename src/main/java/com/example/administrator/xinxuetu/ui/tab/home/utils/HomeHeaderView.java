/*
 * Builds and fills the home screen's header view: an image banner, a community entry, a paged grid
 * of type buttons, a one-line notice banner and a community click handler. Callers get the shared
 * instance from getInstance, inflate the header with getHeaderView, then pass that same view to
 * each init method, which looks up its own child views by id. The class also acts as the banner's
 * image loader, so displayImage is called back for every banner item that bannerInit supplies.
 * typeButtonInit stores the grid size, indicator and layout manager in fields, and textBannerInit
 * stores the notice banner, which stopViewAnimator later stops.
 */
package com.example.administrator.xinxuetu.ui.tab.home.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.login.ui.LoginUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.PageTypeButtonAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.BannerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.InformEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.WebViewUI;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.pagetypebutton.BannerIndicator;
import com.kwinbon.projectlibrary.pagetypebutton.PagerConfig;
import com.kwinbon.projectlibrary.pagetypebutton.PagerGridLayoutManager;
import com.kwinbon.projectlibrary.pagetypebutton.PagerGridSnapHelper;
import com.kwinbon.projectlibrary.textbanner.TextBannerView;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the banner library's ImageLoader so the same object can be handed to
 * Banner.setImageLoader.
 */
public class HomeHeaderView extends ImageLoader {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile HomeHeaderView instance;
    private BannerIndicator mIndicator;
    private PagerGridLayoutManager mLayoutManager;
    private LinearLayout indicatorLayout;
    private TextBannerView textBanner;
    /**
     * Grid size kept between calls: typeButtonInit only overwrites the values its branch sets, so
     * for example a 4-item list leaves mColumns at whatever an earlier call or the default of 4
     * left it.
     */
    private int mRows = 2;
    private int mColumns = 4;
    public static HomeHeaderView getInstance() {
        if (instance == null) {
            synchronized (HomeHeaderView.class) {
                if (instance == null) {
                    instance = new HomeHeaderView();
                }
            }
        }
        return instance;
    }

    public View getHeaderView(Context context){
        // Inflated with a null parent, so the root's layout_* attributes are not applied until the
        // caller adds it to a container.
        View view = LayoutInflater.from(context).inflate(R.layout.home_header_view,null);
        return view;
    }

    public void bannerInit(final Context context, View mHeaderView, final List<BannerEntity.DataBean> data){
        // The image loader has to be set before start(), because start() is when the banner begins
        // asking displayImage for each DataBean in data; the banner advances every 3000 ms.
        Banner banner = mHeaderView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImages(data)
                .setDelayTime(3000)
                .setImageLoader(HomeHeaderView.this)
                .start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position indexes data directly, so the banner's positions must line
                // up with the list it was given.
                Intent urlIntent = new Intent(context, WebViewUI.class);
                urlIntent.putExtra("url",data.get(position).getUrl());
                urlIntent.putExtra("details",data.get(position).getDetails());
                // Appending an empty string turns a null title into the text "null" rather than a
                // null extra.
                urlIntent.putExtra("title",data.get(position).getTitle()+"");
                urlIntent.putExtra("cover",data.get(position).getCover());
                context.startActivity(urlIntent);
            }
        });

        banner.setOutlineProvider(new ViewOutlineProvider() {

            @Override

            public void getOutline(View view, Outline outline) {

                // Clips the banner to a rectangle matching the view's current size, with a corner
                // radius of 40 pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 40);

            }

        });

        // Without this the outline above only affects shadows and the images would still draw with
        // square corners.
        banner.setClipToOutline(true);
    }

    public void communityInit(final Context context, View mHeaderView, final List<BannerEntity.DataBean> data){
        ImageView communityImage = mHeaderView.findViewById(R.id.communityImage);
        TextView communityName = mHeaderView.findViewById(R.id.communityName);
        // Only the first entry's cover is used; a null or empty list falls back to a bundled
        // drawable.
        if (data != null && data.size() > 0){
            GlideUtil.getInstance().thumbnailGlide(context,data.get(0).getCover(),communityImage,CommonUtils.getDimens(R.dimen.x10));
        }else {
            communityImage.setImageResource(R.drawable.community_image_bg);
        }

        if (data != null && data.size() > 0){
            if (SdkStrUtil.isEmpty(data.get(0).getTitle())){
                communityName.setText("");
            }else {
                communityName.setText("");
            }
        }else {
            communityName.setText("");
        }
    }

    /**
     * Picks the grid shape from the number of buttons: more than 4 gives 2 rows with a y400
     * height, otherwise 1 row with a y220 height.
     */
    public void typeButtonInit(Context context, View mHeaderView, TypeButtonEntity data){
        LinearLayout pagetypeRelative = mHeaderView.findViewById(R.id.pagetypeRelative);
        ViewGroup.LayoutParams params = pagetypeRelative.getLayoutParams();
        if (data.getData().size() > 4){
            mRows = 2;
            params.height = (int) CommonUtils.getDimens(R.dimen.y400);
            pagetypeRelative.setLayoutParams(params);
        }else {
            // For 1, 2 or 3 items the column count becomes 3, 2 or 3; a count of 0 or 4 matches no
            // case and keeps the previous mColumns.
            switch (data.getData().size()){
                case 1:
                    mColumns = 3;
                    break;
                case 2:
                    mColumns = 2;
                    break;
                case 3:
                    mColumns = 3;
                    break;
            }
            mRows = 1;
            params.height = (int) CommonUtils.getDimens(R.dimen.y220);
            pagetypeRelative.setLayoutParams(params);
        }
        indicatorLayout = mHeaderView.findViewById(R.id.indicatorLayout);
        mIndicator = new BannerIndicator(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                CommonUtils.dip2px(context,20));
        // The layout manager is created after the switch so it picks up the rows and columns just
        // chosen.
        mLayoutManager = new PagerGridLayoutManager(
                mRows, mColumns, PagerGridLayoutManager.HORIZONTAL);

        RecyclerView recyclerView = mHeaderView.findViewById(R.id.recycler_view);

        // The listener reads the mIndicator and indicatorLayout fields when it runs, so a later
        // call to this method redirects it to the newer indicator.
        mLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                if (pageSize > 1) {
                    mIndicator.setCellCount(pageSize);
                    // The dot indicator is attached only when there is more than one page, so a
                    // single page shows no dots.
                    indicatorLayout.addView(mIndicator,params2);
                }
            }
            @Override
            public void onPageSelect(int pageIndex) {
                mIndicator.setCurrentPosition(pageIndex);
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // Clears any fling listener already on the RecyclerView before the snap helper attaches
        // its own.
        recyclerView.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(recyclerView);
        PagerConfig.setShowLog(true);
        recyclerView.setAdapter(new PageTypeButtonAdapter(context, data.getData()));
    }

    public void textBannerInit(final Context context, View mHeaderView, final InformEntity informEntity){
        textBanner = mHeaderView.findViewById(R.id.textBanner);
        RelativeLayout informTextButton = mHeaderView.findViewById(R.id.informTextButton);
        //设置数据
        final List<String> datas = new ArrayList<>();
        // Only the first notice's title is shown; with no notices a single placeholder text is
        // shown instead.
        if (informEntity!=null && informEntity.getData().size() > 0){
            datas.add(informEntity.getData().get(0).getTitle());
        }else {
            datas.add("暂无消息");
        }
        textBanner.setDatas(datas);
        //开始动画
        textBanner.startViewAnimator();
        informTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the empty check so tapping the placeholder opens nothing; the cover has
                // an empty string appended so null becomes "null".
                if (informEntity!=null && informEntity.getData().size() > 0){
                    Intent urlIntent = new Intent(context, WebViewUI.class);
                    urlIntent.putExtra("url",informEntity.getData().get(0).getUrl());
                    urlIntent.putExtra("details",informEntity.getData().get(0).getDetails());
                    urlIntent.putExtra("title",informEntity.getData().get(0).getTitle());
                    urlIntent.putExtra("cover",informEntity.getData().get(0).getCover()+"");
                    context.startActivity(urlIntent);
                }
            }
        });
    }

    /**
     * Null check covers calls made before textBannerInit has stored the banner.
     */
    public void stopViewAnimator(){
        if (textBanner != null){
            textBanner.stopViewAnimator();
        }
    }

    /*
    *打开浮版
    */
    public void floatingPlatenView(final Context context, View mHeaderView){
        /*
         *社区点击事件
         */
        RelativeLayout communityLayout = mHeaderView.findViewById(R.id.communityLayout);
        // Reads the saved user on each tap, so a login made after setup is picked up.
        communityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginEntity userMsg = UserDataUtils.getInstance().getUserMsg(context);
                // A saved user with a non-empty phone opens the community page in WebViewUI with
                // the phone as a query parameter; otherwise the login screen opens.
                if (userMsg != null && !SdkStrUtil.isEmpty(userMsg.getData().getUser().getPhone())){
                    Intent urlIntent = new Intent(context, WebViewUI.class);
                    urlIntent.putExtra("url","https://api.example:8083/app/v1/blog/index?phone="+userMsg.getData().getUser().getPhone());
                    urlIntent.putExtra("details","");
                    context.startActivity(urlIntent);
                }else {
                    Intent loginIntent = new Intent(context,LoginUI.class);
                    context.startActivity(loginIntent);
                }

            }
        });

    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast relies on the banner holding only BannerEntity.DataBean items, which bannerInit
        // ensures by passing its data list to setImages.
        BannerEntity.DataBean banner = (BannerEntity.DataBean) path;
        GlideUtil.getInstance().thumbnailGlide(context,banner.getCover(),imageView);
    }
}
