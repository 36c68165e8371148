/*
 * Runs a course-video screen: a PlayerView drawn into the inflated root view, above a three-page
 * ViewPager of directory, evaluation and details fragments, with watch progress kept through
 * VideoWatchRecordPresenter. Choosing a video (selectVideoUrl, or automatic advance when a video
 * ends or next is pressed) asks the presenter for the user's watch record.
 * resultUserVideoRecordMsg then stores that record and calls initVideo, which builds a new player
 * that resumes at the saved position. Saves go through saveWatchRecord, and the
 * VideoWatchRecordView getters expose the current video id, duration, seconds watched and start
 * and end positions. autoPlay, cuPosition, isPause and isBackground are shared between the
 * callbacks and decide which video is current and whether a finished save loads a video again.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.VideoPlayerUtils.bean.VideoijkBean;
import com.example.administrator.xinxuetu.VideoPlayerUtils.listener.OnPlayerBackListener;
import com.example.administrator.xinxuetu.VideoPlayerUtils.listener.OnShowThumbnailListener;
import com.example.administrator.xinxuetu.VideoPlayerUtils.widget.PlayerView;
import com.example.administrator.xinxuetu.application.XinXueTuApplication;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.VideoCourseTypePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoWatchRecordEntity;
import com.example.administrator.xinxuetu.ui.tab.home.fragment.EvaluateFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.fragment.VideoDetailsFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.fragment.VideoDirectoryFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.VideoWatchRecordPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.VideoWatchRecordView;
import com.example.administrator.xinxuetu.utils.ShareAndLoginUtils;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.SharedCache;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCourseUI extends FragmentActivity implements VideoWatchRecordView {

    /**
     * Filled in tabSelect. Index 0 must stay the VideoDirectoryFragmentUI, because the play-finish
     * and play-next callbacks cast adapter item 0 to that type.
     */
    public List<Fragment> mFragments;
    /**
     * Static, so the values outlive one instance of this activity. initData overwrites them from
     * each launch intent, and initVideo compares isSubject with "0".
     */
    private static String categoryId = "", subjectId = "", curriculumId = "", isSubject = "";
    private VideoWatchRecordPresenter recordPresenter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private View rootView;
    private VideoCourseTypePageAdapter mTypeAdapter;
    private List<String> mTitles;
    private PlayerView player;
    private VideoListEntity.DataBean dataBeanEntity;
    private List<VideoListEntity.DataBean> autoDataBeans;
    private VideoWatchRecordEntity recordEntity;
    /**
     * 0 means the current video is dataBeanEntity, or the application-held entity when that is
     * null. 1 means it is autoDataBeans at cuPosition. getVideoId, getVideoTimeBegin and
     * resultUserVideoRecordMsg all branch on this value.
     */
    private int autoPlay = 0;
    /**
     * Index into autoDataBeans. It is copied from the directory fragment on each advance and
     * written back to it.
     */
    private int cuPosition = 0;
    /**
     * Becomes 1 once playback has finished, so getVideoTimeEnd reports playFinish (the duration)
     * instead of the player's current position. initData and initVideo reset it to 0.
     */
    private int isPlayFinish = 0;
    private int playFinish = 0;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds counted by the timer while playing. getNewWatchTime reports it, and resetTime zeroes
     * it.
     */
    private int recLen =0;
    /**
     * When 1, a completed save does not fetch the watch record again, so no video is reloaded.
     * Each leave path and the last-video case set it, and onResume and selectVideoUrl clear it.
     */
    public int isPause =0;
    /**
     * True once a leave path has already saved the record, so the following onPause does not save
     * a second time.
     */
    private boolean isBackground = false;
    private String playerFlag = "0";

    public List<Fragment> getFragmentList() {
        return mFragments;
    }

    /**
     * Cancels any earlier task and timer first, so only one counter ever ticks. A cancelled
     * java.util.Timer cannot be rescheduled, which is why fresh ones are created each time. The
     * first tick runs at once, so after about 3.5 s of play recLen is 4 (ticks at 0, 1, 2 and 3
     * s).
     */
    private void startTime()
    {
        if(task!=null)
        {
            task.cancel();
        }
        if(timer!=null)
        {
            timer.cancel();
        }
        task = new TimerTask(){
            public void run() {
                // The TimerTask runs on the timer's own thread. Posting the increment keeps every
                // change to recLen on the main thread, where the getters read it.
                runOnUiThread(new Runnable() { // UI thread
                    @Override
                    public void run()
                    {
                        recLen++;
                    }
                });
            }};

        timer = new Timer();
        timer.schedule(task, 0, 1000);//立即执行，之后每1000ms执行一次
    }

    /**
     * Stops counting but keeps recLen, so a pause followed by startTime goes on from the same
     * count.
     */
    private void shopTime()
    {
        if(timer!=null)
        {
            timer.cancel();
        }
        if(task!=null)
        {
            task.cancel();
        }
    }

    /**
     * Like shopTime, but also zeroes the count. It is used before each new video, on pause and on
     * destroy.
     */
    private void resetTime()
    {
        if(timer!=null)
        {
            timer.cancel();
        }
        if(task!=null)
        {
            task.cancel();
        }
        recLen = 0;
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.type_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.type_viewpager);
    }

    /**
     * The static fields always take the intent values, even null ones. Only non-empty values are
     * written to SharedCache, so a launch without an extra keeps the previously cached id that
     * tabSelect reads.
     */
    private void initData() {
        categoryId = getIntent().getStringExtra("categoryId");
        subjectId = getIntent().getStringExtra("subjectId");
        curriculumId = getIntent().getStringExtra("curriculumId");
        isSubject = getIntent().getStringExtra("isSubject");
        isPlayFinish = 0;

        if(!SdkStrUtil.isEmpty(categoryId))
        {
            SharedCache.putString(this,"categoryId",categoryId);
        }if(!SdkStrUtil.isEmpty(subjectId))
        {
            SharedCache.putString(this,"subjectId",subjectId);
        }
        if(!SdkStrUtil.isEmpty(curriculumId))
        {
            SharedCache.putString(this,"curriculumId",curriculumId);
        }
        if(!SdkStrUtil.isEmpty(isSubject))
        {
            SharedCache.putString(this,"isSubject",isSubject);
        }

        recordPresenter = new VideoWatchRecordPresenter(this,this);
    }

    /**
     * The fragments receive the cached ids, not the static fields. Titles (contents, evaluation,
     * details) must stay in the same order as mFragments for the adapter.
     */
    private void tabSelect() {
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new VideoDirectoryFragmentUI().newInstance(SharedCache.getString(this,"categoryId"),SharedCache.getString(this,"subjectId"),SharedCache.getString(this,"curriculumId"),SharedCache.getString(this,"isSubject")));
        mFragments.add(new EvaluateFragmentUI().newInstance(SharedCache.getString(this,"categoryId"),SharedCache.getString(this,"subjectId"),SharedCache.getString(this,"curriculumId"),SharedCache.getString(this,"isSubject")));
        mFragments.add(new VideoDetailsFragmentUI().newInstance(SharedCache.getString(this,"categoryId"),SharedCache.getString(this,"subjectId")));
        mTitles = new ArrayList<>();
        mTitles.add("目录");
        mTitles.add("评价");
        mTitles.add("详情");
        // The limit equals the page count (3), so the pager keeps every fragment alive when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mTypeAdapter = new VideoCourseTypePageAdapter(getSupportFragmentManager());
        mTypeAdapter.setData(mFragments, mTitles);
        mViewPager.setAdapter(mTypeAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(CommonUtils.getColor(R.color.tab_unselect_color), CommonUtils.getColor(R.color.default_bg));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is shown, for uninterrupted playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getLayoutInflater();
        // rootView is kept because each PlayerView is built on it in initVideo.
        rootView = LayoutInflater.from(this).inflate(R.layout.ui_video_course, null);
        setContentView(rootView);
        isPause = 0;
        // Views must be found and the cache written before tabSelect uses both.
        initView();
        initData();
        tabSelect();
    }

    /**
     * A null dataBean does nothing. Every path resets autoPlay to 0, so later getters use
     * dataBeanEntity.
     */
    public void selectVideoUrl(VideoListEntity.DataBean dataBean,String flag)
    {
        isPause =0;
        playerFlag = flag;
        autoPlay = 0;
        if (dataBean!=null)
        {
            if(flag.equals("1"))
            {
                // While a video plays, its record is saved first, and saveWatchRecord is called
                // before dataBeanEntity is replaced. With isPause at 0, the save reply then calls
                // getUserWatchRecord, which leads to initVideo with the new entity. If nothing is
                // playing, the record is fetched directly.
                if(player!=null&&player.getVideoView().isPlaying())
                {
                    recordPresenter.saveWatchRecord();
                    dataBeanEntity = dataBean;
                    XinXueTuApplication.getInstance().setVideoListEntity(dataBean);
                }else
                {
                    dataBeanEntity = dataBean;
                    XinXueTuApplication.getInstance().setVideoListEntity(dataBean);
                    recordPresenter.getUserWatchRecord();
                }

            }else
            {
                dataBeanEntity = dataBean;
                XinXueTuApplication.getInstance().setVideoListEntity(dataBean);
                recordPresenter.getUserWatchRecord();
            }
        }
    }

    /**
     * isPause is set to 1 so the save reply does not reload the video. isBackground is set so the
     * next onPause does not save again.
     */
    public void isEvaluateSaveVideo() {
        isBackground = true;
        isPause = 1;
        recordPresenter.saveWatchRecord();
    }

    /**
     * 初始化视频
     * @param dataBean
     */
    public void initVideo(final VideoListEntity.DataBean dataBean)
    {
        // recordEntity must already be set (resultUserVideoRecordMsg does this) because it is read
        // without a null check. The watch counter restarts from 0 for each new video.
        isPlayFinish = 0;
        resetTime();
        startTime();
        int startPosition = 0;
        // Only the first record entry is used. Its end position in seconds becomes the start in
        // ms, unless it is 0 or equals the video length. Example: end 95, length 600 gives 95000;
        // end 600, length 600 gives 0, so a finished video plays from the start.
        if(recordEntity.getData()!=null&&recordEntity.getData().size()>0)
        {
            if((int)recordEntity.getData().get(0).getVideoTimeEnd()!=0&&(int)recordEntity.getData().get(0).getVideoTimeEnd()!=
                    (int)recordEntity.getData().get(0).getVideoTime())
            {
                startPosition = (int)recordEntity.getData().get(0).getVideoTimeEnd()*1000;
            }
        }
        // A new PlayerView is built on each call. Reconnection is retried with a 5000 ms delay.
        player = new PlayerView(this,rootView)
                .setTitle(dataBean.getTitle())  //设置视频标题
                .setCurrentPosition(startPosition)//跳转位置
                .setScaleType(0)
                .forbidTouch(false)
                .setNetWorkTypeTie(true)  //播放器中，显示网络状态
                .setAutoReConnect(true,5000)
                .showThumbnail(new OnShowThumbnailListener() {  // 显示缩略图
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        Glide.with(VideoCourseUI.this)         // 使用Glide加载图片
                                .load(dataBean.getCover())
                                .placeholder(R.color.cl_default)
                                .error(R.color.cl_error)
                                .into(ivThumbnail);
                    }
                })
                .setPlaySource(selectVideoSource(dataBean.getUrl()))
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        // Saves with isPause at 1 so the reply does not start a video.
                        // isBackground stops onPause, which runs after finish, from saving again.
                        isBackground = true;
                        isPause = 1;
                        recordPresenter.saveWatchRecord();
                        finish();
                    }
                });
        player.onResultVideoMenu(new PlayerView.resultVideoMenu()
        {
            @Override
            public void videoMenu() {

                // Drops the last 9 characters of the video url and appends a stream suffix, the
                // same trimming used in selectVideoSource. A url shorter than 9 characters throws
                // StringIndexOutOfBoundsException.
                String shareUrl = "http://www.share-host.example:8083/shareNewQian/share_video.html?videoUrl="+dataBean.getUrl().substring(0,dataBean.getUrl().length()-9)+"v.f30.mp4&videoImage="+dataBean.getCover()+"&videoTitle="+dataBean.getTitle();
                ShareAndLoginUtils.getInstance().showShare(dataBean.getTitle(), "新学途", dataBean.getCover(), shareUrl);
            }
        });

        // Only when isSubject is "0" and the price is not "0" is setChargeTie enabled. Free videos
        // and subject mode skip it.
        if(isSubject.equals("0"))
        {
            if(!dataBean.getPrice().equals("0"))
            {
                player.setChargeTie(true,120);
            }
        }
        player.getPlayerView().setVisibility(View.VISIBLE);
        player.startPlay();
        player.onResultPlayFinish(new PlayerView.resultPlayFinish() {
            @Override
            public void playFinish() {
                // Marks the finished video's end as its duration (isPlayFinish, playFinish) and
                // saves before cuPosition moves. If it was the last item, isPause becomes 1 so the
                // save reply loads nothing. Otherwise the reply calls getUserWatchRecord, and with
                // autoPlay at 1 the next item plays. Example with 3 items: at index 1 the save is
                // followed by index 2. At index 2 the index rises to 3, fails the size check,
                // shows the "all videos finished" toast and returns to 2.
                autoPlay = 1;
                playerFlag = "1";

                VideoDirectoryFragmentUI videoDirectoryFragmentUI = (VideoDirectoryFragmentUI) mTypeAdapter.getItem(0);

                cuPosition = videoDirectoryFragmentUI.getCuPosition();
                autoDataBeans = videoDirectoryFragmentUI.getVideoListBeans();
                isPlayFinish = 1;
                playFinish = player.getDuration();
                if(autoDataBeans.size()<=cuPosition+1)
                {
                    isPause = 1;
                }
                recordPresenter.saveWatchRecord();
                cuPosition++;
                if(autoDataBeans.size()>cuPosition)
                {
                    videoDirectoryFragmentUI.setCuPosition(cuPosition);
                    dataBeanEntity = autoDataBeans.get(cuPosition);
                    XinXueTuApplication.getInstance().setVideoListEntity(autoDataBeans.get(cuPosition));
                    videoDirectoryFragmentUI.setListsAdapter(cuPosition);
                }else
                {
                    ToastUtil.show(VideoCourseUI.this,"此课程视频全部播放完毕");
                    cuPosition--;
                }
            }
        });

        player.onResultPlayNext(new PlayerView.resultPlayNext() {
            @Override
            public void playNext() {
                // cuPosition is lowered for the save so getVideoId reports the video being left,
                // then raised again. At the end of the list nothing is saved and a "no next video"
                // toast is shown. isPause is not changed, so after a successful save the reply
                // loads the new item.
                autoPlay = 1;
                playerFlag = "1";
                VideoDirectoryFragmentUI videoDirectoryFragmentUI = (VideoDirectoryFragmentUI) mTypeAdapter.getItem(0);
                cuPosition = videoDirectoryFragmentUI.getCuPosition();
                autoDataBeans = videoDirectoryFragmentUI.getVideoListBeans();
                cuPosition++;
                if(autoDataBeans.size()>cuPosition)
                {
                    cuPosition--;
                    recordPresenter.saveWatchRecord();
                    cuPosition++;
                    videoDirectoryFragmentUI.setCuPosition(cuPosition);
                    dataBeanEntity = autoDataBeans.get(cuPosition);
                    XinXueTuApplication.getInstance().setVideoListEntity(autoDataBeans.get(cuPosition));
                    videoDirectoryFragmentUI.setListsAdapter(cuPosition);
                }else
                {
                    ToastUtil.show(VideoCourseUI.this,"没有下一个视频了！！！");
                    cuPosition--;
                }
            }
        });

        // The counter follows the player: a pause stops it without zeroing, and a start resumes
        // it.
        player.setOnPausePlay(new PlayerView.onPausePlay() {
            @Override
            public void pausePay() {
                shopTime();
            }
        });

        player.setOnStartPlay(new PlayerView.onStartPlay() {
            @Override
            public void startPlay() {
                startTime();
            }
        });

    }

    /**
     * 切换播放码流
     */
    public List<VideoijkBean> selectVideoSource(String url)
    {
        // Three streams share the url with its last 9 characters removed. Id 0 is the original url
        // (high definition, selected by default), id 1 the f20 file (standard) and id 2 the f10
        // file (smooth).
        String df = url.substring(0,url.length()-9);
        String f10 = df + "v.f10.mp4";
        String f20 = df + "v.f20.mp4";
        List<VideoijkBean> list = new ArrayList<>();
        VideoijkBean one = new VideoijkBean();
        one.setId(0);
        one.setUrl(url);
        one.setStream("高清");
        one.setSelect(true);
        list.add(one);
        VideoijkBean two = new VideoijkBean();
        two.setId(1);
        two.setUrl(f20);
        two.setStream("标清");
        two.setSelect(false);
        list.add(two);
        VideoijkBean three = new VideoijkBean();
        three.setId(2);
        three.setUrl(f10);
        three.setStream("流畅");
        three.setSelect(false);
        list.add(three);
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so that a later onPause saves again and a save reply goes on to load the next
        // video; the timer restarts even when no player exists yet.
        isBackground = false;
        isPause = 0;
        if(player!=null) {
            // A player that is already playing is left alone.
            if(!player.getVideoView().isPlaying())
            {
                player.startPlay();
            }
        }
        startTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback and saves the record unless a leave path already did. isPause is set to
        // 1 so that save does not reload a video while the screen is hidden. saveWatchRecord is
        // called before resetTime zeroes recLen.
        if(player!=null)
        {
            if(player.getVideoView().isPlaying())
            {
                player.pausePlay();
            }
        }
        if(!isBackground)
        {
            isPause = 1;
            recordPresenter.saveWatchRecord();
        }
        resetTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, stops the counter and clears both entities held on the application
        // object.
        if(player!=null) {
            player.onDestroy();
        }
        resetTime();
        XinXueTuApplication.getInstance().setListEntity(null);
        XinXueTuApplication.getInstance().setVideoListEntity(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(player!=null) {
            // Forwarded so the player can react to orientation changes.
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it returns true, the activity stays open.
        if(player!=null) {
            if(player.onBackPressed()){
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public String getVideoId() {
        // Picks the current video the same way resultUserVideoRecordMsg does, and returns its id
        // as a string.
        if(autoPlay == 0)
        {
            if(dataBeanEntity!=null)
            {
                return dataBeanEntity.getId()+"";
            }else
            {
                return XinXueTuApplication.getInstance().getVideoListEntity().getId()+"";
            }
        }else
        {
            return autoDataBeans.get(cuPosition).getId()+"";
        }
    }

    @Override
    public String getVideoTime() {
        // Returns "0" before any player exists.
        if(player!=null) {
            return player.getDuration()+"";
        }
        return "0";
    }

    @Override
    public String getNewWatchTime() {
            // Seconds counted since the last reset, as a string.
            return recLen+"";
    }

    @Override
    public String getVideoTimeBegin() {
            // Searches every record entry for the current video's id, chosen as in getVideoId, and
            // returns its end position cut to an int. Example: entries for ids 5 and 8 with id 8
            // current and end 42.7 give "42". With no match the result is "0".
            if(recordEntity.getData()!=null)
            {
                for (int i=0;i<recordEntity.getData().size();i++)
                {
                    if (autoPlay ==0)
                    {
                        if(dataBeanEntity!=null)
                        {
                            if(String.valueOf(recordEntity.getData().get(i).getVideoId()).equals(dataBeanEntity.getId()+""))
                            {
                                return (int)recordEntity.getData().get(i).getVideoTimeEnd()+"";
                            }
                        }else
                        {
                            if(String.valueOf(recordEntity.getData().get(i).getVideoId()).equals(XinXueTuApplication.getInstance().getVideoListEntity().getId()+""))
                            {
                                return (int)recordEntity.getData().get(i).getVideoTimeEnd()+"";
                            }
                        }

                    }else
                    {
                        if(String.valueOf(recordEntity.getData().get(i).getVideoId()).equals(autoDataBeans.get(cuPosition).getId()+""))
                        {
                            return (int)recordEntity.getData().get(i).getVideoTimeEnd()+"";
                        }
                    }

                }
            }
        return "0";
    }

    @Override
    public String getVideoTimeEnd() {
        try {
            // Before the end of playback this is the live position; after it, the stored duration.
            // If player is still null the call throws, the exception is printed and an empty
            // string is returned.
            if(isPlayFinish==0)
            {
                return player.getCurrentPosition()+"";
            }else
            {
                return playFinish+"";
            }
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

    @Override
    public void resultUserSaveVideoRecordMsg() {
        // Closes the select, save and reload chain. Only when no leave or last-video path set
        // isPause does it fetch the record, which leads to initVideo.
        if(isPause ==0)
        {
            recordPresenter.getUserWatchRecord();
        }
    }

    @Override
    public void resultUserVideoRecordMsg(VideoWatchRecordEntity entity) {
        // Stored before initVideo, which reads it for the resume position.
        recordEntity = entity;
        if(autoPlay == 0)
        {
            if(dataBeanEntity!=null)
            {
                initVideo(dataBeanEntity);
            }else
            {
                initVideo(XinXueTuApplication.getInstance().getVideoListEntity());
            }
        }else
        {
            initVideo(autoDataBeans.get(cuPosition));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Handles back on key down: the record is saved with isPause at 1 so the reply does
            // not reload, isBackground is set so onPause skips its own save, the screen closes and
            // the event is consumed. Other keys go to the default handling.
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    isBackground = true;
                    isPause = 1;
                    recordPresenter.saveWatchRecord();
                    finish();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
