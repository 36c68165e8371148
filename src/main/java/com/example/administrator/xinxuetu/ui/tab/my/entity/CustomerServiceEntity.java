package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the customer service contacts; the screen shows the first entry.
 */
public class CustomerServiceEntity {

    /**
     * Must be present: the screen reads data.size() without a null check.
     */
    private List<DataBean> data;

    /**
     * An empty list has no first entry, so check its size as well as null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One branch office with its WeChat id, phone and address.
     */
    public static class DataBean {

        private String branchOffice;
        /**
         * WeChat id shown as text; it can be null like the other fields.
         */
        private String wx;
        private String contactPhone;
        private String address;

        public String getBranchOffice() {
            return branchOffice;
        }

        public String getWx() {
            return wx;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getAddress() {
            return address;
        }
    }
}
