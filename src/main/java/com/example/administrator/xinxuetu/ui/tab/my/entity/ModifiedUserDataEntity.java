package com.example.administrator.xinxuetu.ui.tab.my.entity;

/**
 * The user data sent by the save request, read back from its own JSON body to update the cached
 * user.
 */
public class ModifiedUserDataEntity {

    /**
     * Field names match the keys of the request JSON, so renaming one stops it being read back.
     */
    private String userName;
    private String gender;
    private String job;
    private String avatar;

    public String getUserName() {
        return userName;
    }

    public String getGender() {
        return gender;
    }

    public String getJob() {
        return job;
    }

    public String getAvatar() {
        return avatar;
    }
}
