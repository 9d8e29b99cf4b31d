/*
 * Builds a lookup table that maps an ordered pair of two of the ten heavenly stems, written as a
 * two-character key, to one of ten labels such as 比肩 or 正官. The table lives in one static list
 * that getbazi empties and refills on every call, then hands back to the caller. Lookups are done
 * elsewhere by matching a key string. No state is kept beyond that shared list.
 */
package cn.melvirio.risenameword.utils;

import cn.melvirio.risenameword.TextBean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class BaZiUtils {
    /**
     * 八字对应的表
     * <p/>
     * 0.八字
     * 1.十神
     */
    private static List<TextBean> textList = new ArrayList<TextBean>();

    /**
     * Each call yields all 100 ordered stem pairs, matching the key layout described in the
     * field's comment. Callers share the returned object, so a list kept from an earlier call is
     * cleared and refilled again by a later call, and any changes a caller makes are lost on the
     * next call.
     */
    public static List<TextBean> getbazi() {
        // Without this reset, every call would append another full set of entries to the same
        // static list.
        textList.clear();
        // 比肩
        textList.add(new TextBean("甲甲", "比肩"));
        // The first block pairs each stem with itself. After it, each block is headed by a stem,
        // and that stem is the second character of every key in the block.
        textList.add(new TextBean("乙乙", "比肩"));
        textList.add(new TextBean("丙丙", "比肩"));
        textList.add(new TextBean("丁丁", "比肩"));
        textList.add(new TextBean("戊戊", "比肩"));
        textList.add(new TextBean("己己", "比肩"));
        textList.add(new TextBean("庚庚", "比肩"));
        textList.add(new TextBean("辛辛", "比肩"));
        textList.add(new TextBean("壬壬", "比肩"));
        textList.add(new TextBean("癸癸", "比肩"));

        // /////////////////////////////////////////甲
        textList.add(new TextBean("乙甲", "劫财"));
        // Key order matters: "丙甲" maps to 偏印 here, while the reversed key "甲丙" maps to 食神 in the 丙
        // block.
        textList.add(new TextBean("丙甲", "偏印"));
        textList.add(new TextBean("丁甲", "正印"));
        textList.add(new TextBean("戊甲", "七杀"));
        textList.add(new TextBean("己甲", "正官"));
        textList.add(new TextBean("庚甲", "偏财"));
        textList.add(new TextBean("辛甲", "正财"));
        textList.add(new TextBean("壬甲", "食神"));
        textList.add(new TextBean("癸甲", "伤官"));

        // /////////////////////////////////////////乙
        textList.add(new TextBean("甲乙", "劫财"));
        // Same-stem keys such as this one appear again in most blocks with the same 比肩 label, so
        // the list holds repeated keys. A first-match and a last-match search still return the
        // same label.
        textList.add(new TextBean("乙乙", "比肩"));
        textList.add(new TextBean("丙乙", "正印"));
        textList.add(new TextBean("丁乙", "偏印"));
        textList.add(new TextBean("戊乙", "正官"));
        textList.add(new TextBean("己乙", "七杀"));
        textList.add(new TextBean("庚乙", "正财"));
        textList.add(new TextBean("辛乙", "偏财"));
        textList.add(new TextBean("壬乙", "伤官"));
        textList.add(new TextBean("癸乙", "食神"));

        // /////////////////////////////////////////丙
        textList.add(new TextBean("甲丙", "食神"));
        textList.add(new TextBean("乙丙", "伤官"));
        textList.add(new TextBean("丙丙", "比肩"));
        textList.add(new TextBean("丁丙", "劫财"));
        textList.add(new TextBean("戊丙", "偏印"));
        textList.add(new TextBean("己丙", "正印"));
        textList.add(new TextBean("庚丙", "七杀"));
        textList.add(new TextBean("辛丙", "正官"));
        textList.add(new TextBean("壬丙", "偏财"));
        textList.add(new TextBean("癸丙", "正财"));

        // 丁
        textList.add(new TextBean("甲丁", "伤官"));
        textList.add(new TextBean("乙丁", "食神"));
        textList.add(new TextBean("丙丁", "劫财"));
        textList.add(new TextBean("戊丁", "正印"));
        textList.add(new TextBean("己丁", "偏印"));
        textList.add(new TextBean("庚丁", "正官"));
        textList.add(new TextBean("辛丁", "七杀"));
        textList.add(new TextBean("壬丁", "正财"));
        textList.add(new TextBean("癸丁", "偏财"));

        // /////////////////////////////////////////戊
        textList.add(new TextBean("甲戊", "偏财"));
        textList.add(new TextBean("乙戊", "正财"));
        textList.add(new TextBean("丙戊", "食神"));
        textList.add(new TextBean("丁戊", "伤官"));
        textList.add(new TextBean("戊戊", "比肩"));
        textList.add(new TextBean("己戊", "劫财"));
        textList.add(new TextBean("庚戊", "偏印"));
        textList.add(new TextBean("辛戊", "正印"));
        textList.add(new TextBean("壬戊", "七杀"));
        textList.add(new TextBean("癸戊", "正官"));

        // /////////////////////////////////////////己
        textList.add(new TextBean("甲己", "正财"));
        textList.add(new TextBean("乙己", "偏财"));
        textList.add(new TextBean("丙己", "伤官"));
        textList.add(new TextBean("丁己", "食神"));
        textList.add(new TextBean("戊己", "劫财"));
        textList.add(new TextBean("己己", "比肩"));
        textList.add(new TextBean("庚己", "正印"));
        textList.add(new TextBean("辛己", "偏印"));
        textList.add(new TextBean("壬己", "正官"));
        textList.add(new TextBean("癸己", "七杀"));

        // /////////////////////////////////////////庚
        textList.add(new TextBean("甲庚", "七杀"));
        textList.add(new TextBean("乙庚", "正官"));
        textList.add(new TextBean("丙庚", "偏财"));
        textList.add(new TextBean("丁庚", "正财"));
        textList.add(new TextBean("戊庚", "食神"));
        textList.add(new TextBean("己庚", "伤官"));
        textList.add(new TextBean("庚庚", "比肩"));
        textList.add(new TextBean("辛庚", "劫财"));
        textList.add(new TextBean("壬庚", "偏印"));
        textList.add(new TextBean("癸庚", "正印"));

        // /////////////////////////////////////////辛
        textList.add(new TextBean("甲辛", "正官"));
        textList.add(new TextBean("乙辛", "七杀"));
        textList.add(new TextBean("丙辛", "正财"));
        textList.add(new TextBean("丁辛", "偏财"));
        textList.add(new TextBean("戊辛", "伤官"));
        textList.add(new TextBean("己辛", "食神"));
        textList.add(new TextBean("庚辛", "劫财"));
        textList.add(new TextBean("辛辛", "比肩"));
        textList.add(new TextBean("壬辛", "正印"));
        textList.add(new TextBean("癸辛", "偏印"));
        // /////////////////////////////////////////////////////////////////壬
        textList.add(new TextBean("甲壬", "偏印"));
        textList.add(new TextBean("乙壬", "正印"));
        textList.add(new TextBean("丙壬", "七杀"));
        textList.add(new TextBean("丁壬", "正官"));
        textList.add(new TextBean("戊壬", "偏财"));
        textList.add(new TextBean("己壬", "正财"));
        textList.add(new TextBean("庚壬", "食神"));
        textList.add(new TextBean("辛壬", "伤官"));
        textList.add(new TextBean("壬壬", "比肩"));
        textList.add(new TextBean("癸壬", "劫财"));
        // /////////////////////////////////////////////////////////////////癸
        textList.add(new TextBean("甲癸", "正印"));
        textList.add(new TextBean("乙癸", "偏印"));
        textList.add(new TextBean("丙癸", "正官"));
        textList.add(new TextBean("丁癸", "七杀"));
        textList.add(new TextBean("戊癸", "正财"));
        textList.add(new TextBean("己癸", "偏财"));
        textList.add(new TextBean("庚癸", "伤官"));
        textList.add(new TextBean("辛癸", "食神"));
        textList.add(new TextBean("壬癸", "劫财"));
        textList.add(new TextBean("癸癸", "比肩"));

        // This returns the static list itself, not a separate copy.
        return textList;
    }
}
