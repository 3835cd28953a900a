/*
 * Data access over one database file, rjs.db in RJSApplication.databaseDir, which serves both the
 * lookup tables (banks, provinces, cities, payments) and the download record used by
 * DownloadManager. Each method catches DbException and prints it. A failed query therefore returns
 * null, or an empty list for provinces, and a failed write gives the caller no sign.
 */
package com.wellarel.android.ui.download;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.wellarel.android.eneity.Bank;
import com.wellarel.android.eneity.City;
import com.wellarel.android.eneity.DownloadInfo;
import com.wellarel.android.eneity.Payment;
import com.wellarel.android.eneity.Province;
import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.ui.RJSApplication;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
	private DbUtils db;

	public DownloadDao() {
		db = DbUtils.create(RJSApplication.getAppContext(),
				RJSApplication.databaseDir, "rjs.db");
	}

	public List<Bank> getBanks() {
		List<Bank> banks = null;
		try {
			banks = db.findAll(Selector.from(Bank.class).orderBy("id"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return banks;
	}

	/**
	 * Provinces sorted by ProvinceID, each named as an Area for the province spinner; empty if the
	 * query fails.
	 */
	public List<Area> getProvinces() {
		List<Area> provinces = new ArrayList<Area>();
		try {
			List<Province> rows = db.findAll(Selector.from(Province.class).orderBy("ProvinceID"));
			for (Province province : rows) {
				// Province is used as an Area here, so its id and name are filled from ProvinceID
				// and the province name for generic display.
				province.id = String.valueOf(province.provinceID);
				province.name = province.provinceName;
				provinces.add(province);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return provinces;
	}

	public List<City> getCities(int provinceID){
		List<City> citis = null;
		try {
			// Only cities whose ProvinceID equals the argument, ordered by CityID; null if the
			// query fails.
			citis = db.findAll(Selector.from(City.class).where("ProvinceID", "=", provinceID).orderBy("CityID"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return citis;
	}
	/**
	 * Used once for each new record in startDownload; later changes go through updateDownloadInfo.
	 */
	public void saveDownloadInfo(DownloadInfo downloadInfo) {
		try {
			db.saveBindingId(downloadInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<Payment> getPayments() {
		List<Payment> payments = null;
		try {
			payments = db.findAll(Selector.from(Payment.class).orderBy("id"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return payments;
	}
	
	public void updateDownloadInfo(DownloadInfo downloadInfo) {
		try {
			db.saveOrUpdate(downloadInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public DownloadInfo getFirstDownloadInfo() {
		DownloadInfo downloadInfo = null;
		try {
			// Null when the table holds no record or the query fails; DownloadManager then starts
			// from a blank record.
			downloadInfo = db.findFirst(DownloadInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return downloadInfo;
	}
	
	public void deleteDownloadInfo(DownloadInfo downloadInfo) {
		try {
			db.delete(downloadInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
}
