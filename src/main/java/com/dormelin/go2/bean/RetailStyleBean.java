/*
 * Carries a time and a counter between Android components as a Parcelable, writing and reading
 * them in a fixed order.
 */
package com.dormelin.go2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailStyleBean implements Parcelable {

    public long time;
    public int current;

    @Override
    public String toString() {
        return "RetailStyleBean{" +
                "time=" + time +
                ", current=" + current +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes time before current; the Parcel constructor must read them back in this same
        // order, or both values come out wrong.
        dest.writeLong(time);
        dest.writeInt(current);
    }

    public RetailStyleBean() {
    }

    public RetailStyleBean(Parcel in) {
        this.time = in.readLong();
        this.current = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild the bean from a Parcel and to make typed arrays of it.
     */
    public static final Parcelable.Creator<RetailStyleBean> CREATOR = new Parcelable.Creator<RetailStyleBean>() {
        @Override
        public RetailStyleBean createFromParcel(Parcel source) {
            return new RetailStyleBean(source);
        }

        @Override
        public RetailStyleBean[] newArray(int size) {
            return new RetailStyleBean[size];
        }
    };

    public long getTime() {
        return time;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
