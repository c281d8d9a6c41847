/*
 * Turns a list of Item records into ListView rows by the numeric page_type each record carries.
 * getItemViewType parses that type, and getView switches on it and hands off to one of three
 * builders, which reuse convertView when one is given and bind the item into it. Video rows also
 * get the shared VideoViewListener. Type 0 and any unusable type become an empty View.
 */
package com.evrovan.paparazzi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.listener.VideoViewListener;

import java.util.List;

public class MainAdapter extends AbsAdapter<Item> {

    private static final String tag = "MainAdapter";

    public static final int type_text_only = 1;
    public static final int type_image_only = 2;
    public static final int type_video_only = 3;
    public static final int type_image_text = 4;
    public static final int type_video_text = 5;
    public static final int type_longtext_image = 6;
    /**
     * Valid types run from 0 to 6; ListView requires every value returned by getItemViewType to be
     * below this count.
     */
    private static final int type_count = 7;//加上空view，布局种类为7种

    VideoViewListener listener;

    public MainAdapter(Context c, List<Item> dataList, VideoViewListener listener) {
        super(c, dataList);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes back only a convertView of the same view type, so the casts in the
        // builders hold as long as each type maps to one view class: 2, 4 and 6 all use
        // ItemViewWithImage, and 3 and 5 use ItemViewWithVideo.
        View resultView;
        int type = getItemViewType(position);
        switch (type) {
            case type_text_only:
                resultView = getItemViewWithTextOnly(position, convertView);
                break;
            case type_image_only:
                resultView = getItemViewWithImage(position, convertView);
                break;
            case type_video_only:
                resultView = getItemViewWithVideo(position, convertView);
                break;
            case type_image_text:
                resultView = getItemViewWithImage(position, convertView);
                break;
            case type_video_text:
                resultView = getItemViewWithVideo(position, convertView);
                break;
            case type_longtext_image:
                resultView = getItemViewWithImage(position, convertView);
                break;
            default:
                // The blank row is made fresh on each call and gets no data.
                resultView = new View(mContext);
                break;
        }
        return resultView;
    }

    private View getItemViewWithTextOnly(int position, View convertView) {
        ItemViewWithTextOnly view;
        if (convertView == null) {
            view = new ItemViewWithTextOnly(mContext);
            convertView = view;
        } else {
            view = (ItemViewWithTextOnly) convertView;
        }
        // A null entry is returned without binding.
        Item data = mDataList.get(position);
        if (data != null) {
            view.setData(data, position);
        }
        return convertView;
    }

    private View getItemViewWithVideo(int position, View convertView) {
        ItemViewWithVideo view;
        if (convertView == null) {
            view = new ItemViewWithVideo(mContext);
            convertView = view;
        } else {
            view = (ItemViewWithVideo) convertView;
        }
        Item data = mDataList.get(position);
        if (data != null) {
            view.setData(data, position);
            // Set on every bind so a recycled row always calls this adapter's listener.
            view.setListener(listener);
        }
        return convertView;
    }


    private View getItemViewWithImage(int position, View convertView) {
        ItemViewWithImage view;
        if (convertView == null) {
            view = new ItemViewWithImage(mContext);
            convertView = view;
        } else {
            view = (ItemViewWithImage) convertView;
        }
        Item data = mDataList.get(position);
        if (data != null) {
            view.setData(data, position);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        int result = -1;
        try {
            // For example "5" parses to 5 and selects a video-with-text row, while "abc" or a null
            // item throws and lands in the catch below.
            result = Integer.parseInt(mDataList.get(position).getPage_type());
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable page_type gets type 0, the blank placeholder row.
            result = 0;
        }
        // A type outside 0 .. type_count - 1 would break the ListView's recycler, so it gets the
        // placeholder too.
        return result >= 0 && result < type_count ? result : 0;
    }

    @Override
    public int getViewTypeCount() {
        return type_count;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }
}
