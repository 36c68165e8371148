package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

import java.util.List;

/**
 * Response wrapper for one goods item's detail page.
 */
public class GoodsDetailEntity {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The goods item: title, main picture, prices, an HTML description, the banner pictures and
     * the selectable properties.
     */
    public static class DataBean {

        private String title;
        private String img;
        private double price;
        /**
         * The price in credits, compared as a number with UserCreditEntity's nowCredit.
         */
        private double priceCredit;
        /**
         * HTML text of the description.
         */
        private String desc;
        /**
         * Banner pictures, kept apart from img, the main picture.
         */
        private List<ProductImgListBean> productImgList;
        /**
         * One entry per property. A full choice takes one value from each, written as
         * "title:value", for example "colour:red".
         */
        private List<PropertyNVSBean> propertyNVS;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public double getPrice() {
            return price;
        }

        public double getPriceCredit() {
            return priceCredit;
        }

        /**
         * Render as HTML, not plain text, or the tags show.
         */
        public String getDesc() {
            return desc;
        }

        public List<ProductImgListBean> getProductImgList() {
            return productImgList;
        }

        public List<PropertyNVSBean> getPropertyNVS() {
            return propertyNVS;
        }

        /**
         * One banner picture.
         */
        public static class ProductImgListBean {

            private String img;

            public String getImg() {
                return img;
            }
        }

        /**
         * One property, such as a colour, with its possible values; a choice is written as
         * "title:value".
         */
        public static class PropertyNVSBean {

            private String title;
            private List<ValuesBean> values;

            public String getTitle() {
                return title;
            }

            public List<ValuesBean> getValues() {
                return values;
            }

            public static class ValuesBean {

                /**
                 * Only the value text; the "title:value" form joins it with its property's title.
                 */
                private String value;

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
