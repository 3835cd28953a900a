// Stand-in for the app's API server (see StubServer): event paths (area 6): red packets (send
// with the pay password, grab, detail, grabbed and sent lists), the campaign countdown and the
// shake-to-win prizes.
package stubserver;

import static stubserver.Json.obj;
import static stubserver.StubServer.money;
import static stubserver.StubServer.on;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.State.Grab;
import stubserver.State.Packet;
import stubserver.State.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class EventsApi {
	static final int MAX_PRIZES_PER_DAY = 3;
	static final String[][] PRIZES = { { "1", "t1", "500" }, { "2", "t1", "1000" }, { "5", "t2", "10" }, { "6", "t2", "20" }, { "9", "t3", "0.5" },
			{ "10", "t3", "1" } };

	static long startIn(Packet p) { return Math.max(0, (p.scheduleTime * 1000 - System.currentTimeMillis() + 999) / 1000); }

	static double consumed(Packet p) {
		double s = 0;
		for (Grab g : p.grabs) s += g.money;
		return Math.round(s * 100) / 100.0;
	}

	static int status(Packet p) { return p.grabs.size() < p.maxCount ? 1 : 2; }

	static Map<String, Object> model(Req r, Packet p) {
		User owner = r.st.users.get(p.uid);
		long last = p.grabs.isEmpty() ? 0 : p.grabs.get(p.grabs.size() - 1).time / 1000;
		return obj("id", p.id, "uid", p.uid, "username", owner == null ? "" : InvestApi.mask(owner.username), "kind", p.kind, "type", p.type,
				"rangeType", p.rangeType, "maxCount", p.maxCount, "money", p.money, "comment", p.comment, "addTime", p.addTime / 1000,
				"scheduleTime", startIn(p), "consumedCount", p.grabs.size(), "consumedMoney", consumed(p), "lastReceiveTime", last, "showTag",
				p.rangeType != 0 ? 2 : 0, "status", status(p));
	}

	static Grab best(Packet p) {
		Grab b = null;
		if (p.grabs.size() == p.maxCount) for (Grab g : p.grabs) if (b == null || g.money > b.money) b = g;
		return b;
	}

	/** One grab of a packet, naming the user named (the grabbing user in a packet's detail, its sender in a received history). */
	static Map<String, Object> grabRow(Req r, Packet p, Grab g, int named) {
		User u = r.st.users.get(named);
		return obj("username", u == null ? "" : InvestApi.mask(u.username), "money", g.money, "receiveTime", g.time / 1000, "receiveTimeStr",
				StubServer.date(g.time), "scheduleTime", p.scheduleTime, "type", p.type, "isBest", best(p) == g);
	}

	static Packet packet(Req r) {
		Packet p = r.st.packets.get(r.i("reId", -1));
		if (p == null) throw new Fail(0, "红包不存在");
		return p;
	}

	static Map<String, Object> pageOf(Req r, List<Object> all, Object... extra) {
		int size = Math.max(1, r.i("pageSize", 10)), page = Math.max(1, r.i("page", 1));
		Map<String, Object> m = obj("count", all.size(), "curPage", page, "pageNo", page, "pageSize", size, "list", StubServer.page(all, page, size));
		for (int k = 0; k + 1 < extra.length; k += 2) m.put((String) extra[k], extra[k + 1]);
		return m;
	}

	static void register() {
		on("/service/v1/redEnvelope/list.json", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			List<Packet> all = new ArrayList<>(r.st.packets.values());
			java.util.Collections.reverse(all);
			for (Packet p : all) if (p.rangeType == 0 || PersonApi.level(r, u) >= 4 || p.uid == u.uid) l.add(model(r, p));
			return pageOf(r, l);
		});
		on("/service/v1/redEnvelope/detail.json", r -> {
			User u = r.user();
			Packet p = packet(r);
			Grab mine = null;
			List<Object> rows = new ArrayList<>();
			for (Grab g : p.grabs) {
				rows.add(grabRow(r, p, g, g.uid));
				if (g.uid == u.uid) mine = g;
			}
			Map<String, Object> re = model(r, p); // the detail counts from the start time, as the sent list does
			re.put("scheduleTime", p.scheduleTime == 0 ? p.addTime / 1000 : p.scheduleTime);
			return obj("re", re, "detailList", rows, "consumedCount", p.grabs.size(), "consumedMoney", consumed(p), "isGrabbed", mine != null,
					"grabbedMoney", mine == null ? 0 : mine.money, "status", mine == null && status(p) == 1 && startIn(p) == 0 ? 1 : 2);
		});
		on("/service/v1/redEnvelope/get.json", r -> {
			User u = r.user();
			Packet p = packet(r);
			for (Grab g : p.grabs) if (g.uid == u.uid) throw new Fail(10, "您已经领取过这个红包了");
			if (startIn(p) > 0) throw new Fail(13, "红包还未开抢");
			if (status(p) != 1) throw new Fail(11, "手慢了,红包派完了");
			if (p.rangeType != 0 && PersonApi.level(r, u) < 4) throw new Fail(12, "该红包仅限VIP4用户领取");
			int left = p.maxCount - p.grabs.size();
			double rest = Math.round((p.money - consumed(p)) * 100) / 100.0;
			double m;
			if (left == 1) m = rest;
			else if (p.type == 1) m = Math.floor(p.money / p.maxCount * 100) / 100.0;
			else m = Math.max(0.01, Math.floor(r.st.random.nextDouble() * (rest / left * 2 - 0.01) * 100) / 100.0);
			m = Math.min(m, rest - 0.01 * (left - 1));
			Grab g = new Grab();
			g.uid = u.uid;
			g.money = Math.round(m * 100) / 100.0;
			g.time = System.currentTimeMillis();
			p.grabs.add(g);
			u.balance += g.money;
			r.st.log(u, 5, g.money, "领取红包");
			return r.ok("恭喜您抢到红包", obj("money", g.money));
		});
		on("/service/v1/redEnvelope/getShowTag.json", r -> obj("tag", PersonApi.level(r, r.user()) >= 4 ? 1 : 0));
		on("/service/v1/redEnvelope/add.json", r -> {
			User u = r.user();
			double money = r.d("money", "请输入红包金额!");
			int count = r.i("maxCount", 0);
			if (count < 1) throw new Fail(0, "请输入红包个数!");
			if (money < 0.01 * count) throw new Fail(0, "单个红包金额不能少于0.01元");
			PersonApi.checkPayPassword(u, r.s("pinPass"));
			if (money > u.balance) throw new Fail(0, "账户余额不足");
			int tag = PersonApi.level(r, u) >= 4 ? 1 : 0;
			Packet p = new Packet();
			p.id = r.st.nextId++;
			p.uid = u.uid;
			p.kind = r.i("kind", 0);
			p.type = r.i("type", 0);
			p.rangeType = tag == 1 ? r.i("rangeType", 0) : 0;
			p.maxCount = count;
			p.money = money;
			p.comment = r.has("comment") ? r.s("comment") : "恭喜发财，大吉大利";
			p.addTime = System.currentTimeMillis();
			p.scheduleTime = tag == 1 && r.i("scheduleTime", 0) > 0 ? p.addTime / 1000 + r.i("scheduleTime", 0) : 0;
			r.st.packets.put(p.id, p);
			u.balance -= money;
			r.st.log(u, 6, -money, "发红包");
			return r.ok("红包发放成功", obj("id", p.id));
		});
		on("/service/v1/redEnvelope/grabbedList.json", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			double sum = 0;
			int best = 0;
			for (Packet p : r.st.packets.values())
				for (Grab g : p.grabs)
					if (g.uid == u.uid) {
						l.add(0, grabRow(r, p, g, p.uid));
						sum += g.money;
						if (best(p) == g) best++;
					}
			return pageOf(r, l, "sumMoney", Math.round(sum * 100) / 100.0, "sumBestCount", best);
		});
		on("/service/v1/redEnvelope/sentList.json", r -> {
			User u = r.user();
			List<Object> l = new ArrayList<>();
			double sum = 0;
			for (Packet p : r.st.packets.values())
				if (p.uid == u.uid) {
					l.add(0, obj("username", u.username, "money", p.money, "type", p.type, "scheduleTime", p.scheduleTime == 0 ? p.addTime / 1000 : p.scheduleTime,
							"receiveTime", p.addTime / 1000, "receiveTimeStr", StubServer.date(p.addTime), "isBest", false));
					sum += p.money;
				}
			return pageOf(r, l, "sumMoney", Math.round(sum * 100) / 100.0, "sumBestCount", 0);
		});
		on("/service/v2/Activity/getcountdown", r -> {
			long now = System.currentTimeMillis();
			return obj("value", now < r.st.campaignStart ? (r.st.campaignStart - now) / 1000 : now < r.st.campaignEnd ? 0 : -1);
		});
		on("/service/v2/Activity/gettimeleft", r -> {
			r.user();
			long left = (r.st.campaignEnd - System.currentTimeMillis()) / 1000;
			if (System.currentTimeMillis() < r.st.campaignStart || left <= 0) throw new Fail(0, "活动未在进行中");
			return obj("secondsLeft", (int) left);
		});
		on("/service/v2/Activity/getprops", r -> {
			User u = r.user();
			long now = System.currentTimeMillis();
			if (now < r.st.campaignStart || now >= r.st.campaignEnd) throw new Fail(0, "活动未在进行中");
			int today = 0;
			for (long t : r.st.prizeTimes.getOrDefault(u.uid, new ArrayList<>())) if (now - t < 86400_000L) today++;
			if (today >= MAX_PRIZES_PER_DAY || r.st.random.nextInt(3) != 0) throw new Fail(0, "没有中奖");
			String[] prize = PRIZES[r.st.random.nextInt(PRIZES.length)];
			double v = Double.parseDouble(prize[2]);
			if (prize[1].equals("t1")) u.exp += v;
			else {
				State.Envelope e = new State.Envelope();
				e.id = r.st.nextId++;
				e.uid = u.uid;
				e.type = prize[1].equals("t2") ? 1 : 2;
				e.money = v;
				e.condition = "单笔投资满" + (int) (v * 100) + "元可用";
				e.expire = now + 30L * 86400_000L;
				r.st.envelopes.add(e);
			}
			r.st.prizeTimes.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(now);
			return r.ok("恭喜您中奖啦", obj("prizeId", Integer.parseInt(prize[0]), "type", prize[1], "value", prize[2], "count", 1));
		});
	}
}
