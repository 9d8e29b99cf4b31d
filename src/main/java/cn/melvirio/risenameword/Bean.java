package cn.melvirio.risenameword;

import java.io.Serializable;

public class Bean implements Serializable {

	public String collect_shop = "0";// 是否收藏测过的姓名“1”表示已收藏
	public boolean select;// 是否选中
	public String lexicon_explain;// 解释
	public String mother;// 母数计数
	public String fother;// 父数几日
	public String jihui;// 机会
	public String yongzi;// 用字
	public String qiwang;// 期望
	public String lexicon_wuxing;// 五行
	public String lexicon_bihua;// 笔画
	public String town_name;// 专家解析
	public String xing;// 姓
	public String sex;// 性别
	public String namesize;// 大小限制
	@SuppressWarnings("unused")
	public String order_name;// 订单中的名字字段
	public String birsday;// 出生时间
	public String area_id;// 地区id
	@SuppressWarnings("unused")
	public String is_save;
	@SuppressWarnings("unused")
	public String is_num;
	@SuppressWarnings("unused")
	public String surname;

	public String used_id;// 属相id
	public String used_name;// 属相名称

	public String plan_id;// 年度套餐id
	public String plan_pic;// 年度套餐图片
	public String plan_price;// 年度套餐价格
	public String plan_desc;// 年度套餐描述

	public String constell_name;// 星座名称
	public String constell_desc;// 星座描述
	public String constell_nature;// 星座性格
	public String constell_fate;// 星座命运

	public String birthday;// 出生时间
	public String solar_time;// 农历

	public String carousel_pic;// 轮播图片

	public String lexicon_id;
	public String lexicon_name;
	public String lexicon_jian;
	public String lexicon_fan;
	public String lexicon_pin;
	public String lexicon_addtime;// 添加到辇名库的时间
	public String lexicon_relation;

	public String zodiac_name;// 生肖名称
	public String zodiac_thename;// 生肖别名
	public String zodiac_desc;// 生肖描述
	public String zodiac_nature;// 生肖性格
	public String zodiac_fate;// 生肖命运

	public String lore_title;// 命理标题
	public String lore_desc;// 命理描述

	public String names_sur;// 名字解析姓
	public String names_origin;// 姓氏源流
	public String names_famous;// 姓氏名人

	public String order_num;
	public String order_city;
	public String order_sex;
	public String order_date;
	public String order_status;
	public String order_centent;
	public String address;
	public String email;
	public String pay_status;// 订单付款状态：0未付款，1已付款

}
