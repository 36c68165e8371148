package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the user's delivery addresses.
 */
public class AddressListEntity {

    /**
     * When data is null or empty, AddressSelectUI shows its no-data view.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One delivery address. Serializable because the edit screen receives it in a Bundle under
     * "addressEntity".
     */
    public static class DataBean implements Serializable {

        /**
         * Numeric address id; callers turn it into text with String.valueOf.
         */
        private int id;
        /**
         * All fields are primitives or String, which keeps the class Serializable for the Bundle.
         */
        private int userId;
        private String receiverName;
        private String receiverPhone;
        /**
         * The whole address as one line: region and street.
         */
        private String address;
        /**
         * Milliseconds since the epoch.
         */
        private long createTime;
        /**
         * 1 when the address has been deleted, 0 otherwise.
         */
        private int isDel;

        /**
         * AddressSelectUI returns String.valueOf(getId()) as "addressId"; for id 25 the extra is
         * "25".
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Stored as one line; nothing here splits it back into region and street.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getIsDel() {
            return isDel;
        }

        /**
         * An int, not a boolean: compare it with 1, as the field comment says.
         */
        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }
    }
}
