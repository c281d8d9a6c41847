/*
 * Shows a pull-to-refresh list of items for one category, fetched page by page from the network,
 * with a video player that sits over the list and follows its scrolling. A refresh or load-more
 * builds an HttpJob tagged with an order id; the reply reaches onOK or onError, dealWithData
 * parses it or falls back to the database cache, and it posts `what` codes to mHandler, which
 * updates the adapter, the loading views and the error page on the UI thread. The fields cate_ids,
 * mainListData, data_list and isManualRefresh are shared across these steps. A category change
 * arrives as a broadcast and item operations arrive through EventBus. Touch and scroll events fade
 * the category button and hide or show the refresh button.
 */
package com.evrovan.paparazzi.activities;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshListView;
import com.velvodor.fenster.view.VideoViewManager;
import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.adapter.ItemView;
import com.evrovan.paparazzi.adapter.MainAdapter;
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.listener.ScrollListenerDispatch;
import com.evrovan.paparazzi.net.API;
import com.evrovan.paparazzi.net.APICallback;
import com.evrovan.paparazzi.net.HttpHelper;
import com.evrovan.paparazzi.net.HttpJob;
import com.evrovan.paparazzi.pojo.MainListData;
import com.evrovan.paparazzi.pojo.Operation;
import com.evrovan.paparazzi.util.CLog;
import com.evrovan.paparazzi.util.ToastUtil;
import com.evrovan.paparazzi.view.TitleView;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.platformtools.NetStatusUtil;

import java.io.Reader;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the title, click, pull-to-refresh, network-reply and scroll listener for its own
 * views; every screen change driven by a network reply goes through mHandler.
 */
public class MainActivity extends BaseActivity implements TitleView.TitleClickListener, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, APICallback, AbsListView.OnScrollListener {
    private static final String tag = MainActivity.class.getSimpleName();
    /**
     * These four values and SHOW_UPDATE_COUNT are the `what` codes that mHandler switches on.
     */
    private static final int DATA_OK = 0;// 有数据
    private static final int DATA_EMPTY = 1;// 数据为空
    private static final int BAD_NETWORK_TIP = 2;// 网络不好提示
    private static final int SHOW_ERROR_PAGE = 3;// 显示错误页面
    protected static final int SHOW_UPDATE_COUNT = 4;
    private static final int REQUEST_SELECT_CATE = 1;
    private TitleView titleView;
    private RelativeLayout error;
    private Button reload;
    private MainAdapter mMainAdapter;
    private PullToRefreshListView mMainList;
    /**
     * Sent as a string with every request, and copied into the MainListData built from the cache.
     */
    private String page_size = "100";
    /**
     * The current category id, 0 by default. It is sent with each request, handed to
     * SelectCateActivity, used as the key for saving and reading cached items, and it picks the
     * title image.
     */
    private int cate_ids = 0;

    private RelativeLayout loadingLayout;
    private ImageView loadingImage;

    /**
     * The list bound to the adapter. A refresh replaces it and a load-more appends to it; the
     * order_id of its last item is the cursor for the next page.
     */
    private List<Item> data_list;
    /**
     * The last parsed reply, or one rebuilt from cache; its has_next decides what doLoadMore does.
     */
    private MainListData mainListData;
    public ImageView select_cate;
    public ImageView refresh;
    /**
     * The player.
     */
    RelativeLayout rlayout;
    private VideoViewManager videoManager;
    /**
     * milliSeconds is the window for a second back press. The value 2000 in
     * keyCodeBackLastDownTime is what quit() reads as "not pressed yet".
     */
    private int milliSeconds = 2000;
    private long keyCodeBackLastDownTime = 2000;

    private CateChangeReceiver cateChangeReceiver;
    /**
     * The refresh-count toast appears only while this is true. It is set by pull-down and by the
     * refresh button, and cleared on error or once the count message is handled.
     */
    boolean isManualRefresh = false;// 是否手动刷新
    private String status;
    /**
     * Fans out list scroll events to both this activity and videoManager.
     */
    private ScrollListenerDispatch dispatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // Views must exist before listeners are attached and before doRefresh, whose reply touches
        // mMainList.
        initViews();
        initListeners();
        initReceivers();
        // The first load is a refresh with order id "-1".
        doRefresh();
        Stat.getInstance().pageShow(getString(R.string.main_page));
    }

    private void initReceivers() {
        cateChangeReceiver = new CateChangeReceiver();
        // Registered at runtime so doReSelectCate runs when the category screen broadcasts a
        // choice; onDestroy unregisters it.
        registerReceiver(cateChangeReceiver, new IntentFilter(Constants.ACTION_CHANGE_CATE));
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        error = (RelativeLayout) findViewById(R.id.error);
        error.setVisibility(View.GONE);
        reload = (Button) findViewById(R.id.reload);
        loadingImage = (ImageView) findViewById(R.id.progressBar);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // Called only after both loading views are looked up, because showLoading does nothing
        // while either one is null.
        showLoading();
        select_cate = (ImageView) findViewById(R.id.iv_select_cate);
        refresh = (ImageView) findViewById(R.id.iv_refresh);

        dispatch = new ScrollListenerDispatch();
        mMainList = (PullToRefreshListView) findViewById(R.id.main_list);
        // BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
        mMainList.setMode(PullToRefreshBase.Mode.BOTH);
        // The list gets the dispatcher instead of this activity, so the video manager sees the
        // same scroll events.
        mMainList.setOnScrollListener(dispatch);
        dispatch.addListener(this);

        rlayout = (RelativeLayout) findViewById(R.id.rl_video);
        // The manager receives the inner ListView and the title view, and also listens to header
        // scrolling.
        videoManager = new VideoViewManager(this, mMainList.getRefreshableView(), titleView);
        mMainList.setHeaderScrollListener(videoManager);
        videoManager.findView(rlayout);
        dispatch.addListener(videoManager);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with onStop, which pauses the video only if it was playing.
        if (videoManager.isPlaying) {
            videoManager.resumeVideo();
        }
    }

    private void initListeners() {
        titleView.setOnTitleClickListener(this);
        reload.setOnClickListener(this);
        select_cate.setOnClickListener(this);
        refresh.setOnClickListener(this);
        mMainList.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        CLog.e(tag, "pull down to refresh");
        // Marks the refresh as user-driven so the count of new items can be toasted.
        isManualRefresh = true;
        doRefresh();
        Stat.getInstance().pullToRefresh(getString(R.string.main_page));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        CLog.e(tag, "pull up to load more");
        doLoadMore();
        Stat.getInstance().pullToUpRefresh(getString(R.string.main_page));
    }

    @Override
    public void onLeftBtnClicked() {
    }

    @Override
    public void onRightBtnClicked() {
        Intent intent = new Intent(this, PersonalCenterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_cate:
                Intent intent = new Intent(this, SelectCateActivity.class);
                // The chosen category comes back through the ACTION_CHANGE_CATE broadcast, not as
                // an activity result.
                intent.putExtra(Constants.INTENT_KEY_CURRENT_CATE, cate_ids);
                startActivity(intent);
                Stat.getInstance().pageButton(getString(R.string.main_page),
                        getString(R.string.stat_category));
                break;
            case R.id.iv_refresh:
                isManualRefresh = true;
                // The spinner starts here; stopRefreshAnima stops it when mHandler handles a data,
                // empty or error-page message.
                startRefreshAnima();
                doManualRefresh();
                videoManager.StopVideo();
                Stat.getInstance().pageButton(getString(R.string.main_page),
                        getString(R.string.stat_refresh));
                break;
            case R.id.reload:
                // Hides the error page, then retries as if the user had pulled down.
                error.setVisibility(View.INVISIBLE);
                doManualRefresh();
                Stat.getInstance().pageButton(getString(R.string.main_page),
                        getString(R.string.stat_reload));
                break;

            default:
                break;
        }
    }

    /**
     * Scrolls to the top and switches to PULL_FROM_START so setRefreshing fires the pull-down
     * listener (onPullDownToRefresh, then doRefresh). It then restores BOTH so pull-up still loads
     * more.
     */
    private void doManualRefresh() {
        mMainList.getRefreshableView().setSelection(0);
        // 1.设置手动加载模式
        mMainList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 2.手动加载
        mMainList.setRefreshing(false);// 参数表示是否带动画
        mMainList.setMode(PullToRefreshBase.Mode.BOTH);// 恢复为可以上拉、下拉的模式
    }

    /**
     * Chooses between requesting the next page and only ending the pull indicator. For example,
     * with has_next "1" and a last item whose order_id is 12345, it calls getDataFromNet("12345",
     * "100", cate). With has_next "0" it shows a toast and sends DATA_EMPTY. A missing reply, an
     * empty list or any other has_next value also sends DATA_EMPTY. A blank has_next sends
     * BAD_NETWORK_TIP when offline.
     */
    private void doLoadMore() {
        if (mainListData != null) {
            String has_next = mainListData.getHas_next();
            if (!TextUtils.isEmpty(has_next)) {
                if (has_next.equals("0")) {// has_next=0，没有更多数据
                    ToastUtil.showCustomToast(this, "已经拉到底啦", Toast.LENGTH_SHORT)
                            .show();
                    sendEmptyMsg(DATA_EMPTY);
                } else if (has_next.equals("1")) {// has_next=1，有更多数据
                    if (data_list != null && data_list.size() > 0) {// 最后一条数据的id提交到服务器
                        long order_id = data_list.get(data_list.size() - 1).getOrder_id();
                        getDataFromNet(order_id + "", page_size, cate_ids + "");
                    } else {
                        CLog.e(tag, "last time returned data list is empty");
                        sendEmptyMsg(DATA_EMPTY);
                    }
                } else {
                    CLog.e(tag, "last time returned has next is illegal");
                    sendEmptyMsg(DATA_EMPTY);
                }
            } else {
                CLog.e(tag, "last time returned has next is illegal");
                if (NetStatusUtil.isConnected(this)) {
                    sendEmptyMsg(DATA_EMPTY);
                } else {
                    sendEmptyMsg(BAD_NETWORK_TIP);
                }
            }
        } else {
            CLog.e(tag, "last time returned mainListData is empty");
            sendEmptyMsg(DATA_EMPTY);
        }
    }

    private void doRefresh() {
        // "-1" marks a refresh; dealWithData checks for it both as the parsed long and as the raw
        // string.
        getDataFromNet("-1", page_size, cate_ids + "");
    }

    private void getDataFromNet(String order_id, String page_size,
                                String cate_ids) {
        // The HttpJob reports back to this activity's onOK, onError or onCancel.
        HttpJob netJob = new HttpJob(API.refreshList(order_id, page_size, cate_ids), this);
        // The tag carries the order id to the reply handler so it can tell a refresh from a page
        // load.
        netJob.setTag(order_id);
        HttpHelper.getInstance().addRequest(netJob);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In portrait the buttons come in front of the list again. In landscape the video
        // container covers the screen, the list is hidden and the buttons stop taking taps.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            refresh.bringToFront();
            select_cate.bringToFront();
            mMainList.setVisibility(View.VISIBLE);
            refresh.setClickable(true);
            select_cate.setClickable(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlayout.bringToFront();
            mMainList.setVisibility(View.INVISIBLE);
            refresh.setClickable(false);
            select_cate.setClickable(false);
        }
    }

    @Override
    public void onOK(HttpJob job, Response response, Reader jsonReader) {
        // A non-null reader selects the parse path in dealWithData.
        dealWithData(job, jsonReader);
    }

    @Override
    public void onError(HttpJob job) {
        isManualRefresh = false;// 失败了，也要把它取消
        // A null reader selects the cache path in dealWithData.
        dealWithData(job, null);
    }

    @Override
    public void onCancel(HttpJob job) {
    }

    /**
     * Turns a reply into handler messages. On success it parses JSON. A non-empty refresh saves
     * the items and queues SHOW_UPDATE_COUNT, then DATA_OK with arg1 -1 (replace); a page load
     * sends DATA_OK with arg1 0 (append); an empty list sends DATA_EMPTY. On failure a refresh
     * loads cached items for cate_ids and sends DATA_OK plus BAD_NETWORK_TIP, or SHOW_ERROR_PAGE
     * if nothing is cached; a failed page load sends only BAD_NETWORK_TIP.
     */
    private void dealWithData(HttpJob job, Reader jsonReader) {
        String order_id = job.getTag();
        long order_id_long = -1;
        try {
            // Order ids are longs. If the tag doesn't parse, order_id_long stays -1 and a
            // successful reply is handled like a refresh.
            order_id_long = Long.parseLong(order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CLog.e(tag, "tag=" + order_id);
        if (jsonReader != null) {// 有数据
            CLog.e(tag, "net is ok");
            // mainListData is replaced by every successful reply, empty ones included, so the next
            // load-more reads the newest has_next.
            mainListData = new Gson().fromJson(jsonReader, MainListData.class);
            if (mainListData != null && mainListData.getData_list() != null
                    && mainListData.getData_list().size() > 0) {
                if (order_id_long == -1) {// 说明是刷新
                    // The value saveItems returns is what the "updated N items" toast shows.
                    int refreshItemCount = DBManager.getInstance()
                            .saveItems(mainListData.getData_list(), cate_ids);
                    // 显示刷新信息
                    Message msg = Message.obtain();
                    // Queued before DATA_OK on the same handler, so the count is handled first.
                    msg.what = SHOW_UPDATE_COUNT;
                    msg.arg1 = refreshItemCount;
                    sendMsg(msg);
                }
                Message msg = Message.obtain();
                // arg1 -1 tells the handler to replace the list; 0 tells it to append.
                msg.arg1 = order_id_long == -1 ? -1 : 0;
                msg.obj = mainListData.getData_list();
                msg.what = DATA_OK;
                sendMsg(msg);
            } else {
                CLog.e(tag, "data from net is Empty");
                sendEmptyMsg(DATA_EMPTY);
            }
            Log.e(tag, "data from net  = "
                    + (mainListData == null ? "" : mainListData.toString()));
        } else {// 网络有问题
            CLog.e(tag, "net is ng");
            if (!TextUtils.isEmpty(order_id)) {
                if (order_id.equals("-1")) {// 刷新时，支持用缓存
                    List<Item> itemsInDB = DBManager.getInstance().getItemsInDB(
                            cate_ids);
                    for (int i = 0; i < itemsInDB.size(); i++) {
                        CLog.e("read from cache item", itemsInDB.get(i).toString());
                    }
                    if (mainListData == null) {
                        mainListData = new MainListData();
                    }
                    // The earlier reply object is reused, with the cached items as its list.
                    mainListData.setData_list(itemsInDB);
                    mainListData.setPage_size(page_size);
                    // has_next "1" makes a later pull-up try the network again, using the last
                    // cached item's order_id as the cursor.
                    mainListData.setHas_next("1");
                    CLog.e(tag, "cache data is read from file cache");

                    if (mainListData != null && mainListData.getData_list() != null
                            && mainListData.getData_list().size() > 0) {
                        Log.e(tag, "cache data is read from file cache DATA_OK");
                        Message msg = Message.obtain();
                        msg.arg1 = order_id_long == -1 ? -1 : 0;
                        msg.obj = mainListData.getData_list();
                        msg.what = DATA_OK;
                        sendMsg(msg);
                        // The cached list is shown, followed by a network warning toast.
                        sendEmptyMsg(BAD_NETWORK_TIP);
                    } else {
                        sendEmptyMsg(SHOW_ERROR_PAGE);
                        Log.e(tag, "cache data is read from file cache DATA_ERROR");
                    }
                } else {// 如果不是刷新，而且读取不到上一次返回的数据，建议重新刷新
                    // A failed page load leaves the list as it is and only shows the network
                    // toast.
                    sendEmptyMsg(BAD_NETWORK_TIP);
                }
            } else {
                CLog.e(tag, "bad order_id");
            }
        }
    }

    /**
     * Switches category: it updates the title, empties the adapter, stops the video, shows the
     * loading view and refreshes with order id "-1" for the new cate_ids.
     */
    private void doReSelectCate(int selectedCate) {
        CLog.e(tag, "手动刷新doReSelectCate=" + isManualRefresh);
        CLog.e(tag, "doReSelectCate=" + selectedCate);
        cate_ids = selectedCate;
        setTitleImage(cate_ids);
        if (mMainAdapter != null) {
            mMainAdapter.clearAdapterDataList();
            mMainAdapter.notifyDataSetChanged();
        }
        videoManager.StopVideo();
        showLoading();
        doRefresh();
    }

    /**
     * Maps category ids 0, 1, 2, 4 and 8 to title images; any other id, such as 3, gets
     * main_title_logo.
     */
    private void setTitleImage(int selectedCate) {
        switch (selectedCate) {
            case 0:
                titleView.setTitleBackgroundResource(R.drawable.icon_title_1);
                break;
            case 1:
                titleView.setTitleBackgroundResource(R.drawable.icon_title_2);
                break;
            case 2:
                titleView.setTitleBackgroundResource(R.drawable.icon_title_3);
                break;
            case 4:
                titleView.setTitleBackgroundResource(R.drawable.icon_title_4);
                break;
            case 8:
                titleView.setTitleBackgroundResource(R.drawable.icon_title_5);
                break;
            default:
                titleView.setTitleBackgroundResource(R.drawable.main_title_logo);
                break;
        }
    }

    private void sendMsg(Message msg) {
        // onDestroy sets mHandler to null, so replies that arrive after it are dropped here.
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private void sendEmptyMsg(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Created while the activity is being constructed, so it runs on the main thread and can
     * update views.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case DATA_OK:
                    // The message carries its own reply's list. arg1 -1 replaces the list; any
                    // other value appends a page to data_list.
                    if (msg.arg1 == -1) {
                        // The message carries its own reply's list, which becomes the list the
                        // adapter holds.
                        data_list = (List<Item>) msg.obj;
                        if (mMainAdapter == null) {
                            mMainAdapter = new MainAdapter(MainActivity.this, data_list, videoManager);
                            mMainList.setAdapter(mMainAdapter);
                        } else {
                            mMainAdapter.setDataList(data_list);
                            mMainAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The new page is added to the end of data_list, and the adapter is
                        // rebound to it.
                        data_list.addAll((List<Item>) msg.obj);
                        mMainAdapter.setDataList(data_list);
                        mMainAdapter.notifyDataSetChanged();
                    }
                    // Each case that follows a request calls onRefreshComplete so the pull
                    // indicator stops.
                    mMainList.onRefreshComplete();
                    hideLoading();
                    error.setVisibility(View.GONE);
                    // Also hides the refresh button; moveDirect(false) shows it again.
                    stopRefreshAnima();
                    break;
                case DATA_EMPTY:// 数据空
                    mMainList.onRefreshComplete();
                    hideLoading();
                    stopRefreshAnima();
                    break;
                // This case leaves the loading view and the spinner as they are.
                case BAD_NETWORK_TIP:
                    mMainList.onRefreshComplete();
                    ToastUtil.showCustomToast(MainActivity.this, "网络不好，请检查网络",
                            Toast.LENGTH_SHORT).show();
                    break;
                case SHOW_ERROR_PAGE:
                    mMainList.onRefreshComplete();
                    hideLoading();
                    stopRefreshAnima();
                    error.setVisibility(View.VISIBLE);
                    break;
                case SHOW_UPDATE_COUNT:
                    CLog.e(tag, "手动刷新handler=" + isManualRefresh);
                    // A toast appears only after a manual refresh that saved a non-zero count; if
                    // a manual refresh saves 7 items, the toast shows 7. The flag is then cleared
                    // so later automatic refreshes stay silent.
                    if (isManualRefresh) {
                        if (msg.arg1 != 0) {
                            ToastUtil.showCustomToast(MainActivity.this,
                                    "刚为您更新了" + msg.arg1 + "条消息！", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        isManualRefresh = false;
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * The what code that fades the category button back to full opacity once scrolling stops.
     */
    private static final int select_cate_show = 1007;
    /**
     * The time of the last moveDirect call; dispatchTouchEvent uses it to allow at most one call
     * per second.
     */
    long lastTime = 0;
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case select_cate_show:
                    ObjectAnimator mAnim = ObjectAnimator.ofFloat(select_cate, "alpha", 1f);
                    mAnim.setDuration(500);
                    mAnim.start();
                    break;
            }
        }

        ;
    };

    private void showLoading() {
        // Loads the loading animation again on each call, then starts it on the spinner image.
        if (loadingLayout != null && loadingImage != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            // 动画
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.loading);
            loadingImage.startAnimation(anim);// 启动Animation动画
            loadingImage.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingLayout != null && loadingImage != null) {
            loadingLayout.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingImage.clearAnimation();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoManager.defaultScreen();
            } else {
                quit();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Back must be pressed twice to finish. A press at time t shows the toast; a press at t+1500
     * ms finishes, because 2000 is not below 1500. A press at t+2500 ms shows the toast again and
     * restarts the window.
     */
    private void quit() {
        if (keyCodeBackLastDownTime != 2000
                && !(milliSeconds < System.currentTimeMillis()
                - keyCodeBackLastDownTime)) {
            finish();
        } else {
            ToastUtil.showCustomToast(getBaseContext(), "再按一次退出狗仔来报", Toast.LENGTH_SHORT)
                    .show();
        }
        keyCodeBackLastDownTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoManager.isPlaying) {
            videoManager.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (cateChangeReceiver != null) {
            unregisterReceiver(cateChangeReceiver);
            cateChangeReceiver = null;
        }

        if (videoManager != null) {
            videoManager.StopVideo();
            videoManager.destroy();
        }

        dispatch.destory();
    }

    // 分发触屏事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP://离开
                lastY = 0;
                break;
            case MotionEvent.ACTION_MOVE: //移动
                if (isScrolling) {
                    float distance = event.getY() - lastY;
                    if (distance > 0 && distance > 50) {//向下滑动
                        if ((System.currentTimeMillis() - lastTime) > 1000) {
                            moveDirect(false);
                            lastTime = System.currentTimeMillis();
                        }
                    } else if (distance < 0 && Math.abs(distance) > 50) {//向上滑动
                        if ((System.currentTimeMillis() - lastTime) > 1000) {
                            moveDirect(true);
                            lastTime = System.currentTimeMillis();
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当前滑动静止时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Once scrolling stops, the category button returns to full opacity 3000 ms later.
                // Earlier pending restores are removed so only the latest one runs.
                isScrolling = false;
                // 3秒后恢复分类按钮
                handler.removeMessages(select_cate_show);
                Message msg = Message.obtain();
                msg.what = select_cate_show;
                handler.sendMessageDelayed(msg, 3000);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // Touch scroll and fling both count as scrolling, so drags are tracked during
                // either one.
                isScrolling = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: //手指松开时
                isScrolling = true;
                break;
        }
    }

    /**
     * Written by onScrollStateChanged and read by dispatchTouchEvent.
     */
    boolean isScrolling;
    float lastY;

    // 刷新向上展开收起
    public void moveDirect(boolean isScrollToUp) {
        if (isScrollToUp) {
            refresh.setVisibility(View.GONE);
            ObjectAnimator mAnim = ObjectAnimator.ofFloat(select_cate, "alpha", 0.2f);
            mAnim.setDuration(500);
            mAnim.start();
        } else {
            refresh.setVisibility(View.VISIBLE);
            ObjectAnimator mAnim = ObjectAnimator.ofFloat(select_cate, "alpha", 1f);
            mAnim.setDuration(500);
            mAnim.start();
        }
    }

    /**
     * EventBus subscriber with its own tag that sets the category button's opacity directly,
     * without animation.
     */
    @Subscriber(tag = "MainActivity_setSelect_cateAlpha")
    public void setSelect_cateAlpha(Float f) {
        select_cate.setAlpha(f);
    }

    private void startRefreshAnima() {
        Log.e(tag, "startRefreshAnima");
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.loading);
        refresh.startAnimation(anim);// 启动Animation动画
    }

    private void stopRefreshAnima() {
        Log.e(tag, "stopRefreshAnima");
        // Hides the refresh button as well as stopping its spin.
        refresh.setVisibility(View.GONE);
        refresh.clearAnimation();// 关闭动画
    }

    @Subscriber(tag = Constants.ACTION_CHANGE_OPETATION)
    public void onOperationChanged(Operation op) {
        Log.e(tag, "op = " + op.toString());
        if (op != null) {
            String key_id = op.getKey_id();
            if (!TextUtils.isEmpty(key_id)) {
                // 通过listview的tag找到该条目
                if (mMainList != null) {
                    // findViewWithTag searches only row views that are currently attached, so rows
                    // that are off screen are not found here.
                    ItemView iv = (ItemView) mMainList.findViewWithTag(key_id);
                    if (iv != null) {
                        int position = iv.getPosition();
                        if (position >= 0) {
                            MainAdapter adapter = mMainAdapter;
                            if (adapter != null && adapter.getDataList() != null && adapter.getDataList().size() > 0) {
                                Item t = adapter.getDataList().get(position);
                                Log.e("hehe", "收到的前：" + "agreeCount=" + t.getAgree_count() + ",hateCount=" + t.getHate_count());
                                Log.e(tag, "收到的前：" + t.hashCode());

                                try {
                                    switch (op.getCate()) {
                                        case 0:
                                            t.setAgreed(true);
                                            t.setHated(false);
                                            Log.e(tag, "getAgree_count:" + t.getAgree_count());
                                            Log.e("hehe", "收到的后：" + "agreeCount=" + t.getAgree_count() + ",hateCount=" + t.getHate_count());
                                            break;
                                        case 1:
                                            t.setAgreed(false);
                                            t.setHated(true);
                                            Log.e("hehe", "收到的后：" + "agreeCount=" + t.getAgree_count() + ",hateCount=" + t.getHate_count());
                                            break;
                                        case 2:
                                            if (op.getType() == 0) {// 收藏
                                                t.setCollected(true);
                                            } else {// 取消收藏
                                                t.setCollected(false);
                                            }
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                mMainAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Reacts to ACTION_CHANGE_CATE by reading the chosen category (0 if the extra is absent) and
     * passing it to doReSelectCate.
     */
    private class CateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Constants.ACTION_CHANGE_CATE.equals(intent.getAction())) {
                    if (intent != null) {
                        int changedCate = intent.getIntExtra(Constants.INTENT_KEY_CURRENT_CATE, 0);
                        doReSelectCate(changedCate);
                    }
                }
            }
        }

    }
}
