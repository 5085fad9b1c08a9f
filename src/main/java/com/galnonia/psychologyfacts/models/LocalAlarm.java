/*
 * Mutable alarm record: an id, an on/off flag, the time as a display string and as separate hour
 * and minute ints, and an AM/PM string.
 */
package com.galnonia.psychologyfacts.models;

public final class LocalAlarm {
    long alarmID;
    String alarmTime;
    boolean isAlarmOn;
    /**
     * hour and minute are stored apart from alarmTime, and nothing here keeps the two forms in
     * step.
     */
    private int hour;
    private int minute;
    String alarmTimeAM_PM;

    public String getAlarmTimeAM_PM() {
        return alarmTimeAM_PM;
    }

    public void setAlarmTimeAM_PM(String alarmTimeAM_PM) {
        this.alarmTimeAM_PM = alarmTimeAM_PM;
    }

    public long getAlarmID() {
        return alarmID;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public boolean isAlarmOn() {
        return isAlarmOn;
    }

    public void setAlarmID(long alarmID) {
        this.alarmID = alarmID;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmOn(boolean alarmOn) {
        isAlarmOn = alarmOn;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public String toString() {
        // The output leaves out alarmTimeAM_PM and reads hour and minute through their getters.
        return "LocalAlarm: {" + "alarmID=" + alarmID + ", alarmTime=" + alarmTime + ", isAlarmOn=" + isAlarmOn + ", hour=" + getHour() + ", min=" + getMinute() + '}';
    }
}
