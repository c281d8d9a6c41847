/*
 * Stores ItemCollect rows in their own table while reusing ItemDao's schema and row mapping.
 * createTable, bindValues and readEntity each call the package-level helpers in ItemDao with this
 * table's name or entity. Because ItemCollect is passed where Item is expected, it is an Item
 * subtype, and a column change in ItemDao's helpers reaches both tables at once.
 */
package com.evrovan.paparazzi.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ITEM_COLLECT: the same columns as ITEM, for the items the user collected or voted
 * on.
*/
public class ItemCollectDao extends AbstractDao<ItemCollect, Long> {

    public static final String TABLENAME = "ITEM_COLLECT";

    /**
     * Properties of entity ItemCollect, the same as those of Item.
    */
    public static class Properties {
        /**
         * Each field reuses the Item property object, so ordinal and column name are the same as
         * in ItemDao; a property added there needs its own line here to appear in this class.
         */
        public final static Property _id = ItemDao.Properties._id;
        public final static Property Is_hated = ItemDao.Properties.Is_hated;
        public final static Property Is_agreed = ItemDao.Properties.Is_agreed;
        public final static Property Is_collected = ItemDao.Properties.Is_collected;
        public final static Property Key_id = ItemDao.Properties.Key_id;
        public final static Property Name = ItemDao.Properties.Name;
        public final static Property Order_id = ItemDao.Properties.Order_id;
        public final static Property Page_type = ItemDao.Properties.Page_type;
        public final static Property Detail_url = ItemDao.Properties.Detail_url;
        public final static Property Video_url = ItemDao.Properties.Video_url;
        public final static Property Share_url = ItemDao.Properties.Share_url;
        public final static Property Content = ItemDao.Properties.Content;
        public final static Property PicsStr = ItemDao.Properties.PicsStr;
        public final static Property Hate_count = ItemDao.Properties.Hate_count;
        public final static Property Agree_count = ItemDao.Properties.Agree_count;
        public final static Property Collect_count = ItemDao.Properties.Collect_count;
        public final static Property Cate_listStr = ItemDao.Properties.Cate_listStr;
        public final static Property Current_insert_time = ItemDao.Properties.Current_insert_time;
        public final static Property Channel_type = ItemDao.Properties.Channel_type;
        public final static Property R1 = ItemDao.Properties.R1;
        public final static Property R2 = ItemDao.Properties.R2;
        public final static Property R3 = ItemDao.Properties.R3;
        public final static Property R4 = ItemDao.Properties.R4;
        public final static Property R5 = ItemDao.Properties.R5;
    };


    public ItemCollectDao(DaoConfig config) {
        super(config);
    }
    
    public ItemCollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Same column list as ITEM, with only the table name changed; ifNotExists true leaves an
        // existing table alone.
        ItemDao.createTable(db, ifNotExists, TABLENAME);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemCollect entity) {
        ItemDao.bindItem(stmt, entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 after offset; the isNull check gives null for a SQL NULL instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemCollect readEntity(Cursor cursor, int offset) {
        // A new empty entity, filled by ItemDao.readItem from the 24 columns that start at offset.
        ItemCollect entity = new ItemCollect();
        ItemDao.readItem(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemCollect entity, int offset) {
        ItemDao.readItem(cursor, entity, offset);
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItemCollect entity, long rowId) {
        // Called after an insert with SQLite's row id, which becomes the entity's _id so later
        // updates and deletes find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemCollect entity) {
        if(entity != null) {
            // An entity not yet inserted has a null _id and so a null key.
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
