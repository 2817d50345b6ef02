/*
 * Plain data holder for one order: code, goods details, payment, rebate, state and pay time, with
 * getters and setters. Every value is text except order_type, so amounts and times need parsing
 * before arithmetic, sorting or formatting.
 */
package com.seldario.fanyaapp.model;

public class Order {
    public String order_code;//订单号
    public String order_goods_id;//商品id
    public String order_goods_title;//商品标题
    public String order_goods_image;//商品图片
    /**
     * Payment and rebate are strings; summing them across orders means parsing each one and
     * handling null or empty values.
     */
    public String order_goods_payment;//实际付款额
    public String order_goods_user_rebate;//获得返利花
    /**
     * State is held as text, not as an enum or number, and the readable message sits beside it in
     * order_goods_state_msg, so the two can be shown without mapping codes here.
     */
    public String order_goods_state;//订单状态
    public String order_goods_state_msg;//状态信息
    public String order_goods_url;//商品连接
    /**
     * Kept as the raw string received; no date parsing happens here, so sorting by time works only
     * if the text format sorts the same way.
     */
    public String order_goods_pay_time;//订单时间
    /**
     * An order whose type was never set keeps the int default 0, which callers branching on type
     * should treat as unknown.
     */
    public int order_type;//订单类型

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public String getOrder_goods_image() {
        return order_goods_image;
    }

    public String getOrder_goods_pay_time() {
        return order_goods_pay_time;
    }

    public String getOrder_goods_payment() {
        return order_goods_payment;
    }

    public String getOrder_goods_state() {
        return order_goods_state;
    }

    public String getOrder_goods_state_msg() {
        return order_goods_state_msg;
    }

    public String getOrder_goods_title() {
        return order_goods_title;
    }

    public String getOrder_goods_url() {
        return order_goods_url;
    }

    public String getOrder_goods_user_rebate() {
        return order_goods_user_rebate;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public void setOrder_goods_image(String order_goods_image) {
        this.order_goods_image = order_goods_image;
    }

    public void setOrder_goods_pay_time(String order_goods_pay_time) {
        this.order_goods_pay_time = order_goods_pay_time;
    }

    public void setOrder_goods_payment(String order_goods_payment) {
        this.order_goods_payment = order_goods_payment;
    }

    public void setOrder_goods_state(String order_goods_state) {
        this.order_goods_state = order_goods_state;
    }

    public void setOrder_goods_state_msg(String order_goods_state_msg) {
        this.order_goods_state_msg = order_goods_state_msg;
    }

    public void setOrder_goods_title(String order_goods_title) {
        this.order_goods_title = order_goods_title;
    }

    public void setOrder_goods_url(String order_goods_url) {
        this.order_goods_url = order_goods_url;
    }

    public void setOrder_goods_user_rebate(String order_goods_user_rebate) {
        this.order_goods_user_rebate = order_goods_user_rebate;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
