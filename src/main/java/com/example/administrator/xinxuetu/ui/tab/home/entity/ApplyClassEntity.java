package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the classes open for the chosen industry or profession, each with the subjects
 * or categories that can be enrolled in.
 */
public class ApplyClassEntity {

    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One class. cTotalPrice is the price for taking every item of the class; 0 means no package
     * price, and the sum of the chosen items is used.
     */
    public static class DataBean {

        private String cId;
        private String cName;
        /**
         * Example: with items priced 100 and 150, a cTotalPrice of 200 applies when both are
         * taken. With 0, the chosen items sum to 250.
         */
        private double cTotalPrice;
        /**
         * Class description, shown as plain text on the class details screen.
         */
        private String classInfo;
        private List<SpOrCateListBean> spOrCateList;

        public String getCId() {
            return cId;
        }

        public String getCName() {
            return cName;
        }

        public double getCTotalPrice() {
            return cTotalPrice;
        }

        public String getClassInfo() {
            return classInfo;
        }

        public List<SpOrCateListBean> getSpOrCateList() {
            return spOrCateList;
        }

        /**
         * One subject or category of the class. spId identifies the item and is compared with the
         * ids the user has already chosen; subjectId or categoryId says which kind it is.
         */
        public static class SpOrCateListBean {

            /**
             * Kept as text, like ApplyUserClassEntity.DataBean.id, so both sides of the comparison
             * are the same type.
             */
            private String spId;
            private String sName;
            private double price;
            /**
             * Whichever of subjectId and categoryId the response leaves out reads as 0.
             */
            private int subjectId;
            private int categoryId;

            public String getSpId() {
                return spId;
            }

            public String getSName() {
                return sName;
            }

            public double getPrice() {
                return price;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public int getCategoryId() {
                return categoryId;
            }
        }
    }
}
