/*
 * One button that, when tapped, starts two independent jobs whose results are only logged. It
 * first queues an HttpJob built from API.refreshList and, on success, parses the JSON reader into
 * MainListData with Gson. It then builds a Resource from a fixed page URL and runs a DetectTask
 * that logs the first video URL of each returned ResultData. HTTP errors and cancellation are
 * ignored, and detect errors are logged.
 */
package com.evrovan.paparazzi.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.detect.Detect;
import com.evrovan.paparazzi.detect.DetectTask;
import com.evrovan.paparazzi.detect.Resource;
import com.evrovan.paparazzi.detect.ResultData;
import com.evrovan.paparazzi.net.API;
import com.evrovan.paparazzi.net.APICallback;
import com.evrovan.paparazzi.net.HttpHelper;
import com.evrovan.paparazzi.net.HttpJob;
import com.evrovan.paparazzi.pojo.MainListData;
import com.evrovan.paparazzi.util.CLog;
import com.squareup.okhttp.Response;

import java.io.Reader;
import java.util.List;

public class TestActivity extends BaseActivity {

    protected Button mBtnShow;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initViews();
    }

    private void initViews() {
        mContext = this;
        mBtnShow = (Button) findViewById(R.id.btn_show);
        mBtnShow.setOnClickListener(mOnBtnClickListener);
    }

    protected View.OnClickListener mOnBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_show:

                    // The request arguments are constants, so every tap sends the same request.
                    HttpJob netJob = new HttpJob(API.refreshList("-1", String.valueOf(20), "0"),
                            new APICallback() {
                                @Override
                                public void onOK(HttpJob job, Response response, Reader jsonReader) {
                                    Gson gson = new Gson();
                                    // Gson reads straight from the response reader; a null result
                                    // skips the log.
                                    MainListData mld = gson.fromJson(jsonReader, MainListData.class);
                                    if (mld != null) {
                                        CLog.d("data", mld.toString());
                                    }
                                }

                                @Override
                                public void onError(HttpJob job) {

                                }

                                @Override
                                public void onCancel(HttpJob job) {

                                }
                            });

                    // The detect task below is built and started right after this job is queued,
                    // whatever the job's outcome.
                    HttpHelper.getInstance().addRequest(netJob);


                    String url = "http://v.qq.com/page/a/1/i/a0018xsm21i.html";

                    String selector = "";

                    Resource resource = new Resource(url, selector);

                    DetectTask task = new DetectTask(resource, new Detect.Listeners() {

                        @Override
                        public void onSuccess(List<ResultData> resultDatas) {
                            // get(0) expects every result to carry at least one video.
                            for (ResultData resultData: resultDatas) {
                                String finalVideoUrl = resultData.getVideos().get(0);
                                CLog.e("video", "final=" + finalVideoUrl);
                            }
                        }

                        @Override
                        public void onError(String errorMsg, Throwable t) {
                            CLog.d("detect", errorMsg);
                            CLog.d("detect", "onError");
                        }
                    });

                    // Results come back only through the Listeners callbacks given above.
                    task.execute();

                    break;
            }
        }
    };
}
