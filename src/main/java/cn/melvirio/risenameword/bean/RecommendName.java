/*
 * One recommended-name row as RiseNameAdatper reads it: fonts_status picks single or double
 * display, and is_collect holds the raw collected flag.
 */
package cn.melvirio.risenameword.bean;

public class RecommendName {
    public String fonts_name;
    public String fonts_pin;
    public String fonts_five;
    public String fonts_one_pin;
    public String fonts_two_pin;
    public String fonts_id_one_name;
    public String fonts_id_two_name;
    public String fonts_status;//1.单名，其他.双名
    public String is_collect;//0.未收藏，其他.收藏
    public String fonts_id;
    public String fonts_sex;
    public String groom_id;
    public String fonts_num;
    public String fonts_one_five;
    public String fonts_two_five;
    public String fonts_id_one;
    public String fonts_id_two;
    /**
     * Set by the adapter on every bind from is_collect, so any value written here earlier is
     * overwritten.
     */
    public boolean isCollect;


}
