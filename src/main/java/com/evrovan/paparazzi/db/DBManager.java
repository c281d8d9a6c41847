/*
 * Keeps a local greenDAO SQLite cache of feed items and the user's reactions to them, plus power
 * and share records. Every query goes through getDaoSession, which opens the database on first
 * use. Items are stored per channel in the Item table, while the user's agree, hate and collect
 * state lives in ItemCollect rows matched by key_id. Readers copy that state back onto Items, and
 * saveItems merges it into freshly fetched items before replacing the channel's rows. List-valued
 * fields are turned into string columns through SyncUtil before writing and parsed back after
 * reading.
 */
package com.evrovan.paparazzi.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evrovan.paparazzi.PapaApplication;
import com.evrovan.paparazzi.db.gen.DaoMaster;
import com.evrovan.paparazzi.db.gen.DaoSession;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.db.gen.ItemCollect;
import com.evrovan.paparazzi.db.gen.ItemCollectDao;
import com.evrovan.paparazzi.db.gen.ItemDao;
import com.evrovan.paparazzi.db.gen.PowerRecord;
import com.evrovan.paparazzi.db.gen.PowerRecordDao;
import com.evrovan.paparazzi.db.gen.ShareRecord;
import com.evrovan.paparazzi.db.gen.ShareRecordDao;
import com.evrovan.paparazzi.util.CLog;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DBManager {

    /**
     * Assigned when the class loads, so the null branch in getInstance does not run; the database
     * is opened lazily by getDaoSession instead.
     */
    private static DBManager dbm = new DBManager();
    private DaoSession daoSession;

    private DBManager() {
    }

    public static DBManager getInstance() {

        if (dbm == null) {
            dbm = new DBManager();
            dbm.init();
        }
        return dbm;
    }

    /**
     * Opens or creates the database file and builds one session that is shared by every method
     * here. Any exception is only printed, which leaves daoSession null, so the next getDaoSession
     * call tries again.
     */
    public void init() {
        try {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(
                    PapaApplication.getInstance(), "paparazzi.db", null) {
                // Only logs the version change; no table is altered or recreated here.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                      int newVersion) {
                    CLog.e("db update " + oldVersion + " to " + newVersion);
                }
            };
            // These are static flags, so SQL text and bound values are logged for every query
            // builder in the process, not just this session's.
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) {
                DaoMaster daoMaster = new DaoMaster(db);
                if (daoMaster != null) {
                    daoSession = daoMaster.newSession();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if init failed again, and callers then dereference it directly.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            init();
        }
        return daoSession;
    }

    /**
     * Records one agree or hate vote. It raises the matching count on the passed item first, then
     * copies that count and the exclusive flags onto every Item row and every ItemCollect row with
     * the same key_id. If no ItemCollect row exists, one is created from the item so the vote
     * survives later channel refreshes.
     */
    public synchronized void agreeItem(Item item, boolean isAgree) {
        ItemDao itemdao = getDaoSession().getItemDao();
        QueryBuilder<Item> qb = itemdao.queryBuilder();
        qb.where(ItemDao.Properties.Key_id.eq(item.getKey_id()));
        qb.build();
        List<Item> items = qb.list();
        int i, j;
        if (items != null) {
            // A count that is missing or not numeric counts as 0, so agree_count "5" becomes "6"
            // and "abc" becomes "1". The passed item is changed even when no Item row matches.
            if (isAgree) {
                int ac = 0;
                try {
                    ac = Integer.parseInt(item.getAgree_count());
                } catch (Exception e) {
                }
                item.setAgree_count(ac + 1 + "");
            } else {
                int hc = 0;
                try {
                    hc = Integer.parseInt(item.getHate_count());
                } catch (Exception e) {
                }
                item.setHate_count(hc + 1 + "");

            }

            // Agree and hate are exclusive: setting one flag always clears the other, but only the
            // voted count is written.
            for (i = 0, j = items.size(); i < j; i++) {
                Item itemInDB = items.get(i);
                if (isAgree) {
                    itemInDB.setAgree_count(item.getAgree_count());
                    itemInDB.setIs_agreed("1");
                    itemInDB.setIs_hated("0");
                } else {
                    itemInDB.setHate_count(item.getHate_count());
                    itemInDB.setIs_agreed("0");
                    itemInDB.setIs_hated("1");
                }
            }
            itemdao.updateInTx(items);
        }

        //将喜欢的更新到itemcollect表中
        ItemCollectDao itemCollectDaodao = getDaoSession().getItemCollectDao();
        QueryBuilder<ItemCollect> qbCollect = itemCollectDaodao.queryBuilder();
        qbCollect.where(ItemCollectDao.Properties.Key_id.eq(item.getKey_id()));
        qbCollect.build();
        List<ItemCollect> itemCollects = qbCollect.list();

        if (itemCollects != null && itemCollects.size() > 0) {
            for (i = 0, j = itemCollects.size(); i < j; i++) {
                ItemCollect itemInDB = itemCollects.get(i);
                if (isAgree) {
                    itemInDB.setAgree_count(item.getAgree_count());
                    itemInDB.setIs_agreed("1");
                    itemInDB.setIs_hated("0");
                } else {
                    itemInDB.setHate_count(item.getHate_count());
                    itemInDB.setIs_agreed("0");
                    itemInDB.setIs_hated("1");
                }
            }
            itemCollectDaodao.updateInTx(itemCollects);
        } else {
            // This new row copies the item's fields; it is not marked collected, so
            // getAllItemCollects does not list it.
            ItemCollect itemColl = new ItemCollect(item);
            if (isAgree) {
                itemColl.setAgree_count(item.getAgree_count());
                itemColl.setIs_agreed("1");
                itemColl.setIs_hated("0");
            } else {
                itemColl.setHate_count(item.getHate_count());
                itemColl.setIs_agreed("0");
                itemColl.setIs_hated("1");
            }
            itemCollectDaodao.insert(itemColl);
        }


    }

    /**
     * 收藏和取消收藏同一个方法搞定
     *
     * @param item
     * @param isCollect
     */
    public synchronized void collectItem(Item item, boolean isCollect) {

        // Serializes the list fields first, because the same item may be copied into a new
        // ItemCollect row below.
        SyncUtil.syncToDbColumn(item);

        int cc = 0;
        ItemDao itemdao = getDaoSession().getItemDao();
        QueryBuilder<Item> qb = itemdao.queryBuilder();
        qb.where(ItemDao.Properties.Key_id.eq(item.getKey_id()));
        qb.build();
        List<Item> items = qb.list();
        // cc starts from the passed item's own count, not the stored one. For example, "3" becomes
        // 4 on collect and 2 on uncollect, and that value is written to all matching Item rows.
        if (items != null) {
            try {
                cc = Integer.parseInt(item.getCollect_count());
            } catch (Exception e) {
            }
            if (isCollect) {
                cc++;
            } else {
                cc--;
            }
            item.setCollect_count(cc + "");

            for (int i = 0, j = items.size(); i < j; i++) {
                Item itemInDB = items.get(i);
                itemInDB.setIs_collected(isCollect ? "1" : "0");
                itemInDB.setCollect_count(cc + "");
            }
            itemdao.updateInTx(items);
        }

        ItemCollectDao itemCollectdao = getDaoSession().getItemCollectDao();
        QueryBuilder<ItemCollect> qbItemCollect = itemCollectdao.queryBuilder();
        qbItemCollect.where(ItemCollectDao.Properties.Key_id
                .eq(item.getKey_id()));
        qbItemCollect.build();
        List<ItemCollect> itemCollects = qbItemCollect.list();

        // Uncollecting deletes the ItemCollect rows outright, which also drops any agree or hate
        // state kept there.
        if (itemCollects != null && itemCollects.size() > 0) {
            if (isCollect) {
                for (ItemCollect itemCollect : itemCollects) {
                    itemCollect.setIs_collected("1");
                    itemCollect.setCollect_count(cc + "");
                }
                itemCollectdao.updateInTx(itemCollects);
            } else {
                itemCollectdao.deleteInTx(itemCollects);
            }
        } else {
            if (isCollect) {
                //本地的ItemCollect表中不存在原来数据，需要增加
                ItemCollect itemcollect = new ItemCollect(item);
                itemcollect.setIs_collected("1");
                itemcollect.setCollect_count(cc + "");
                // The insert time is what getAllItemCollects sorts by, newest first.
                itemcollect.setCurrent_insert_time(System.currentTimeMillis()
                        + "");
                itemCollectdao.insert(itemcollect);
            }
        }
    }

    /**
     * 批量保存items数据到item表中，并从item表和ItemCollect表同步用户状态
     *
     * @param newAllItems
     * @param channel_type
     * @return 新数据中本地不存在的条数
     */
    public synchronized int saveItems(List<Item> newAllItems, int channel_type) {

        // newAllItems must not be empty, since get(0) below throws on an empty list. Its list
        // fields are serialized up front so the final insert writes them.
        SyncUtil.syncToDbColumn(newAllItems);

        ItemDao itemdao = getDaoSession().getItemDao();

        // Only the first and last order_id are read, and max/min make the range independent of
        // sort direction. For example, ids 120 down to 101 select stored rows with order_id
        // between 101 and 120, inclusive.
        long big = newAllItems.get(0).getOrder_id();
        long small = newAllItems.get(newAllItems.size() - 1).getOrder_id();

        List<Item> oldItems = getItemsInDB(channel_type, Math.max(big, small),
                Math.min(big, small));
        Item oldItem;
        Item newItem;
        int loc;
        int newcc, cc, hc, newhc, ac, newac;

        int block = 0;

        for (Iterator<Item> iterator = newAllItems.iterator(); iterator
                .hasNext(); ) {
            newItem = iterator.next();
            // Set before matching, so every inserted row carries the channel it was saved under.
            newItem.setChannel_type(channel_type);
            // Matching relies on Item's equals. Items with no stored counterpart in the range are
            // counted as new and keep their server values.
            loc = oldItems.indexOf(newItem);
            if (loc < 0) {
                block++;
                continue;
            }
            oldItem = oldItems.get(loc);
            newItem.setIs_agreed(oldItem.getIs_agreed());
            newItem.setIs_hated(oldItem.getIs_hated());
            newItem.setIs_collected(oldItem.getIs_collected());

            // collect_count选大的
            newcc = 0;
            try {
                newcc = Integer.parseInt(newItem.getCollect_count());
            } catch (Exception e) {
            }
            cc = 0;
            try {
                cc = Integer.parseInt(oldItem.getCollect_count());
            } catch (Exception e) {
            }
            newItem.setCollect_count((newcc > cc ? newcc : cc) + "");

            // hate_count选大的
            hc = 0;
            try {
                hc = Integer.parseInt(oldItem.getHate_count());
            } catch (Exception e) {
            }
            newhc = 0;
            try {
                newhc = Integer.parseInt(newItem.getHate_count());
            } catch (Exception e) {
            }
            newItem.setHate_count((newhc > hc ? newhc : hc) + "");

            // agree_count选大的
            ac = 0;
            try {
                ac = Integer.parseInt(oldItem.getAgree_count());
            } catch (Exception e) {
            }
            newac = 0;
            try {
                newac = Integer.parseInt(newItem.getAgree_count());
            } catch (Exception e) {
            }
            newItem.setAgree_count((newac > ac ? newac : ac) + "");

        }

        // This second pass runs after the Item-table pass, so the state in ItemCollect rows wins
        // over flags copied from old Item rows. The assignment to oldItem compiles because
        // ItemCollect is a subtype of Item.
        List<ItemCollect> oldItemCollects = getItemCollectsInDB(channel_type,
                Math.max(big, small), Math.min(big, small));
        for (Iterator<Item> iterator = newAllItems.iterator(); iterator
                .hasNext(); ) {
            newItem = iterator.next();
            loc = oldItemCollects.indexOf(new ItemCollect(newItem));
            if (loc < 0) {
                continue;
            }
            oldItem = oldItemCollects.get(loc);
            newItem.setIs_agreed(oldItem.getIs_agreed());
            newItem.setIs_hated(oldItem.getIs_hated());
            newItem.setIs_collected(oldItem.getIs_collected());
        }

        // 先删除该频道的全部旧数据，再插入新数据
        List<Item> oldAllItems = getItemsInDB(channel_type);

        itemdao.deleteInTx(oldAllItems);
        itemdao.insertInTx(newAllItems);

        // The number of incoming items that had no stored match in the order_id range.
        return block;

    }

    /**
     * Upserts by the date string. If several rows share the date, each gets the new power value
     * and the current time.
     */
    public synchronized void savePower(String date, Long power) {
        PowerRecordDao dao = getDaoSession().getPowerRecordDao();
        QueryBuilder<PowerRecord> qBuilder = dao.queryBuilder();
        qBuilder.where(PowerRecordDao.Properties.Date_time.eq(date));
        qBuilder.build();
        List<PowerRecord> list = qBuilder.list();

        if (list != null && list.size() > 0) {
            for (PowerRecord item : list) {
                item.setPower_count(power);
                item.setUpdate_time(System.currentTimeMillis());
                dao.update(item);
            }
        } else {
            PowerRecord record = new PowerRecord();
            record.setDate_time(date);
            record.setPower_count(power);
            record.setUpdate_time(System.currentTimeMillis());
            dao.insert(record);
        }

    }

    // 按日期查找电量记录，没有则返回空
    public PowerRecord getPower(String date) {
        PowerRecord item = null;
        PowerRecordDao dao = getDaoSession().getPowerRecordDao();
        QueryBuilder<PowerRecord> qBuilder = dao.queryBuilder();
        qBuilder.where(PowerRecordDao.Properties.Date_time.eq(date));
        qBuilder.build();
        List<PowerRecord> list = qBuilder.list();

        if (list != null && list.size() > 0) {

            item = list.get(0);
        }

        return item;
    }

    // 获得上次的电量记录，记录不足两条时返回空
    public PowerRecord getLastPower(String date) {
        PowerRecord item = null;
        PowerRecordDao dao = getDaoSession().getPowerRecordDao();
        QueryBuilder<PowerRecord> qBuilder = dao.queryBuilder();
        qBuilder.where(PowerRecordDao.Properties.Date_time.eq(date));
        qBuilder.build();
        List<PowerRecord> list = qBuilder.list();

        if (list != null && list.size() > 0) {

            QueryBuilder<PowerRecord> qb = dao.queryBuilder();
            qb.orderDesc(PowerRecordDao.Properties.Update_time);
            qb.limit(2);
            List<PowerRecord> list1 = qb.list();
            if (list1 != null && list1.size() == 2) {
                item = list1.get(1);
            }
        } else {
            QueryBuilder<PowerRecord> qb = dao.queryBuilder();
            qb.orderDesc(PowerRecordDao.Properties.Update_time);
            qb.limit(2);
            List<PowerRecord> list1 = qb.list();
            if (list1 != null && list1.size() == 2) {
                item = list1.get(0);
            }
        }

        return item;
    }

    /**
     * Upserts by key_id, copying the item's counts and order_id and stamping the current time,
     * which getTodayShareData filters on.
     */
    public synchronized void saveShareRecord(Item item) {
        ShareRecordDao dao = getDaoSession().getShareRecordDao();
        QueryBuilder<ShareRecord> qBuilder = dao.queryBuilder();
        qBuilder.where(ShareRecordDao.Properties.Key_id.eq(item.getKey_id()));
        qBuilder.build();
        List<ShareRecord> list = qBuilder.list();

        if (list != null && list.size() > 0) {
            for (ShareRecord shareRecord : list) {
                shareRecord.setAgree_count(item.getAgree_count());
                shareRecord.setHate_count(item.getHate_count());
                shareRecord.setOrder_id(item.getOrder_id());
                shareRecord.setUpdate_time(System.currentTimeMillis());
                dao.update(shareRecord);
            }
        } else {
            ShareRecord record = new ShareRecord();
            record.setKey_id(item.getKey_id());
            record.setAgree_count(item.getAgree_count());
            record.setHate_count(item.getHate_count());
            record.setOrder_id(item.getOrder_id());
            record.setUpdate_time(System.currentTimeMillis());
            dao.insert(record);
        }

    }

    // 查找今天以来的分享记录
    public List<ShareRecord> getTodayShareData() {
        ShareRecordDao dao = getDaoSession().getShareRecordDao();
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        // 设置时间格式
        SimpleDateFormat simpledateformat = new SimpleDateFormat(
                "yyyy-MM-dd 00:00:00");
        // 将时间格式转换为字符串
        String strDate = simpledateformat.format(calendar.getTime());
        // 将字符串转换为时间
        Date today = null;
        try {
            today = simpledateformat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves today null and this line throws.
        long current = today.getTime();

        QueryBuilder<ShareRecord> qBuilder = dao.queryBuilder();
        qBuilder.where(ShareRecordDao.Properties.Update_time.ge(current));
        qBuilder.orderDesc(ShareRecordDao.Properties.Update_time);
        qBuilder.build();
        return qBuilder.list();
    }

    /**
     * 获取某频道全部缓存数据
     *
     * @param channel_type
     * @return
     */
    public List<Item> getItemsInDB(int channel_type) {
        ItemDao itemdao = getDaoSession().getItemDao();
        QueryBuilder<Item> qb = itemdao.queryBuilder();
        qb.where(ItemDao.Properties.Channel_type.eq(channel_type));
        qb.orderDesc(ItemDao.Properties.Order_id);
        qb.build();
        List<Item> items = qb.list();

        checkItemHadChangedByUser(items);

        SyncUtil.syncFromDbColumn(items);

        return items;
    }

    // 用ItemCollect表中的is_collected、is_agreed、is_hated状态覆盖items中对应条目的状态
    public synchronized void checkItemHadChangedByUser(List<Item> items) {
        ItemCollectDao itemCollectdao = getDaoSession().getItemCollectDao();
        QueryBuilder<ItemCollect> qbItemCollect = itemCollectdao.queryBuilder();
        qbItemCollect.build();
        List<ItemCollect> itemCollects = qbItemCollect.list();

        if (items != null && items.size() > 0 && itemCollects != null && itemCollects.size() > 0) {
            for (Iterator<Item> iterator = items.iterator(); iterator
                    .hasNext(); ) {
                Item item = iterator.next();
                int loc = itemCollects.indexOf(new ItemCollect(item));
                if (loc >= 0) {
                    ItemCollect itemCollect = itemCollects.get(loc);
                    item.setIs_collected(itemCollect.getIs_collected());
                    item.setIs_agreed(itemCollect.getIs_agreed());
                    item.setIs_hated(itemCollect.getIs_hated());
                }
            }
        }
    }

    /**
     * Both bounds are inclusive. Unlike the public overload, it returns raw rows, with no
     * ItemCollect overlay and no parsing of list columns.
     */
    private List<Item> getItemsInDB(int channel_type, long big, long small) {
        ItemDao itemdao = getDaoSession().getItemDao();
        QueryBuilder<Item> qb = itemdao.queryBuilder();
        qb.where(ItemDao.Properties.Channel_type.eq(channel_type));
        qb.and(ItemDao.Properties.Order_id.ge(small),
                ItemDao.Properties.Order_id.le(big));
        qb.orderDesc(ItemDao.Properties.Order_id);
        qb.build();
        List<Item> items = qb.list();
        return items;
    }

    /**
     * Same inclusive order_id window as the Item query. List columns are parsed so the rows can
     * stand in for Items.
     */
    public List<ItemCollect> getItemCollectsInDB(int channel_type, long big,
                                                 long small) {
        ItemCollectDao itemCollectdao = getDaoSession().getItemCollectDao();
        QueryBuilder<ItemCollect> qb = itemCollectdao.queryBuilder();
        qb.where(ItemCollectDao.Properties.Channel_type.eq(channel_type));
        qb.and(ItemCollectDao.Properties.Order_id.ge(small),
                ItemCollectDao.Properties.Order_id.le(big));
        qb.orderDesc(ItemCollectDao.Properties.Order_id);
        qb.build();
        List<ItemCollect> items = qb.list();

        SyncUtil.syncFromCollectDbColumn(items);

        return items;
    }

    /**
     * Only rows flagged collected, newest insertion first. Rows created by a vote alone are left
     * out.
     */
    public List<ItemCollect> getAllItemCollects() {
        ItemCollectDao itemCollectdao = getDaoSession().getItemCollectDao();
        QueryBuilder<ItemCollect> qb = itemCollectdao.queryBuilder();
        qb.where(ItemCollectDao.Properties.Is_collected.eq("1"));
        qb.orderDesc(ItemCollectDao.Properties.Current_insert_time);
        qb.build();
        List<ItemCollect> items = qb.list();

        SyncUtil.syncFromCollectDbColumn(items);

        return items;
    }

    // 根据key_id在Item表和ItemCollect表查询详细信息
    public Item searchItemByKeyId(String keyId) {
        ItemCollect ic = null;
        Item item = null;
        ItemCollectDao itemCollectdao = getDaoSession().getItemCollectDao();
        QueryBuilder<ItemCollect> qb = itemCollectdao.queryBuilder();
        qb.where(ItemCollectDao.Properties.Key_id.eq(keyId));
        qb.build();
        List<ItemCollect> itemCollects = qb.list();
        if (itemCollects != null && itemCollects.size() > 0) {
            ic = itemCollects.get(0);
        }

        ItemDao itemDao = getDaoSession().getItemDao();
        QueryBuilder<Item> qbItem = itemDao.queryBuilder();
        qbItem.where(ItemDao.Properties.Key_id.eq(keyId));
        qbItem.build();
        List<Item> items = qbItem.list();
        if (items != null && items.size() > 0) {
            item = items.get(0);
        }

        // A row whose key_id is empty counts as missing.
        if (item != null && !TextUtils.isEmpty(item.getKey_id())
                && ic != null
                && !TextUtils.isEmpty(ic.getKey_id())) {
            item.setIs_agreed(ic.getIs_agreed());
            item.setIs_hated(ic.getIs_hated());
            item.setIs_collected(ic.getIs_collected());
        } else if ((item == null || TextUtils.isEmpty(item.getKey_id()))
                && (ic != null && !TextUtils.isEmpty(ic
                .getKey_id()))) {
            // The ItemCollect itself is returned as the Item. Its _id is a key of the ItemCollect
            // table, so it is cleared before handing it out, once the session no longer holds it.
            itemCollectdao.detach(ic);
            ic.set_id(null);
            item = ic;
        }

        return item;
    }

}
