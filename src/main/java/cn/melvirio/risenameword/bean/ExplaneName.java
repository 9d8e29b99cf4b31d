package cn.melvirio.risenameword.bean;

import java.util.List;

public class ExplaneName {
	public String score;//姓名总分
	public String jielun;//结论
	public San_explane san_explane;//三维解译
	public List<Data> data;//汉字原意，拼音，五行
	public Zong zong;//总格解译
	public Di di;//地格解译
	public Ren ren;//人格解译
	public Tian tian;//天格解译
	public Wai wai;//外格解译

	public class San_explane{
		public String san_shiyi;//世亿
		public String san_yunshi;//运势
		public String san_name;//姓名
	}
	public class Data{
		public String lexicon_name;//汉字
		public String lexicon_pin;//拼音
		public String lexicon_wuxing;//五行
	}
	public class Zong{
		public String hanyi;//吉凶
		public String wu_shuli;
		public String wu_shiyi;//世亿
		public String wu_yunshi;//运势
		public String wu_geyu;//格语
		public String wu_bi;//笔画
	}
	public class Di{
		public String hanyi;//吉凶
		public String wu_shuli;
		public String wu_shiyi;//世亿
		public String wu_yunshi;//运势
		public String wu_geyu;//格语
		public String wu_bi;//笔画
	}
	public class Ren{
		public String hanyi;//吉凶
		public String wu_shuli;
		public String wu_shiyi;//世亿
		public String wu_yunshi;//运势
		public String wu_geyu;//格语
		public String wu_bi;//笔画
	}
	public class Tian{
		public String hanyi;//吉凶
		public String wu_shuli;
		public String wu_shiyi;//世亿
		public String wu_yunshi;//运势
		public String wu_geyu;//格语
		public String wu_bi;//笔画
	}

	public class Wai{
		public String hanyi;//吉凶
		public String wu_shuli;
		public String wu_shiyi;//世亿
		public String wu_yunshi;//运势
		public String wu_geyu;//格语
		public String wu_bi;//笔画
	}
}
