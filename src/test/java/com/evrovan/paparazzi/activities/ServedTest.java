package com.evrovan.paparazzi.activities;

import com.evrovan.paparazzi.TestData;

import org.junit.After;
import org.junit.Before;

import feedserver.FeedServer;

/**
 * Tests of screens opened from the feed: a fresh database, the network up, and the feed's server
 * stand-in serving its data file.
 */
public abstract class ServedTest {

	protected FeedServer server;

	@Before
	public void startServer() throws Exception {
		TestData.resetDatabase();
		TestData.setOnline(true);
		server = TestData.startServer(FeedTest.FEED);
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
