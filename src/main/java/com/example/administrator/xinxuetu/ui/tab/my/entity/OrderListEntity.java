/*
 * A plain data holder for an order-list result: a code, a message, a success flag and a list of
 * order records. Each field is read and written only through its getter and setter, with no checks
 * or conversions. The nested DataBean class holds the fields of one order.
 */
package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

public class OrderListEntity {

    private String code;
    private String msg;
    /**
     * Stays false until setSuccess is called, as the default for a boolean field.
     */
    private boolean success;
    /**
     * Null until setData is called; getData returns this same list, so changes made through it
     * show up here.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one order's fee, receiver and product fields; number fields start at 0 and object
     * fields at null until set.
     */
    public static class DataBean {

        private String orderNo;
        /**
         * Typed Object, so any kind of value can be stored here, and callers must check its type
         * before using it.
         */
        private Object shippingCode;
        private Object shippingName;
        private String orderId;
        /**
         * Paired with totalFee below, as priceCredit is with price, so each amount is kept as two
         * parallel values.
         */
        private double totalFeeCredit;
        private String receiverName;
        /**
         * Holds a count as an int with no range check, so zero or negative values are accepted.
         */
        private int num;
        /**
         * An int code whose meanings are not defined in this class.
         */
        private int orderStatus;
        /**
         * Times are stored as long values; this class sets no unit for them.
         */
        private long updateTime;
        private double priceCredit;
        /**
         * The payment method as an int code; no allowed values are listed here.
         */
        private int paymentMothed;
        private String picPath;
        private String receiverAddress;
        private String produectTitle;
        private String receiverPhone;
        private long createTime;
        /**
         * Amounts are doubles, so sums of them can carry binary rounding error; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double totalFee;
        private double price;
        private double payment;
        /**
         * Free text; no format is parsed or checked here.
         */
        private String proerties;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Object getShippingCode() {
            return shippingCode;
        }

        public void setShippingCode(Object shippingCode) {
            this.shippingCode = shippingCode;
        }

        public Object getShippingName() {
            return shippingName;
        }

        public void setShippingName(Object shippingName) {
            this.shippingName = shippingName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getTotalFeeCredit() {
            return totalFeeCredit;
        }

        public void setTotalFeeCredit(double totalFeeCredit) {
            this.totalFeeCredit = totalFeeCredit;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public double getPriceCredit() {
            return priceCredit;
        }

        public void setPriceCredit(double priceCredit) {
            this.priceCredit = priceCredit;
        }

        public int getPaymentMothed() {
            return paymentMothed;
        }

        public void setPaymentMothed(int paymentMothed) {
            this.paymentMothed = paymentMothed;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getProduectTitle() {
            return produectTitle;
        }

        public void setProduectTitle(String produectTitle) {
            this.produectTitle = produectTitle;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPayment() {
            return payment;
        }

        public void setPayment(double payment) {
            this.payment = payment;
        }

        public String getProerties() {
            return proerties;
        }

        public void setProerties(String proerties) {
            this.proerties = proerties;
        }
    }
}
