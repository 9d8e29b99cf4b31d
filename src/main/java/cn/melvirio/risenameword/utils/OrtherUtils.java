/*
 * Turns a month number into its Chinese month name.
 */
package cn.melvirio.risenameword.utils;

public class OrtherUtils {
    // 将月份数字转换为中文月份，超出1-12返回空串
    public static String getChineneMonth(int month) {
        String myRq = "";
        // For example, 7 gives "七月份". Values outside 1 to 12, including 0 and negative numbers,
        // match no case.
        switch (month) {
            case 1:
                myRq = "一月份";
                break;
            case 2:
                myRq = "二月份";
                break;
            case 3:
                myRq = "三月份";
                break;
            case 4:
                myRq = "四月份";
                break;
            case 5:
                myRq = "五月份";
                break;
            case 6:
                myRq = "六月份";
                break;
            case 7:
                myRq = "七月份";
                break;
            case 8:
                myRq = "八月份";
                break;
            case 9:
                myRq = "九月份";
                break;
            case 10:
                myRq = "十月份";
                break;
            case 11:
                myRq = "十一月份";
                break;
            case 12:
                myRq = "十二月份";
                break;
        }
        // An unmatched month leaves the empty string set at the start, so this method never
        // returns null.
        return myRq;
    }
}
