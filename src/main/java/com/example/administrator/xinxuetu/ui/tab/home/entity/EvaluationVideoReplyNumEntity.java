/*
 * Holds the parsed reply response for one comment: a success flag, a message and a data object
 * wrapping the reply list. As with the comments, a reply's like flag is the only value that can
 * change after parsing.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the replies to one video comment.
 */
public class EvaluationVideoReplyNumEntity {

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
         * Never initialized, so it stays null when the response has no list.
         */
        private List<ReplyVoListBean> replyVoList;

        public List<ReplyVoListBean> getReplyVoList() {
            return replyVoList;
        }

        /**
         * One reply. success tells whether the current user has liked it; createTime is a timestamp
         * in milliseconds.
         */
        public static class ReplyVoListBean {

            private int id;
            private String replyuserName;
            /**
             * A reply's picture is under avatarImg, whereas a comment's is under avatar.
             */
            private String avatarImg;
            private String content;
            private long createTime;
            private boolean success;

            public int getId() {
                return id;
            }

            public String getReplyuserName() {
                return replyuserName;
            }

            public String getAvatarImg() {
                return avatarImg;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public boolean isSuccess() {
                return success;
            }

            /**
             * Updates the like flag in place, so the reply list can be redrawn without a new
             * request.
             */
            public void setSuccess(boolean success) {
                this.success = success;
            }
        }
    }
}
