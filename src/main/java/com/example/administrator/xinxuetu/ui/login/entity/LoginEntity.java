package com.example.administrator.xinxuetu.ui.login.entity;

import java.util.List;

/**
 * Login response. The raw body is kept in SharedCache under userMsg and parsed again into this
 * class whenever the logged-in user is needed.
 */
public class LoginEntity {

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

    /**
     * The session: the token sent back as a request header, the user and the messages shown after
     * login.
     */
    public static class DataBean {

        private String token;
        private UserBean user;
        private LoginMsgBean loginMsg;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public LoginMsgBean getLoginMsg() {
            return loginMsg;
        }

        /**
         * The logged-in user. The id is a number; callers turn it into text by concatenation.
         */
        public static class UserBean {

            /**
             * Concatenation gives the decimal text, e.g. 1024 becomes "1024"; a missing id stays
             * 0.
             */
            private int id;
            private String phone;
            private String userName;
            private String userNick;
            private String avatar;
            /**
             * Path of a newly uploaded head portrait, kept apart from avatar until the profile is
             * saved.
             */
            private String avatarImg;
            private String gender;
            private String job;
            /**
             * Read-only here, like id, phone and userNick: only the fields with setters can be
             * changed on a parsed user.
             */
            private String identityCard;

            public int getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * Changes only this parsed copy. Since the user is parsed again from the cached body
             * each time it is needed, the change lasts only if that body is rewritten.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserNick() {
                return userNick;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * There is no getter in this class; the value is only set here.
             */
            public void setAvatarImg(String avatarImg) {
                this.avatarImg = avatarImg;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public String getIdentityCard() {
                return identityCard;
            }
        }

        /**
         * What to show after login: addStatus 1 asks for a dialog, the advert of mapList when it
         * has entries, otherwise addMsg.
         */
        public static class LoginMsgBean {

            private int addStatus;
            private String addMsg;
            private List<MapListBean> mapList;

            public int getAddStatus() {
                return addStatus;
            }

            public String getAddMsg() {
                return addMsg;
            }

            public List<MapListBean> getMapList() {
                return mapList;
            }

            /**
             * One advert: its image and the page opened when it is tapped.
             */
            public static class MapListBean {

                private String cover;
                private String url;
                private String details;
                private String title;

                public String getCover() {
                    return cover;
                }

                public String getUrl() {
                    return url;
                }

                public String getDetails() {
                    return details;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
