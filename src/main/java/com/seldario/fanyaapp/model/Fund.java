/*
 * Plain data holder for one cash record: amount, source message, balance, time and source, each
 * kept as a string with a getter and setter.
 */
package com.seldario.fanyaapp.model;

public class Fund {
    /**
     * Stored as text, so totals across records need each value parsed, and a null or empty amount
     * has to be handled by the caller.
     */
    public String cash_money;//金额
    public String cash_msg;//来源
    public String cash_balance;//余额
    public String cash_time;//来源时间
    public String cash_source;

    public String getCash_balance() {
        return cash_balance;
    }

    public String getCash_money() {
        return cash_money;
    }

    public String getCash_msg() {
        return cash_msg;
    }

    public String getCash_time() {
        return cash_time;
    }

    public void setCash_balance(String cash_balance) {
        this.cash_balance = cash_balance;
    }

    public void setCash_money(String cash_money) {
        this.cash_money = cash_money;
    }

    public void setCash_msg(String cash_msg) {
        this.cash_msg = cash_msg;
    }

    public void setCash_time(String cash_time) {
        this.cash_time = cash_time;
    }

    public String getCash_source() {
        return cash_source;
    }

    public void setCash_source(String cash_source) {
        this.cash_source = cash_source;
    }
}
