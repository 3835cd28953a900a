// Stand-in for the app's API server (see StubServer): investing paths (area 3 and the invest
// confirm of area 4): product lists and categories, product detail and its sub-pages, investing
// (amount checked against the product's remaining amount and the user's balance), experience
// money, quick-invest, auto-invest rules and queue, auto-booking, the invest captcha image.
package stubserver;

import static stubserver.Json.obj;
import static stubserver.StubServer.money;
import static stubserver.StubServer.on;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.State.Investment;
import stubserver.State.Product;
import stubserver.State.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class InvestApi {
	static final String[] TYPES = { "1_融信用", "5_融抵押", "8_融合作", "9_融租赁", "10_债权转让", "11_资产标" };

	static Map<String, Object> info(Product p) {
		return obj("activity_reward", "0", "id", String.valueOf(p.id), "borrow_name", p.name, "borrow_type", String.valueOf(p.borrowType),
				"reward_type", "0", "borrow_status", status(p), "borrow_money", money(p.money), "repayment_type",
				String.valueOf(p.repaymentType), "borrow_interest_rate", String.valueOf(p.rate), "borrow_duration", String.valueOf(p.duration),
				"has_borrow", money(p.borrowed), "pro_provide", "", "first_verify_time", String.valueOf(p.addTime / 1000),
				"borrow_type_name", p.typeName, "cooperate_flag", String.valueOf(p.cooperateFlag), "auto_publish", "0", "is_tuijian",
				p.id == 100 ? "1" : "0", "vip_status", p.vipStatus, "other_reward", "0", "schedular_time", "0", "reward_num", "0",
				"invest_type", String.valueOf(p.investType), "add_pre_num", 0, "progress", p.progress(),
				"countdownSale", Math.max(0, p.saleTime - System.currentTimeMillis()));
	}

	static String status(Product p) { return p.left() > 0 ? "2" : "6"; }

	static Product product(Req r) {
		Product p = r.st.products.get(r.i("id", r.i("borrow_id", -1)));
		if (p == null) throw new Fail(0, "项目不存在");
		return p;
	}

	static double interest(Product p, double amount) {
		double v = p.repaymentType == 1 ? amount * p.rate / 100 * p.duration / 365 : amount * p.rate / 100 * p.duration / 12;
		return Math.round(v * 100) / 100.0;
	}

	static List<Product> listed(Req r) {
		List<Product> l = new ArrayList<>();
		for (Product p : r.st.products.values())
			if (!r.has("borrow_type") || r.s("borrow_type").equals(String.valueOf(p.borrowType)) || r.s("borrow_type").equals("-1")) l.add(p);
		l.sort((a, b) -> Boolean.compare(a.left() <= 0, b.left() <= 0));
		return l;
	}

	/** Invests amount of the user's balance in p; exp is the experience money used instead. */
	static Investment invest(Req r, User u, Product p, double amount, double exp, boolean auto) {
		if (p.left() <= 0) throw new Fail(0, "该项目已满标");
		if (amount <= 0) throw new Fail(0, "请输入正确的投资金额");
		if (amount > p.left()) throw new Fail(0, "投资金额不能大于剩余可投金额" + money(p.left()) + "元");
		if (exp == 0 && amount > u.balance) throw new Fail(0, "账户余额不足，请先充值");
		Investment i = new Investment();
		i.id = r.st.nextId++;
		i.uid = u.uid;
		i.productId = p.id;
		i.amount = amount;
		i.exp = exp;
		i.interest = interest(p, amount);
		i.time = System.currentTimeMillis();
		i.auto = auto;
		i.userName = u.username;
		p.investments.add(0, i);
		p.borrowed += amount;
		if (exp == 0) {
			u.balance -= amount;
			r.st.log(u, 2, -amount, "投资 " + p.name);
		}
		return i;
	}

	static Map<String, Object> result(User u, Product p, Investment i, double reward) {
		return obj("account_money", money(u.balance), "extend_profit_info", reward > 0 ? "现金红包奖励 " + money(reward) + " 元" : "",
				"invest_id", String.valueOf(i.id), "invest_money", i.amount, "investor_interest", i.interest, "reward_money", reward,
				"signFlag", u.autoSignContract == 1 ? 0 : 1);
	}

	static void checkCaptcha(Req r) {
		String want = r.st.captchas.get(r.token());
		if (want == null || !want.equals(r.s("vcode"))) throw new Fail(0, "验证码错误");
		r.st.captchas.remove(r.token());
	}

	static void register() {
		on("/service/v1/product/bidList.json", r -> {
			List<Object> l = new ArrayList<>();
			for (Product p : StubServer.page(listed(r), r.i("page_no", 1), 12)) l.add(info(p));
			return l;
		});
		on("/service/v1/product/queryCount.json", r -> {
			List<Object> l = new ArrayList<>();
			for (String t : TYPES) {
				String[] kv = t.split("_");
				int count = 0;
				for (Product p : r.st.products.values()) if (String.valueOf(p.borrowType).equals(kv[0]) && p.left() > 0) count++;
				l.add(obj("b_count", count, "borrow_type", Integer.parseInt(kv[0]), "borrow_type_name", kv[1], "desc", kv[1] + "类产品"));
			}
			return l;
		});
		on("/service/v1/product/herald.json", r -> StartApi.heralds(r));
		on("/service/v2/invest/borrowlist", r -> {
			List<Object> list = new ArrayList<>();
			for (Product p : StubServer.page(listed(r), r.i("page_no", 1), 12)) list.add(info(p));
			return obj("list", list, "loanlist", new ArrayList<>(), "preloanlist", new ArrayList<>(), "cur_time",
					String.valueOf(System.currentTimeMillis() / 1000));
		});
		on("/service/v2/invest/detail", r -> {
			Product p = product(r);
			Map<String, Object> d = info(p);
			d.put("vip_status", String.valueOf(p.vipStatus));
			d.putAll(obj("credit_rating", p.borrower.get("credit_rating"), "rate_string", p.rate + "%", "cover_img",
					"https://m.lendingsite.example/img/product/" + p.id + ".png", "is_hand", "0", "leftday",
					String.valueOf(Math.max(0, 30 - (System.currentTimeMillis() - p.addTime) / 86400_000L)), "borrow_max", money(p.left()),
					"borrow_info", p.borrower.get("borrow_info"), "ispreloan", false, "countdown", 0, "temp_time", "0"));
			return d;
		});
		on("/service/v2/invest/goinvest", r -> {
			User u = r.user();
			Product p = product(r);
			if (p.left() <= 0) throw new Fail(0, "该项目已满标");
			return obj("account_money", money(u.balance), "need", money(p.left()), "hasToPay", p.left(), "leftBorrowMoney", p.left(),
					"repayment_type", String.valueOf(p.repaymentType), "repayment_type_val", p.repaymentType == 1 ? "到期还本付息" : "按月付息，到期还本",
					"borrow_interest_rate", String.valueOf(p.rate), "borrow_duration", p.duration + (p.repaymentType == 1 ? "天" : "个月"),
					"new_year", 0);
		});
		on("/service/v2/invest/investlog", r -> {
			List<Object> l = new ArrayList<>();
			for (Investment i : StubServer.page(product(r).investments, r.i("page_no", 1), 12))
				l.add(obj("investor_capital", money(i.amount), "add_time", StubServer.date(i.time), "user_name", mask(i.userName),
						"pre_auto_no", "", "pre_id", "", "is_auto", i.auto ? "1" : "0", "exp_capital", money(i.exp)));
			return obj("list", l);
		});
		on("/service/v2/invest/progress", r -> {
			Product p = product(r);
			String[] steps = { "发布借款", "资金募集", "满标审核", "放款", "还款中", "还款完成" };
			int reached = p.left() > 0 ? 2 : 3;
			List<Object> l = new ArrayList<>();
			for (int k = 0; k < steps.length; k++)
				l.add(obj("time", k < reached ? StubServer.day(k == 0 ? p.addTime : System.currentTimeMillis()) : "", "step", steps[k], "status",
						k < reached ? 1 : 0));
			return obj("list", l);
		});
		on("/service/v2/invest/borrowerinfo", r -> {
			Product p = product(r);
			Map<String, Object> m = new LinkedHashMap<>(p.borrower);
			m.put("borrow_type", String.valueOf(p.borrowType));
			m.put("cooperate_flag", String.valueOf(p.cooperateFlag));
			return m;
		});
		on("/service/v2/invest/pawninfo", r -> new LinkedHashMap<>(product(r).pawn));
		StubServer.Api photos = r -> {
			Product p = product(r);
			List<Object> l = new ArrayList<>();
			for (int k = 1; k <= 3; k++) l.add("https://m.lendingsite.example/img/" + r.path.substring(r.path.lastIndexOf('/') + 1) + "/" + p.id + "_" + k + ".png");
			return obj("list", l);
		};
		on("/service/v2/invest/pawnpics", photos);
		on("/service/v2/invest/papers", photos);
		on("/service/v2/invest/requestinvest", r -> {
			r.need("name", "请输入姓名");
			r.need("contact", "请输入联系电话");
			r.d("amount", "请输入借款金额");
			StubServer.log("borrow application from " + r.s("name") + " " + r.s("contact") + " amount " + r.s("amount"));
			return r.ok("借款申请已提交", "");
		});
		on("/service/v2/invest/iverify", r -> {
			String code = r.st.code(4);
			r.st.captchas.put(r.token(), code);
			StubServer.log("invest captcha for session " + r.token() + ": " + code);
			return new Web.Raw("image/png", Png.digits(code, 4));
		});
		on("/service/v2/invest/investmoney", r -> {
			User u = r.user();
			Product p = product(r);
			if (u.realName.isEmpty()) throw new Fail(0, "请先进行实名认证");
			double amount = r.d("money", "请输入正确的投资金额");
			if (p.investType == 3 && amount > 10000) throw new Fail(0, "新手标一次投标不能大于10000元");
			checkCaptcha(r);
			State.Envelope env = null;
			if (r.i("renID", 0) > 0) {
				for (State.Envelope e : r.st.envelopes) if (e.id == r.i("renID", 0) && e.uid == u.uid && e.useStatus == 0) env = e;
				if (env == null) throw new Fail(0, "现金红包不可用");
			}
			Investment i = invest(r, u, p, amount, 0, false);
			double reward = 0;
			if (env != null) {
				env.useStatus = 1;
				reward = env.money;
				u.balance += reward;
				r.st.log(u, 3, reward, "现金红包");
			}
			if (r.has("jxkid")) PersonApi.useCard(r, u, r.i("jxkid", 0), i);
			return r.ok("投资成功", result(u, p, i, reward));
		});
		on("/service/v2/invest/investexpmoney", r -> {
			User u = r.user();
			Product p = product(r);
			checkCaptcha(r);
			if (u.exp <= 0) throw new Fail(0, "您的体验金不足");
			double amount = Math.min(u.exp, p.left());
			Investment i = invest(r, u, p, amount, amount, false);
			u.exp -= amount;
			return r.ok("体验金投资成功", obj("invest_id", String.valueOf(i.id), "interest", String.valueOf(i.interest), "money",
					String.valueOf(i.amount), "extend_profit_info", ""));
		});
		on("/service/v2/user/getuserexp", r -> {
			User u = r.user();
			if (u.exp <= 0) throw new Fail(0, "您的体验金不足,不能进行体验金投标");
			return obj("exp_value", money(u.exp));
		});
		on("/service/v2/invest/shortcutinvest", r -> {
			User u = r.user();
			Product p = product(r);
			if (u.realName.isEmpty()) throw new Fail(0, "请先进行实名认证");
			int type = Integer.parseInt(String.valueOf(u.quick.getOrDefault("tender_type", "3")));
			double amount = type == 1 ? Double.parseDouble(String.valueOf(u.quick.get("tender_account")))
					: type == 2 ? Math.floor(u.balance * Double.parseDouble(String.valueOf(u.quick.get("tender_rate"))) / 100) : Math.floor(u.balance);
			amount = Math.min(amount, p.left());
			if (amount < 50) throw new Fail(0, "可投金额不足50元，请先充值");
			Investment i = invest(r, u, p, amount, 0, false);
			return r.ok("一键投资成功", result(u, p, i, 0));
		});
		// quick-invest setting
		on("/service/v2/user/showsort", r -> {
			User u = r.user();
			return obj("tender_type", String.valueOf(u.quick.getOrDefault("tender_type", "3")), "tender_account",
					String.valueOf(u.quick.getOrDefault("tender_account", "")), "tender_rate", String.valueOf(u.quick.getOrDefault("tender_rate", "")));
		});
		on("/service/v2/user/sortborrow", r -> {
			User u = r.user();
			String type = r.need("tender_type", "请选择投标方式");
			if (type.equals("1") && r.d("tender_account", "请输入投标金额") < 50) throw new Fail(0, "投标金额不能小于50元");
			if (type.equals("2")) {
				double rate = r.d("tender_rate", "请输入投标比例");
				if (rate < 1 || rate > 20) throw new Fail(0, "投标比例只能在1%到20%之间");
			}
			u.quick.clear();
			u.quick.put("tender_type", type);
			u.quick.put("tender_account", r.s("tender_account"));
			u.quick.put("tender_rate", r.s("tender_rate"));
			return r.ok("保存成功", "");
		});
		// auto-invest rules
		on("/service/v2/autoborrow/lists", r -> {
			List<Object> l = new ArrayList<>();
			for (State.AutoRule a : r.user().autoRules) {
				Map<String, Object> m = new LinkedHashMap<>(a.detail);
				m.put("id", String.valueOf(a.id));
				m.put("status", String.valueOf(a.status));
				l.add(m);
			}
			return obj("list", l);
		});
		on("/service/v2/autoborrow/edit", r -> {
			User u = r.user();
			Map<String, Object> detail = null;
			if (r.has("id")) {
				State.AutoRule a = rule(r, u);
				detail = new LinkedHashMap<>(a.detail);
				detail.put("id", String.valueOf(a.id));
				detail.put("status", String.valueOf(a.status));
			}
			return obj("detail", detail, "borrow_type_name", String.join(",", TYPES), "repayment_type",
					obj("1", "到期还本付息", "2", "按月付息，到期还本", "3", "等额本息"), "borrow_month_time", periods("个月", 1, 3, 6, 12, 24),
					"borrow_day_time", periods("天", 7, 15, 30, 60, 90));
		});
		on("/service/v2/autoborrow/doedit", r -> {
			User u = r.user();
			State.AutoRule a;
			if (r.has("id")) a = rule(r, u);
			else {
				a = new State.AutoRule();
				a.id = r.st.nextId++;
				u.autoRules.add(a);
			}
			a.detail.clear();
			for (Map.Entry<String, Object> e : r.data.entrySet()) if (!e.getKey().equals("id")) a.detail.put(e.getKey(), String.valueOf(e.getValue()));
			if (r.has("status")) a.status = r.i("status", 1);
			return r.ok("保存成功", "");
		});
		on("/service/v2/autoborrow/editstatus", r -> {
			User u = r.user();
			State.AutoRule a = rule(r, u);
			if (r.i("status", 0) == 1 && !(u.autoSignContract == 1 && u.contractSigned)) throw new Fail(0, "请先授权自动签署合同");
			a.status = r.i("status", 0);
			return r.ok(a.status == 1 ? "已开启" : "已关闭", "");
		});
		on("/service/v2/autoborrow/del", r -> {
			User u = r.user();
			u.autoRules.remove(rule(r, u));
			return r.ok("删除成功", "");
		});
		on("/service/v2/autoborrow/queue", r -> {
			User me = r.user();
			List<Object> l = new ArrayList<>();
			for (String t : new String[] { "1个月", "3个月", "6个月", "12个月" }) {
				int total = 0, valid = 0, mine = 0;
				for (User u : r.st.users.values()) for (State.AutoRule a : u.autoRules) {
					total++;
					if (a.status == 1) valid++;
					if (u == me && a.status == 1) mine = valid;
				}
				l.add(obj("title", t, "borrow_duration", t, "rank", mine == 0 ? "未排队" : "第" + mine + "位", "count", String.valueOf(total),
						"valid", String.valueOf(valid)));
			}
			return obj("list", l);
		});
		// auto-booking
		on("/service/v2/autopre/edit", r -> {
			User u = r.user();
			List<Object> times = new ArrayList<>();
			for (int m : new int[] { 1, 3, 6, 12 })
				times.add(obj("val", m, "name", m + "个月", "ischeck", ("1").equals(String.valueOf(u.autoPre.get("p_" + m)))
						|| String.valueOf(u.autoPre.get("borrow_period")).contains("\"p_" + m + "\"")));
			// a user's setting, or the unset one; what a saved setting left out (the app drops empty values) reads as unset
			Map<String, Object> detail = obj("status", "0", "tender_type", "3", "tender_account", "", "tender_rate", "", "repayment_type", "0",
					"borrow_period_type", "1", "borrow_type", "", "jxk_status", "0", "jxk_order", "0", "jxk_invest_limit", "", "auto_adjust", "0");
			detail.putAll(u.autoPre);
			return obj("detail", detail, "borrow_type_name", String.join(",", TYPES),
					"borrow_time", times, "repayment_type", obj("1", "到期还本付息", "2", "按月付息，到期还本"));
		});
		on("/service/v2/autopre/doedit", r -> {
			User u = r.user();
			if (r.i("status", 0) == 1 && !(u.autoSignContract == 1 && u.contractSigned)) throw new Fail(0, "请先授权自动签署合同");
			u.autoPre.clear();
			for (Map.Entry<String, Object> e : r.data.entrySet()) u.autoPre.put(e.getKey(), String.valueOf(e.getValue()));
			return r.ok("保存成功", "");
		});
	}

	private static State.AutoRule rule(Req r, User u) {
		for (State.AutoRule a : u.autoRules) if (String.valueOf(a.id).equals(r.s("id"))) return a;
		throw new Fail(0, "自动投标设置不存在");
	}

	private static Map<String, Object> periods(String unit, int... values) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int v : values) m.put(String.valueOf(v), v + unit);
		return m;
	}

	static String mask(String name) {
		if (name == null || name.length() < 2) return "*";
		return name.charAt(0) + "***" + name.charAt(name.length() - 1);
	}
}
