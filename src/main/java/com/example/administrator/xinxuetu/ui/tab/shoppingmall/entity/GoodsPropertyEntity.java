package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

import java.util.List;

/**
 * Response wrapper for the stock-keeping unit matching the chosen goods properties; the screen
 * uses the first entry.
 */
public class GoodsPropertyEntity {

    /**
     * Only the first entry is read, so an empty or null list leaves nothing to show and that read
     * fails.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Price, credit price and stock of one property combination.
     */
    public static class DataBean {

        private double price;
        private double priceCredit;
        /**
         * The stock of that one combination, not of the whole item.
         */
        private int stock;

        public double getPrice() {
            return price;
        }

        public double getPriceCredit() {
            return priceCredit;
        }

        public int getStock() {
            return stock;
        }
    }
}
