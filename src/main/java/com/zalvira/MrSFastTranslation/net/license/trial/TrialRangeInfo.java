/*
 * A TrialInfo subtype with no additions, which TrialHandler builds with fixed bounds.
 */
package com.zalvira.MrSFastTranslation.net.license.trial;

public class TrialRangeInfo extends TrialInfo {
    public TrialRangeInfo(String packageName, int startDate, int endDate) {
        super(packageName, startDate, endDate);
    }
}
