package com.evrovan.paparazzi.activities;

import android.content.Intent;
import android.os.Bundle;

import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.sp.SpConfig;

/**
 * The launcher: the guide on the first run (GuideActivity saves start tag 100 when done), else
 * the feed.
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		Stat.getInstance().splashStart();
		Class<?> next = SpConfig.getStartTag() == 100 ? MainActivity.class : GuideActivity.class;
		startActivity(new Intent(this, next));
		finish();
	}
}
