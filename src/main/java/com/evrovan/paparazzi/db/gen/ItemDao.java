/*
 * Maps Item entities to the ITEM table and back for the greenDAO base class. The Properties
 * ordinals fix the column order. createTable writes the columns in that order, bindItem binds
 * field n to statement slot n+1, and readItem reads field n from cursor column offset+n. The
 * static helpers take the table or entity from the caller, which is how ItemCollectDao shares
 * them. Changing a column means changing Properties, createTable, bindItem and readItem in step.
 */
package com.evrovan.paparazzi.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ITEM. Its columns are those of Item's full constructor, in that order;
 * ItemCollectDao keeps the same columns in table ITEM_COLLECT through the static helpers here.
*/
public class ItemDao extends AbstractDao<Item, Long> {

    public static final String TABLENAME = "ITEM";

    /**
     * Properties of entity Item.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag). The last argument is the SQL column name
         * that QueryBuilder conditions such as Properties.Key_id.eq(id) use.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Is_hated = new Property(1, String.class, "is_hated", false, "IS_HATED");
        public final static Property Is_agreed = new Property(2, String.class, "is_agreed", false, "IS_AGREED");
        public final static Property Is_collected = new Property(3, String.class, "is_collected", false, "IS_COLLECTED");
        public final static Property Key_id = new Property(4, String.class, "key_id", false, "KEY_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        /**
         * Order_id is the one Long field besides _id, and Channel_type is the one Integer. Every
         * other field is TEXT, counts included, so ordering by Hate_count compares strings and
         * puts "9" after "10".
         */
        public final static Property Order_id = new Property(6, Long.class, "order_id", false, "ORDER_ID");
        public final static Property Page_type = new Property(7, String.class, "page_type", false, "PAGE_TYPE");
        public final static Property Detail_url = new Property(8, String.class, "detail_url", false, "DETAIL_URL");
        public final static Property Video_url = new Property(9, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Share_url = new Property(10, String.class, "share_url", false, "SHARE_URL");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property PicsStr = new Property(12, String.class, "picsStr", false, "PICS_STR");
        public final static Property Hate_count = new Property(13, String.class, "hate_count", false, "HATE_COUNT");
        public final static Property Agree_count = new Property(14, String.class, "agree_count", false, "AGREE_COUNT");
        public final static Property Collect_count = new Property(15, String.class, "collect_count", false, "COLLECT_COUNT");
        public final static Property Cate_listStr = new Property(16, String.class, "cate_listStr", false, "CATE_LIST_STR");
        public final static Property Current_insert_time = new Property(17, String.class, "current_insert_time", false, "CURRENT_INSERT_TIME");
        public final static Property Channel_type = new Property(18, Integer.class, "channel_type", false, "CHANNEL_TYPE");
        public final static Property R1 = new Property(19, String.class, "R1", false, "R1");
        public final static Property R2 = new Property(20, String.class, "R2", false, "R2");
        public final static Property R3 = new Property(21, String.class, "R3", false, "R3");
        public final static Property R4 = new Property(22, String.class, "R4", false, "R4");
        /**
         * R1 to R5 get no special handling; they are read and written like any other TEXT field.
         */
        public final static Property R5 = new Property(23, String.class, "R5", false, "R5");
    };


    public ItemDao(DaoConfig config) {
        super(config);
    }
    
    public ItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The public entry DaoMaster.createAllTables uses for the ITEM table.
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * Package-level so ItemCollectDao can create ITEM_COLLECT with the same columns; the name is
     * quoted into the SQL exactly as given.
     */
    static void createTable(SQLiteDatabase db, boolean ifNotExists, String tableName) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, which does nothing when the table is
        // there; false makes SQLite fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Long and Integer properties become INTEGER columns and String properties become TEXT.
        // _ID is AUTOINCREMENT, so SQLite picks a fresh id, never reused, when the bound key is
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"" + tableName + "\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"IS_HATED\" TEXT," + // 1: is_hated
                "\"IS_AGREED\" TEXT," + // 2: is_agreed
                "\"IS_COLLECTED\" TEXT," + // 3: is_collected
                "\"KEY_ID\" TEXT," + // 4: key_id
                "\"NAME\" TEXT," + // 5: name
                "\"ORDER_ID\" INTEGER," + // 6: order_id
                "\"PAGE_TYPE\" TEXT," + // 7: page_type
                "\"DETAIL_URL\" TEXT," + // 8: detail_url
                "\"VIDEO_URL\" TEXT," + // 9: video_url
                "\"SHARE_URL\" TEXT," + // 10: share_url
                "\"CONTENT\" TEXT," + // 11: content
                "\"PICS_STR\" TEXT," + // 12: picsStr
                "\"HATE_COUNT\" TEXT," + // 13: hate_count
                "\"AGREE_COUNT\" TEXT," + // 14: agree_count
                "\"COLLECT_COUNT\" TEXT," + // 15: collect_count
                "\"CATE_LIST_STR\" TEXT," + // 16: cate_listStr
                "\"CURRENT_INSERT_TIME\" TEXT," + // 17: current_insert_time
                "\"CHANNEL_TYPE\" INTEGER," + // 18: channel_type
                "\"R1\" TEXT," + // 19: R1
                "\"R2\" TEXT," + // 20: R2
                "\"R3\" TEXT," + // 21: R3
                "\"R4\" TEXT," + // 22: R4
                "\"R5\" TEXT);"); // 23: R5
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Item entity) {
        // Delegates to bindItem so both item tables bind values the same way.
        bindItem(stmt, entity);
    }

    static void bindItem(SQLiteStatement stmt, Item entity) {
        // The base class reuses prepared statements, so earlier bindings must be cleared. A null
        // field is then left unbound and stored as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Slots are 1-based, so slot 1 holds ordinal 0. With no _id the slot stays NULL and
            // the AUTOINCREMENT column gets a new id.
            stmt.bindLong(1, _id);
        }
        // Each block reads one field and binds it only when it is not null. The slot numbers must
        // stay at ordinal+1, or values land in the wrong columns.
        String is_hated = entity.getIs_hated();
        if (is_hated != null) {
            stmt.bindString(2, is_hated);
        }
        String is_agreed = entity.getIs_agreed();
        if (is_agreed != null) {
            stmt.bindString(3, is_agreed);
        }
        String is_collected = entity.getIs_collected();
        if (is_collected != null) {
            stmt.bindString(4, is_collected);
        }
        String key_id = entity.getKey_id();
        if (key_id != null) {
            stmt.bindString(5, key_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        Long order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(7, order_id);
        }
        String page_type = entity.getPage_type();
        if (page_type != null) {
            stmt.bindString(8, page_type);
        }
        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(9, detail_url);
        }
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(10, video_url);
        }
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(11, share_url);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
        String picsStr = entity.getPicsStr();
        if (picsStr != null) {
            stmt.bindString(13, picsStr);
        }
        String hate_count = entity.getHate_count();
        if (hate_count != null) {
            stmt.bindString(14, hate_count);
        }
        String agree_count = entity.getAgree_count();
        if (agree_count != null) {
            stmt.bindString(15, agree_count);
        }
        String collect_count = entity.getCollect_count();
        if (collect_count != null) {
            stmt.bindString(16, collect_count);
        }
        String cate_listStr = entity.getCate_listStr();
        if (cate_listStr != null) {
            stmt.bindString(17, cate_listStr);
        }
        String current_insert_time = entity.getCurrent_insert_time();
        if (current_insert_time != null) {
            stmt.bindString(18, current_insert_time);
        }
        Integer channel_type = entity.getChannel_type();
        if (channel_type != null) {
            // The Integer is widened to long for bindLong; readItem turns it back with getInt.
            stmt.bindLong(19, channel_type);
        }
        String R1 = entity.getR1();
        if (R1 != null) {
            stmt.bindString(20, R1);
        }
        String R2 = entity.getR2();
        if (R2 != null) {
            stmt.bindString(21, R2);
        }
        String R3 = entity.getR3();
        if (R3 != null) {
            stmt.bindString(22, R3);
        }
        String R4 = entity.getR4();
        if (R4 != null) {
            stmt.bindString(23, R4);
        }
        String R5 = entity.getR5();
        if (R5 != null) {
            // Slot 24 is the last of the 24 columns and matches R5's ordinal 23.
            stmt.bindString(24, R5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the key; the isNull check keeps a NULL key from reading as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Item readEntity(Cursor cursor, int offset) {
        Item entity = new Item();
        // offset is where this entity's columns start in the cursor row, which is 0 for a plain
        // query. With offset 3, for example, _id comes from column 3 and R5 from column 26.
        readItem(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Item entity, int offset) {
        // Overwrites every field of the given entity, nulls included, so a reloaded entity drops
        // values the row no longer has.
        readItem(cursor, entity, offset);
    }

    static void readItem(Cursor cursor, Item entity, int offset) {
        // Each field checks isNull first because Cursor.getLong and getInt return 0 for NULL;
        // without the check, a missing id or order_id would read as 0.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIs_hated(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_agreed(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_collected(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKey_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrder_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPage_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDetail_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideo_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShare_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPicsStr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHate_count(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAgree_count(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCollect_count(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCate_listStr(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCurrent_insert_time(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setChannel_type(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setR1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setR2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setR3(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setR4(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setR5(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Item entity, long rowId) {
        // The insert's rowId becomes _id and is returned as the key the base class records for
        // this entity.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Item entity) {
        if(entity != null) {
            // Returns null for an entity never inserted, since _id stays null until
            // updateKeyAfterInsert sets it.
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class write keys into entities and update rows by _id.
        return true;
    }
    
}
