/*
 * Holds a week of schedule entries as seven lists, one for each day numbered 1 to 7, plus a today
 * string. getDay, setDay and getCountDay map the day number to its field through a switch. setDay1
 * to setDay7 each append a single entry. Nothing here initializes the lists, so each one must be
 * assigned before entries are appended to it or counted.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

public class ScheduleListParcel {

    private List<ScheduleParcel> day1;
    private List<ScheduleParcel> day2;
    private List<ScheduleParcel> day3;
    private List<ScheduleParcel> day4;
    private List<ScheduleParcel> day5;
    private List<ScheduleParcel> day6;
    private List<ScheduleParcel> day7;
    private String today;

    /**
     * Returns the size of the list for daynum. A number outside 1 to 7 returns 0, while an
     * in-range day whose list is still null throws.
     */
    public int getCountDay(int daynum){
        int maxcount = 0;
        switch (daynum){
            case 1:
                maxcount = day1.size();
                break;
            case 2:
                maxcount = day2.size();
                break;
            case 3:
                maxcount = day3.size();
                break;
            case 4:
                maxcount = day4.size();
                break;
            case 5:
                maxcount = day5.size();
                break;
            case 6:
                maxcount = day6.size();
                break;
            case 7:
                maxcount = day7.size();
                break;
        }
        return maxcount;
    }

    /**
     * Despite the set prefix, these append one entry to the existing day list instead of replacing
     * it.
     */
    public void setDay1(ScheduleParcel day1){this.day1.add(day1);}
    public void setDay2(ScheduleParcel day){this.day2.add(day); }
    public void setDay3(ScheduleParcel day){this.day3.add(day); }
    public void setDay4(ScheduleParcel day){this.day4.add(day); }
    public void setDay5(ScheduleParcel day){this.day5.add(day); }
    public void setDay6(ScheduleParcel day){this.day6.add(day); }
    public void setDay7(ScheduleParcel day){this.day7.add(day); }
    public List<ScheduleParcel> getDay1(){return this.day1;}
    public List<ScheduleParcel> getDay2(){return this.day2;}
    public List<ScheduleParcel> getDay3(){return this.day3;}
    public List<ScheduleParcel> getDay4(){return this.day4;}
    public List<ScheduleParcel> getDay5(){return this.day5;}
    public List<ScheduleParcel> getDay6(){return this.day6;}
    public List<ScheduleParcel> getDay7(){return this.day7;}

    public String getToday() {
        return today;
    }
    public void setToday(String today) {
        this.today = today;
    }
    /**
     * @param index 第几天（1-7）
     */
    public List<ScheduleParcel> getDay(int index){
        List<ScheduleParcel> day = null;
        switch (index){
            case 1:
                day = this.day1;
                break;
            case 2:
                day = this.day2;
                break;
            case 3:
                day = this.day3;
                break;
            case 4:
                day = this.day4;
                break;
            case 5:
                day = this.day5;
                break;
            case 6:
                day = this.day6;
                break;
            case 7:
                day = this.day7;
                break;
        }
        return day;
    }

    /**
     * @param index 第几天（1-7）
     * @param day 当天的列表
     */
    public void setDay(int index,List<ScheduleParcel> day){
        switch (index){
            case 1:
                this.day1 = day;
                break;
            case 2:
                this.day2 = day;
                break;
            case 3:
                this.day3 = day;
                break;
            case 4:
                this.day4 = day;
                break;
            case 5:
                this.day5 = day;
                break;
            case 6:
                this.day6 = day;
                break;
            case 7:
                this.day7 = day;
                break;
        }
    }


}
