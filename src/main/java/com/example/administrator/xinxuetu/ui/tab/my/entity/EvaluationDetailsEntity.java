package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for one teacher's evaluation page: the teacher's details and the comments on
 * the teacher.
 */
public class EvaluationDetailsEntity {

    /**
     * Null when the response has no data field; this response has no success flag to check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The teacher and the list of comments.
     */
    public static class DataBean {

        private String avatar;
        private String userName;
        private String phone;
        private String teacherInfo;
        /**
         * Average star rating, shown as given.
         */
        private String avg;
        /**
         * Must be present: the screen reads its size without a null check.
         */
        private List<CommentLecturerListBean> commentLecturerList;

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getTeacherInfo() {
            return teacherInfo;
        }

        /**
         * Text, not a number, so the app never rounds it.
         */
        public String getAvg() {
            return avg;
        }

        /**
         * Null throws at the size check, so the response must send at least an empty list.
         */
        public List<CommentLecturerListBean> getCommentLecturerList() {
            return commentLecturerList;
        }

        /**
         * One comment on the teacher.
         */
        public static class CommentLecturerListBean {

            private int id;
            /**
             * Id of the user who wrote the comment.
             */
            private int userId;
            private String avatar;
            private String userName;
            /**
             * Star rating; shown truncated to a whole star.
             */
            private double star;
            private String content;
            /**
             * Milliseconds since the epoch.
             */
            private long createTime;
            /**
             * Number of replies to this comment.
             */
            private int replyCount;
            /**
             * Whether the current user has liked this comment.
             */
            private boolean success;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * Example: 4.7 shows as 4 stars, because the fraction is dropped rather than rounded.
             */
            public double getStar() {
                return star;
            }

            public String getContent() {
                return content;
            }

            /**
             * A long, because epoch milliseconds pass the int limit; pass it to a formatter that
             * takes milliseconds.
             */
            public long getCreateTime() {
                return createTime;
            }

            /**
             * Defaults to 0 when the response omits it.
             */
            public int getReplyCount() {
                return replyCount;
            }

            public boolean isSuccess() {
                return success;
            }

            /**
             * Named like a response flag but holds the like state; the only setter here, so the
             * state can change in the app.
             */
            public void setSuccess(boolean success) {
                this.success = success;
            }
        }
    }
}
