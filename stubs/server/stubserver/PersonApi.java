// Stand-in for the app's API server (see StubServer): personal-centre paths (area 5): user centre
// and status, real name (with the captcha image), phone and e-mail bindings, pay password set,
// change and check, user name change, returns and their schedule, investment history, rate cards,
// messages and their read flags, push setting, help categories and articles, friends and share
// info, contract (auto-sign) status and the signing page.
package stubserver;

import static stubserver.Json.obj;
import static stubserver.StubServer.money;
import static stubserver.StubServer.on;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import stubserver.State.Investment;
import stubserver.State.Product;
import stubserver.State.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Registers the personal-centre handlers, and each of them reads or changes the shared State
 * through r.st. Most take the session user from r.user(). The help pages, the captcha image, the
 * e-mail link and the two signing pages do not. schedule() splits an investment into periods: one
 * for repaymentType 1, otherwise one a month for the product's duration. Capital comes only in the
 * last period, and a period counts as repaid once its due time has passed. The returns list, the
 * monthly census and the investment detail are all built from it. Resetting the pay password needs
 * validateBankInfo to set payResetAllowed first; setPayPassword and checkCode clear the flag. The
 * e-mail and signing links hand out tokens kept in emailTokens, with "sign:" in front for signing.
 * The e-mail confirmation and dosign remove a token once it is used.
 */
final class PersonApi {
	static void checkPayPassword(User u, String pw) {
		if (u.payPassword.isEmpty()) throw new Fail(0, "请先设置交易密码");
		if (!u.payPassword.equals(pw)) throw new Fail(0, "交易密码错误");
	}

	static int level(Req r, User u) {
		double invested = 0;
		for (Investment i : r.st.investmentsOf(u)) invested += i.amount;
		return Math.min(4, 1 + (int) (invested / 10000));
	}

	/** Uses a rate card on an investment: its extra interest is added to the investment. */
	static void useCard(Req r, User u, int id, Investment i) {
		for (State.Envelope e : r.st.envelopes)
			if (e.id == id && e.uid == u.uid && e.type == 2 && e.useStatus == 0) {
				Product p = r.st.products.get(i.productId);
				e.useStatus = 1;
				e.investmentId = i.id;
				i.interest += Math.round(i.amount * e.money / 100 * p.duration / 12 * 100) / 100.0;
				return;
			}
		throw new Fail(0, "融金卡不可用");
	}

	/** The 18-character ID number of 17 digits: the digits and their check character (GB 11643). */
	static String idCard(String digits) {
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int k = 0; k < 17; k++) sum += (digits.charAt(k) - '0') * w[k];
		return digits + "10X98765432".charAt(sum % 11);
	}

	/** A plain placeholder picture (the invite QR code) as JPEG. */
	static byte[] jpeg(int w, int h) {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? 0x000000 : 0xffffff);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(img, "jpg", out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static String maskPhone(String p) { return p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p; }

	static List<Map<String, Object>> schedule(Req r, Investment i) {
		Product p = r.st.products.get(i.productId);
		List<Map<String, Object>> l = new ArrayList<>();
		int periods = p.repaymentType == 1 ? 1 : p.duration;
		for (int k = 1; k <= periods; k++) {
			long due = i.time + (p.repaymentType == 1 ? p.duration * 86400_000L : k * 30L * 86400_000L);
			double interest = Math.round(i.interest / periods * 100) / 100.0;
			l.add(obj("capital", money(k == periods ? i.amount : 0), "interest", money(interest), "deadline", StubServer.day(due), "status",
					due < System.currentTimeMillis() ? "已还款" : "待还款", "due", due, "period", k));
		}
		return l;
	}

	static Map<String, Object> message(State.Message m, User u) {
		return obj("id", String.valueOf(m.id), "title", m.title, "msg", m.content, "content", m.content, "send_time", StubServer.date(m.time),
				"status", m.readBy.contains(u.uid) ? 1 : 0);
	}

	static Map<String, Object> help(State st, State.Article a, boolean content) {
		String[] c = st.helpCategories.getOrDefault(a.categoryId, new String[] { "0", "" });
		return obj("id", a.id, "deaph", 2, "title", a.title, "pid", String.valueOf(a.categoryId), "type_name", c[1], "content",
				content ? URLEncoder.encode("<p>" + a.content + "</p>", StandardCharsets.UTF_8) : "", "art_time_str", StubServer.day(a.time), "art_img", "");
	}

	static void register() {
		on("/service/v2/user/usercenter", r -> {
			User u = r.user();
			int level = level(r, u), jxk = 0;
			double coupons = 0;
			for (State.Envelope e : r.st.envelopes)
				if (e.uid == u.uid && e.useStatus == 0) {
					if (e.type == 2) jxk++;
					else coupons += e.money;
				}
			return obj("user_name", u.username, "username_status", u.nameChanged ? 1 : 0, "push_set", u.pushSet, "available_money",
					money(u.balance), "total_interest", money(r.st.collectInterest(u) + u.totalInterest), "total_money",
					money(u.balance + u.frozen + r.st.collect(u)), "total_exp", money(u.exp), "coupon_money", money(coupons), "jxk_num",
					String.valueOf(jxk), "scores", String.valueOf(u.score), "user_level", String.valueOf(level), "time_limit",
					StubServer.day(u.regTime + 365L * 86400_000L), "auto_pre_set", level < 3 ? -1 : u.autoPre.isEmpty() ? 0 : 1,
					"one_key_invest_set", level < 3 ? -1 : u.quick.isEmpty() ? 0 : 1);
		});
		on("/service/v1/index/collectTotal.json", r -> {
			User u = r.user();
			// collectMoney is the capital still to come back (DaiShouFragment: "待收本金总额")
			return obj("collectInterest", money(r.st.collectInterest(u)), "collectMoney", money(r.st.collect(u) - r.st.collectInterest(u)));
		});
		on("/service/v2/user/changeUserName", r -> {
			User u = r.user();
			if (u.nameChanged) throw new Fail(0, "用户名只能修改一次");
			String name = r.need("username", "请输入用户名");
			if (r.st.userByName(name) != null) throw new Fail(0, "该用户名已被使用");
			u.username = name;
			u.nameChanged = true;
			return r.ok("修改成功", "");
		});
		on("/service/v2/user/userstatus", r -> {
			User u = r.user();
			return obj("phone_status", u.phone.isEmpty() ? 0 : 1, "id_status", u.realName.isEmpty() ? 0 : 1, "email_status", u.emailVerified ? 1 : 0,
					"bank_count", u.cards.size(), "logo", u.cards.isEmpty() ? "" : "https://m.lendingsite.example/img/bank/" + u.cards.get(0).bankId + ".png", "bank_num", u.cards.isEmpty() ? "" : u.cards.get(0).cardNo.substring(u.cards.get(0).cardNo.length() - 4));
		});
		on("/service/v2/user/getidcardstatus", r -> {
			User u = r.user();
			if (u.realName.isEmpty()) throw new Fail(0, "尚未实名认证");
			return obj("name", u.realName.charAt(0) + "**", "idcard", u.idCard.substring(0, 4) + "**********" + u.idCard.substring(14));
		});
		on("/service/v2/call/verify.json", r -> {
			String code = r.st.code(4);
			r.st.captchas.put(r.token(), code);
			StubServer.log("real-name captcha for session " + r.token() + ": " + code);
			return new Web.Raw("image/png", Png.digits(code, 4));
		});
		on("/service/v2/user/checkidcard.json", r -> {
			User u = r.user();
			if (!u.realName.isEmpty()) throw new Fail(0, "已完成实名认证");
			String name = r.need("name", "请输入正确的用户名和身份证号"), id = r.need("idcard", "请输入正确的用户名和身份证号");
			if (!id.matches("\\d{15}|\\d{17}[\\dxX]")) throw new Fail(0, "身份证号格式错误");
			String want = r.st.captchas.remove(r.token());
			if (want == null || !want.equals(r.s("code"))) throw new Fail(0, "图片验证码错误");
			for (User v : r.st.users.values()) if (id.equalsIgnoreCase(v.idCard)) throw new Fail(0, "该身份证号已被认证");
			u.realName = name;
			u.idCard = id;
			return r.ok("实名认证成功", "");
		});
		on("/service/v2/user/getphonestatus", r -> obj("phone", maskPhone(r.user().phone)));
		on("/service/v1/userSecurity/getSecurityCode.json", r -> {
			User u = r.user();
			String phone = r.i("type", 0) == 4 ? u.phone : r.need("phone", "请输入正确的手机号");
			if (r.i("type", 0) != 4 && r.st.userByName(phone) != null && !phone.equals(u.phone)) throw new Fail(0, "该手机号已被使用");
			return r.ok("验证码已发送", obj("code", AccountApi.sendSms(r, phone)));
		});
		on("/service/v1/userSecurity/checkCode.json", r -> {
			User u = r.user();
			AccountApi.checkSms(r, u.phone, r.need("code", "请输入验证码"));
			u.payResetAllowed = false;
			return r.ok("验证成功", "");
		});
		on("/service/v1/userSecurity/updateCode.json", r -> {
			User u = r.user();
			String phone = r.need("phone", "请输入正确的手机号");
			String want = r.st.smsCodes.get(phone);
			if (want == null || !want.equals(r.s("code"))) throw new Fail(0, "短信验证码错误");
			if (!u.realName.isEmpty() && !u.idCard.equalsIgnoreCase(r.s("idcard"))) throw new Fail(0, "身份证号不正确");
			User other = r.st.userByName(phone);
			if (other != null && other != u) throw new Fail(0, "该手机号已被使用");
			// the app takes this answer as the change done (MobileChangeResponseListener: "手机修改成功")
			u.phone = phone;
			return r.ok("手机修改成功", "");
		});
		StubServer.Api bindPhone = r -> {
			User u = r.user();
			String phone = r.need("phone", "请输入正确的手机号");
			AccountApi.checkSms(r, phone, r.need("smscode", "请输入短信验证码"));
			User other = r.st.userByName(phone);
			if (other != null && other != u) throw new Fail(0, "该手机号已被使用");
			u.phone = phone;
			return r.ok("手机绑定成功", "");
		};
		on("/service/v2/user/validatephone", bindPhone);
		on("/service/v2/user/changephone", bindPhone);
		on("/service/v2/user/getvalidatephonecode", r -> {
			r.user();
			// BindAuthCodeSendListener reads the reply as SendCodeResult and prefills its "phone" into the code input
			return r.ok("验证码已发送", obj("phone", AccountApi.sendSms(r, r.need("phone", "请输入正确的手机号"))));
		});
		on("/service/v2/user/getemailstatus", r -> {
			User u = r.user();
			if (!u.emailVerified) throw new Fail(0, "尚未绑定邮箱");
			return obj("email", u.email);
		});
		on("/service/v2/user/sendvalidateemail", r -> {
			User u = r.user();
			String email = r.need("email", "请输入正确的邮箱");
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(0, "请输入正确的邮箱");
			String token = r.st.token();
			u.pendingEmail = email;
			r.st.emailTokens.put(token, u);
			StubServer.log("mail to " + email + ": confirm at https://www.lending-service.example/service/v2/user/verifyemail?token=" + token);
			return r.ok("一封邮件已发送至" + email, "");
		});
		on("/service/v2/user/verifyemail", r -> {
			User u = r.st.emailTokens.remove(r.s("token"));
			String text = u == null ? "链接无效" : "邮箱 " + u.pendingEmail + " 绑定成功";
			if (u != null) {
				u.email = u.pendingEmail;
				u.emailVerified = true;
			}
			return new Web.Raw("text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>");
		});
		on("/service/v2/msg/msgset", r -> {
			User u = r.user();
			u.pushSet = r.i("status", u.pushSet);
			return r.ok(u.pushSet == 1 ? "已开启推送" : "已关闭推送", "");
		});
		on("/service/v1/user/changePayPassword.json", r -> {
			User u = r.user();
			checkPayPassword(u, r.s("oldPassword"));
			if (!u.realName.isEmpty() && !u.idCard.equalsIgnoreCase(r.s("idcard"))) throw new Fail(0, "身份证号不正确");
			String pw = r.need("newPassword", "请输入新交易密码");
			AccountApi.checkPassword(pw);
			if (pw.equals(u.password)) throw new Fail(0, "交易密码不能与登录密码相同");
			u.payPassword = pw;
			return r.ok("交易密码修改成功", "");
		});
		on("/service/v1/user/validateBankInfo.json", r -> {
			User u = r.user();
			String no = r.need("bankNum", "请输入银行卡号").replace(" ", "");
			boolean ok = false;
			for (State.Card c : u.cards) ok |= c.cardNo.equals(no);
			if (!ok || u.idCard.isEmpty() || !u.idCard.equalsIgnoreCase(r.s("idcard"))) throw new Fail(0, "银行卡号或身份证号不正确");
			u.payResetAllowed = true;
			return r.ok("验证成功", "");
		});
		on("/service/v1/user/setPayPassword.json", r -> {
			User u = r.user();
			if (!u.payResetAllowed) throw new Fail(0, "请先验证银行卡信息");
			String pw = r.need("newPassword", "请输入交易密码");
			AccountApi.checkPassword(pw);
			if (pw.equals(u.password)) throw new Fail(0, "交易密码不能与登录密码相同");
			u.payPassword = pw;
			u.payResetAllowed = false;
			return r.ok("交易密码设置成功", "");
		});
		on("/service/v2/invest/interests", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			double money = 0, interest = 0;
			boolean done = r.i("flag", 0) == 1;
			for (Investment i : r.st.investmentsOf(u)) {
				Product p = r.st.products.get(i.productId);
				for (Map<String, Object> s : schedule(r, i)) {
					if (done != "已还款".equals(s.get("status"))) continue;
					money += Double.parseDouble((String) s.get("capital")); // the header's 本金
					interest += Double.parseDouble((String) s.get("interest"));
					l.add(obj("id", String.valueOf(i.id), "borrow_id", String.valueOf(p.id), "borrow_name", p.name, "investor_capital", money(i.amount),
							"investor_interest", money(i.interest), "invest_time", StubServer.date(i.time), "borrow_interest_rate", String.valueOf(p.rate),
							"borrow_duration", String.valueOf(p.duration), "mon_capital", s.get("capital"), "mon_interest", s.get("interest"),
							"deadline", s.get("deadline"), "i_deadline", s.get("deadline"), "repayment_time", s.get("deadline"), "sort_order", String.valueOf(s.get("period")), "total", String.valueOf(p.repaymentType == 1 ? 1 : p.duration),
							"status", done ? "1" : "0", "status_val", s.get("status"), "borrow_type", String.valueOf(p.borrowType), "is_auto", i.auto ? "1" : "0"));
				}
			}
			return obj("list", StubServer.page(l, r.i("page_no", 1), 12), "total_money", money(money), "total_interest", money(interest));
		});
		on("/service/v2/invest/census", r -> {
			User u = r.user();
			Map<String, double[]> months = new java.util.TreeMap<>();
			double all = 0;
			for (Investment i : r.st.investmentsOf(u))
				for (Map<String, Object> s : schedule(r, i)) {
					if (!"待还款".equals(s.get("status"))) continue;
					double[] m = months.computeIfAbsent(((String) s.get("deadline")).substring(0, 7), k -> new double[2]);
					m[0] += Double.parseDouble((String) s.get("capital"));
					m[1] += Double.parseDouble((String) s.get("interest"));
					all += Double.parseDouble((String) s.get("capital")) + Double.parseDouble((String) s.get("interest"));
				}
			List<Object> l = new ArrayList<>();
			for (Map.Entry<String, double[]> e : months.entrySet()) {
				double t = e.getValue()[0] + e.getValue()[1];
				l.add(obj("month", e.getKey(), "total_capital", money(e.getValue()[0]), "total_interest", money(e.getValue()[1]), "total_money",
						money(t), "percent", all == 0 ? "0" : String.valueOf(Math.round(t * 100 / all))));
			}
			return obj("list", l);
		});
		on("/service/v2/user/investlogdetail", r -> {
			User u = r.user();
			for (Investment i : r.st.investmentsOf(u)) if (String.valueOf(i.id).equals(r.s("id"))) return obj("list", schedule(r, i));
			throw new Fail(0, "投资记录不存在");
		});
		on("/service/v2/user/investlogs", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			for (Investment i : r.st.investmentsOf(u)) {
				Product p = r.st.products.get(i.productId);
				l.add(obj("id", String.valueOf(i.id), "investor_id", String.valueOf(i.id), "borrow_id", String.valueOf(p.id), "borrow_name", p.name, "invest_time", StubServer.date(i.time),
						"investor_capital", money(i.amount), "investor_captical", money(i.amount), "investor_interest", money(i.interest), "cover_img",
						"https://m.lendingsite.example/img/product/" + p.id + ".png", "status", InvestApi.status(p)));
			}
			return obj("list", StubServer.page(l, r.i("page_no", 1), 12));
		});
		on("/service/v1/invest/totalMoney.json", r -> {
			User u = r.user();
			double m = 0, i = 0;
			for (Investment v : r.st.investmentsOf(u)) {
				m += v.amount;
				i += v.interest;
			}
			return obj("total_money", money(m), "total_interest", money(i));
		});
		on("/service/v2/user/jxklist", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			for (State.Envelope e : r.st.envelopes)
				if (e.uid == u.uid && e.type == 2 && (r.i("flag", 0) == 0 || e.useStatus == 0))
					l.add(obj("id", String.valueOf(e.id), "props_value", String.valueOf(e.money), "props_attr", "加息" + e.money + "%", "jxk_time",
							String.valueOf(StubServer.secs(e.expire)), "jxk_flag", e.useStatus, "zz_flag", e.useStatus == 0 && e.transferable ? 1 : 0));
			return obj("list", StubServer.page(l, r.i("page_no", 1), 12));
		});
		on("/service/v2/user/jxksend", r -> {
			User u = r.user();
			User to = r.st.userByName(r.need("un", "请输入好友用户名"));
			if (to == null || to == u) throw new Fail(0, "好友用户名不存在");
			for (State.Envelope e : r.st.envelopes)
				if (String.valueOf(e.id).equals(r.s("id")) && e.uid == u.uid && e.type == 2) {
					if (e.useStatus != 0 || !e.transferable) throw new Fail(0, "本张融金卡不能转赠");
					e.uid = to.uid;
					e.transferable = false;
					r.st.addMessage(to.uid, "收到融金卡", u.username + " 转赠给您一张加息" + e.money + "%的融金卡");
					return r.ok("恭喜你！转赠成功！", "");
				}
			throw new Fail(0, "融金卡不存在");
		});
		on("/service/v2/msg/msglist", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			for (int k = r.st.messages.size() - 1; k >= 0; k--) {
				State.Message m = r.st.messages.get(k);
				if (m.uid == 0 || m.uid == u.uid) l.add(message(m, u));
			}
			return obj("list", StubServer.page(l, r.i("page_no", 1), 12));
		});
		on("/service/v2/msg/viewmsg", r -> {
			User u = r.user();
			for (State.Message m : r.st.messages)
				if (String.valueOf(m.id).equals(r.s("id")) && (m.uid == 0 || m.uid == u.uid)) {
					m.readBy.add(u.uid);
					return message(m, u);
				}
			throw new Fail(0, "消息不存在");
		});
		on("/service/v2/help/titlelist", r -> {
			List<Object> l = new ArrayList<>();
			for (Map.Entry<Integer, String[]> e : r.st.helpCategories.entrySet())
				if (e.getValue()[0].equals(r.has("parent_id") ? r.s("parent_id") : "0"))
					l.add(obj("id", e.getKey(), "deaph", e.getValue()[0].equals("0") ? 1 : 2, "pid", e.getValue()[0], "title", e.getValue()[1],
							"type_name", e.getValue()[1], "content", ""));
			return l;
		});
		on("/service/v2/help/artlist", r -> {
			int type = r.i("type_id", 0);
			List<Object> l = new ArrayList<>();
			for (State.Article a : r.st.articles) {
				String[] c = r.st.helpCategories.get(a.categoryId);
				if (a.categoryId == type || c != null && c[0].equals(String.valueOf(type))) l.add(help(r.st, a, false));
			}
			return obj("list", StubServer.page(l, r.i("page_no", 1), 12));
		});
		on("/service/v2/help/artcontent", r -> {
			for (State.Article a : r.st.articles) if (String.valueOf(a.id).equals(r.s("art_id"))) return help(r.st, a, true);
			throw new Fail(0, "文章不存在");
		});
		on("/service/v2/help/categorylist", r -> {
			int id = r.i("category", 340);
			StringBuilder html = new StringBuilder();
			for (State.Article a : r.st.articles) if (a.categoryId == id) html.append("<h3>").append(a.title).append("</h3><p>").append(a.content).append("</p>");
			String[] c = r.st.helpCategories.get(id);
			if (c == null) throw new Fail(0, "栏目不存在");
			return obj("first", c[1], "second", URLEncoder.encode(html.toString(), StandardCharsets.UTF_8));
		});
		on("/service/v1/user/getShareInfo.json", r -> {
			User u = r.user();
			// InviteInfoListener strips a "data:image/jpeg;base64," prefix before decoding
			return obj("qrcode", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg(96, 96)), "shareUrl",
					"https://m.lendapp.example/usercenter/invitation/link.html?invationCode=" + u.inviteCode, "shareCode", u.inviteCode);
		});
		on("/service/v1/user/getMyFriends.json", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			for (User f : r.st.users.values())
				if (f.invitedBy == u.uid) l.add(obj("userName", InvestApi.mask(f.username), "phoneStatus", !f.phone.isEmpty(), "idStatus", !f.realName.isEmpty(),
						"investStatus", !r.st.investmentsOf(f).isEmpty()));
			int size = Math.max(1, r.i("pageSize", 10));
			return obj("rows", StubServer.page(l, r.i("pageIndex", 1), size), "total", l.size());
		});
		on("/service/v1/user/getUserFadadaInfo.json", r -> {
			User u = r.user();
			return obj("autoSignContract", u.autoSignContract, "hasAutoSignContractId", u.contractSigned, "contractViewUrl",
					u.contractSigned ? "https://www.lendco.example/fadada/contract.html?uid=" + u.uid : "");
		});
		on("/service/v1/user/updateAutoSignContractStatus.json", r -> {
			User u = r.user();
			int v = r.i("autoSignContract", 0);
			if (v == 1 && !u.contractSigned) throw new Fail(0, "请先签署授权书");
			u.autoSignContract = v;
			if (v == 0) for (State.AutoRule a : u.autoRules) a.status = 0;
			return r.ok(v == 1 ? "已开启自动签署" : "已关闭自动签署", "");
		});
		on("/service/v2/invest/signStatement", r -> {
			User u = r.user();
			String token = r.st.token();
			r.st.emailTokens.put("sign:" + token, u);
			return obj("data", "https://www.lendco.example/fadada/sign?token=" + token + "&returnUrl="
					+ URLEncoder.encode(r.has("returnUrl") ? r.s("returnUrl") : "", StandardCharsets.UTF_8));
		});
		on("/fadada/sign", r -> {
			User u = r.st.emailTokens.get("sign:" + r.s("token"));
			String body = u == null ? "<p>链接无效</p>"
					: "<p>这是授权自动签署合同的占位页面（用户 " + u.username + "）。</p><p><a id=\"sign\" href=\"/fadada/dosign?token=" + r.s("token") + "&returnUrl="
							+ URLEncoder.encode(r.s("returnUrl"), StandardCharsets.UTF_8) + "\">签署</a></p>";
			return new Web.Raw("text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>签署授权书</title></head><body>" + body + "</body></html>");
		});
		on("/fadada/dosign", r -> {
			User u = r.st.emailTokens.remove("sign:" + r.s("token"));
			if (u == null) return new Web.Raw("text/html;charset=UTF-8", "<html><body><p>链接无效</p></body></html>");
			u.contractSigned = true;
			String back = r.s("returnUrl");
			return new Web.Raw("text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>签署成功</p>"
					+ (back.isEmpty() ? "" : "<script>location.href=" + Json.write(back) + ";</script>") + "</body></html>");
		});
	}
}
