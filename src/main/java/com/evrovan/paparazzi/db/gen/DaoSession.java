/*
 * Builds one greenDAO session over a single SQLiteDatabase and gives each of the four entity types
 * its own DAO. The constructor clones each config from the shared map and attaches an identity
 * scope of the requested type to the copy. It then builds a DAO on that private copy and registers
 * it, so the base session can route entity calls to it. clear() later empties those per-session
 * scopes.
 */
package com.evrovan.paparazzi.db.gen;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	private final DaoConfig itemDaoConfig;
	private final DaoConfig itemCollectDaoConfig;
	private final DaoConfig shareRecordDaoConfig;
	private final DaoConfig powerRecordDaoConfig;

	private final ItemDao itemDao;
	private final ItemCollectDao itemCollectDao;
	private final ShareRecordDao shareRecordDao;
	private final PowerRecordDao powerRecordDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning keeps this session's identity scope off the config held in the map, so sessions
		// built from one map don't share cached entities. A missing map entry makes get return
		// null and the clone call throw.
		itemDaoConfig = daoConfigMap.get(ItemDao.class).clone();
		itemDaoConfig.initIdentityScope(type);

		itemCollectDaoConfig = daoConfigMap.get(ItemCollectDao.class).clone();
		itemCollectDaoConfig.initIdentityScope(type);

		shareRecordDaoConfig = daoConfigMap.get(ShareRecordDao.class).clone();
		shareRecordDaoConfig.initIdentityScope(type);

		powerRecordDaoConfig = daoConfigMap.get(PowerRecordDao.class).clone();
		powerRecordDaoConfig.initIdentityScope(type);

		itemDao = new ItemDao(itemDaoConfig, this);
		itemCollectDao = new ItemCollectDao(itemCollectDaoConfig, this);
		shareRecordDao = new ShareRecordDao(shareRecordDaoConfig, this);
		powerRecordDao = new PowerRecordDao(powerRecordDaoConfig, this);

		// Registration ties each entity class to its DAO, which the base session uses for its
		// generic entity-based calls.
		registerDao(Item.class, itemDao);
		registerDao(ItemCollect.class, itemCollectDao);
		registerDao(ShareRecord.class, shareRecordDao);
		registerDao(PowerRecord.class, powerRecordDao);
	}
	
	/**
	 * Drops cached objects from all four identity scopes. Database rows are untouched, so later
	 * loads build fresh objects.
	 */
	public void clear() {
		itemDaoConfig.getIdentityScope().clear();
		itemCollectDaoConfig.getIdentityScope().clear();
		shareRecordDaoConfig.getIdentityScope().clear();
		powerRecordDaoConfig.getIdentityScope().clear();
	}

	public ItemDao getItemDao() {
		return itemDao;
	}

	public ItemCollectDao getItemCollectDao() {
		return itemCollectDao;
	}

	public ShareRecordDao getShareRecordDao() {
		return shareRecordDao;
	}

	public PowerRecordDao getPowerRecordDao() {
		return powerRecordDao;
	}

}
