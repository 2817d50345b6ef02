/*
 * Describes one withdrawal record with amount, time and state all kept as strings, exactly as set,
 * with no parsing or checks. Its fields are public, so the getters and setters are optional routes
 * to the same values.
 */
package com.seldario.fanyaapp.model;

public class Withdraw {
    public String withdraw_money;   //提现金额
    public String withdraw_time;   //提现时间
    public String withdraw_state;  //提现状态

    public String getWithdraw_money() {
        return withdraw_money;
    }

    public String getWithdraw_state() {
        return withdraw_state;
    }

    public String getWithdraw_time() {
        return withdraw_time;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public void setWithdraw_state(String withdraw_state) {
        this.withdraw_state = withdraw_state;
    }

    public void setWithdraw_time(String withdraw_time) {
        this.withdraw_time = withdraw_time;
    }
}
