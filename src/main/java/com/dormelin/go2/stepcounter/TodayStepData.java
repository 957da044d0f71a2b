/*
 * Holds one step-count record (a day string, a long date and a step total) that can be passed
 * between components by Java serialization or as a Parcel. The Parcel constructor and
 * writeToParcel handle the three fields in the same order, and the two must stay matched.
 */
package com.dormelin.go2.stepcounter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TodayStepData implements Serializable, Parcelable{
    public String today;//当前日期
    public long date;
    public long step;//当前计步数

    public TodayStepData() {
    }

    public long getDate() {
        return date;
    }

    public long getStep() {
        return step;
    }

    public String getToday() {
        return today;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public void setToday(String today) {
        this.today = today;
    }

    @Override
    public String toString() {
        return "TodayStepData{" +
                ", today=" + today +
                ", date=" + date +
                ", step=" + step +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: string, long, long.
     * Reordering either side would load values into the wrong fields.
     */
    public TodayStepData(Parcel in) {
        today=in.readString();
        date=in.readLong();
        step=in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor or other special content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(today);
        dest.writeLong(date);
        dest.writeLong(step);
    }

    /**
     * Android's Parcelable machinery finds this static field by name to rebuild single records and
     * arrays of them.
     */
    public static final Creator<TodayStepData> CREATOR =new Creator<TodayStepData>() {
        @Override
        public TodayStepData createFromParcel(Parcel in) {
            return new TodayStepData(in);
        }

        @Override
        public TodayStepData[] newArray(int size) {
            return new TodayStepData[size];
        }
    };
}
