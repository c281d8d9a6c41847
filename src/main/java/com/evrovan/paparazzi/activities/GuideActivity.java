/*
 * Shows a two-page image guide in a ViewPager. Tapping the last page stores a start tag, opens
 * MainActivity and closes the guide.
 */
package com.evrovan.paparazzi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.sp.SpConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	LayoutInflater mInflater;
	List<View> mListPageViews;

	WelcomePagerAdapter welcomeAdapter;
	ViewPager welcomeViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		mInflater = getLayoutInflater();

		mListPageViews = new ArrayList<View>();
		mListPageViews.add(createPage(R.drawable.guide1));
		mListPageViews.add(createPage(R.drawable.guide2));

		// The list order is the page order, so the click listener goes on whichever page was added
		// last.
		RelativeLayout endPage = (RelativeLayout) mListPageViews
				.get(mListPageViews.size() - 1);
		endPage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startNextActivity();
			}
		});

		welcomeAdapter = new WelcomePagerAdapter(mListPageViews);
		welcomeViewPager = (ViewPager) findViewById(R.id.welcome_page);
		// A limit of 2 keeps both guide pages attached while paging.
		welcomeViewPager.setOffscreenPageLimit(2);
		welcomeViewPager.setAdapter(welcomeAdapter);
	}

	private View createPage(int pageResource) {
		RelativeLayout page = (RelativeLayout) mInflater.inflate(
				R.layout.guide_page, null);
		ImageView imageView = (ImageView) page.findViewById(R.id.guide_image);
		imageView.setBackgroundResource(pageResource);
		return page;
	}

	protected void startNextActivity() {
		// Stores start tag 100 before leaving.
		SpConfig.saveStartTag(100);
		Intent intent = new Intent();
		// CLEAR_TOP drops any activities above an existing MainActivity instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Each position maps to a prebuilt view: instantiateItem adds it to the pager and returns the
	 * view itself as the key, so isViewFromObject can compare by identity.
	 */
	private static class WelcomePagerAdapter extends PagerAdapter {
		public WelcomePagerAdapter(List<View> pages) {
			mListViews = pages;
		}

		private List<View> mListViews;

		@Override
		public int getCount() {
			return (mListViews == null ? 0 : mListViews.size());
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
