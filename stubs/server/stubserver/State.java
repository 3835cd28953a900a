// Stand-in for the app's API server (see StubServer): all of its state, in memory. A few products,
// help articles and messages are seeded at start; everything else comes from the requests.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
	static final class User {
		int uid;
		String username, phone, password, payPassword = "", realName = "", idCard = "", email = "";
		boolean emailVerified;
		double balance, frozen, exp, totalInterest;
		int score, pushSet = 1, autoSignContract, userLevel = 1;
		boolean contractSigned, nameChanged, payResetAllowed;
		String pendingEmail = "";
		long regTime = System.currentTimeMillis();
		String inviteCode;
		int invitedBy;
		List<Card> cards = new ArrayList<>();
		List<AutoRule> autoRules = new ArrayList<>();
		Map<String, Object> autoPre = new LinkedHashMap<>();
		Map<String, Object> quick = new LinkedHashMap<>();
		List<Map<String, Object>> fundLog = new ArrayList<>();
	}

	static final class Card {
		int id;
		String bankName, cardNo, bankAddress = "", province = "", city = "";
		int bankId;
	}

	static final class AutoRule {
		int id;
		int status = 1;
		Map<String, Object> detail = new LinkedHashMap<>();
		long addTime = System.currentTimeMillis();
	}

	static final class Product {
		long saleTime; // a pre-sale product (vipStatus 0) opens at this time
		int id, borrowType, duration, vipStatus = 1, investType = 1, repaymentType = 2, status = 2, cooperateFlag;
		String name, typeName;
		double rate, money, borrowed;
		long addTime;
		Map<String, Object> borrower = new LinkedHashMap<>();
		Map<String, Object> pawn = new LinkedHashMap<>();
		List<Investment> investments = new ArrayList<>();

		double left() { return Math.round((money - borrowed) * 100) / 100.0; }

		float progress() { return (float) Math.floor(borrowed * 10000 / money) / 100f; }
	}

	static final class Investment {
		int id, uid, productId;
		double amount, interest, exp;
		long time;
		boolean auto;
		String userName;
	}

	static final class Recharge {
		String orderNo;
		int uid;
		double amount;
		long time;
		int status; // 0 unpaid: the payment stand-in never pays
	}

	static final class Withdrawal {
		int id, uid, cardId;
		double amount, fee;
		long time;
		int status; // 0 pending
	}

	static final class Envelope { // type 1: cash envelope (现金红包, money in yuan); type 2: rate card (融金卡, money in %)
		int id, uid, type, useStatus, investmentId;
		boolean transferable = true;
		double money;
		long expire;
		String condition;
	}

	static final class Packet { // red packet sent by a user
		int id, uid, kind, type, rangeType, maxCount;
		double money;
		String comment;
		long scheduleTime, addTime;
		List<Grab> grabs = new ArrayList<>();
	}

	static final class Grab {
		int uid;
		double money;
		long time;
	}

	static final class Message {
		int id, uid; // uid 0: to everyone
		String title, content;
		long time;
		Set<Integer> readBy = new HashSet<>();
	}

	static final class Article {
		int id, categoryId;
		String title, content;
		long time;
	}

	final SecureRandom random = new SecureRandom();
	int nextId = 1000;
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, User> sessions = new LinkedHashMap<>();
	final Map<String, String> smsCodes = new LinkedHashMap<>();
	final Map<String, String> captchas = new LinkedHashMap<>();
	final Map<String, User> emailTokens = new LinkedHashMap<>();
	final Map<Integer, Product> products = new LinkedHashMap<>();
	final Map<String, Recharge> recharges = new LinkedHashMap<>();
	final List<Withdrawal> withdrawals = new ArrayList<>();
	final List<Envelope> envelopes = new ArrayList<>();
	final Map<Integer, Packet> packets = new LinkedHashMap<>();
	final List<Message> messages = new ArrayList<>();
	final Map<Integer, String[]> helpCategories = new LinkedHashMap<>(); // id -> {parentId, name}
	final List<Article> articles = new ArrayList<>();
	final Map<String, Integer> appZips = new LinkedHashMap<>(); // versionName -> zip number
	String latestApk = "1.0.0";
	final long campaignStart = System.currentTimeMillis();
	final long campaignEnd = campaignStart + 2 * 3600_000L;
	final Map<Integer, List<Long>> prizeTimes = new LinkedHashMap<>();
	final List<String[]> banks = new ArrayList<>(); // {id, name}

	State() {
		long now = System.currentTimeMillis();
		String[][] seed = { { "1", "融信用", "月月盈 1 期", "9.6", "3", "200000" }, { "5", "融抵押", "车贷宝 2 期", "11.2", "6", "500000" },
				{ "9", "融租赁", "租赁通 3 期", "10.0", "12", "300000" }, { "11", "资产标", "新手专享 1 期", "12.0", "1", "50000" },
				{ "10", "债权转让", "债权转让 1 期", "8.8", "6", "20000" }, { "1", "融信用", "预售 1 期", "10.5", "3", "100000" } };
		for (int k = 0; k < seed.length; k++) {
			Product p = new Product();
			p.id = 100 + k;
			p.borrowType = Integer.parseInt(seed[k][0]);
			p.typeName = seed[k][1];
			p.name = seed[k][2];
			p.rate = Double.parseDouble(seed[k][3]);
			p.duration = Integer.parseInt(seed[k][4]);
			p.money = Double.parseDouble(seed[k][5]);
			p.investType = k == 3 ? 3 : 1;
			p.cooperateFlag = p.borrowType == 9 ? 1 : 0;
			p.addTime = now - (k + 1) * 86400_000L;
			p.borrower.putAll(Json.obj("username", "借款人" + (k + 1), "avatar", "", "company_desc", p.name + " 借款企业简介",
					"credit_rating", String.valueOf(5 - k), "now_address", "示例市示例路 " + (k + 1) + " 号", "marriage_state", "已婚",
					"degree", "本科", "id_card", "1101**********" + (1000 + k), "domicile_address", "示例省示例市", "age", String.valueOf(30 + k),
					"gender", k % 2 == 0 ? "男" : "女", "borrow_info", p.name + " 的借款说明", "borrow_use", "经营周转"));
			p.pawn.putAll(Json.obj("pawn_type", new String[] { "house", "vechicle", "zl" }[k % 3], "proportion", "60%", "evaluate_price", String.valueOf(p.money * 1.6),
					"real_estate_name", "示例小区", "buy_date", "2015-06-01", "device_name", "示例设备", "vehicle_brand", "示例品牌",
					"vehicle_type", "轿车", "real_estate_status", "已抵押", "first_regtime", "2016-01-01", "buy_price", String.valueOf(p.money * 2 / 10000), // 万元
					"estimate_price", String.valueOf(p.money * 1.6)));
			products.put(p.id, p);
		}
		products.get(105).vipStatus = 0;
		products.get(105).saleTime = now + 1800_000L;
		helpCategories.put(321, new String[] { "0", "常见问题" });
		helpCategories.put(322, new String[] { "321", "注册与登录" });
		helpCategories.put(323, new String[] { "321", "投资与回款" });
		helpCategories.put(324, new String[] { "321", "充值与提现" });
		helpCategories.put(330, new String[] { "0", "平台公告" });
		helpCategories.put(340, new String[] { "0", "关于我们" });
		String[][] arts = { { "322", "如何注册", "在登录页点击注册，输入手机号和短信验证码即可完成注册。" },
				{ "322", "忘记密码怎么办", "在登录页点击忘记密码，通过短信验证码重设密码。" },
				{ "323", "如何投资", "在产品页选择产品，输入金额和验证码后确认投资。" },
				{ "324", "提现手续费", "每笔提现收取 2 元手续费。" },
				{ "330", "平台上线公告", "平台已正式上线，欢迎使用。" },
				{ "340", "公司简介", "这是一个演示用的平台介绍。" } };
		for (String[] a : arts) {
			Article ar = new Article();
			ar.id = nextId++;
			ar.categoryId = Integer.parseInt(a[0]);
			ar.title = a[1];
			ar.content = a[2];
			ar.time = now - ar.id * 60_000L;
			articles.add(ar);
		}
		addMessage(0, "欢迎", "欢迎使用本平台。");
		addMessage(0, "系统维护通知", "本周日凌晨系统维护一小时。");
		appZips.put("1.0.0", 0);
		String[] bankNames = { "工商银行", "农业银行", "中国银行", "建设银行", "招商银行" };
		for (int k = 0; k < bankNames.length; k++) banks.add(new String[] { String.valueOf(k + 1), bankNames[k] });
	}

	Message addMessage(int uid, String title, String content) {
		Message m = new Message();
		m.id = nextId++;
		m.uid = uid;
		m.title = title;
		m.content = content;
		m.time = System.currentTimeMillis();
		messages.add(m);
		return m;
	}

	String code(int digits) {
		StringBuilder b = new StringBuilder();
		for (int k = 0; k < digits; k++) b.append(random.nextInt(10));
		return b.toString();
	}

	String token() {
		StringBuilder b = new StringBuilder();
		for (int k = 0; k < 32; k++) b.append(Character.forDigit(random.nextInt(16), 16));
		return b.toString();
	}

	User userByName(String name) {
		for (User u : users.values())
			if (name != null && (name.equals(u.username) || name.equals(u.phone) || name.equals(u.email) && u.emailVerified)) return u;
		return null;
	}

	void log(User u, int type, double amount, String info) {
		u.fundLog.add(0, Json.obj("id", String.valueOf(nextId++), "uid", String.valueOf(u.uid), "type", String.valueOf(type),
				"affect_money", StubServer.money(amount), "account_money", StubServer.money(u.balance), "collect_money",
				StubServer.money(collect(u)), "freeze_money", StubServer.money(u.frozen), "info", info, "add_time",
				StubServer.date(System.currentTimeMillis()), "add_ip", "127.0.0.1", "target_uid", "0", "taget_uname", ""));
	}

	List<Investment> investmentsOf(User u) {
		List<Investment> l = new ArrayList<>();
		for (Product p : products.values()) for (Investment i : p.investments) if (i.uid == u.uid) l.add(i);
		l.sort((a, b) -> Long.compare(b.time, a.time));
		return l;
	}

	/** Capital plus interest still to be received. */
	double collect(User u) {
		double s = 0;
		for (Investment i : investmentsOf(u)) s += i.amount + i.interest;
		return s;
	}

	double collectInterest(User u) {
		double s = 0;
		for (Investment i : investmentsOf(u)) s += i.interest;
		return s;
	}
}
