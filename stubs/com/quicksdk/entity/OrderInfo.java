package com.quicksdk.entity;

/** Stand-in for the platform SDK's order: keeps the amount and extras, for tests to read. */
public class OrderInfo {
	public String extrasParams;
	public double amount;

	public void setCpOrderID(String s) {}
	public void setGoodsName(String s) {}
	public void setGoodsID(String s) {}
	public void setExtrasParams(String s) { extrasParams = s; }
	public void setCount(int n) {}
	public void setAmount(double d) { amount = d; }
}
