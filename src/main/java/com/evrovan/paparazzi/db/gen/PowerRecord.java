/*
 * Plain data holder for one POWER_RECORD row, which PowerRecordDao binds and reads column by
 * column. Every field is a nullable wrapper, and null stands for a NULL column both when writing
 * and when reading back.
 */
package com.evrovan.paparazzi.db.gen;

/**
 * Entity mapped to table POWER_RECORD.
 */
public class PowerRecord {

    /**
     * Null until inserted; PowerRecordDao.updateKeyAfterInsert then sets it to the new row id.
     */
    private Long _id;
    private String date_time;
    private Long share_count;
    private Long weiguan_count;
    private Long power_count;
    private Long update_time;

    public PowerRecord() {
    }

    public PowerRecord(Long _id) {
        this._id = _id;
    }

    /**
     * Argument order matches column indexes 0 to 5, which PowerRecordDao.readEntity relies on.
     */
    public PowerRecord(Long _id, String date_time, Long share_count, Long weiguan_count, Long power_count, Long update_time) {
        this._id = _id;
        this.date_time = date_time;
        this.share_count = share_count;
        this.weiguan_count = weiguan_count;
        this.power_count = power_count;
        this.update_time = update_time;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public Long getShare_count() {
        return share_count;
    }

    public void setShare_count(Long share_count) {
        this.share_count = share_count;
    }

    public Long getWeiguan_count() {
        return weiguan_count;
    }

    public void setWeiguan_count(Long weiguan_count) {
        this.weiguan_count = weiguan_count;
    }

    public Long getPower_count() {
        return power_count;
    }

    public void setPower_count(Long power_count) {
        this.power_count = power_count;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

}
