/*
 * Sorts episode brief parcels so the highest episode number comes first: it returns -1 when lhs
 * has the larger episode and 1 when it has the smaller.
 */
package com.braneren.rrmj.society.parcel.compare;

import com.braneren.rrmj.society.parcel.EpisodeBriefParcel;

import java.util.Comparator;

public class EpisodeBriefCompare implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        EpisodeBriefParcel parcel1 = (EpisodeBriefParcel) lhs;
        EpisodeBriefParcel parcel2 = (EpisodeBriefParcel) rhs;
        // The comparison is numeric, so episodes 10 and 9 give -1 and 10 is placed before 9.
        if (Integer.valueOf(parcel1.getEpisode()) > Integer.valueOf(parcel2.getEpisode())) {
            return  -1 ;
        } else if (Integer.valueOf(parcel1.getEpisode()) < Integer.valueOf(parcel2.getEpisode())) {
            return 1;
        } else {
            return 0;
        }
    }
}
