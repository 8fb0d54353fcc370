/*
 * Parcelable item with public id, name and isSelect strings. isSelect starts as "1" for instances
 * built with the no-argument constructor.
 */
package com.fendanix.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTestBean implements Parcelable {
    public String id;
    public String name;
    public String isSelect = "1";


    public MyTestBean() {
    }

    protected MyTestBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isSelect = in.readString();
    }

    /**
     * createFromParcel and the protected constructor both read id, name and isSelect in the order
     * writeToParcel writes them. Reordering either side would shift values between fields.
     */
    public static final Creator<MyTestBean> CREATOR = new Creator<MyTestBean>() {
        @Override
        public MyTestBean createFromParcel(Parcel in) {
            MyTestBean mMyTestBean = new MyTestBean();
            mMyTestBean.id = in.readString();
            mMyTestBean.name = in.readString();
            mMyTestBean.isSelect = in.readString();
            return mMyTestBean;
        }

        @Override
        public MyTestBean[] newArray(int size) {
            return new MyTestBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.isSelect);
    }
}
