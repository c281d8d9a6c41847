/*
 * Backs a list view with a list it holds by reference: counts and positions come straight from
 * mDataList, which setDataList swaps and clearAdapterDataList empties in place.
 */
package com.evrovan.paparazzi.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over mDataList; subclasses make the rows.
 */
public abstract class AbsAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDataList;

	public AbsAdapter(Context c, List<T> dataList) {
		mContext = c;
		mDataList = dataList;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no null check here, so the position must be below getCount.
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setDataList(List<T> dataList) {
		mDataList = dataList;
	}

	public List<T> getDataList() {
		return mDataList;
	}

	public void clearAdapterDataList() {
		if (mDataList != null) {
			mDataList.clear();
		}
	}
}
