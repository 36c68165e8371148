package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

import java.util.List;

/**
 * Response wrapper for a page of goods, from a category or a search.
 */
public class GoodsListEntity {

    /**
     * Must be present: the list screen appends it without a null check.
     */
    private List<DataBean> data;

    /**
     * A null list makes the list screen's append throw NullPointerException.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One goods item: its id, passed on as the "goodsId" extra, picture, title, cash price and
     * credit price.
     */
    public static class DataBean {

        private int id;
        private String img;
        private String title;
        private double price;
        /**
         * The price in credits, in the same unit as UserCreditEntity's nowCredit.
         */
        private double priceCredit;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        public double getPriceCredit() {
            return priceCredit;
        }
    }
}
