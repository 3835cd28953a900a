// Stand-in for the app's API server (see StubServer): account paths (area 2): SMS codes (printed
// to the log when "sent", then checked), register, password and OAuth login, session tokens,
// change and find the login password, real-name status, the basic user info.
package stubserver;

import static stubserver.Json.obj;
import static stubserver.StubServer.on;

import stubserver.State.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class AccountApi {
	static String sendSms(Req r, String phone) {
		if (!phone.matches("\\d{11}")) throw new Fail(0, "请输入正确的手机号码");
		String code = r.st.code(6);
		r.st.smsCodes.put(phone, code);
		StubServer.log("SMS to " + phone + ": your code is " + code);
		return code;
	}

	static void checkSms(Req r, String phone, String code) {
		String want = r.st.smsCodes.get(phone);
		if (want == null) throw new Fail(0, "请先获取短信验证码");
		if (!want.equals(code)) throw new Fail(0, "短信验证码错误");
		r.st.smsCodes.remove(phone);
	}

	static void checkPassword(String pw) {
		if (pw.length() < 6 || pw.length() > 16) throw new Fail(0, "密码长度为6到16位");
	}

	static String login(Req r, User u) {
		String token = r.st.token();
		r.st.sessions.put(token, u);
		return token;
	}

	static User create(Req r, String username, String phone, String password, String invite) {
		if (r.st.userByName(username) != null || r.st.userByName(phone) != null) throw new Fail(0, "该手机号或用户名已注册");
		User u = new User();
		u.uid = r.st.nextId++;
		u.username = username;
		u.phone = phone;
		u.password = password;
		u.inviteCode = "I" + u.uid;
		if (invite != null && !invite.isEmpty()) {
			for (User v : r.st.users.values()) if (invite.equals(v.inviteCode) || invite.equals(v.phone) || invite.equals(v.username)) u.invitedBy = v.uid;
			if (u.invitedBy == 0) throw new Fail(0, "推荐码不存在");
		}
		u.exp = 1000;
		r.st.users.put(u.uid, u);
		State.Envelope e = new State.Envelope();
		e.id = r.st.nextId++;
		e.uid = u.uid;
		e.type = 1;
		e.money = 20;
		e.condition = "单笔投资满1000元可用";
		e.expire = System.currentTimeMillis() + 30L * 86400_000L;
		r.st.envelopes.add(e);
		r.st.addMessage(u.uid, "注册成功", "欢迎注册，已赠送1000元体验金和20元现金红包。");
		StubServer.log("registered user " + username + " (" + phone + ") uid " + u.uid);
		return u;
	}

	static void register() {
		on("/service/v1/user/getRegisteCodeEncrypt.json", r -> {
			String phone = r.need("phone", "请输入手机号码");
			if (r.st.userByName(phone) != null) throw new Fail(0, "该手机号已注册");
			sendSms(r, phone);
			return r.ok("验证码已发送", "");
		});
		on("/service/v2/user/registe.json", r -> {
			String phone = r.need("phone", "请输入手机号码");
			String pw = r.need("password", "请输入密码");
			checkPassword(pw);
			checkSms(r, phone, r.need("code", "请输入验证码"));
			User u = create(r, phone, phone, pw, r.s("recommend_id"));
			return r.ok("注册成功", obj("token", login(r, u), "uid", String.valueOf(u.uid)));
		});
		on("/service/v2/user/getsmscode2", r -> {
			String phone = r.need("telephone", "请输入手机号码");
			if (r.st.userByName(phone) != null) throw new Fail(0, "该手机号已注册");
			return r.ok("验证码已发送", obj("code", sendSms(r, phone)));
		});
		on("/service/v2/user/register", r -> {
			String name = r.need("username", "请输入用户名");
			String phone = r.need("phone", "请输入手机号码");
			String pw = r.need("password", "请输入密码");
			checkPassword(pw);
			checkSms(r, phone, r.need("code", "请输入验证码"));
			User u = create(r, name, phone, pw, r.i("is_invite", 0) == 1 ? r.s("invite") : "");
			return r.ok("注册成功", obj("session_token", login(r, u)));
		});
		on("/service/v2/user/login", r -> {
			User u = r.st.userByName(r.need("username", "请输入用户名"));
			if (u == null || !u.password.equals(r.s("password"))) throw new Fail(0, "用户名或密码错误");
			return r.ok("登录成功", obj("session_token", login(r, u), "uid", String.valueOf(u.uid), "username", u.username));
		});
		StubServer.Api oauth = r -> {
			// a QQ token names its user's open id before its '.': the same QQ user is the same account
			String id = r.has("uid") ? "sina_" + r.s("uid") : "qq_" + StubServer.md5(r.need("access_token", "授权失败").split("\\.")[0]).substring(0, 10);
			User u = r.st.userByName(id);
			if (u == null) {
				u = new User();
				u.uid = r.st.nextId++;
				u.username = id;
				u.phone = "";
				u.password = r.st.token();
				u.inviteCode = "I" + u.uid;
				r.st.users.put(u.uid, u);
			}
			return r.ok("登录成功", obj("session_token", login(r, u), "uid", String.valueOf(u.uid), "username", u.username));
		};
		on("/service/v2/oauth/qqlogin", oauth);
		on("/service/v2/oauth/sinalogin", oauth);
		on("/service/v2/user/getsmscode", r -> {
			String phone = r.need("telephone", "请输入手机号码");
			User u = r.st.userByName(phone);
			if (u == null || !phone.equals(u.phone)) throw new Fail(0, "该手机号未注册");
			return r.ok("验证码已发送", obj("code", sendSms(r, phone), "idStatus", u.realName.isEmpty() ? "0" : "1"));
		});
		on("/service/v2/user/getsmscode1", r -> {
			User u = r.user();
			if (u.phone.isEmpty()) throw new Fail(0, "请先进行手机认证");
			return r.ok("验证码已发送", obj("code", sendSms(r, u.phone)));
		});
		on("/service/v2/user/getpassword", r -> {
			String phone = r.need("telephone", "请输入手机号码");
			User u = r.st.userByName(phone);
			if (u == null) throw new Fail(0, "该手机号未注册");
			checkSms(r, phone, r.need("sms_code", "请输入验证码"));
			if (!u.realName.isEmpty() && !u.idCard.equalsIgnoreCase(r.s("idcard"))) throw new Fail(0, "身份证号不正确");
			String pw = r.need("new_password", "请输入新密码");
			checkPassword(pw);
			u.password = pw;
			return r.ok("密码重置成功", "");
		});
		on("/service/v2/user/changepassword", r -> {
			User u = r.user();
			if (!u.password.equals(r.s("old_password"))) throw new Fail(0, "原密码错误");
			if (!u.realName.isEmpty() && !u.idCard.equalsIgnoreCase(r.s("idcard"))) throw new Fail(0, "身份证号不正确");
			String pw = r.need("new_password", "请输入新密码");
			checkPassword(pw);
			u.password = pw;
			return r.ok("密码修改成功", "");
		});
		on("/service/v2/user/realname/status.json", r -> {
			User u = r.has("phoneOrEmail") ? r.st.userByName(r.s("phoneOrEmail")) : r.user();
			if (u == null) u = r.user();
			return obj("realNameStatus", u.realName.isEmpty() ? 0 : 1);
		});
		on("/service/v2/user/userinfo", r -> {
			User u = r.user();
			return obj("uid", String.valueOf(u.uid), "username", u.username, "userphone", u.phone);
		});
	}
}
