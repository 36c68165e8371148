/*
 * Holds the parsed response for the replies to one comment: a success flag, a message and a data
 * object with the list of replies. Each reply carries its id, the replier's avatar and name, the
 * text, the creation time and a like flag. The like flag is the only field with a setter, so it is
 * the one value a screen can change after parsing. The other fields keep the values they were read
 * with.
 */
package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the replies to one teacher comment.
 */
public class EvaluationReplyNumEntity {

    private boolean success;
    private String msg;
    /**
     * Holds the reply list. Read it only when the top-level flag reports success.
     */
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
         * Each entry is one reply, in the order the response lists them.
         */
        private List<ReplyVoBean> replyVo;

        public List<ReplyVoBean> getReplyVo() {
            return replyVo;
        }

        /**
         * One reply.
         */
        public static class ReplyVoBean {

            private int id;
            private String avatarImg;
            private String replyuserName;
            private String content;
            /**
             * Milliseconds since the epoch.
             */
            private long createTime;
            /**
             * Whether the current user has liked this reply.
             */
            private boolean success;

            public int getId() {
                return id;
            }

            public String getAvatarImg() {
                return avatarImg;
            }

            public String getReplyuserName() {
                return replyuserName;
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
             * Lets a screen flip the like state of a reply it already holds, without asking for
             * the list again.
             */
            public void setSuccess(boolean success) {
                this.success = success;
            }
        }
    }
}
