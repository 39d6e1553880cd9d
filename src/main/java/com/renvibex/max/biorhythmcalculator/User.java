/*
 * Mutable holder pairing a display name with a birthday; MainFragment stores the birthday as epoch
 * milliseconds from a Calendar.
 */
package com.renvibex.max.biorhythmcalculator;

public class User {

    private String name;
    private Long birthday;

    public User(String name, Long birthday) {
        this.name = name;
        this.birthday = birthday;
    }

    public String getName() {
        return name;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }
}
