/*
 * Holds integer bounds, startDate and endDate, plus a packageName field that TrialHandler reads
 * when comparing a package's version code with the bounds.
 */
package com.zalvira.MrSFastTranslation.net.license.trial;

public class TrialInfo {
    public int startDate = 0;
    public int endDate = 0;
    public String packageName = "";

    public TrialInfo(String packageName, int startDate, int endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
