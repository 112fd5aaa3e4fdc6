/*
 * Carries blood sugar trend results: a list of dated single values plus a high and a low
 * proportion string. Through TrendsData, getLeft returns the high proportion, getRight returns the
 * low one, and getType reports BLOODSUGER (1).
 */
package com.mivetia.entiy;

import java.util.List;

public class BloodSugerTrends implements TrendsData {

    private String highProportion;
    private String lowProportion;

    /**
     * The list is stored and returned as the same reference, so changes made by a caller show
     * here.
     */
    private List<ValuesEntity> values;

    public void setHighProportion(String highProportion) {
        this.highProportion = highProportion;
    }

    public void setLowProportion(String lowProportion) {
        this.lowProportion = lowProportion;
    }

    public void setValues(List<ValuesEntity> values) {
        this.values = values;
    }

    public String getHighProportion() {
        return highProportion;
    }

    public String getLowProportion() {
        return lowProportion;
    }

    public List<ValuesEntity> getValues() {
        return values;
    }

    /**
     * One dated trend point with one reading, both kept as unparsed strings.
     */
    public static class ValuesEntity {
        private String sDate;
        private String sValue;

        public void setSDate(String sDate) {
            this.sDate = sDate;
        }

        public void setSValue(String sValue) {
            this.sValue = sValue;
        }

        public String getSDate() {
            return sDate;
        }

        public String getSValue() {
            return sValue;
        }

    }

    @Override
    public int getType() {
        return TrendsData.BLOODSUGER;
    }

    @Override
    public String getLeft() {
        return highProportion;
    }

    @Override
    public String getRight() {
        return lowProportion;
    }

}
