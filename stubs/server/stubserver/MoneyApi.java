// Stand-in for the app's API server (see StubServer): money paths (area 4): recharge orders
// (created and signed; the payment itself stays unpaid, as the payment stand-ins answer; only a
// test's own call, StubServer.payRecharge, marks one paid), bank cards, areas, balances, fund,
// recharge and withdrawal logs, withdrawals with their fee, cash envelopes, points.
package stubserver;

import static stubserver.Json.obj;
import static stubserver.StubServer.money;
import static stubserver.StubServer.on;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.State.Card;
import stubserver.State.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Registers handlers with StubServer.on for the money paths, and every handler works on the shared
 * State reached through r.st. Most handlers also take the session user from r.user(). A recharge
 * order made by order() is stored with its status left unset, which the charge log shows as "未支付".
 * seedUser builds a paid recharge directly, sets the balance and writes a fund-log entry. A
 * withdrawal goes through requireVerified, the 100-yuan minimum, checkPayPassword, the card lookup
 * and the balance check, in that order. Only then does it take amount plus fee from the balance,
 * add the amount to frozen and log the change. Free withdrawals are counted as fee-zero
 * withdrawals of the last 30 days, against FREE_WITHDRAWALS.
 */
final class MoneyApi {
	static final double WITHDRAW_FEE = 2.0;
	static final int FREE_WITHDRAWALS = 3;
	static final String MERCHANT_KEY = "stub-merchant-key";
	static final String[][] AREAS = { { "1", "0", "中国" }, { "11", "1", "北京" }, { "12", "1", "上海" }, { "13", "1", "广东" },
			{ "1101", "11", "北京市" }, { "1201", "12", "上海市" }, { "1301", "13", "广州市" }, { "1302", "13", "深圳市" } };

	/** What a recharge or withdrawal needs first, in the words the app's listeners match on. */
	static void requireVerified(User u, boolean card) {
		if (u.phone.isEmpty()) throw new Fail(0, "请先进行手机认证");
		if (u.realName.isEmpty()) throw new Fail(0, "请先进行身份认证");
		if (card && u.cards.isEmpty()) throw new Fail(0, "请先绑定银行卡");
	}

	static Map<String, Object> card(Card c) {
		return obj("id", c.id, "bank_id", c.id, "bankid", c.bankId, "bank_name", c.bankName, "card_no", tail(c.cardNo), "bank_num",
				tail(c.cardNo), "bank_address", c.bankAddress, "auth_status", "1", "logo", "https://m.lendingsite.example/img/bank/" + c.bankId + ".png");
	}

	static String tail(String no) { return no.length() <= 4 ? no : "**** " + no.substring(no.length() - 4); }

	static int withdrawalsThisMonth(Req r, User u) {
		int n = 0;
		long monthAgo = System.currentTimeMillis() - 30L * 86400_000L;
		for (State.Withdrawal w : r.st.withdrawals) if (w.uid == u.uid && w.time > monthAgo && w.fee == 0) n++;
		return n;
	}

	static double fee(Req r, User u, boolean useFree) {
		return useFree && withdrawalsThisMonth(r, u) < FREE_WITHDRAWALS ? 0 : WITHDRAW_FEE;
	}

	static State.Withdrawal withdraw(Req r, User u, double amount, String payPassword, int cardId, double fee) {
		requireVerified(u, true);
		if (amount < 100) throw new Fail(0, "单笔提现金额必须大于等于100元");
		PersonApi.checkPayPassword(u, payPassword);
		Card c = null;
		for (Card k : u.cards) if (k.id == cardId) c = k;
		if (c == null) throw new Fail(0, "请选择提现银行卡");
		if (amount + fee > u.balance) throw new Fail(0, "提现金额超出账号总余额！");
		State.Withdrawal w = new State.Withdrawal();
		w.id = r.st.nextId++;
		w.uid = u.uid;
		w.cardId = c.id;
		w.amount = amount;
		w.fee = fee;
		w.time = System.currentTimeMillis();
		r.st.withdrawals.add(0, w);
		u.balance -= amount + fee;
		u.frozen += amount;
		r.st.log(u, 4, -(amount + fee), "提现申请，手续费" + money(fee) + "元");
		return w;
	}

	static Map<String, Object> userYue(Req r, User u) {
		return obj("total_money", money(u.balance + u.frozen + r.st.collect(u)), "account_money", money(u.balance), "money_freeze",
				money(u.frozen), "available_money", money(u.balance), "free_money", money(u.totalInterest), "collect_money", money(r.st.collect(u)));
	}

	static State.Recharge order(Req r, User u, double amount) {
		if (amount < 50) throw new Fail(0, "充值金额不得少于50元");
		State.Recharge o = new State.Recharge();
		o.orderNo = "R" + System.currentTimeMillis() + r.st.code(3);
		o.uid = u.uid;
		o.amount = amount;
		o.time = System.currentTimeMillis();
		r.st.recharges.put(o.orderNo, o);
		StubServer.log("recharge order " + o.orderNo + " of " + money(amount) + " for uid " + u.uid + " (unpaid)");
		return o;
	}

	/**
	 * A test's user: registered (user name = phone) with the phone and real name verified and a pay
	 * password; with a bank card if asked, the given number of transferable rate cards (type 2
	 * envelopes) and, when balance is above 0, one recharge of that amount, paid.
	 */
	static void seedUser(State st, String phone, String password, String payPassword, boolean card, int rateCards, double balance) {
		User u = AccountApi.create(new Req(st), phone, phone, password, "");
		u.payPassword = payPassword;
		u.realName = "测试用户";
		u.idCard = PersonApi.idCard("1101011990" + phone.substring(phone.length() - 7));
		if (card) {
			Card c = new Card();
			c.id = st.nextId++;
			c.bankId = 1;
			c.bankName = st.banks.get(0)[1];
			c.cardNo = "6222020000" + phone;
			u.cards.add(c);
		}
		for (int k = 0; k < rateCards; k++) {
			State.Envelope e = new State.Envelope();
			e.id = st.nextId++;
			e.uid = u.uid;
			e.type = 2;
			e.money = 1 + k * 0.5;
			e.condition = "投资可用";
			e.expire = System.currentTimeMillis() + 30L * 86400_000L;
			st.envelopes.add(e);
		}
		if (balance > 0) {
			State.Recharge o = new State.Recharge();
			o.orderNo = "R" + System.currentTimeMillis() + st.code(3);
			o.uid = u.uid;
			o.amount = balance;
			o.time = System.currentTimeMillis();
			o.status = 1;
			st.recharges.put(o.orderNo, o);
			u.balance = balance;
			st.log(u, 1, balance, "充值 " + o.orderNo);
		}
	}

	static void register() {
		on("/service/v2/charge/index", r -> {
			User u = r.user();
			requireVerified(u, true);
			return card(u.cards.get(0));
		});
		on("/service/v2/charge/detail", r -> {
			User u = r.user();
			requireVerified(u, true);
			State.Recharge o = order(r, u, r.d("money", "请正确输入金额"));
			Card c = u.cards.get(0);
			return obj("acct_name", u.realName, "busi_partner", "101001", "card_no", c.cardNo, "dt_order",
					new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(o.time)), "id_no", u.idCard,
					"lianlian_merc_code", "stub-merchant", "money_order", money(o.amount), "no_order", o.orderNo, "notify_url",
					"https://www.lendingsite.example/service/v2/charge/notify", "risk_item",
					Json.write(obj("user_info_mercht_userno", String.valueOf(u.uid), "user_info_bind_phone", u.phone)), "user_id", String.valueOf(u.uid));
		});
		on("/service/v2/charge/getsign", r -> {
			r.user();
			return obj("sign", StubServer.md5(r.need("content", "签名内容为空") + "&key=" + MERCHANT_KEY));
		});
		on("/service/v1/recharge/getRechargePostInfo", r -> {
			User u = r.user();
			requireVerified(u, true);
			State.Recharge o = order(r, u, r.d("money", "请正确输入金额"));
			Map<String, Object> m = obj("orderNo", o.orderNo, "amount", money(o.amount), "way", r.s("way"), "userId", String.valueOf(u.uid),
					"cardNo", u.cards.get(0).cardNo, "notifyUrl", "https://japi.finance-app.example/service/v1/recharge/notify");
			m.put("sign", StubServer.md5(Json.write(m) + MERCHANT_KEY));
			return m;
		});
		on("/service/v2/charge/addcard", r -> {
			User u = r.user();
			requireVerified(u, false);
			Map<String, Object> banks = new LinkedHashMap<>();
			for (String[] b : r.st.banks) banks.put(b[1], b[1]);
			return obj("bank_list", banks, "real_name", u.realName);
		});
		on("/service/v2/charge/doaddcard", r -> {
			User u = r.user();
			requireVerified(u, false);
			String no = r.need("bank_num", "您还未输入银行卡号").replace(" ", "");
			if (no.length() < 13 || no.length() > 30) throw new Fail(0, "银行卡号输入不正确");
			String bank = r.need("bank_name", "请选择开户银行");
			int bankId = 0;
			for (String[] b : r.st.banks) if (b[1].equals(bank)) bankId = Integer.parseInt(b[0]);
			if (bankId == 0) throw new Fail(0, "不支持该银行");
			AccountApi.checkSms(r, u.phone, r.need("smscode", "请输入验证码"));
			for (Card c : u.cards) if (c.cardNo.equals(no)) throw new Fail(0, "该银行卡已绑定");
			Card c = new Card();
			c.id = r.st.nextId++;
			c.bankId = bankId;
			c.bankName = bank;
			c.cardNo = no;
			c.bankAddress = r.s("bank_address");
			c.province = r.s("bank_province");
			c.city = r.s("bank_city");
			u.cards.add(c);
			return r.ok("银行卡绑定成功", "");
		});
		on("/service/v2/charge/surportbanks", r -> {
			List<Object> l = new ArrayList<>();
			for (String[] b : r.st.banks) l.add(b[1]);
			return l;
		});
		on("/service/v2/help/getarea", r -> {
			List<Object> l = new ArrayList<>();
			for (String[] a : AREAS) if (a[1].equals(r.has("rid") ? r.s("rid") : "1")) l.add(obj("id", a[0], "name", a[2]));
			return obj("list", l);
		});
		on("/service/v2/capital/accountinfo", r -> userYue(r, r.user()));
		on("/service/v2/capital/logs", r -> obj("list", StubServer.page(r.user().fundLog, r.i("page_no", 1), 12)));
		on("/service/v2/capital/chargelog", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			for (State.Recharge o : r.st.recharges.values())
				if (o.uid == u.uid) l.add(0, obj("id", o.orderNo, "add_time", StubServer.date(o.time), "money", money(o.amount), "status",
						o.status == 1 ? "充值成功" : "未支付", "way", "快捷支付"));
			return obj("list", StubServer.page(l, r.i("page_no", 1), 12));
		});
		on("/service/v2/capital/withdraw", r -> {
			User u = r.user();
			requireVerified(u, true);
			List<Object> l = new ArrayList<>();
			for (Card c : u.cards) l.add(card(c));
			int last = u.cards.get(u.cards.size() - 1).id;
			for (State.Withdrawal w : r.st.withdrawals) if (w.uid == u.uid) { last = w.cardId; break; }
			return obj("banklist", l, "free_money", money(u.balance), "last_bank_id", last, "real_name", u.realName,
					"account_money", money(u.balance), "fee", money(WITHDRAW_FEE));
		});
		on("/service/v2/capital/actwithdraw", r -> {
			User u = r.user();
			double amount = r.d("amount", "请输入提现金额");
			State.Withdrawal w = withdraw(r, u, amount, r.s("pwd"), r.i("bank_id", 0), 0);
			return r.ok("提现申请提交成功", obj("id", String.valueOf(w.id)));
		});
		on("/service/v2/capital/withdrawlog", r -> {
			User u = r.user();
			List<Object> pending = new ArrayList<>(), done = new ArrayList<>();
			for (State.Withdrawal w : r.st.withdrawals) {
				if (w.uid != u.uid) continue;
				Map<String, Object> m = obj("id", String.valueOf(w.id), "add_time", StubServer.date(w.time), "withdraw_money", money(w.amount),
						"withdraw_fee", money(w.fee), "status", w.status == 0 ? "处理中" : "已到账", "wprocess", w.status == 0 ? "处理中" : "已到账");
				(w.status == 0 ? pending : done).add(m);
			}
			return obj("need_process_list", pending, "processed_list", StubServer.page(done, r.i("page_no", 1), 12), "list",
					StubServer.page(done, r.i("page_no", 1), 12));
		});
		on("/service/v2/withdraw/loadWithdrawData.json", r -> {
			User u = r.user();
			requireVerified(u, true);
			List<Object> l = new ArrayList<>();
			for (Card c : u.cards) l.add(card(c));
			return obj("account_money", money(u.balance), "free_withdraw_count", Math.max(0, FREE_WITHDRAWALS - withdrawalsThisMonth(r, u)),
					"pay_money", money(WITHDRAW_FEE), "bank_list", l);
		});
		on("/service/v2/withdraw/checkBefWithdraw.json", r -> {
			User u = r.user();
			double amount = r.d("withdraw_money", "请输入提现金额");
			if (amount > u.balance) throw new Fail(0, "提现金额超出账号总余额！");
			double fee = fee(r, u, "Y".equals(r.s("use_free_chance")));
			return obj("withdraw_fee", fee, "withdraw_fee1", fee, "withdraw_fee2", 0.0);
		});
		on("/service/v2/withdraw/doWithdraw.json", r -> {
			User u = r.user();
			double amount = r.d("withdraw_money", "请输入提现金额");
			State.Withdrawal w = withdraw(r, u, amount, r.s("pin_pass"), r.i("bank_id", 0), fee(r, u, "Y".equals(r.s("use_free_chance"))));
			return r.ok("提现申请提交成功", obj("id", String.valueOf(w.id), "withdraw_fee", w.fee));
		});
		on("/service/v1/cashEnvelope/listCashEnvelope.json", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			long now = System.currentTimeMillis();
			for (State.Envelope e : r.st.envelopes) {
				if (e.uid != u.uid || e.type != 1 || r.i("flag", 0) == 1 && (e.useStatus != 0 || e.expire < now)) continue;
				l.add(obj("activateConditionDesc", e.condition, "activateStatus", 1, "activateStatusLabel", "已激活", "cashEnvelopeId", e.id,
						"envelopeType", e.type, "envelopeTypeLabel", "现金红包", "expireTime", (int) (e.expire / 1000), "expireTimeLabel",
						StubServer.day(e.expire), "money", e.money, "moneyLabel", money(e.money) + "元", "useStatus", e.useStatus,
						"useStatusLabel", e.useStatus == 0 ? "未使用" : "已使用"));
			}
			return l;
		});
		on("/service/v1/cashEnvelope/getRegisterEnvelopeTotal.json", r -> {
			User u = r.user();
			double s = 0;
			for (State.Envelope e : r.st.envelopes) if (e.uid == u.uid && e.type == 1) s += e.money;
			return money(s);
		});
		on("/service/v2/user/scoreinfo", r -> obj("scores", String.valueOf(r.user().score)));
	}
}
