/*
 * Holder for the user's profile with every value kept as a string, including numbers such as
 * height and weight. Every field except avatar has a setter, so the avatar name cannot be changed
 * through this class.
 */
package com.mivetia.entiy;

/**
 * 用户信息，字段名与服务器JSON一致，均为字符串
 */
public class UserInfo {
    private String nickname;// 昵称
    private String avatar;// 头像文件名
    private String gender;// 性别
    /**
     * IDateUtil.dateFormatYMD matches this form, so getDateByFormat can turn it into a Date and
     * returns null for other text.
     */
    private String birthday;// 生日 yyyy-MM-dd
    private String height;// 身高
    private String weight;// 体重
    private String activity;// 活动量

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
