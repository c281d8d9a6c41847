package com.evrovan.paparazzi.detect;

import java.util.List;

/**
 * Video detection: DetectTask answers through Listeners on the main thread.
 */
public class Detect {

	public interface Listeners {

		void onSuccess(List<ResultData> resultDatas);

		void onError(String msg, Throwable t);
	}
}
