/*
 * Serializable data holder for one city entry, with public fields only.
 */
package cn.melvirio.risenameword.bean;

import java.io.Serializable;

public class CommonCityList implements Serializable{
    public int id;
    public String name;
    public String level;
    public String is_save;
    public String solar_time;
}
