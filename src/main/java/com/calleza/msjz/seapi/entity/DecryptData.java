/*
 * Parcelable wrapper around a single string; writeToParcel and the Parcel constructor must write
 * and read data in the same order to round-trip.
 */
package com.calleza.msjz.seapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DecryptData implements Parcelable {

    private String data;

    protected DecryptData() {
    }

    protected DecryptData(Parcel in) {
        data = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<DecryptData> CREATOR = new Creator<DecryptData>() {
        @Override
        public DecryptData createFromParcel(Parcel in) {
            return new DecryptData(in);
        }

        @Override
        public DecryptData[] newArray(int size) {
            return new DecryptData[size];
        }
    };


}
