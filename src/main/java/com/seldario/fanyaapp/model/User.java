/*
 * Carries the signed-in account: phone, token, balance, withdrawal account fields and an invite
 * flag. It can be passed as a Parcelable, where writeToParcel and the Parcel constructor must
 * handle the same six strings in the same order, or through Java serialization. Two derived
 * checks, isBindWithDraw and isBindInviteCode, turn raw server fields into booleans.
 */
package com.seldario.fanyaapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class User implements Parcelable, Serializable {

    public static final long serialVersionUID = 0;

    public String phone;
    public String token;
    public String balance;

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getAlipay_number() {
        return alipay_number;
    }

    public String getBalance() {
        return balance;
    }

    public String alipay_number;
    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setAlipay_number(String alipay_number) {
        this.alipay_number = alipay_number;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String alipay_name;
    public String taobao_special_id;
    /**
     * Not written to or read from the Parcel, so after a parcel round trip it is 0 and
     * isBindInviteCode returns false.
     */
    public int user_invite_isok;

    /**
     * True only when alipay_number is non-empty and not the literal "0"; for example null, "" and
     * "0" all give false, while "123" gives true.
     */
    public boolean isBindWithDraw(){
        return !TextUtils.isEmpty(alipay_number) && !TextUtils.equals("0", alipay_number);
    }

    public User(String phone, String token) {
        this.phone = phone;
        this.token = token;
    }

    public User() {}

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; swapping any two reads would put,
     * for example, the token into phone.
     */
    public User(Parcel in) {
        phone = in.readString();
        token = in.readString();
        this.balance = in.readString();
        this.alipay_number = in.readString();
        this.alipay_name = in.readString();
        this.taobao_special_id = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(token);
        dest.writeString(balance);
        dest.writeString(alipay_number);
        dest.writeString(alipay_name);
        dest.writeString(taobao_special_id);
    }

    public void setTaobao_special_id(String taobao_special_id) {
        this.taobao_special_id = taobao_special_id;
    }

    public String getTaobao_special_id() {
        return taobao_special_id;
    }

    public int getUser_invite_isok() {
        return user_invite_isok;
    }

    public void setUser_invite_isok(int user_invite_isok) {
        this.user_invite_isok = user_invite_isok;
    }

    /**
     * Only the value 1 counts as bound; 0, 2 or any other value gives false.
     */
    public boolean isBindInviteCode(){
        return user_invite_isok == 1;
    }
}
