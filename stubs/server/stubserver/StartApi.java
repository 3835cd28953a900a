// Stand-in for the app's API server (see StubServer): start-up paths (area 1): version check and
// web-bundle version, start ad, home banners and featured product, product heralds.
package stubserver;

import static stubserver.Json.obj;
import static stubserver.StubServer.money;
import static stubserver.StubServer.on;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.State.Product;
import stubserver.State.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class StartApi {
	static boolean startAd = true; // whether a start ad is running (StubServer.setStartAd)

	static List<Object> heralds(Req r) {
		List<Object> l = new ArrayList<>();
		for (Product p : r.st.products.values())
			if (p.left() > 0) l.add(obj("amount", p.left(), "borrow_type_name", p.typeName, "duration", p.duration, "id", p.id, "preTime",
					StubServer.date(p.addTime), "type", p.borrowType));
		return l;
	}

	static int unread(Req r, User u) {
		int n = 0;
		if (u != null) for (State.Message m : r.st.messages) if ((m.uid == 0 || m.uid == u.uid) && !m.readBy.contains(u.uid)) n++;
		return n;
	}

	static void register() {
		on("/service/v2/system/checkversion", r -> {
			String have = String.valueOf(r.body.getOrDefault("app_version", "")).replace("v", "");
			if (!have.isEmpty() && compare(have, r.st.latestApk) < 0) {
				String version = r.st.latestApk;
				on("/app/app-" + version + ".apk", q -> new Web.Raw("application/vnd.android.package-archive", apk(version)));
				throw new Fail(2, "发现新版本 " + version + "，是否更新？",
						obj("url", "https://m.lendingsite.example/app/app-" + version + ".apk", "version", version));
			}
			return r.ok("已是最新版本", obj("version", r.st.latestApk));
		});
		on("/app/version.json", r -> {
			Map<String, Object> m = obj();
			for (Map.Entry<String, Integer> e : r.st.appZips.entrySet()) m.put(e.getKey(), obj("zip", e.getValue()));
			return new Web.Raw("application/json;charset=UTF-8", Json.write(m));
		});
		on("/app/update.json", r -> {
			Map<String, Object> m = obj();
			for (Map.Entry<String, Integer> e : r.st.appZips.entrySet()) m.put(e.getKey(), obj("zip", e.getValue()));
			return m;
		});
		on("/papi/v2/invest/startAd", r -> obj("startAd", startAd ? obj("img", "https://m.app.example/img/startad.png", "url",
				"https://m.app.example/activity/startad.html") : null));
		on("/service/v2/invest/home", r -> {
			List<Object> banners = new ArrayList<>();
			banners.add(obj("img", "https://m.lendingsite.example/img/banner/1.png", "info", "平台安全保障", "url", "https://m.lendingsite.example/safe.html"));
			banners.add(obj("img", "https://m.lendingsite.example/img/banner/2.png", "info", "平台数据", "url", "https://m.lendingsite.example/platformdata.html"));
			banners.add(obj("img", "https://m.lendingsite.example/img/banner/3.png", "info", "邀请好友", "url", "https://m.lendapp.example/usercenter/invitation/link.html"));
			List<Object> loans = new ArrayList<>();
			for (Product p : r.st.products.values())
				if (p.left() > 0) loans.add(obj("borrow_money", money(p.money), "id", String.valueOf(p.id), "borrow_interest_rate", String.valueOf(p.rate),
						"borrow_duration", String.valueOf(p.duration), "progress", String.valueOf(p.progress()), "countdown", "0", "repayment_type",
						String.valueOf(p.repaymentType), "borrowed", money(p.borrowed)));
			return obj("banner", obj("count", banners.size(), "list", banners), "loan", obj("count", loans.size(), "list", loans), "preloan",
					obj("count", 0, "list", new ArrayList<>()));
		});
		on("/service/v1/index/home.json", r -> {
			User u = r.userOrNull();
			Product featured = null;
			for (Product p : r.st.products.values()) if (featured == null && p.left() > 0) featured = p;
			if (featured == null) featured = r.st.products.values().iterator().next();
			boolean ask = u != null && u.autoSignContract == 0 && !u.autoRules.isEmpty();
			return obj("productIndex", obj("productInfo", InvestApi.info(featured), "innerMsgCount", unread(r, u)), "heraldList", heralds(r),
					"fadadaDialogText", ask ? "自动投标需要先授权自动签署合同" : "", "fadadaShowDialog", ask ? 1 : 0);
		});
	}

	/** The package the version check names: a placeholder archive saying which version it stands for. */
	static byte[] apk(String version) {
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
				zip.putNextEntry(new java.util.zip.ZipEntry("README.txt"));
				zip.write(("Placeholder for the app's package, version " + version + ".\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
			return bytes.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
			if (p != q) return Integer.compare(p, q);
		}
		return 0;
	}

	private static int num(String s) {
		try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
	}
}
