/*
 * Gives the same page_type-driven row mapping over a list of ItemCollect entries. getItemViewType
 * reads each entry's page_type, and getView picks the text-only, image or video builder for it.
 * Each builder recycles convertView and binds the entry into an Item-based row view. Video rows
 * receive the VideoViewListener passed to the constructor; type 0 and unreadable types get an
 * empty View.
 */
package com.evrovan.paparazzi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.db.gen.ItemCollect;
import com.evrovan.paparazzi.listener.VideoViewListener;

import java.util.List;

public class PersonalCenterAdapter extends AbsAdapter<ItemCollect> {

    private static final String tag = "MainAdapter";

    public static final int type_text_only = 1;
    public static final int type_image_only = 2;
    public static final int type_video_only = 3;
    public static final int type_image_text = 4;
    public static final int type_video_text = 5;
    public static final int type_longtext_image = 6;
    /**
     * Counts types 0 to 6, with 0 as the blank row; it has to exceed every value getItemViewType
     * returns.
     */
    private static final int type_count = 7;//加上空view，布局种类为7种

    /**
     * Stored once here and handed to every video row that gets bound.
     */
    VideoViewListener listener;

    public PersonalCenterAdapter(Context c, List<ItemCollect> dataList, VideoViewListener listener) {
        super(c, dataList);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The casts below rely on ListView recycling only views of the same type. Types 2, 4 and 6
        // share ItemViewWithImage and types 3 and 5 share ItemViewWithVideo, so a new type that
        // maps to another class needs its own type number.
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
                // Not recycled and not bound; it only fills the slot.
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
        // Each ItemCollect entry is read through the Item variable here and bound as an Item; a
        // null entry is returned without binding.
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
            // Renewed on every bind so a recycled video row keeps pointing at this adapter's
            // listener.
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
            // For example "3" gives 3, a video row without a caption, while a null entry or text
            // such as "x" throws and falls into the catch.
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
