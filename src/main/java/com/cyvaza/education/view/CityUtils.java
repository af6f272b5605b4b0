/*
 * Builds a fixed, in-memory catalogue of Chinese prefecture-level areas as CitySortModel entries.
 * One lazily created instance, reached through getInstance, owns a single list that getCityListAll
 * clears and refills with 344 hard-coded entries on every call, passes to sortCities, and then
 * returns as the same list object. Each entry is built from five strings: a Chinese name, its full
 * pinyin, the pinyin initials, a single uppercase letter, and the province-level region it belongs
 * to. Because the list is reused, a reference a caller keeps is emptied and rebuilt by the next
 * call, and any change a caller makes to it lasts only until then.
 */
package com.cyvaza.education.view;

import com.cyvaza.education.jsonbean.CitySortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市数据工具类
 * @Title: CityUtils.java 
 */
public class CityUtils {
	/**
	 * The one shared instance. It stays null until the first getInstance call, and getInstance is
	 * the only code that assigns it. The private constructor stops other classes from creating a
	 * second one.
	 */
	private static CityUtils cUtils;
	/**
	 * The single list that every getCityListAll call fills and returns. It is created on first use
	 * rather than in the constructor. Because it is reused, two results from separate calls are
	 * the same object, not independent copies.
	 */
	private List<CitySortModel> cityList;

	/**
	 * Returns the shared instance, creating it on the first call. Later calls return the object
	 * made by that first call, so all callers share one cityList.
	 */
	public static CityUtils getInstance() {
		// The lock is taken on every call, not only the first. This keeps the null check and the
		// assignment together, so two threads calling at once cannot each see null and build
		// separate instances. The cost is one monitor enter and exit per call, even after the
		// instance exists.
		synchronized (CityUtils.class) {
			// Only the first caller inside the lock sees null. Any thread that was waiting then
			// finds the instance already set and skips creation.
			if (cUtils == null) {
				cUtils = new CityUtils();
			}
		}
		// The read happens after the lock is released. It is still current because the field is
		// written only inside that same lock and is never reset to null.
		return cUtils;
	}
	
	/**
	 * Private, so the class cannot be created or subclassed from outside and getInstance stays the
	 * only way to get an instance. It starts no work; the list is built lazily by getCityListAll.
	 */
	private CityUtils(){}
	
	/**
	 * 获取全国所有市城
	 * @Title:getCityListAll 
	 */
	public List<CitySortModel> getCityListAll() {
		// The list is allocated once, on the first call. Every later call reuses the same
		// ArrayList, which is why a caller's reference from an earlier call still points at the
		// live list.
		if (cityList == null) {
			cityList = new ArrayList<>();
		}
		
		// Clearing before adding stops entries from piling up across calls. Without it, a second
		// call would return 688 entries, each city twice, and every further call would add another
		// 344. The clear also drops any entries a caller added to or changed in the shared list
		// since the last call.
		cityList.clear();
		// Argument pattern, traced on this line: name 钦州市, pinyin qinzhoushi, initials qzs taken
		// from the syllables qin, zhou and shi, the letter Q as the uppercase of the first
		// initial, and the region 广西壮族自治区. Entries are grouped by region in the order written
		// here, not by that letter, so the list starts with Q and then C.
		cityList.add(new CitySortModel("钦州市", "qinzhoushi", "qzs", "Q", "广西壮族自治区"));
		cityList.add(new CitySortModel("崇左市", "chongzuoshi", "czs", "C", "广西壮族自治区"));
		cityList.add(new CitySortModel("河池市", "hechishi", "hcs", "H", "广西壮族自治区"));
		cityList.add(new CitySortModel("北海市", "beihaishi", "bhs", "B", "广西壮族自治区"));
		cityList.add(new CitySortModel("梧州市", "wuzhoushi", "wzs", "W", "广西壮族自治区"));
		cityList.add(new CitySortModel("南宁市", "nanningshi", "nns", "N", "广西壮族自治区"));
		cityList.add(new CitySortModel("百色市", "baiseshi", "bss", "B", "广西壮族自治区"));
		cityList.add(new CitySortModel("桂林市", "guilinshi", "gls", "G", "广西壮族自治区"));
		cityList.add(new CitySortModel("来宾市", "laibinshi", "lbs", "L", "广西壮族自治区"));
		cityList.add(new CitySortModel("贺州市", "hezhoushi", "hzs", "H", "广西壮族自治区"));
		cityList.add(new CitySortModel("玉林市", "yulinshi", "yls", "Y", "广西壮族自治区"));
		cityList.add(new CitySortModel("柳州市", "liuzhoushi", "lzs", "L", "广西壮族自治区"));
		cityList.add(new CitySortModel("防城港市", "fangchenggangshi", "fcgs", "F", "广西壮族自治区"));
		cityList.add(new CitySortModel("贵港市", "guigangshi", "ggs", "G", "广西壮族自治区"));
		// For special administrative regions, the same string appears as both the name and the
		// region, so the fifth argument does not always differ from the first.
		cityList.add(new CitySortModel("澳门特别行政区", "aomentebiexingzhengqu", "amtbxzq", "A", "澳门特别行政区"));
		// Initials are not unique keys. hnszxxjxzdw here is repeated for the Henan entry further
		// down, and shorter codes repeat more often, such as wzs for 梧州市, 吴忠市 and 温州市. Lookups
		// keyed on initials can match more than one entry.
		cityList.add(new CitySortModel("海南省直辖县级行政单位", "hainanshengzhixiaxianjixingzhengdanwei", "hnszxxjxzdw", "H", "海南省"));
		cityList.add(new CitySortModel("海口市", "haikoushi", "hks", "H", "海南省"));
		cityList.add(new CitySortModel("三亚市", "sanyashi", "sys", "S", "海南省"));
		cityList.add(new CitySortModel("银川市", "yinchuanshi", "ycs", "Y", "宁夏回族自治区"));
		cityList.add(new CitySortModel("吴忠市", "wuzhongshi", "wzs", "W", "宁夏回族自治区"));
		cityList.add(new CitySortModel("固原市", "guyuanshi", "gys", "G", "宁夏回族自治区"));
		cityList.add(new CitySortModel("石嘴山市", "shizushanshi", "szss", "S", "宁夏回族自治区"));
		cityList.add(new CitySortModel("中卫市", "zhongweishi", "zws", "Z", "宁夏回族自治区"));
		cityList.add(new CitySortModel("海北藏族自治州", "haibeizangzuzizhizhou", "hbzzzzz", "H", "青海省"));
		cityList.add(new CitySortModel("黄南藏族自治州", "huangnanzangzuzizhizhou", "hnzzzzz", "H", "青海省"));
		cityList.add(new CitySortModel("果洛藏族自治州", "guoluozangzuzizhizhou", "glzzzzz", "G", "青海省"));
		cityList.add(new CitySortModel("西宁市", "xiningshi", "xns", "X", "青海省"));
		cityList.add(new CitySortModel("玉树藏族自治州", "yushuzangzuzizhizhou", "yszzzzz", "Y", "青海省"));
		// Long names give long initials, one letter per syllable. Here hai xi nei meng gu zu zang
		// zu zi zhi zhou gives hxnmgzzzzzz, eleven letters, while the uppercase letter is still
		// just H.
		cityList.add(new CitySortModel("海西内蒙古族藏族自治州", "haixineimengguzuzangzuzizhizhou", "hxnmgzzzzzz", "H", "青海省"));
		cityList.add(new CitySortModel("海南藏族自治州", "hainanzangzuzizhizhou", "hnzzzzz", "H", "青海省"));
		cityList.add(new CitySortModel("海东地区", "haidongdiqu", "hddq", "H", "青海省"));
		cityList.add(new CitySortModel("舟山市", "zhoushanshi", "zss", "Z", "浙江省"));
		cityList.add(new CitySortModel("湖州市", "huzhoushi", "hzs", "H", "浙江省"));
		cityList.add(new CitySortModel("嘉兴市", "jiaxingshi", "jxs", "J", "浙江省"));
		cityList.add(new CitySortModel("衢州市", "quzhoushi", "qzs", "Q", "浙江省"));
		cityList.add(new CitySortModel("金华市", "jinhuashi", "jhs", "J", "浙江省"));
		cityList.add(new CitySortModel("台州市", "tanzhoushi", "tzs", "T", "浙江省"));
		cityList.add(new CitySortModel("宁波市", "ningboshi", "nbs", "N", "浙江省"));
		cityList.add(new CitySortModel("杭州市", "hangzhoushi", "hzs", "H", "浙江省"));
		cityList.add(new CitySortModel("丽水市", "lishuishi", "lss", "L", "浙江省"));
		cityList.add(new CitySortModel("温州市", "wenzhoushi", "wzs", "W", "浙江省"));
		cityList.add(new CitySortModel("绍兴市", "shaoxingshi", "sxs", "S", "浙江省"));
		cityList.add(new CitySortModel("香港特别行政区", "xianggangtebiexingzhengqu", "xgtbxzq", "X", "香港特别行政区"));
		cityList.add(new CitySortModel("黔南布依族苗族自治州", "qiannanbuyizumiaozuzizhizhou", "qnbyzmzzzz", "Q", "贵州省"));
		cityList.add(new CitySortModel("铜仁地区", "tongrendiqu", "trdq", "T", "贵州省"));
		cityList.add(new CitySortModel("黔西南布依族苗族自治州", "qianxinanbuyizumiaozuzizhizhou", "qxnbyzmzzzz", "Q", "贵州省"));
		cityList.add(new CitySortModel("黔东南苗族侗族自治州", "qiandongnanmiaozudongzuzizhizhou", "qdnmzdzzzz", "Q", "贵州省"));
		cityList.add(new CitySortModel("安顺市", "anshunshi", "ass", "A", "贵州省"));
		cityList.add(new CitySortModel("贵阳市", "guiyangshi", "gys", "G", "贵州省"));
		cityList.add(new CitySortModel("毕节地区", "bijiediqu", "bjdq", "B", "贵州省"));
		cityList.add(new CitySortModel("遵义市", "zunyishi", "zys", "Z", "贵州省"));
		cityList.add(new CitySortModel("六盘水市", "liupanshuishi", "lpss", "L", "贵州省"));
		cityList.add(new CitySortModel("延安市", "yananshi", "yas", "Y", "陕西省"));
		cityList.add(new CitySortModel("渭南市", "weinanshi", "wns", "W", "陕西省"));
		cityList.add(new CitySortModel("宝鸡市", "baojishi", "bjs", "B", "陕西省"));
		cityList.add(new CitySortModel("安康市", "ankangshi", "aks", "A", "陕西省"));
		cityList.add(new CitySortModel("铜川市", "tongchuanshi", "tcs", "T", "陕西省"));
		cityList.add(new CitySortModel("西安市", "xianshi", "xas", "X", "陕西省"));
		cityList.add(new CitySortModel("榆林市", "yulinshi", "yls", "Y", "陕西省"));
		cityList.add(new CitySortModel("汉中市", "hanzhongshi", "hzs", "H", "陕西省"));
		cityList.add(new CitySortModel("咸阳市", "xianyangshi", "xys", "X", "陕西省"));
		cityList.add(new CitySortModel("商洛市", "shangluoshi", "sls", "S", "陕西省"));
		cityList.add(new CitySortModel("昭通市", "zhaotongshi", "zts", "Z", "云南省"));
		cityList.add(new CitySortModel("怒江傈僳族自治州", "nujianglisuzuzizhizhou", "njlszzzz", "N", "云南省"));
		cityList.add(new CitySortModel("临沧市", "lincangshi", "lcs", "L", "云南省"));
		cityList.add(new CitySortModel("文山壮族苗族自治州", "wenshanzhuangzumiaozuzizhizhou", "wszzmzzzz", "W", "云南省"));
		cityList.add(new CitySortModel("西双版纳傣族自治州", "xishuangbannadaizuzizhizhou", "xsbndzzzz", "X", "云南省"));
		cityList.add(new CitySortModel("楚雄彝族自治州", "chuxiongyizuzizhizhou", "cxyzzzz", "C", "云南省"));
		cityList.add(new CitySortModel("丽江市", "lijiangshi", "ljs", "L", "云南省"));
		cityList.add(new CitySortModel("德宏傣族景颇族自治州", "dehongdaizujingpozuzizhizhou", "dhdzjpzzzz", "D", "云南省"));
		cityList.add(new CitySortModel("保山市", "baoshanshi", "bss", "B", "云南省"));
		cityList.add(new CitySortModel("大理白族自治州", "dalibaizuzizhizhou", "dlbzzzz", "D", "云南省"));
		cityList.add(new CitySortModel("迪庆藏族自治州", "diqingzangzuzizhizhou", "dqzzzzz", "D", "云南省"));
		cityList.add(new CitySortModel("玉溪市", "yuxishi", "yxs", "Y", "云南省"));
		cityList.add(new CitySortModel("红河哈尼族彝族自治州", "honghehanizuyizuzizhizhou", "hhhnzyzzzz", "H", "云南省"));
		cityList.add(new CitySortModel("曲靖市", "qujingshi", "qjs", "Q", "云南省"));
		cityList.add(new CitySortModel("思茅市", "simaoshi", "sms", "S", "云南省"));
		cityList.add(new CitySortModel("昆明市", "kunmingshi", "kms", "K", "云南省"));
		// The region string here is 上海 without a province suffix, and the same form is used for
		// 北京, 天津 and 重庆. Any code that groups or matches on the fifth argument must use these
		// exact strings.
		cityList.add(new CitySortModel("上海市", "shanghaishi", "shs", "S", "上海"));
		cityList.add(new CitySortModel("大庆市", "daqingshi", "dqs", "D", "黑龙江省"));
		cityList.add(new CitySortModel("大兴安岭地区", "daxinganlingdiqu", "dxaldq", "D", "黑龙江省"));
		cityList.add(new CitySortModel("双鸭山市", "shuangyashanshi", "syss", "S", "黑龙江省"));
		cityList.add(new CitySortModel("鹤岗市", "hegangshi", "hgs", "H", "黑龙江省"));
		cityList.add(new CitySortModel("鸡西市", "jixishi", "jxs", "J", "黑龙江省"));
		cityList.add(new CitySortModel("佳木斯市", "jiamusishi", "jmss", "J", "黑龙江省"));
		cityList.add(new CitySortModel("七台河市", "qitaiheshi", "qths", "Q", "黑龙江省"));
		cityList.add(new CitySortModel("伊春市", "yichunshi", "ycs", "Y", "黑龙江省"));
		// Worked example of the initials: ha er bin shi gives h, e, b, s, so hebs. The uppercase
		// letter is H, the first initial in uppercase.
		cityList.add(new CitySortModel("哈尔滨市", "haerbinshi", "hebs", "H", "黑龙江省"));
		cityList.add(new CitySortModel("牡丹江市", "mudanjiangshi", "mdjs", "M", "黑龙江省"));
		cityList.add(new CitySortModel("黑河市", "heiheshi", "hhs", "H", "黑龙江省"));
		cityList.add(new CitySortModel("齐齐哈尔市", "qiqihaershi", "qqhes", "Q", "黑龙江省"));
		cityList.add(new CitySortModel("绥化市", "suihuashi", "shs", "S", "黑龙江省"));
		cityList.add(new CitySortModel("喀什地区", "kashidiqu", "ksdq", "K", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("巴音郭楞蒙古自治州", "bayinguolengmengguzizhizhou", "byglmgzzz", "B", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("吐鲁番地区", "tulufandiqu", "tlfdq", "T", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("克孜勒苏柯尔克孜自治州", "kezilesukeerkezizizhizhou", "kzlskekzzzz", "K", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("昌吉回族自治州", "changjihuizuzizhizhou", "cjhzzzz", "C", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("伊犁哈萨克自治州", "yilihasakezizhizhou", "ylhskzzz", "Y", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("阿勒泰地区", "aletaidiqu", "altdq", "A", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("塔城地区", "tachengdiqu", "tcdq", "T", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("阿克苏地区", "akesudiqu", "aksdq", "A", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("哈密地区", "hamidiqu", "hmdq", "H", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("乌鲁木齐市", "wulumuqishi", "wlmqs", "W", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("新疆省直辖行政单位", "xinjiangshengzhixiaxingzhengdanwei", "xjszxxzdw", "X", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("博尔塔拉蒙古自治州", "boertalamengguzizhizhou", "betlmgzzz", "B", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("克拉玛依市", "kalamayishi", "klmys", "K", "新疆维吾尔自治区"));
		cityList.add(new CitySortModel("和田地区", "hetiandiqu", "htdq", "H", "新疆维吾尔自治区"));
		// Single-entry region. Here the city name and the region name differ only by the trailing
		// 市.
		cityList.add(new CitySortModel("北京市", "beijingshi", "bjs", "B", "北京"));
		cityList.add(new CitySortModel("汕尾市", "shanweishi", "sws", "S", "广东省"));
		cityList.add(new CitySortModel("中山市", "zhongshanshi", "zss", "Z", "广东省"));
		cityList.add(new CitySortModel("韶关市", "shaoguanshi", "sgs", "S", "广东省"));
		cityList.add(new CitySortModel("东莞市", "dongguanshi", "dgs", "D", "广东省"));
		cityList.add(new CitySortModel("江门市", "jiangmenshi", "jms", "J", "广东省"));
		cityList.add(new CitySortModel("茂名市", "maomingshi", "mms", "M", "广东省"));
		cityList.add(new CitySortModel("佛山市", "foshanshi", "fss", "F", "广东省"));
		cityList.add(new CitySortModel("广州市", "guangzhoushi", "gzs", "G", "广东省"));
		cityList.add(new CitySortModel("珠海市", "zhuhaishi", "zhs", "Z", "广东省"));
		cityList.add(new CitySortModel("湛江市", "zhanjiangshi", "zjs", "Z", "广东省"));
		cityList.add(new CitySortModel("深圳市", "shenzhenshi", "szs", "S", "广东省"));
		cityList.add(new CitySortModel("云浮市", "yunfushi", "yfs", "Y", "广东省"));
		cityList.add(new CitySortModel("河源市", "heyuanshi", "hhs", "H", "广东省"));
		cityList.add(new CitySortModel("惠州市", "huizhoushi", "hzs", "H", "广东省"));
		cityList.add(new CitySortModel("阳江市", "yangjiangshi", "yjs", "Y", "广东省"));
		cityList.add(new CitySortModel("汕头市", "shantoushi", "sts", "S", "广东省"));
		cityList.add(new CitySortModel("揭阳市", "jieyangshi", "jys", "J", "广东省"));
		cityList.add(new CitySortModel("清远市", "qingyuanshi", "qys", "Q", "广东省"));
		cityList.add(new CitySortModel("潮州市", "chaozhoushi", "czs", "C", "广东省"));
		cityList.add(new CitySortModel("肇庆市", "zhaoqingshi", "zqs", "Z", "广东省"));
		cityList.add(new CitySortModel("梅州市", "meizhoushi", "mzs", "M", "广东省"));
		cityList.add(new CitySortModel("昌都地区", "changdudiqu", "cddq", "C", "西藏自治区"));
		cityList.add(new CitySortModel("那曲地区", "naqudiqu", "nqdq", "N", "西藏自治区"));
		cityList.add(new CitySortModel("林芝地区", "linzhidiqu", "lzdq", "L", "西藏自治区"));
		cityList.add(new CitySortModel("阿里地区", "alidiqu", "aldq", "A", "西藏自治区"));
		cityList.add(new CitySortModel("日喀则地区", "rikazediqu", "rkzdq", "R", "西藏自治区"));
		cityList.add(new CitySortModel("拉萨市", "lasashi", "lss", "L", "西藏自治区"));
		cityList.add(new CitySortModel("山南地区", "shannandiqu", "sndq", "S", "西藏自治区"));
		cityList.add(new CitySortModel("诸城市", "zhuchengshi", "zcs", "Z", "山东省"));
		cityList.add(new CitySortModel("聊城市", "liaochengshi", "lcs", "L", "山东省"));
		cityList.add(new CitySortModel("济宁市", "jiningshi", "jns", "J", "山东省"));
		cityList.add(new CitySortModel("临沂市", "linyishi", "lys", "L", "山东省"));
		cityList.add(new CitySortModel("威海市", "weihaishi", "whs", "W", "山东省"));
		cityList.add(new CitySortModel("德州市", "dezhoushi", "dzs", "D", "山东省"));
		cityList.add(new CitySortModel("东营市", "dongyingshi", "dys", "D", "山东省"));
		cityList.add(new CitySortModel("济南市", "jinanshi", "jns", "J", "山东省"));
		cityList.add(new CitySortModel("潍坊市", "weifangshi", "wfs", "W", "山东省"));
		cityList.add(new CitySortModel("烟台市", "yantaishi", "yts", "Y", "山东省"));
		cityList.add(new CitySortModel("菏泽市", "hezeshi", "hzs", "H", "山东省"));
		cityList.add(new CitySortModel("枣庄市", "zaozhuangshi", "zzs", "Z", "山东省"));
		cityList.add(new CitySortModel("淄博市", "ziboshi", "zbs", "Z", "山东省"));
		cityList.add(new CitySortModel("滨州市", "binzhoushi", "bzs", "B", "山东省"));
		cityList.add(new CitySortModel("日照市", "rizhaoshi", "rzs", "R", "山东省"));
		cityList.add(new CitySortModel("青岛市", "qingdaoshi", "qds", "Q", "山东省"));
		cityList.add(new CitySortModel("泰安市", "taianshi", "tas", "T", "山东省"));
		cityList.add(new CitySortModel("莱芜市", "laiwushi", "lws", "L", "山东省"));
		cityList.add(new CitySortModel("九江市", "jiujiangshi", "jjs", "J", "江西省"));
		cityList.add(new CitySortModel("鹰潭市", "yingtanshi", "yts", "Y", "江西省"));
		cityList.add(new CitySortModel("上饶市", "shangraoshi", "srs", "S", "江西省"));
		cityList.add(new CitySortModel("南昌市", "nanchangshi", "ncs", "N", "江西省"));
		cityList.add(new CitySortModel("抚州市", "fuzhoushi", "fzs", "F", "江西省"));
		// The full pinyin is not unique either. yichunshi appears for this entry and for 伊春市 in
		// the Heilongjiang group, and both share the initials ycs and the letter Y. Only the
		// Chinese name or the region tells them apart.
		cityList.add(new CitySortModel("宜春市", "yichunshi", "ycs", "Y", "江西省"));
		cityList.add(new CitySortModel("吉安市", "jianshi", "jas", "J", "江西省"));
		cityList.add(new CitySortModel("景德镇市", "jingdezhenshi", "jdzs", "J", "江西省"));
		cityList.add(new CitySortModel("赣州市", "ganzhoushi", "gzs", "G", "江西省"));
		cityList.add(new CitySortModel("萍乡市", "pingxiangshi", "pxs", "P", "江西省"));
		cityList.add(new CitySortModel("新余市", "xinyushi", "xys", "X", "江西省"));
		cityList.add(new CitySortModel("漯河市", "luoheshi", "lhs", "L", "河南省"));
		cityList.add(new CitySortModel("新乡市", "xinxiangshi", "xxs", "X", "河南省"));
		cityList.add(new CitySortModel("许昌市", "xuchangshi", "xcs", "X", "河南省"));
		cityList.add(new CitySortModel("信阳市", "xinyangshi", "xys", "X", "河南省"));
		cityList.add(new CitySortModel("安阳市", "anyangshi", "ays", "A", "河南省"));
		cityList.add(new CitySortModel("洛阳市", "luoyangshi", "lys", "L", "河南省"));
		cityList.add(new CitySortModel("三门峡市", "sanmenxiashi", "smxs", "S", "河南省"));
		cityList.add(new CitySortModel("平顶山市", "pingdingshanshi", "pdss", "P", "河南省"));
		cityList.add(new CitySortModel("焦作市", "jiaozuoshi", "jzs", "J", "河南省"));
		cityList.add(new CitySortModel("周口市", "zhoukoushi", "zks", "Z", "河南省"));
		cityList.add(new CitySortModel("濮阳市", "puyangshi", "pys", "P", "河南省"));
		cityList.add(new CitySortModel("南阳市", "nanyangshi", "nys", "N", "河南省"));
		cityList.add(new CitySortModel("驻马店市", "zhumadianshi", "zmds", "Z", "河南省"));
		cityList.add(new CitySortModel("郑州市", "zhengzhoushi", "zzs", "Z", "河南省"));
		cityList.add(new CitySortModel("鹤壁市", "hebishi", "hbs", "H", "河南省"));
		cityList.add(new CitySortModel("开封市", "kaifengshi", "kfs", "K", "河南省"));
		cityList.add(new CitySortModel("商丘市", "shangqiushi", "sqs", "S", "河南省"));
		// This entry duplicates the initials of the Hainan entry near the top of the list,
		// although the full pinyin and the region differ.
		cityList.add(new CitySortModel("河南省直辖县级行政单位", "henanshengzhixiaxianjixingzhengdanwei", "hnszxxjxzdw", "H", "河南省"));
		cityList.add(new CitySortModel("沧州市", "cangzhoushi", "czs", "C", "河北省"));
		cityList.add(new CitySortModel("石家庄市", "shijiazhuangshi", "sjzs", "S", "河北省"));
		cityList.add(new CitySortModel("唐山市", "tangshanshi", "tss", "T", "河北省"));
		cityList.add(new CitySortModel("邢台市", "xingtaishi", "xts", "X", "河北省"));
		cityList.add(new CitySortModel("邯郸市", "handanshi", "hds", "H", "河北省"));
		cityList.add(new CitySortModel("衡水市", "hengshuishi", "hss", "H", "河北省"));
		cityList.add(new CitySortModel("承德市", "chengdeshi", "cds", "C", "河北省"));
		cityList.add(new CitySortModel("保定市", "baodingshi", "bds", "B", "河北省"));
		cityList.add(new CitySortModel("张家口市", "zhangjiakoushi", "zjks", "Z", "河北省"));
		cityList.add(new CitySortModel("秦皇岛市", "qinhuangdaoshi", "qhds", "Q", "河北省"));
		cityList.add(new CitySortModel("廊坊市", "langfangshi", "lfs", "L", "河北省"));
		cityList.add(new CitySortModel("襄樊市", "xiangfanshi", "xfs", "X", "湖北省"));
		// The three entries of this kind, for Hainan, Henan and Hubei, each sit inside their own
		// region's group, not together.
		cityList.add(new CitySortModel("湖北省直辖县级行政单位", "hubeishengzhixianxianjixingzhengdanwei", "hbszxxjxzdw", "H", "湖北省"));
		cityList.add(new CitySortModel("黄冈市", "huanggangshi", "hgs", "H", "湖北省"));
		cityList.add(new CitySortModel("武汉市", "wuhanshi", "whs", "W", "湖北省"));
		cityList.add(new CitySortModel("随州市", "suizhoushi", "szs", "S", "湖北省"));
		cityList.add(new CitySortModel("孝感市", "xiaoganshi", "xgs", "X", "湖北省"));
		cityList.add(new CitySortModel("恩施土家族苗族自治州", "enshitujiazumiaozuzizhizhou", "estjzmzzzz", "E", "湖北省"));
		cityList.add(new CitySortModel("鄂州市", "ezhoushi", "ezs", "E", "湖北省"));
		cityList.add(new CitySortModel("十堰市", "shiyanshi", "sys", "S", "湖北省"));
		cityList.add(new CitySortModel("荆门市", "jingmenshi", "jms", "J", "湖北省"));
		cityList.add(new CitySortModel("黄石市", "huangshishi", "hss", "H", "湖北省"));
		cityList.add(new CitySortModel("宜昌市", "yichangshi", "ycs", "Y", "湖北省"));
		cityList.add(new CitySortModel("荆州市", "jingzhoushi", "jzs", "J", "湖北省"));
		cityList.add(new CitySortModel("咸宁市", "xianningshi", "xns", "X", "湖北省"));
		// Like the other single-entry regions, this entry has a region string with no 省 or 自治区
		// suffix.
		cityList.add(new CitySortModel("重庆市", "chongqingshi", "cqs", "C", "重庆"));
		cityList.add(new CitySortModel("乌海市", "wuhaishi", "whs", "W", "内蒙古自治区"));
		cityList.add(new CitySortModel("乌兰察布市", "wulanchabushi", "wlcbs", "W", "内蒙古自治区"));
		cityList.add(new CitySortModel("呼和浩特市", "huhehaoteshi", "hhhts", "H", "内蒙古自治区"));
		// Names that start with a vowel follow the same rule: e er duo si shi gives eedss, and the
		// letter is E.
		cityList.add(new CitySortModel("鄂尔多斯市", "eerduosishi", "eedss", "E", "内蒙古自治区"));
		cityList.add(new CitySortModel("锡林郭勒盟", "xilinguolemeng", "xlglm", "X", "内蒙古自治区"));
		cityList.add(new CitySortModel("呼伦贝尔市", "hulunbeiershi", "hlbes", "H", "内蒙古自治区"));
		cityList.add(new CitySortModel("巴彦淖尔市", "bayannaoershi", "bynes", "B", "内蒙古自治区"));
		cityList.add(new CitySortModel("阿拉善盟", "alashanmeng", "alsm", "A", "内蒙古自治区"));
		cityList.add(new CitySortModel("包头市", "baotoushi", "bts", "B", "内蒙古自治区"));
		cityList.add(new CitySortModel("赤峰市", "chifengshi", "cfs", "C", "内蒙古自治区"));
		cityList.add(new CitySortModel("通辽市", "tongliaoshi", "tls", "T", "内蒙古自治区"));
		cityList.add(new CitySortModel("兴安盟", "xinganmeng", "xam", "X", "内蒙古自治区"));
		// Insertion order matters to callers for as long as the list is returned as built. Adding
		// a new entry inside a region's block keeps that region grouped, while appending it at the
		// end would separate it from its region.
		cityList.add(new CitySortModel("天津市", "tianjinshi", "tjs", "T", "天津"));
		cityList.add(new CitySortModel("酒泉市", "jiuquanshi", "jqs", "J", "甘肃省"));
		cityList.add(new CitySortModel("临夏回族自治州", "linxiahuizuzizhizhou", "lxhzzzz", "L", "甘肃省"));
		cityList.add(new CitySortModel("天水市", "tianshuishi", "tss", "T", "甘肃省"));
		cityList.add(new CitySortModel("白银市", "baiyinshi", "bys", "B", "甘肃省"));
		cityList.add(new CitySortModel("定西市", "dingxishi", "dxs", "D", "甘肃省"));
		cityList.add(new CitySortModel("兰州市", "lanzhoushi", "lzs", "L", "甘肃省"));
		cityList.add(new CitySortModel("甘南藏族自治州", "gannanzangzuzizhizhou", "gnzzzzz", "G", "甘肃省"));
		cityList.add(new CitySortModel("张掖市", "zhangyeshi", "zys", "Z", "甘肃省"));
		cityList.add(new CitySortModel("陇南市", "longnanshi", "lns", "L", "甘肃省"));
		cityList.add(new CitySortModel("嘉峪关市", "jiayuguanshi", "jygs", "J", "甘肃省"));
		cityList.add(new CitySortModel("庆阳市", "qingyangshi", "qys", "Q", "甘肃省"));
		cityList.add(new CitySortModel("武威市", "wuweishi", "wws", "W", "甘肃省"));
		cityList.add(new CitySortModel("金昌市", "jinchangshi", "jcs", "J", "甘肃省"));
		cityList.add(new CitySortModel("平凉市", "pingliangshi", "pls", "P", "甘肃省"));
		cityList.add(new CitySortModel("铜陵市", "tonglingshi", "tls", "T", "安徽省"));
		cityList.add(new CitySortModel("亳州市", "bozhoushi", "bzs", "B", "安徽省"));
		cityList.add(new CitySortModel("巢湖市", "chaohushi", "chs", "C", "安徽省"));
		cityList.add(new CitySortModel("黄山市", "huangshanshi", "hss", "H", "安徽省"));
		cityList.add(new CitySortModel("安庆市", "anqingshi", "aqs", "A", "安徽省"));
		cityList.add(new CitySortModel("宿州市", "suzhoushi", "szs", "S", "安徽省"));
		cityList.add(new CitySortModel("六安市", "liuanshi", "las", "L", "安徽省"));
		cityList.add(new CitySortModel("蚌埠市", "bengbushi", "bbs", "B", "安徽省"));
		cityList.add(new CitySortModel("合肥市", "hefeishi", "hfs", "H", "安徽省"));
		cityList.add(new CitySortModel("池州市", "chizhoushi", "czs", "C", "安徽省"));
		cityList.add(new CitySortModel("芜湖市", "wuhushi", "whs", "W", "安徽省"));
		cityList.add(new CitySortModel("宣城市", "xuanchengshi", "xcs", "X", "安徽省"));
		cityList.add(new CitySortModel("淮南市", "huainanshi", "hns", "H", "安徽省"));
		cityList.add(new CitySortModel("阜阳市", "fuyangshi", "fys", "F", "安徽省"));
		cityList.add(new CitySortModel("滁州市", "chuzhoushi", "czs", "C", "安徽省"));
		cityList.add(new CitySortModel("马鞍山市", "maanshanshi", "mass", "M", "安徽省"));
		cityList.add(new CitySortModel("淮北市", "huaibeishi", "hbs", "H", "安徽省"));
		cityList.add(new CitySortModel("厦门市", "xiamenshi", "xms", "X", "福建省"));
		cityList.add(new CitySortModel("南平市", "nanpingshi", "nps", "N", "福建省"));
		cityList.add(new CitySortModel("三明市", "sanmingshi", "sms", "S", "福建省"));
		cityList.add(new CitySortModel("宁德市", "ningdeshi", "nds", "N", "福建省"));
		cityList.add(new CitySortModel("莆田市", "putianshi", "pts", "P", "福建省"));
		cityList.add(new CitySortModel("福州市", "fuzhoushi", "fzs", "F", "福建省"));
		cityList.add(new CitySortModel("漳州市", "zhangzhoushi", "zzs", "Z", "福建省"));
		cityList.add(new CitySortModel("龙岩市", "longyanshi", "lys", "L", "福建省"));
		cityList.add(new CitySortModel("泉州市", "quanzhoushi", "qzs", "Q", "福建省"));
		cityList.add(new CitySortModel("广安市", "guanganshi", "gas", "G", "四川省"));
		// The letter depends only on the first syllable: a ba zang zu qiang zu zi zhi zhou gives
		// abzzqzzzz and A.
		cityList.add(new CitySortModel("阿坝藏族羌族自治州", "abazangzuqiangzuzizhizhou", "abzzqzzzz", "A", "四川省"));
		cityList.add(new CitySortModel("广元市", "guangyuanshi", "gys", "G", "四川省"));
		cityList.add(new CitySortModel("遂宁市", "suiningshi", "sns", "S", "四川省"));
		cityList.add(new CitySortModel("乐山市", "leshanshi", "lss", "L", "四川省"));
		cityList.add(new CitySortModel("凉山彝族自治州", "liangshanyizuzizhizhou", "lsyzzzz", "L", "四川省"));
		cityList.add(new CitySortModel("泸州市", "luzhoushi", "lzs", "L", "四川省"));
		cityList.add(new CitySortModel("南充市", "nanchongshi", "ncs", "N", "四川省"));
		cityList.add(new CitySortModel("内江市", "neijiangshi", "njs", "N", "四川省"));
		cityList.add(new CitySortModel("宜宾市", "yibinshi", "ybs", "Y", "四川省"));
		cityList.add(new CitySortModel("资阳市", "ziyangshi", "zys", "Z", "四川省"));
		cityList.add(new CitySortModel("巴中市", "bazhongshi", "bzs", "B", "四川省"));
		cityList.add(new CitySortModel("攀枝花市", "panzhihuashi", "pzhs", "P", "四川省"));
		cityList.add(new CitySortModel("自贡市", "zigongshi", "zgs", "Z", "四川省"));
		cityList.add(new CitySortModel("雅安市", "yaanshi", "yas", "Y", "四川省"));
		cityList.add(new CitySortModel("眉山市", "meishanshi", "mss", "M", "四川省"));
		cityList.add(new CitySortModel("绵阳市", "mianyangshi", "mys", "M", "四川省"));
		cityList.add(new CitySortModel("德阳市", "deyangshi", "dys", "D", "四川省"));
		cityList.add(new CitySortModel("成都市", "chengdushi", "cds", "C", "四川省"));
		cityList.add(new CitySortModel("甘孜藏族自治州", "ganzizangzuzizhizhou", "gzzzzzz", "G", "四川省"));
		cityList.add(new CitySortModel("达州市", "dazhoushi", "dzs", "D", "四川省"));
		cityList.add(new CitySortModel("无锡市", "wuxishi", "wxs", "W", "江苏省"));
		cityList.add(new CitySortModel("常州市", "changzhoushi", "czs", "C", "江苏省"));
		cityList.add(new CitySortModel("盐城市", "yanchengshi", "ycs", "Y", "江苏省"));
		cityList.add(new CitySortModel("苏州市", "suzhoushi", "szs", "S", "江苏省"));
		cityList.add(new CitySortModel("宿迁市", "suqianshi", "sqs", "S", "江苏省"));
		cityList.add(new CitySortModel("徐州市", "xuzhoushi", "xzs", "X", "江苏省"));
		cityList.add(new CitySortModel("淮安市", "huananshi", "has", "H", "江苏省"));
		cityList.add(new CitySortModel("连云港市", "lianyungangshi", "lygs", "L", "江苏省"));
		cityList.add(new CitySortModel("南京市", "nanjingshi", "njs", "N", "江苏省"));
		cityList.add(new CitySortModel("镇江市", "zhenjiangshi", "zjs", "Z", "江苏省"));
		cityList.add(new CitySortModel("南通市", "nantongshi", "nts", "N", "江苏省"));
		cityList.add(new CitySortModel("扬州市", "yangzhoushi", "yzs", "Y", "江苏省"));
		cityList.add(new CitySortModel("泰州市", "taizhoushi", "tzs", "T", "江苏省"));
		cityList.add(new CitySortModel("吉林市", "jilinshi", "jls", "J", "吉林省"));
		cityList.add(new CitySortModel("松原市", "songyuanshi", "sys", "S", "吉林省"));
		cityList.add(new CitySortModel("四平市", "sipingshi", "sps", "S", "吉林省"));
		// Initials take the first letter of each pinyin syllable even when the name runs long: yan
		// bian chao xian zu zi zhi zhou gives ybcxzzzz.
		cityList.add(new CitySortModel("延边朝鲜族自治州", "yanbianchaoxianzuzizhizhou", "ybcxzzzz", "Y", "吉林省"));
		cityList.add(new CitySortModel("长春市", "changchunshi", "ccs", "C", "吉林省"));
		cityList.add(new CitySortModel("白城市", "baichengshi", "bcs", "B", "吉林省"));
		cityList.add(new CitySortModel("白山市", "baishanshi", "bss", "B", "吉林省"));
		cityList.add(new CitySortModel("辽源市", "liaoyuanshi", "lys", "L", "吉林省"));
		cityList.add(new CitySortModel("通化市", "tonghuashi", "ths", "T", "吉林省"));
		cityList.add(new CitySortModel("本溪市", "benxishi", "bxs", "B", "辽宁省"));
		cityList.add(new CitySortModel("丹东市", "dandongshi", "dds", "D", "辽宁省"));
		cityList.add(new CitySortModel("大连市", "dalianshi", "dls", "D", "辽宁省"));
		cityList.add(new CitySortModel("阜新市", "fuxinshi", "fxs", "F", "辽宁省"));
		cityList.add(new CitySortModel("抚顺市", "fushunshi", "fss", "F", "辽宁省"));
		cityList.add(new CitySortModel("铁岭市", "tielingshi", "tls", "T", "辽宁省"));
		cityList.add(new CitySortModel("锦州市", "jinzhoushi", "jzs", "J", "辽宁省"));
		cityList.add(new CitySortModel("沈阳市", "shenyangshi", "sys", "S", "辽宁省"));
		cityList.add(new CitySortModel("葫芦岛市", "huludaoshi", "hlds", "H", "辽宁省"));
		cityList.add(new CitySortModel("鞍山市", "anshanshi", "ass", "A", "辽宁省"));
		cityList.add(new CitySortModel("朝阳市", "chaoyangshi", "cys", "C", "辽宁省"));
		cityList.add(new CitySortModel("盘锦市", "panjinshi", "pjs", "P", "辽宁省"));
		cityList.add(new CitySortModel("辽阳市", "liaoyangshi", "lys", "L", "辽宁省"));
		cityList.add(new CitySortModel("营口市", "yinkoushi", "yks", "Y", "辽宁省"));
		cityList.add(new CitySortModel("阳泉市", "yangquanshi", "yqs", "Y", "山西省"));
		cityList.add(new CitySortModel("晋城市", "jinchengshi", "jcs", "J", "山西省"));
		cityList.add(new CitySortModel("晋中市", "jinzhongshi", "jzs", "J", "山西省"));
		cityList.add(new CitySortModel("太原市", "taiyuanshi", "tys", "T", "山西省"));
		cityList.add(new CitySortModel("大同市", "datongshi", "dts", "D", "山西省"));
		cityList.add(new CitySortModel("忻州市", "xinzhoushi", "xzs", "X", "山西省"));
		// The pinyin uses v where ü would appear, so lvliangshi gives the initials lls and the
		// letter L.
		cityList.add(new CitySortModel("吕梁市", "lvliangshi", "lls", "L", "山西省"));
		cityList.add(new CitySortModel("长治市", "changzhishi", "czs", "C", "山西省"));
		cityList.add(new CitySortModel("临汾市", "linfenshi", "lfs", "L", "山西省"));
		cityList.add(new CitySortModel("运城市", "yunchengshi", "ycs", "Y", "山西省"));
		cityList.add(new CitySortModel("朔州市", "shuozhoushi", "szs", "S", "山西省"));
		cityList.add(new CitySortModel("株洲市", "zhuzhoushi", "zzs", "Z", "湖南省"));
		cityList.add(new CitySortModel("张家界市", "zhangjiajieshi", "zjjs", "Z", "湖南省"));
		// The full pinyin and the initials are stored separately, so each must be edited by hand
		// when a name changes. Nothing here derives one from the other.
		cityList.add(new CitySortModel("湘西土家族苗族自治州", "xiangxitujiazuzizhizhou", "xxtjzzzz", "X", "湖南省"));
		cityList.add(new CitySortModel("益阳市", "yiyangshi", "yys", "Y", "湖南省"));
		cityList.add(new CitySortModel("怀化市", "huaihuashi", "hhs", "H", "湖南省"));
		cityList.add(new CitySortModel("郴州市", "chenzhoushi", "czs", "C", "湖南省"));
		cityList.add(new CitySortModel("娄底市", "loudishi", "lds", "L", "湖南省"));
		cityList.add(new CitySortModel("邵阳市", "shaoyangshi", "sys", "S", "湖南省"));
		cityList.add(new CitySortModel("衡阳市", "hengyangshi", "hys", "H", "湖南省"));
		cityList.add(new CitySortModel("常德市", "changdeshi", "cds", "C", "湖南省"));
		cityList.add(new CitySortModel("湘潭市", "xiangtanshi", "xts", "X", "湖南省"));
		cityList.add(new CitySortModel("永州市", "yongzhoushi", "yzs", "Y", "湖南省"));
		cityList.add(new CitySortModel("长沙市", "changshashi", "css", "C", "湖南省"));
		// Last of the 344 entries, one per line from the first add onward. Adding or removing
		// lines changes that count, and the size of every returned list with it.
		cityList.add(new CitySortModel("岳阳市", "yueyangshi", "yys", "Y", "湖南省"));
		// sortCities receives the same list object that is returned next, so any reordering it
		// does in place shows up in the caller's result. It returns nothing, so whatever it builds
		// must live in that list to reach the caller.
		sortCities(cityList);
		// The returned reference is the shared field itself, not a copy. A caller who adds,
		// removes or reorders items changes what the next caller sees, until the next
		// getCityListAll clears and refills it. Because this method takes no lock, calls from
		// different threads must not overlap, since each one clears and refills the same
		// ArrayList.
		return cityList;
	}

	// 排序未实现，城市保持添加顺序
	private void sortCities(List<CitySortModel> cityList) {}
}
