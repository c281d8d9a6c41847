/*
 * Robolectric tests of PersonalCenterActivity over a reset database, seeded directly through
 * DBManager before the screen is built. Each test builds the screen, idles 2000 ms, then reads the
 * share count, the summed count, the power and the percent from the decor view, or inspects the
 * collected-items list. The cases cover no data, collected items with shares and power records,
 * and an entry whose page type the list does not know.
 */
package com.evrovan.paparazzi.activities;

import static com.evrovan.paparazzi.TestData.idle;
import static com.evrovan.paparazzi.TestData.item;
import static com.evrovan.paparazzi.TestData.row;
import static com.evrovan.paparazzi.activities.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.TestData;
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

	@Before
	public void setUp() throws Exception {
		TestData.resetDatabase();
	}

	@Test
	public void withNothingCollectedItShowsTheEmptyLayoutAndTheLowestPower() {
		PersonalCenterActivity person = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		idle(2000);
		// With nothing collected the list view is absent from the layout.
		assertNull(person.findViewById(R.id.main_list));
		assertEquals("0", text(person.getWindow().getDecorView(), R.id.tv_share_count));
		assertEquals("0", text(person.getWindow().getDecorView(), R.id.tv_weiguan_count));
		// 3 and 1% are the values shown when there are no shares and no power records.
		assertEquals("3", text(person.getWindow().getDecorView(), R.id.tv_power));
		assertEquals("1%", text(person.getWindow().getDecorView(), R.id.tv_percent));
	}

	@Test
	public void listsCollectedItemsWithTodaysSharesTheirSumThePowerAndThePercent() throws Exception {
		DBManager db = DBManager.getInstance();
		// The third argument of item, 100 here and 30 for b, gives the 130 summed below.
		Item a = item("a", 30, "100", "0", "0");
		db.collectItem(a, true);
		db.saveShareRecord(a);
		// b is shared but never collected, so it counts among the shares.
		db.saveShareRecord(item("b", 20, "30", "0", "0"));
		db.savePower("2000-01-01", 50L);
		// The pause gives the second power record a later save time, so 40, not 50, is the last
		// power.
		Thread.sleep(10);
		db.savePower("2000-01-02", 40L);

		PersonalCenterActivity person = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		idle(2000);
		ListView list = person.findViewById(R.id.main_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2", text(person.getWindow().getDecorView(), R.id.tv_share_count));
		assertEquals("130", text(person.getWindow().getDecorView(), R.id.tv_weiguan_count));
		// 2 shares x 130 + the last power 40 = 300; 300 / 13 = 23.
		assertEquals("300", text(person.getWindow().getDecorView(), R.id.tv_power));
		assertEquals("23%", text(person.getWindow().getDecorView(), R.id.tv_percent));
		// The computed 300 is also stored as the power of the screen's current day.
		assertEquals(300L, (long) db.getPower(person.getCurrentDay()).getPower_count());
	}

	@Test
	public void aCollectedEntryOfAnUnknownPageTypeIsABlankRowThatScrollsAway() throws Exception {
		// Ten collected entries k0 to k9, with k9 given page type 7 and the rest type 1.
		for (int i = 0; i < 10; i++) {
			Item entry = item("k" + i, i, "0", "0", "0");
			entry.setPage_type(i == 9 ? "7" : "1");
			DBManager.getInstance().collectItem(entry, true);
			// Spacing the collects 2 ms apart fixes their order; the newest comes first.
			Thread.sleep(2);
		}
		PersonalCenterActivity person = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		idle(2000);
		ListView list = person.findViewById(R.id.main_list);
		// The first row after the headers is the newest entry, k9, with the unknown type, shown as
		// a bare View.
		assertEquals(View.class, row(list, list.getHeaderViewsCount()).getClass());
		// The last row is the oldest entry, k0.
		assertEquals("nk0", text(row(list, list.getCount() - 1), R.id.tv_text_1));
	}
}
