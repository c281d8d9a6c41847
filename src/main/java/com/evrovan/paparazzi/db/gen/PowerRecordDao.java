/*
 * Maps PowerRecord objects to the POWER_RECORD table for greenDAO. Properties fixes each field's
 * column index and name. createTable, bindValues and both readEntity methods must keep the same
 * order 0 to 5, because binding uses index + 1 and reading uses offset + index. The base
 * AbstractDao drives the calls: it binds values for inserts and updates, builds objects through
 * readEntity, and stores the new row id through updateKeyAfterInsert.
 */
package com.evrovan.paparazzi.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table POWER_RECORD.
*/
public class PowerRecordDao extends AbstractDao<PowerRecord, Long> {

    public static final String TABLENAME = "POWER_RECORD";

    /**
     * Properties of entity PowerRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag; each ordinal is the column position relative to the
         * cursor offset.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Date_time = new Property(1, String.class, "date_time", false, "DATE_TIME");
        public final static Property Share_count = new Property(2, Long.class, "share_count", false, "SHARE_COUNT");
        public final static Property Weiguan_count = new Property(3, Long.class, "weiguan_count", false, "WEIGUAN_COUNT");
        public final static Property Power_count = new Property(4, Long.class, "power_count", false, "POWER_COUNT");
        public final static Property Update_time = new Property(5, Long.class, "update_time", false, "UPDATE_TIME");
    };


    public PowerRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PowerRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call leaves an existing table in place instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _ID makes SQLite choose ids that are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"POWER_RECORD\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DATE_TIME\" TEXT," + // 1: date_time
                "\"SHARE_COUNT\" INTEGER," + // 2: share_count
                "\"WEIGUAN_COUNT\" INTEGER," + // 3: weiguan_count
                "\"POWER_COUNT\" INTEGER," + // 4: power_count
                "\"UPDATE_TIME\" INTEGER);"); // 5: update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POWER_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PowerRecord entity) {
        // Clearing is needed because a null field is skipped below. Without it, a reused statement
        // would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind positions are 1-based, so column 0 binds at 1. A null _id leaves the parameter
            // NULL, letting SQLite assign the key on insert.
            stmt.bindLong(1, _id);
        }
 
        String date_time = entity.getDate_time();
        if (date_time != null) {
            stmt.bindString(2, date_time);
        }
 
        Long share_count = entity.getShare_count();
        if (share_count != null) {
            stmt.bindLong(3, share_count);
        }
 
        Long weiguan_count = entity.getWeiguan_count();
        if (weiguan_count != null) {
            stmt.bindLong(4, weiguan_count);
        }
 
        Long power_count = entity.getPower_count();
        if (power_count != null) {
            stmt.bindLong(5, power_count);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(6, update_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Every read adds offset, so this works when these columns don't start at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PowerRecord readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong on a NULL column does not give
        // null, and a missing count would come back as a number.
        PowerRecord entity = new PowerRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date_time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // share_count
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // weiguan_count
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // power_count
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // update_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PowerRecord entity, int offset) {
        // Refills an existing object in place, overwriting every field, nulls included, in the
        // same column order as the other readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShare_count(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWeiguan_count(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPower_count(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdate_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PowerRecord entity, long rowId) {
        // Writes SQLite's row id back to the entity so it can later be updated or deleted by key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PowerRecord entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base DAO run UPDATE statements for this entity.
        return true;
    }
    
}
