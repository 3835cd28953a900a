/*
 * Serializable notice entry with private fields and plain accessors; the id-only constructor
 * leaves the other fields at their defaults, zero for the numbers and null for the strings.
 */
package com.wellarel.android.eneity;

import java.io.Serializable;

/**
 * @category 预告类
 */
public class ProductHeraldRes implements Serializable {

	private static final long serialVersionUID = 1L;

	private double amount;// 金额
	private String borrow_type_name;// 产品名称
	private int duration;// 产品期限 /月
	/**
	 * A boxed Integer, unlike the other numbers, so it stays null after the no-arg constructor
	 * until setId is called.
	 */
	private Integer id;// 预告id
	private String preTime;// 预告发布时间字符串
	private int type;// 预告类型0宏觉 1微金 2、秒标 3、精准投 4、赞 5、点

	public ProductHeraldRes() {

	}

	/**
	 * Sets only the id, and getId then returns the passed value, which may be null.
	 */
	public ProductHeraldRes(Integer id) {
		this.id = id;
	}

	public double getAmount() {
		return amount;
	}

	public String getBorrow_type_name() {
		return borrow_type_name;
	}

	public int getDuration() {
		return duration;
	}

	public Integer getId() {
		return id;
	}

	public String getPreTime() {
		return preTime;
	}

	public int getType() {
		return type;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setBorrow_type_name(String borrow_type_name) {
		this.borrow_type_name = borrow_type_name;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPreTime(String preTime) {
		this.preTime = preTime;
	}

	public void setType(int type) {
		this.type = type;
	}

}
