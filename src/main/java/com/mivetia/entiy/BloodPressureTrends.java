/*
 * Carries blood pressure trend results: a list of dated readings, each with high and low values,
 * plus a high and a low proportion string. Through TrendsData, getLeft returns the high
 * proportion, getRight returns the low one, and getType reports BLOODPRESSURE (2).
 */
package com.mivetia.entiy;

import java.util.List;

public class BloodPressureTrends implements TrendsData {

    private String highProportion;
    private String lowProportion;

    /**
     * The list is stored and returned as the same reference, so a caller that changes it changes
     * this object's data.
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
     * One dated trend point that keeps the high and low readings side by side as unparsed strings,
     * sharing a single date.
     */
    public static class ValuesEntity {
        private String sValueHigh;
        private String sDate;
        private String sValueLow;

        public void setSDate(String sDate) {
            this.sDate = sDate;
        }

        public void setSValueHigh(String sValueHigh) {
            this.sValueHigh = sValueHigh;
        }

        public void setSValueLow(String sValueLow) {
            this.sValueLow = sValueLow;
        }

        public String getSDate() {
            return sDate;
        }

        public String getSValueHigh() {
            return sValueHigh;
        }

        public String getSValueLow() {
            return sValueLow;
        }

    }

    @Override
    public int getType() {
        return TrendsData.BLOODPRESSURE;
    }

    @Override
    public String getLeft() {
        // The left slot of TrendsData maps to the high proportion.
        return highProportion;
    }

    @Override
    public String getRight() {
        return lowProportion;
    }

}
