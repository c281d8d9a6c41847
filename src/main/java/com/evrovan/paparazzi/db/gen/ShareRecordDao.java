/*
 * Maps ShareRecord entities to the six-column SHARE_RECORD table. createTable, bindValues and both
 * readEntity methods follow the column order of the Properties ordinals, from _id at 0 to order_id
 * at 5. Inserts set _id from SQLite's row id through updateKeyAfterInsert, and getKey hands that
 * id back to the base class for updates and deletes. Unlike ItemCollectDao, this DAO writes its
 * whole mapping itself.
 */
package com.evrovan.paparazzi.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table SHARE_RECORD.
*/
public class ShareRecordDao extends AbstractDao<ShareRecord, Long> {

    public static final String TABLENAME = "SHARE_RECORD";

    /**
     * Properties of entity ShareRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. The counts are TEXT while update_time and order_id are
         * INTEGER, so only the last two compare as numbers in queries.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Key_id = new Property(1, String.class, "key_id", false, "KEY_ID");
        public final static Property Hate_count = new Property(2, String.class, "hate_count", false, "HATE_COUNT");
        public final static Property Agree_count = new Property(3, String.class, "agree_count", false, "AGREE_COUNT");
        public final static Property Update_time = new Property(4, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Order_id = new Property(5, Long.class, "order_id", false, "ORDER_ID");
    };


    public ShareRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ShareRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise SQLite fails on an
        // existing SHARE_RECORD table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_RECORD\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"KEY_ID\" TEXT," + // 1: key_id
                "\"HATE_COUNT\" TEXT," + // 2: hate_count
                "\"AGREE_COUNT\" TEXT," + // 3: agree_count
                "\"UPDATE_TIME\" INTEGER," + // 4: update_time
                "\"ORDER_ID\" INTEGER);"); // 5: order_id
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShareRecord entity) {
        // Cleared first because the statement is reused; each null field then stays unbound and is
        // stored as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Statement slots start at 1, one above each property's ordinal.
            stmt.bindLong(1, _id);
        }
 
        String key_id = entity.getKey_id();
        if (key_id != null) {
            stmt.bindString(2, key_id);
        }
 
        String hate_count = entity.getHate_count();
        if (hate_count != null) {
            stmt.bindString(3, hate_count);
        }
 
        String agree_count = entity.getAgree_count();
        if (agree_count != null) {
            stmt.bindString(4, agree_count);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(5, update_time);
        }
 
        Long order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(6, order_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column offset+0, and a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShareRecord readEntity(Cursor cursor, int offset) {
        // Builds the entity with its six-argument constructor, whose parameter order must match
        // the columns. offset shifts all six, so with offset 2 the key comes from column 2 and
        // order_id from column 7.
        ShareRecord entity = new ShareRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hate_count
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // agree_count
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // update_time
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // order_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShareRecord entity, int offset) {
        // Overwrites every field of an existing entity, so a refreshed object matches the row,
        // nulls included.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHate_count(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAgree_count(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdate_time(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOrder_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShareRecord entity, long rowId) {
        // Stores the row id SQLite gave the insert as _id and returns it as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShareRecord entity) {
        if(entity != null) {
            // null until the entity has been inserted or given an _id.
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
