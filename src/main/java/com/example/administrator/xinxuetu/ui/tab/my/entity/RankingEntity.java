package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the ranking of one exam paper: the user's own place and the ranking list.
 */
public class RankingEntity {

    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The current user's own entry; the screen shows its first element as the top row.
         */
        private List<MyRankingBean> myRanking;
        private List<RankingBean> ranking;

        /**
         * The screen reads element 0, so an empty or null list makes that read fail.
         */
        public List<MyRankingBean> getMyRanking() {
            return myRanking;
        }

        public List<RankingBean> getRanking() {
            return ranking;
        }

        /**
         * The current user's best score and place.
         */
        public static class MyRankingBean {

            private String avatar;
            private String userName;
            private double maxScore;
            /**
             * Place in the ranking, starting at 1.
             */
            private int num;

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }

            public double getMaxScore() {
                return maxScore;
            }

            public int getNum() {
                return num;
            }
        }

        /**
         * One user's best score and place.
         */
        public static class RankingBean {

            /**
             * The same fields and meaning as MyRankingBean, with one type for each JSON array.
             */
            private String avatar;
            private String userName;
            /**
             * Best score, not the latest. It is a double, so it may have a fraction, such as 92.5.
             */
            private double maxScore;
            /**
             * The same meaning as MyRankingBean.num: the place, starting at 1.
             */
            private int num;

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }

            public double getMaxScore() {
                return maxScore;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
