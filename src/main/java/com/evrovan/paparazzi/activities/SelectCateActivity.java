/*
 * Shows an animated category picker: each category icon drops down from the top on a growing
 * vertical line, and tapping an icon or the background retracts them before the activity closes.
 * initCateIcons creates one icon and one line per entry in the parallel drawable and id arrays and
 * tags each icon with its id from cate_List. Clicking a different category broadcasts
 * ACTION_CHANGE_CATE with that id. collapseIcons maps the id to a position through getCateIndex
 * and runs the fly-out animation on every icon, and a line's end callback calls finish. finish
 * posts the value 1 on the EventBus tag MainActivity_setSelect_cateAlpha.
 */
package com.evrovan.paparazzi.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.util.CHelper;
import com.evrovan.paparazzi.util.CLog;
import com.evrovan.paparazzi.util.SDKWrapUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@SuppressWarnings("deprecation")
public class SelectCateActivity extends BaseActivity implements View.OnClickListener {

    private static final String              tag = "SelectCateActivity";

    protected Context                        mContext;
    /**
     * 分享类型/标签
     */
    
    private static final int[]               cateImageList = new int[] {
        R.drawable.icon_cate_1,R.drawable.icon_cate_2, R.drawable.icon_cate_3,
            R.drawable.icon_cate_4,R.drawable.icon_cate_5};
    /**
     * Position i in cateImageList, cateImageSelecedList, cate_List and topMargins describes the
     * same category, so all four arrays must keep the same length and order.
     */
    private static final int[]               cateImageSelecedList = new int[] {R.drawable.icon_cate_01,
        R.drawable.icon_cate_02,R.drawable.icon_cate_03,R.drawable.icon_cate_04,R.drawable.icon_cate_05};
    /**
     * Category ids by position; these values are stored as icon tags, broadcast on selection and
     * mapped back to positions by getCateIndex.
     */
    private static final int[]               cate_List     = new int[] {
            0, 1, 2, 4,
            8};
    private List<ImageView>                  iconList;
    private ArrayList<View>                  lineList;
    protected FrameLayout                    mSelectGateRoot;
    /**
     * Fraction of the screen height each icon drops by; on a 1280 px tall screen, index 0 moves
     * 0.3703125 * 1280 = 474 px.
     */
    private static final float[]             topMargins    = new float[] { 0.3703125f, 0.60546875f,
            0.48671874f, 0.26953125f, 0.3921875f };

    /**
     * 标签图片大小
     */
    private int                              imgWidth = CHelper.dp2px(109);
    private int                              imgHeight = CHelper.dp2px(64);
    private int                              lineWidth = CHelper.dp2px(2);

    private static final int                 FRAME_DURATION = 100;
    protected ImageView                      mIvSelectCate;

    /**
     * 传入的当前分类id
     */
    private int                              cate_id;



    /**
     * initData must run before initViews, because initCateIcons reads cate_id to pick the
     * highlighted drawable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initViews();
        initLiseners();
        Stat.getInstance().pageShow(getString(R.string.category_page));
    }

    private void initData() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing; no id in cate_List is -1, so no icon is
        // drawn as selected.
        cate_id = intent.getIntExtra(Constants.INTENT_KEY_CURRENT_CATE, -1);
        CLog.d(tag, "cate_id=" + cate_id);
    }

    private void initViews() {
        setContentView(R.layout.activity_select_cate);
        mContext = this;
        mSelectGateRoot = (FrameLayout) findViewById(R.id.select_gate_root);
        mIvSelectCate = (ImageView) findViewById(R.id.iv_select_cate);
        initCateIcons();
    }

    private void initLiseners() {
        mSelectGateRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_gate_root:
                // Collapse with -1: getCateIndex returns -1, so no category event is logged, the
                // icons retract staggered, and the last line's end callback closes the activity.
                collapseIcons(-1);
                break;
        }
    }

    private void initCateIcons() {
        iconList = new ArrayList<ImageView>();
        lineList = new ArrayList<View>();
        // The screen width is split into length + 1 equal slots, and line i sits on slot boundary
        // i + 1; for example, at 720 px each slot is 120 px, so the lines stand at x = 120, 240,
        // 360, 480 and 600.
        int avage = CHelper.getScreenWidth() / (cateImageList.length + 1);
        for (int i = 0; i < cateImageList.length; i++) {
            ImageView cate_icon = new ImageView(this);
            cate_icon.setTag(cate_List[i]);
            View cate_line = new View(this);
            // Each line starts with height 0 and is grown by the fly-in animation.
            FrameLayout.LayoutParams params_line = new FrameLayout.LayoutParams(lineWidth, 0);
            params_line.topMargin = 0;
            params_line.leftMargin = (i + 1) * avage;
            cate_line.setBackgroundResource(R.drawable.anim_line);
            
            FrameLayout.LayoutParams params_image = new FrameLayout.LayoutParams(imgWidth,
                    imgHeight);
            // The negative top margin places the icon fully above the top edge, and its left
            // margin centres it on its line; translationY then brings it down.
            params_image.topMargin = -imgHeight;
            params_image.leftMargin = (i + 1) * avage - imgWidth / 2;
            // The icon whose id matches the passed-in category gets the selected drawable.
            if (cate_List[i] == cate_id) {
                cate_icon.setBackgroundResource(cateImageSelecedList[i]);
            } else {
                cate_icon.setBackgroundResource(cateImageList[i]);
            }
            iconList.add(cate_icon);
            lineList.add(cate_line);
            mSelectGateRoot.addView(cate_line, params_line);
            mSelectGateRoot.addView(cate_icon, params_image);
            startFlyInAnim(cate_icon, cate_line, i, imgHeight);

            cate_icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The tag is an Integer and cate_id an int, so the comparison below unboxes
                    // and compares values.
                    Integer select_cate_id = (Integer) v.getTag();
                    // Only a change is broadcast; tapping the current category just collapses the
                    // icons.
                    if (select_cate_id != cate_id) {
                        Intent data = new Intent();
                        data.setAction(Constants.ACTION_CHANGE_CATE);
                        data.putExtra(Constants.INTENT_KEY_CURRENT_CATE, select_cate_id);
                        SDKWrapUtil.sendBroadcast(SelectCateActivity.this, data);
                    }
              
                    collapseIcons(select_cate_id);
                }
            });
        }
    }

    protected void collapseIcons(int selectedCate) {

        CLog.e(tag, "selectedCate = " + selectedCate);
        // getCateIndex also logs a button event for a known category, so selecting an icon records
        // it here.
        int selectCateIndex = getCateIndex(selectedCate);

        if (iconList != null && iconList.size() > 0) {
            for (int i = 0; i < iconList.size(); i++) {
                startFlyOutAnim(iconList.get(i), lineList.get(i), i, imgHeight,selectCateIndex);
            }
        }
    }

    /**
     * 获取分类对应的下标
     */
    private int getCateIndex(int cate) {
        int index = -1;
        // Maps the ids 0, 1, 2, 4 and 8 to positions 0 to 4 and logs a matching event; any other
        // id yields -1 with no event.
        switch (cate) {
            case 0:
                index = 0;

                Stat.getInstance().pageButton(getString(R.string.category_page), getString(R.string.stat_jinxuan));
                break;

            case 1:
                index = 1;

                Stat.getInstance().pageButton(getString(R.string.category_page), getString(R.string.stat_redian));
                break;

            case 2:
                index = 2;

                Stat.getInstance().pageButton(getString(R.string.category_page), getString(R.string.stat_shiping));
                break;

            case 4:
                index = 3;

                Stat.getInstance().pageButton(getString(R.string.category_page), getString(R.string.stat_duanzi));
                break;

            case 8:
                index = 4;
                Stat.getInstance().pageButton(getString(R.string.category_page), getString(R.string.stat_jiemi));
                break;
        }

        return index;
    }

    /**
     * The icon moves down by topMargins[index] of the screen height over 400 ms with overshoot,
     * after a staggered delay of 200 + index * 100 ms, so index 4 waits 600 ms; the line has no
     * delay.
     */
    private void startFlyInAnim(final View icon, View line, final int index, final int imgHeight) {
        AnimatorSet flyOut = new AnimatorSet();
        ObjectAnimator animOnIcon = ObjectAnimator.ofFloat(icon, "translationY",
                0, topMargins[index] * CHelper.getScreenHeight()).setDuration(400);
        animOnIcon.setStartDelay(200 + index * 100);
        animOnIcon.setInterpolator(new OvershootInterpolator());
        animOnIcon.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                icon.setVisibility(View.VISIBLE);
            }

        });
        // ViewWrapper exposes a height property so ObjectAnimator can animate the line's layout
        // height through getHeight and setHeight.
        ViewWrapper lineWrapper = new ViewWrapper(line);

        // The line ends at the icon's centre: the icon's top lands at drop - imgHeight, so its
        // centre is at drop - imgHeight / 2; with a 474 px drop and imgHeight of 128 px, the line
        // grows to 410 px.
        ObjectAnimator animOnLine = ObjectAnimator.ofInt(lineWrapper, "height", 0,
                (int) (topMargins[index] * CHelper.getScreenHeight() - imgHeight / 2))
                .setDuration(400);
        animOnLine.setInterpolator(new OvershootInterpolator());
        flyOut.play(animOnIcon).with(animOnLine);
        flyOut.start();
    }

    private void startFlyOutAnim(final View icon, final View line, final int index,
            int imgHeight) {
        AnimatorSet flyOut = new AnimatorSet();
        ObjectAnimator animOnIcon = ObjectAnimator.ofFloat(icon, "translationY",
                topMargins[index] * CHelper.getScreenHeight(), 0).setDuration(400);
        animOnIcon.setStartDelay(200 + index * 100);
        animOnIcon.setInterpolator(new OvershootInterpolator());
        animOnIcon.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                icon.setVisibility(View.INVISIBLE);
                mSelectGateRoot.removeView(icon);
            }

        });
        ViewWrapper lineWrapper = new ViewWrapper(line);

        ObjectAnimator animOnLine = ObjectAnimator.ofInt(lineWrapper, "height",
                (int) (topMargins[index] * CHelper.getScreenHeight() - imgHeight / 2), 0)
                .setDuration(400);
        animOnLine.setInterpolator(new OvershootInterpolator());
        animOnLine.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                line.setVisibility(View.INVISIBLE);
                mSelectGateRoot.removeView(line);
                if (index == cateImageList.length - 1) {
                    finish();
                }
            }

        });
        flyOut.play(animOnIcon).with(animOnLine);
        flyOut.start();
    }
    
    /**
     * 带有选中效果的重载
     */
    private void startFlyOutAnim(final View icon, final View line, final int index,
            int imgHeight,final int selectedIndex) {
        AnimatorSet flyOut = new AnimatorSet();
        ObjectAnimator animOnIcon = ObjectAnimator.ofFloat(icon, "translationY",
                topMargins[index] * CHelper.getScreenHeight(), 0).setDuration(400);
        // With no selection, icons retract staggered as on fly-in; otherwise the chosen icon waits
        // 500 ms while the others start at once, so for selectedIndex 2, icons 0, 1, 3 and 4 move
        // immediately.
        if (selectedIndex == -1) {
            animOnIcon.setStartDelay(200 + index * 100);
        }else{
            if (selectedIndex == index) {
                CLog.e(tag, "selectedIndex= " + selectedIndex);
                CLog.e(tag, "index= " + index);
                animOnIcon.setStartDelay(500);
            }
        }
            
        animOnIcon.setInterpolator(new OvershootInterpolator());
        animOnIcon.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                icon.setVisibility(View.INVISIBLE);
                // Each icon is removed from the root once it has retracted.
                mSelectGateRoot.removeView(icon);
            }

        });
        ViewWrapper lineWrapper = new ViewWrapper(line);

        // Line retraction has no start delay, so every line finishes about 400 ms after the
        // collapse begins.
        ObjectAnimator animOnLine = ObjectAnimator.ofInt(lineWrapper, "height",
                (int) (topMargins[index] * CHelper.getScreenHeight() - imgHeight / 2), 0)
                .setDuration(400);
        animOnLine.setInterpolator(new OvershootInterpolator());
        animOnLine.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                line.setVisibility(View.INVISIBLE);
                mSelectGateRoot.removeView(line);
                // With no selection the last line's end closes the activity; otherwise the chosen
                // icon's line does.
                if (selectedIndex == -1) {
                    if (index == cateImageList.length - 1) {
                        finish();
                    }
                } else {
                    if (index == selectedIndex) {
                        finish();
                    }
                }
            }

        });
        flyOut.play(animOnIcon).with(animOnLine);
        flyOut.start();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed goes through the overridden finish, so the fade and the EventBus
        // post also happen on back.
        super.onBackPressed();

        Stat.getInstance().pageButton(getString(R.string.category_page), getString(R.string.stat_back));
    }

    @Override
    public void finish() {
        // Every exit path ends here, so the fade transition and the alpha post run once per close.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        Float value = new Float(1);
        EventBus.getDefault().post(value, "MainActivity_setSelect_cateAlpha");
    }

    /**
     * Adapter that lets property animation read and write a view's layout-params height.
     */
    private static class ViewWrapper {
        private View mTarget;

        public ViewWrapper(View target) {
            mTarget = target;
        }

        public int getHeight() {
            return mTarget.getLayoutParams().height;
        }

        public void setHeight(int height) {
            // OvershootInterpolator carries the value past its end, so retracting to 0 can produce
            // negative heights; these are clamped to 0.
            if(height<=0){
                height = 0;
            }
            mTarget.getLayoutParams().height = height;
            // Changing the layout params alone does not relayout the view, so a layout pass is
            // requested.
            mTarget.requestLayout();
        }
    }

}
