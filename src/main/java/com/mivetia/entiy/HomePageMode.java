/*
 * Read-only holder for one measure's statistics; every value is a string and only getters exist,
 * so nothing in this class sets the fields.
 */
package com.mivetia.entiy;

/**
 * 首页一种数据的近7天统计，字段名与服务器JSON一致
 */
public class HomePageMode {
    private String newest;// 最新值
    private String max;// 最高值
    private String min;// 最低值
    private String avg;// 平均值
    private String result;// 结论
    private String abnormalNum;// 异常次数

    public String getNewest() {
        return newest;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getAvg() {
        return avg;
    }

    public String getResult() {
        return result;
    }

    public String getAbnormalNum() {
        return abnormalNum;
    }
}
