/*
 * Application subclass that stores a static reference to itself and a main-thread Handler in its
 * constructor. In onCreate it first checks whether the current process is the push-service
 * process. Only when it is not does it read the channel and set up Fresco, Bugly, the connectivity
 * receiver, the job queue and MTA. The channel must be set before Bugly and MTA, which both pass
 * it on. getJobManager and getNetReceiver create their objects on demand when onCreate has skipped
 * them.
 */
package com.evrovan.paparazzi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;
import com.evrovan.paparazzi.net.HttpHelper;
import com.evrovan.paparazzi.reveivers.NetStatusReceiver;
import com.evrovan.paparazzi.util.CHelper;
import com.evrovan.paparazzi.util.CLog;
import com.evrovan.paparazzi.util.StorageUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class PapaApplication extends Application {

	public NetStatusReceiver netReceiver;
	private JobManager jobManager;
	/**
	 * Assigned in the constructor, so getInstance works as soon as the framework constructs the
	 * Application, even before onCreate.
	 */
	static PapaApplication app;
	Handler globalHandler;
	public static PapaApplication getInstance() {
		return app;
	}

	public Handler getGlobalHandler() {
		// The fallback Handler binds to the calling thread's Looper. Normally globalHandler, built
		// on the main thread in the constructor, is used.
		return globalHandler != null ? globalHandler : new Handler();
	}

	public void runOnUIThread(Runnable r) {
		// Posting to the main-thread Handler makes r run on the UI thread whichever thread calls
		// this.
		getGlobalHandler().post(r);
	}

	public void runOnUIThreadDelay(Runnable r, long delay) {
		getGlobalHandler().postDelayed(r, delay);
	}

	public PapaApplication() {
		app = this;
		globalHandler = new Handler();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		CLog.i("paparazzi app create");

		// Must run first, because the flag it sets decides whether any of the remaining setup
		// happens.
		setPushServiceRunningMode();
		if (!thisIsPushServiceProcess) {
			// The channel is assigned before initBugly and initMTA, which hand it to their SDKs.
			Constants.CHANNEL = CHelper.readStringFromAssets("channel").trim();
			CLog.i("paparazzi channel->" + Constants.CHANNEL);
			initFresco();
			initBugly();
			initNetStatusWatch();
			initJobManager();
			initMTA();
		}
	}

	private void initMTA() {
		StatConfig.setDebugEnable(Constants.isDebug);
		// 基础统计API
		// 设置错误上报
		StatConfig.setAutoExceptionCaught(true);
		// 设置key
		StatConfig.setAppKey(getApplicationContext(), Constants.MTA_APPKEY);
		// 设置渠道
		StatConfig.setInstallChannel(getApplicationContext(), Constants.CHANNEL);
		StatService.setContext(getApplicationContext());
	}

	private void initBugly() {
			CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
			strategy.setAppChannel(Constants.CHANNEL);
			// The reported version is prefixed, for example "TEST_1.0.0".
			strategy.setAppVersion("TEST_"+Constants.APP_VERSION_STRING);
			CrashReport.initCrashReport(getApplicationContext(), Constants.BUGLY_APPID, Constants.isDebug, strategy);
	}

	private void initNetStatusWatch() {
		// 网络状态监控
		IntentFilter filterNet = new IntentFilter();
		filterNet.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netReceiver = new NetStatusReceiver();
		// The receiver is stored in netReceiver so getNetReceiver can return it without
		// registering a second one.
		registerReceiver(netReceiver, filterNet);
	}

	private void initJobManager() {
		// Log text is built with String.format from the given arguments and written under the tag
		// JOBS. Debug logging follows Constants.isDebug.
		Configuration configuration = new Configuration.Builder(this)
				.customLogger(new CustomLogger() {
					private static final String TAG = "JOBS";

					@Override
					public boolean isDebugEnabled() {
						return Constants.isDebug;
					}

					@Override
					public void d(String text, Object... args) {
						CLog.d(TAG, String.format(text, args));
					}

					@Override
					public void e(Throwable t, String text, Object... args) {
						CLog.e(TAG, String.format(text, args), t);
					}

					@Override
					public void e(String text, Object... args) {
						CLog.e(TAG, String.format(text, args));
					}
				})
				.minConsumerCount(1)// always keep at least one consumer alive
				.maxConsumerCount(3)// up to 3 consumers at a time
				.loadFactor(3)// 3 jobs per consumer
				.consumerKeepAlive(120)// wait 2 minute
				.build();
		jobManager = new JobManager(this, configuration);

	}

	private void initFresco() {
		// 配置磁盘缓存
		// The cache is capped at 30 * 1024 * 1024 = 31,457,280 bytes, stored under the picture
		// path in "image".
		DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder()
				.setBaseDirectoryPath(new File(StorageUtil.getPicturePath())).setBaseDirectoryName("image")
				.setMaxCacheSize(30 * 1024 * 1024)
				.build();
		// Fresco fetches images through the same OkHttp client instance that HttpHelper holds,
		// with the disk cache configured above.
		ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
				.newBuilder(this, HttpHelper.getInstance().getClient())
				.setMainDiskCacheConfig(diskCacheConfig)
				.build();
		Fresco.initialize(this, config);
	}

	/**
	 * Synchronized so that concurrent first calls create only one JobManager. The lazy path covers
	 * processes where onCreate skipped initJobManager.
	 */
	public synchronized JobManager getJobManager() {
		if (jobManager == null) {
			initJobManager();
		}
		return jobManager;
	}

	/**
	 * Defaults to false, so if the process lookup fails, the full initialisation in onCreate still
	 * runs.
	 */
	boolean thisIsPushServiceProcess = false;

	private void setPushServiceRunningMode() {
		try {
			ActivityManager am = (ActivityManager) getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			@SuppressWarnings("deprecation")
			List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo info : infos) {
				// Only the entry whose pid matches this process sets the flag. A name containing
				// "push_service" in any letter case, such as "app:push_service", marks the push
				// process.
				if (android.os.Process.myPid() == info.pid) {
					if (info.processName.toUpperCase(Locale.US).contains(
							"PUSH_SERVICE")) {
						thisIsPushServiceProcess = true;
					} else {
						thisIsPushServiceProcess = false;
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including a null process list, is only printed and leaves the flag
			// unchanged.
			e.printStackTrace();
		}
	}

	public NetStatusReceiver getNetReceiver() {
		// Registers the receiver on first request when onCreate did not, as happens in the
		// push-service process.
		if (netReceiver == null) {
			initNetStatusWatch();
		}
		return netReceiver;
	}

}
