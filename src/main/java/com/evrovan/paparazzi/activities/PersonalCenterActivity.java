/*
 * Shows a personal center screen: the locally saved collected items in a list, plus today's share
 * count, onlooker total, a combat power score and a percentage. onCreate calls loadData, which
 * picks one of two layouts depending on whether any collected items exist. The non-empty layout
 * also builds the list header, the scroll dispatcher and the video manager; the empty layout only
 * binds the counter views. setPersonData then reads today's share records, derives and stores the
 * day's power, and starts the MagicTextView count, and the percentage text is filled in only when
 * that view reports completion through onCompleteListener. Lifecycle callbacks pause, resume and
 * release the video manager when it exists.
 */
package com.evrovan.paparazzi.activities;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvodor.fenster.view.VideoViewManager;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.adapter.PersonalCenterAdapter;
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.ItemCollect;
import com.evrovan.paparazzi.db.gen.PowerRecord;
import com.evrovan.paparazzi.db.gen.ShareRecord;
import com.evrovan.paparazzi.listener.ScrollListenerDispatch;
import com.evrovan.paparazzi.pojo.MainListData;
import com.evrovan.paparazzi.view.MagicTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 个人中心界面
 */
public class PersonalCenterActivity extends BaseActivity implements MagicTextView.onCompleteListener,View.OnClickListener {
    private static final String tag = PersonalCenterActivity.class.getSimpleName();
    private ListView           mMainList;
    /**
     * 顶部试图，包括收藏、战斗力等信息
     */
    private View               headerView;
    /**
     * 本地保存的收藏图集，每个元素是一个收藏图集条目
     */
    private List<ItemCollect>  items;
    /**
     * 今日分享的图片总和
     */
    Long                       shareCount;
    /**
     * 今日分享图片的围观总和
     */
    Long                       weiguanCout;
    /**
     * 综合战斗力，分享*围观
     */
    Long                       powerCount;
    /**
     * 百分比
     */
    Long                       percent;
    /**
     * 滚动监听分发
     */
    private ScrollListenerDispatch dispatch;
    /**
     * 综合战斗力文本
     */
    MagicTextView              tv_power;
    /**
     * 百分比文本
     */
    private TextView           percent_count;
    private TextView           weiguan_count;
    private TextView           share_count;
    private AnimationDrawable  frameAnimation;
    private PersonalCenterAdapter adapter;
    private MainListData       mainListData;
    private RelativeLayout     error;
    // 视频播放控件管理类
    private VideoViewManager   videoManager;
    // 返回键
    private ImageView         iv_return;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载更新本地数据
        loadData();

        // The page-show event is reported after loadData, so the chosen layout and counters are
        // already set up.
        Stat.getInstance().pageShow(getString(R.string.person_page));
    }

    /**
     * Used only when collected items exist; the counter views live inside the inflated header, so
     * they are looked up on headerView rather than on the activity.
     */
    private void initView() {
        headerView = View.inflate(this, R.layout.person_list_header, null);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_return.setOnClickListener(this);
        dispatch = new ScrollListenerDispatch();
        mMainList = (ListView) findViewById(R.id.main_list);
        // The header is added here, before loadData calls setAdapter, which older ListView
        // versions require.
        mMainList.addHeaderView(headerView);
        // Scroll events go to the dispatcher so more than one listener can receive them; the video
        // manager is registered below.
        mMainList.setOnScrollListener(dispatch);
        share_count = (TextView) headerView.findViewById(R.id.tv_share_count);
        weiguan_count = (TextView) headerView.findViewById(R.id.tv_weiguan_count);
        percent_count = (TextView) headerView.findViewById(R.id.tv_percent);
        tv_power = (MagicTextView) headerView.findViewById(R.id.tv_power);
        tv_power.setOnCompleteListener(this);
        // The video container starts hidden and is handed to VideoViewManager together with the
        // list.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_video);
        layout.setVisibility(View.INVISIBLE);
        videoManager = new VideoViewManager(this,mMainList,null);
        videoManager.findView(layout);
        dispatch.addListener(videoManager);
    }
    /**
     * In the empty layout the same counter ids sit directly in the activity content, so they are
     * found on the activity; mMainList, dispatch and videoManager stay null in this case.
     */
    private void initEmptyView(){
        share_count = (TextView) findViewById(R.id.tv_share_count);
        weiguan_count = (TextView) findViewById(R.id.tv_weiguan_count);
        percent_count = (TextView) findViewById(R.id.tv_percent);
        tv_power = (MagicTextView) findViewById(R.id.tv_power);
        tv_power.setOnCompleteListener(this);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_return.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only if a manager was created and its isPlaying flag is set, mirroring the pause
        // in onStop.
        if(videoManager != null && videoManager.isPlaying) {
            videoManager.resumeVideo();
        }
    }

    private void loadData() {
        items = DBManager.getInstance().getAllItemCollects();
        // A null or empty result selects the empty layout.
        if (items == null || items.size() <= 0) {
            setContentView(R.layout.activity_personal_empty);
            initEmptyView();
        } else {
            setContentView(R.layout.activity_personal_center);
            initView();
            // The adapter receives videoManager, so initView must run before it is built.
            adapter = new PersonalCenterAdapter(this,items, videoManager);
            mMainList.setAdapter(adapter);
        }

        // Runs for both layouts, since both bind the counter views.
        setPersonData();
    }

    /**
     * 设置综合战斗力
     */
    private void setPersonData() {
        // Counters are reset on every call so values are not carried over.
        shareCount = 0L;
        weiguanCout = 0L;
        powerCount = 0L;

        List<ShareRecord> list = DBManager.getInstance().getTodayShareData();
        if(list != null){
            for(ShareRecord shareRecord:list){
                // agree_count is stored as text and parsed here; a non-numeric value throws
                // NumberFormatException.
                weiguanCout = weiguanCout+Integer.parseInt(shareRecord.getAgree_count());
            }
            // With a null list both shareCount and weiguanCout stay 0.
            shareCount = Long.valueOf(list.size());
        }
        share_count.setText(shareCount+"");
        // Only the displayed text is capped; weiguanCout keeps its full value for the power
        // calculation.
        if(weiguanCout > 9999){
            weiguan_count.setText("9999+");
        }else{
            weiguan_count.setText(weiguanCout+"");
        }

        // Power records are keyed by the yyyy-MM-dd string from getCurrentDay.
        PowerRecord lastRecord = DBManager.getInstance().getLastPower(getCurrentDay());
        // When both counts are non-zero, power is shares times onlookers plus today's previous
        // value, halved until at most 999; for example, 3 shares and 400 onlookers give 1200, plus
        // a previous 100 gives 1300, which halves to 650.
        if(shareCount != 0 && weiguanCout != 0){
            powerCount = shareCount * weiguanCout;
            if(lastRecord != null){
                powerCount = powerCount + lastRecord.getPower_count();
            }
            while(powerCount > 999){
                powerCount = powerCount/2;
            }
            DBManager.getInstance().savePower(getCurrentDay(),powerCount);
        }else{
            // Otherwise power decays by 10 from the previous value, and any result of 0 or below
            // becomes 3: a previous 50 gives 40, while no previous record gives -10, which becomes
            // 3.
            if(lastRecord != null){
                powerCount = lastRecord.getPower_count();
            }
            powerCount = powerCount - 10;
            if(powerCount <= 0){
                powerCount = 3L;
            }
            DBManager.getInstance().savePower(getCurrentDay(),powerCount);
        }
        // tv_power animates toward this value; its completion callback later fills in the
        // percentage.
        tv_power.setValue(powerCount.longValue());
        tv_power.dowork();
        // Integer division by 13, with anything under 10 raised to 1: 650 gives 50, while 100
        // gives 7 and so 1.
        percent = powerCount/13;
        if(percent < 10){
            percent = 1L;
        }
        // Shows 0 until the power animation finishes.
        percent_count.setText("0");
    }

    @Override
    public void onCompleteListener() {
        percent_count.setText(percent+"%");
    }

    /**
     * Uses the device's current local date.
     */
    public String getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = dateFormat.format(calendar.getTime());
        return strDate;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // List item clicks are allowed in portrait and turned off in landscape.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            mMainList.setClickable(true);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            mMainList.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back calls defaultScreen instead of leaving the activity; the back event
        // is logged either way.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (videoManager != null) {
                videoManager.defaultScreen();
            }
        } else {
            super.onBackPressed();
        }

        Stat.getInstance().pageButton(getString(R.string.person_page), getString(R.string.stat_back));
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (videoManager != null && videoManager.isPlaying) {
            videoManager.pauseVideo();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispatch is created in initView together with videoManager, so it is non-null whenever
        // videoManager is.
        if(videoManager!=null&&videoManager!=null){
            videoManager.StopVideo();
            videoManager.destroy();
            dispatch.destory();
        }
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_return:
                // The return icon closes the screen and logs a return event.
                finish();

                Stat.getInstance().pageButton(getString(R.string.person_page), getString(R.string.stat_return));
                break;
        }
    }
}
