/*
 * Holds the parsed comment response for one video: a success flag and a message, then a data
 * object with the average stars and the comment list. After parsing, the only value that can
 * change is a comment's like flag, through setSuccess.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response of the comments on a video: the average star rating and the comments.
 */
public class EvaluateEntity {

    /**
     * Outcome of the request, not to be confused with ListVoBean.success, which is a per-comment
     * like flag.
     */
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
         * Average of the comments' stars, between 0 and 5.
         */
        private double avg;
        /**
         * Never initialized, so it stays null when the response sets no list.
         */
        private List<ListVoBean> listVo;

        public double getAvg() {
            return avg;
        }

        public List<ListVoBean> getListVo() {
            return listVo;
        }

        /**
         * One comment. success tells whether the current user has liked it; createTime is a
         * timestamp in milliseconds.
         */
        public static class ListVoBean {

            private int id;
            private int userId;
            private String userName;
            private String avatar;
            private String content;
            /**
             * A double, so a fractional rating such as 3.5 can be held.
             */
            private double star;
            private long createTime;
            /**
             * Only the number of replies; the replies themselves are not part of this response.
             */
            private int replyCount;
            private boolean success;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public double getStar() {
                return star;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public boolean isSuccess() {
                return success;
            }

            /**
             * The only setter, so a like can be shown on the comment in place without fetching the
             * list again.
             */
            public void setSuccess(boolean success) {
                this.success = success;
            }
        }
    }
}
