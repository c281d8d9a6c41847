/*
 * Robolectric tests of DBManager over a database reset before each test. They cover saving a page
 * of items into a channel, merging with items already stored, laying the collect state over items
 * read back, agree and hate counts, collecting and uncollecting, lookup by key with its fallback,
 * power records per day, and today's share records. Items come from TestData.item, whose three
 * string arguments are the agree, hate and collect counts as the assertions use them. Several
 * tests sleep a few milliseconds so that records saved one after another get distinct times and a
 * fixed order.
 */
package com.evrovan.paparazzi.db;

import static com.evrovan.paparazzi.TestData.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.evrovan.paparazzi.TestData;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.db.gen.ItemCollect;
import com.evrovan.paparazzi.db.gen.ShareRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	private DBManager db;

	@Before
	public void setUp() throws Exception {
		TestData.resetDatabase();
		db = DBManager.getInstance();
	}

	/**
	 * Keeps the list order, so the assertions also check how the manager sorts.
	 */
	private static List<String> keys(List<? extends Item> items) {
		List<String> keys = new ArrayList<>();
		for (Item item : items) {
			keys.add(item.getKey_id());
		}
		return keys;
	}

	@Test
	public void saveItemsCountsNewItemsCarriesStateAndReplacesTheChannel() throws Exception {
		// saveItems returns how many items are new; both are new in the empty channel 0.
		assertEquals(2, db.saveItems(new ArrayList<>(Arrays.asList(item("a", 30, "5", "1", "2"), item("b", 20, "0", "0", "0"))), 0));
		// Channel 4 must come through the later replacement of channel 0 untouched.
		db.saveItems(new ArrayList<>(Arrays.asList(item("z", 5, "0", "0", "0"))), 4);
		// The vote raises a's stored agree count from 5 to 6 and marks it agreed.
		db.agreeItem(db.getItemsInDB(0).get(0), true);

		// "a" is known and keeps the user's vote and its larger counts; "b" is out of the new range.
		List<Item> fresh = new ArrayList<>(Arrays.asList(item("c", 40, "0", "0", "0"), item("a", 30, "3", "4", "1")));
		fresh.get(0).setCate_list(new String[] {"热点, [深扒]"});
		// Only c is new; a is already known, so the count is 1.
		assertEquals(1, db.saveItems(fresh, 0));
		List<Item> stored = db.getItemsInDB(0);
		// The channel now holds only the new page, c then a, and b is gone.
		assertEquals(Arrays.asList("c", "a"), keys(stored));
		Item a = stored.get(1);
		assertEquals("1", a.getIs_agreed());
		// Larger counts win: agree 6 stored against 3 incoming gives 6, hate 1 against 4 gives 4,
		// collect 2 against 1 gives 2.
		assertEquals("6", a.getAgree_count());
		assertEquals("4", a.getHate_count());
		assertEquals("2", a.getCollect_count());
		assertEquals("http://127.0.0.1/b/a.png", a.getPics()[0].getBig_url());
		assertEquals("30", a.getPics()[0].getHeight());
		assertArrayEquals(new String[] {"新闻热点"}, a.getCate_list());
		// c's one category, with its comma and brackets, comes back as a single unsplit string.
		assertArrayEquals(new String[] {"热点, [深扒]"}, stored.get(0).getCate_list());
		assertEquals(Arrays.asList("z"), keys(db.getItemsInDB(4)));
	}

	@Test
	public void getItemsInDBLaysTheCollectStateOver() throws Exception {
		Item a = item("a", 30, "0", "0", "0");
		db.saveItems(new ArrayList<>(Arrays.asList(a)), 0);
		db.collectItem(a, true);
		// a is saved again into channel 1 after being collected through channel 0.
		db.saveItems(new ArrayList<>(Arrays.asList(item("a", 30, "0", "0", "0"))), 1);
		Item inOtherChannel = db.getItemsInDB(1).get(0);
		assertTrue(inOtherChannel.isCollected());
	}

	@Test
	public void agreeAndHateUpdateBothTablesFromTheCallersCount() throws Exception {
		Item a = item("a", 30, "5", "2", "0");
		db.saveItems(new ArrayList<>(Arrays.asList(a)), 0);
		// agreeItem adds 1 to the caller's count, 5 to 6, and writes it to both the object and the
		// stored row.
		db.agreeItem(a, true);
		assertEquals("6", a.getAgree_count());
		Item found = db.searchItemByKeyId("a");
		assertTrue(found.isAgreed());
		assertEquals("6", found.getAgree_count());

		// Hating starts from the caller's hate count, 2 to 3, and clears the agreed flag.
		db.agreeItem(a, false);
		found = db.searchItemByKeyId("a");
		assertTrue(found.isHated());
		assertTrue(!found.isAgreed());
		assertEquals("3", found.getHate_count());
		// The vote-only ItemCollect row is not a collected item.
		assertTrue(db.getAllItemCollects().isEmpty());

		// An unparsable count counts as 0.
		Item b = item("b", 10, "x", "0", "0");
		// b was never saved; its count "x" is read as 0, so agreeing gives 1.
		db.agreeItem(b, true);
		assertEquals("1", b.getAgree_count());
	}

	@Test
	public void collectAndUncollect() throws Exception {
		// a's collect count 5 becomes 6 on collecting and returns to 5 on uncollecting.
		Item a = item("a", 30, "0", "0", "5");
		Item b = item("b", 20, "0", "0", "0");
		db.saveItems(new ArrayList<>(Arrays.asList(a, b)), 0);
		db.collectItem(a, true);
		// The pause orders the collects, and the newest is listed first: b, then a.
		Thread.sleep(10);
		db.collectItem(b, true);
		assertEquals("6", a.getCollect_count());
		assertEquals("6", db.getItemsInDB(0).get(0).getCollect_count());
		List<ItemCollect> collected = db.getAllItemCollects();
		assertEquals(Arrays.asList("b", "a"), keys(collected));
		// The collected copy keeps the item's pictures.
		assertEquals("http://127.0.0.1/p/a.png", collected.get(1).getPics()[0].getSmall_url());

		db.collectItem(a, false);
		assertEquals("5", a.getCollect_count());
		assertEquals(Arrays.asList("b"), keys(db.getAllItemCollects()));
		assertTrue(!db.getItemsInDB(0).get(0).isCollected());
	}

	@Test
	public void searchItemByKeyIdFallsBackToTheCollectTable() throws Exception {
		Item a = item("a", 30, "0", "0", "0");
		db.saveItems(new ArrayList<>(Arrays.asList(a)), 0);
		db.collectItem(a, true);
		// Saving a page without a into channel 0 drops a from the items table, so the lookup falls
		// back to the collect table.
		db.saveItems(new ArrayList<>(Arrays.asList(item("b", 20, "0", "0", "0"))), 0);
		Item found = db.searchItemByKeyId("a");
		assertTrue(found instanceof ItemCollect);
		// The fallback result is the collect row, with no item-table id.
		assertNull(found.get_id());
		assertTrue(found.isCollected());
		assertNull(db.searchItemByKeyId("none"));
		// The stored row keeps its key: a vote still reaches it.
		db.agreeItem(found, true);
		// Clearing the session drops cached entities, so the next read comes from the database.
		db.getDaoSession().clear();
		assertTrue(db.getAllItemCollects().get(0).isAgreed());
	}

	@Test
	public void powerRecords() throws Exception {
		// getLastPower(day) gives the newest record saved under another day: none while only d1
		// exists, d1's 5 when asked from d2, and d2's 7 when asked from d3.
		assertNull(db.getLastPower("d1"));
		db.savePower("d1", 5L);
		assertNull(db.getLastPower("d1"));
		Thread.sleep(10);
		db.savePower("d2", 7L);
		assertEquals(5L, (long) db.getLastPower("d2").getPower_count());
		assertEquals(7L, (long) db.getLastPower("d3").getPower_count());
		Thread.sleep(10);
		db.savePower("d1", 9L);
		// getPower gives 9, the value saved last for d1.
		assertEquals(9L, (long) db.getPower("d1").getPower_count());
	}

	@Test
	public void shareRecordsOfToday() throws Exception {
		Item a = item("a", 30, "1", "2", "0");
		db.saveShareRecord(a);
		Thread.sleep(10);
		db.saveShareRecord(item("b", 20, "0", "0", "0"));
		Thread.sleep(10);
		a.setAgree_count("8");
		// Saving a again keeps one record for a, so today still has 2 records; a is listed first
		// with the newer count 8.
		db.saveShareRecord(a);
		List<ShareRecord> today = db.getTodayShareData();
		assertEquals(2, today.size());
		assertEquals("a", today.get(0).getKey_id());
		assertEquals("8", today.get(0).getAgree_count());
	}
}
