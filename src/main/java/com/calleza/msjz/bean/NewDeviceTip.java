/*
 * A Parcelable holder, so the message can travel in an Intent or Bundle between screens.
 * writeToParcel writes desc and then content. The Parcel constructor reads them back in that same
 * order, which the two methods must keep in step.
 */
package com.calleza.msjz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The MQTT forced-logout message: a title (desc) and the text shown in OfflineLoginPopupWindow.
 */
public class NewDeviceTip implements Parcelable {
    private String desc;
    private String content;

    public NewDeviceTip() {
    }

    /**
     * Reads in the order writeToParcel wrote. If the two reads were swapped, desc and content
     * would change places on arrival.
     */
    protected NewDeviceTip(Parcel in) {
        desc = in.readString();
        content = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
     * newArray fills array-typed extras.
     */
    public static final Creator<NewDeviceTip> CREATOR = new Creator<NewDeviceTip>() {
        @Override
        public NewDeviceTip createFromParcel(Parcel in) {
            return new NewDeviceTip(in);
        }

        @Override
        public NewDeviceTip[] newArray(int size) {
            return new NewDeviceTip[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(content);
    }
}
