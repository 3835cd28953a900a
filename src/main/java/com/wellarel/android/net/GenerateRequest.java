/*
 * Builds Request objects for server calls: each builder fills a fresh Request with a url, usually
 * a params map of named values, and often an entity class or, for generic lists, a Gson type in
 * mType. Most builders are fixed to one endpoint and rename their arguments to the server's
 * parameter names, while getSubmit and the two postSubmit methods take any url and gather values
 * from a Bundle or a map. getSubmit is the only builder that sets isPost, to false, and
 * getLoginRequest the only one that sets isEncrypt, to false. Fields a builder leaves alone keep
 * Request's defaults.
 */
package com.wellarel.android.net;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.wellarel.android.eneity.BidedList;
import com.wellarel.android.eneity.Borrow;
import com.wellarel.android.eneity.BorrowerInfo;
import com.wellarel.android.eneity.PawnInfo;
import com.wellarel.android.eneity.FundList;
import com.wellarel.android.eneity.Help;
import com.wellarel.android.eneity.HelpList;
import com.wellarel.android.eneity.HelpNew;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.eneity.InvestInfo;
import com.wellarel.android.eneity.InvestList;
import com.wellarel.android.eneity.InvestResult;
import com.wellarel.android.eneity.PhotoList;
import com.wellarel.android.eneity.RecordList;
import com.wellarel.android.eneity.RecycleInvest;
import com.wellarel.android.eneity.ScheduleList;
import com.wellarel.android.eneity.User;
import com.wellarel.android.eneity.WithdrawInfo;
import com.wellarel.android.eneitynew.FadadaInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class GenerateRequest {

	/**
	 * @Description: 我的出借
	 */
	public static Request getBidedListRequest(int page_no) {
		// page_no is put as an Integer; the map holds Object values, so builders freely mix ints,
		// doubles and strings.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page_no", page_no);
		Request mRequest = new Request();
		mRequest.entity = BidedList.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/user/investlogs";
		return mRequest;
	}

	/**
	 * @Description: 投资列表
	 */
	public static Request getInvestListRequest(int page_no, String tender_type,
			String product_day, String repayment_instructions, String flag) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page_no", page_no);
		// Arguments are renamed to server keys: tender_type goes out as borrow_type, product_day
		// as borrow_duration, repayment_instructions as repayment_type and flag as borrow_status;
		// null arguments are still put as keys with null values.
		params.put("borrow_type", tender_type);
		params.put("borrow_duration", product_day);
		params.put("repayment_type", repayment_instructions);
		params.put("borrow_status", flag);

		Request mRequest = new Request();
		mRequest.entity = InvestList.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/borrowlist";
		return mRequest;
	}

	/**
	 * @Description: 基础资料
	 */
	public static Request getUserBasicRequest(String client_id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// client_id is put even when null, since HashMap accepts null values.
		params.put("client_id", client_id);

		Request mRequest = new Request();
		mRequest.entity = User.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/user/userinfo";
		return mRequest;
	}

	/**
	 * @Description: 资金记录
	 */
	public static Request getFundInfoRequest(int page_no) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Same single page_no parameter as getBidedListRequest, under a different url and entity.
		params.put("page_no", page_no);

		Request mRequest = new Request();
		mRequest.entity = FundList.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/capital/logs";
		return mRequest;
	}

	/**
	 * @Description: 回收
	 */
	public static Request getHSCashRequest(int page_no, int flag) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page_no", page_no);
		params.put("flag", flag);

		Request mRequest = new Request();
		mRequest.entity = RecycleInvest.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/interests";
		return mRequest;
	}

	/**
	 * @Description: 提现
	 */
	public static Request getWithdrawRequest(String amount, String transfer,
			String vcode, int tid) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("amount", amount);
		// transfer goes out as pwd, vcode as smscode and tid as bank_id; no entity class is set,
		// unlike most builders here.
		params.put("pwd", transfer);
		params.put("smscode", vcode);
		params.put("bank_id", tid);

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/capital/actwithdraw";
		return mRequest;
	}

	/**
	 * @Description: 取现信息
	 */
	public static Request getWithdrawInfoRequest() {
		// Takes no arguments, so no params map is set; only the url and entity are filled.
		Request mRequest = new Request();
		mRequest.entity = WithdrawInfo.class;
		mRequest.url = "https://www.lendingsite.example/service/v2/capital/withdraw";
		return mRequest;
	}

	/**
	 * @Description: 标的详情
	 */
	public static Request getInvestmentRequest(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);

		Request mRequest = new Request();
		mRequest.entity = InvestInfo.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/goinvest";
		return mRequest;
	}

	/**
	 * @Description: 记录
	 */
	public static Request getRecordRequest(String id, int page_no) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("page_no", page_no);

		Request mRequest = new Request();
		mRequest.entity = RecordList.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/investlog";
		return mRequest;
	}

	/**
	 * @Description: 进度
	 */
	public static Request getScheduleRequest(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Builders taking just an id, like this one, differ only in url and entity class.
		params.put("id", id);

		Request mRequest = new Request();
		mRequest.entity = ScheduleList.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/progress";
		return mRequest;
	}

	/**
	 * @Description: 借款人资料
	 */
	public static Request getBorrowerInfoRequest(String id, String title) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		// A null title becomes the string "0" under cooperate_flag, so getBorrowerInfoRequest("7",
		// null) puts {id=7, cooperate_flag=0}; any other title is sent unchanged.
		params.put("cooperate_flag", title == null ? "0" : title);

		Request mRequest = new Request();
		mRequest.entity = BorrowerInfo.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/borrowerinfo";
		return mRequest;
	}

	/**
	 * @Description: 借款申请
	 */
	public static Request getBorrowRequest(Borrow borrow) {
		Request mRequest = new Request();
		// borrow must be non-null because its fields are read directly; phone and sum go out as
		// contact and amount, and no entity class is set.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("name", borrow.name);
		params.put("gender", borrow.gender);
		params.put("has_mortgage", borrow.hasMortgage);
		params.put("province", borrow.province);
		params.put("city", borrow.city);
		params.put("contact", borrow.phone);
		params.put("amount", borrow.sum);
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/requestinvest";
		mRequest.params = params;
		return mRequest;
	}

	/**
	 * @Description: 详情抵押物照片
	 */
	public static Request getPawnsPhotoRequest(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);

		Request mRequest = new Request();
		// Shares PhotoList with getFilesRequest below; only the url differs between the two.
		mRequest.entity = PhotoList.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/pawnpics";
		return mRequest;
	}

	/**
	 * @Description: 详情抵押物证件
	 */
	public static Request getFilesRequest(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);

		Request mRequest = new Request();
		mRequest.entity = PhotoList.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/papers";
		return mRequest;
	}

	/**
	 * @Description: 详情抵押物信息
	 */
	public static Request getPawnsInfoRequest(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);

		Request mRequest = new Request();
		mRequest.entity = PawnInfo.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/pawninfo";
		return mRequest;
	}

	/**
	 * @Description: 标的详情基础
	 */
	public static Request getInvestDetailRequest(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);

		Request mRequest = new Request();
		mRequest.entity = InvestDetail.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/detail";
		return mRequest;
	}

	/*
	 * 登录
	 */
	public static Request getLoginRequest(String passport, String passwd) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("username", passport);
		params.put("password", passwd);

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/user/login";
		// The only builder here that sets isEncrypt to false; passport is sent as username and
		// passwd as password.
		mRequest.isEncrypt = false;
		return mRequest;
	}

	/**
	 * 获取手机验证码
	 * */
	public static Request getSmsCodeOneRequest() {
		// Carries neither params nor entity, just the url.
		Request mRequest = new Request();
		mRequest.url = "https://www.lendingsite.example/service/v2/user/getsmscode1";
		return mRequest;
	}

	/**
	 * 注册
	 * */
	public static Request getRegisterRequest(String passport, String phone,
			String passwd, String code, String remend, int isInvite) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// remend goes out as invite and isInvite as the int is_invite; all six keys are put even
		// when a value is null or empty.
		params.put("username", passport);
		params.put("phone", phone);
		params.put("password", passwd);
		params.put("code", code);
		params.put("invite", remend);
		params.put("is_invite", isInvite);

		Request mRequest = new Request();
		mRequest.url = "https://www.lendingsite.example/service/v2/user/register";
		mRequest.params = params;
		return mRequest;
	}

	/**
	 * product_id is sent as id and price as a double under money, so 100 becomes the boxed Double
	 * 100.0 in the map.
	 */
	public static Request getInvestSubmitRequest(String product_id, double price,
			String vcode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", product_id);
		params.put("money", price);
		params.put("vcode", vcode);

		Request mRequest = new Request();
		mRequest.entity = InvestResult.class;
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/investmoney";
		return mRequest;
	}

	public static Request getChangePasswordRequest(String oldPass,
			String newPass, String securityCode) {
		// securityCode must be non-null, since contentEquals is called on it; an empty string
		// leaves idcard out, and any other value is sent as idcard.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("old_password", oldPass);
		params.put("new_password", newPass);
		if (!securityCode.contentEquals("")) {
			params.put("idcard", securityCode);
		}

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/user/changepassword";
		return mRequest;
	}

	public static Request getPasswordRequest(String phone, String vcode,
			String passwdNew, String securityCode) {
		// Same rule as above: securityCode must not be null, and "" omits idcard.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("telephone", phone);
		params.put("sms_code", vcode);
		params.put("new_password", passwdNew);
		if (!securityCode.contentEquals("")) {
			params.put("idcard", securityCode);
		}

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/user/getpassword";
		return mRequest;

	}

	public static Request getSmsCodeRequest(String phoneNumber) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// phoneNumber goes out as telephone, the key getPasswordRequest also uses.
		params.put("telephone", phoneNumber);

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/user/getsmscode";
		return mRequest;
	}

	/**
	 * 获取帮助一级类目
	 * 
	 * @param id
	 * @return
	 */
	public static Request getHelpCategory(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("parent_id", id);

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/help/titlelist";
		// A Class object can't carry ArrayList<Help>, so the anonymous TypeToken subclass captures
		// the full generic type for mType instead of setting entity.
		mRequest.mType = new TypeToken<ArrayList<Help>>() {
		}.getType();
		return mRequest;
	}

	public static Request getHelpCategoryNew(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("parent_id", id);

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.url = "https://www.lendingsite.example/service/v2/help/titlelist";
		// Same endpoint and parameter as getHelpCategory; only the element type in mType, HelpNew
		// instead of Help, differs.
		mRequest.mType = new TypeToken<ArrayList<HelpNew>>() {
		}.getType();

		return mRequest;
	}

	/**
	 * 获取帮助二级目录
	 * 
	 * @param id
	 * @param currentNum
	 * @return
	 */
	public static Request getHelpList(String id, String currentNum) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type_id", id);
		// currentNum is put as a String here, while other builders put page_no as an int.
		params.put("page_no", currentNum);

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.entity = HelpList.class;
		mRequest.url = "https://www.lendingsite.example/service/v2/help/artlist";
		return mRequest;
	}

	/**
	 * 获取帮助文章内容
	 * 
	 * @param id
	 * @return
	 */
	public static Request getHelpContent(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// id is sent as art_id and the result is typed as a single Help rather than a list.
		params.put("art_id", id);

		Request mRequest = new Request();
		mRequest.params = params;
		mRequest.entity = Help.class;
		mRequest.url = "https://www.lendingsite.example/service/v2/help/artcontent";
		return mRequest;
	}

	/**
	 * @Description: 快捷投资
	 */
	public static Request getOneKeyRequest(String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);

		Request mRequest = new Request();
		mRequest.params = params;
		// Like getBorrowRequest and the withdrawal builder, it leaves entity unset.
		mRequest.url = "https://www.lendingsite.example/service/v2/invest/shortcutinvest";
		return mRequest;

	}

	public static Request getSubmit(String url, Bundle bundle,
			String[] paramStr, Class<?> entityClass) {
		// When bundle is non-null, paramStr must be non-null. Missing or empty values are skipped;
		// the rest are appended to url as a query (?name=value&...), in paramStr order.
		StringBuffer tempStr = new StringBuffer();
		if (bundle != null) {
			for (int i = 0; i < paramStr.length; i++) {
				String value = bundle.getString(paramStr[i]);
				if (value != null && !value.equals("")) {
					// Names are appended as given and only values are encoded; for example names
					// {"a","b"} with a="x y" and b="" give url + "?a=x%20y".
					tempStr.append((tempStr.length() == 0 ? "?" : "&") + paramStr[i] + "=" + Uri.encode(value));
				}
			}
		}
		Request mRequest = new Request();
		// With a null bundle or no usable values the url comes back unchanged, and no params map
		// is set in either case.
		mRequest.url = url + tempStr.toString();
		// The only builder that sets isPost, to false; the query string takes the place of a
		// params map.
		mRequest.isPost = false;
		if (entityClass != null) {
			mRequest.entity = entityClass;
		}
		return mRequest;
	}

	public static Request postSubmit(String url, Bundle bundle,
			String[] paramStr, Class<?> entityClass) {
		// params stays null when bundle is null, but becomes an empty map when every named value
		// is missing or empty; with a non-null bundle, paramStr must be non-null.
		HashMap<String, Object> params = null;
		if (bundle != null) {
			params = new HashMap<String, Object>();
			for (int i = 0; i < paramStr.length; i++) {
				String value = bundle.getString(paramStr[i]);
				if (value != null && !value.equals("")) {
					// Values are stored as unencoded Strings, and isPost is left at Request's
					// default.
					params.put(paramStr[i], value);
				}
			}
		}
		Request mRequest = new Request();
		mRequest.url = url;
		mRequest.params = params;
		if (entityClass != null) {
			mRequest.entity = entityClass;
		}
		return mRequest;
	}

	public static Request postSubmit(String url,
			HashMap<String, Object> params, Class<?> entityClass) {
		Request mRequest = new Request();
		mRequest.url = url;
		// The caller's map is stored by reference, so changes to it after this call show up in the
		// Request.
		mRequest.params = params;
		// A null entityClass leaves entity at Request's default rather than setting it to null.
		if (entityClass != null) {
			mRequest.entity = entityClass;
		}
		return mRequest;
	}

	public static Request getCheckUpdateRequest() {
		// A bare Request with only a url; every other field stays at Request's default.
		Request mRequest = new Request();
		mRequest.url = "https://www.lendingsite.example/service/v2/system/checkversion";
		return mRequest;
	}

	/**
	 * 预告
	 */
	public static Request getYugaoRequest() {
		Request mRequest = new Request();
		// Points at a different host and the v1 service path, like getFadadaInfo; no params or
		// entity are set.
		mRequest.url = "https://japi.lendingsite.example/service/v1/product/herald.json";
		return mRequest;
	}

	public static Request getUpdateAppZip() {
		Request mRequest = new Request();
		// Uses yet another host and a static .json path rather than the service API.
		mRequest.url = "https://m.lendingsite.example/app/update.json";
		return mRequest;
	}

	public static Request getSinaOauthLoginRequest(String userName,
			String access_token, String uid) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// userName is sent as name, next to access_token and uid as given.
		params.put("name", userName);
		params.put("access_token", access_token);
		params.put("uid", uid);

		Request mRequest = new Request();
		mRequest.url = "https://www.lendingsite.example/service/v2/oauth/sinalogin";
		mRequest.params = params;
		return mRequest;
	}

	public static Request getQQOauthLoginRequest(String access_token) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Only the access token is sent, unlike the Sina variant, which also sends name and uid.
		params.put("access_token", access_token);

		Request mRequest = new Request();
		mRequest.url = "https://www.lendingsite.example/service/v2/oauth/qqlogin";
		mRequest.params = params;
		return mRequest;
	}

	public static Request getFadadaInfo() {
		Request mRequest=new Request();
		mRequest.url = "https://japi.lendingsite.example/service/v1/user/getUserFadadaInfo.json";
		// Unlike getYugaoRequest on the same host, this one sets an entity class.
		mRequest.entity = FadadaInfo.class;
		return mRequest;
	}

}
