/*
 * Plain holder the game fills before paying; in the tests a price of 600 reaches the platform
 * order as amount 6.0.
 */
package com.evletix.mzsdk;

/** A payment the game asks for; price is in hundredths. */
public class PayParams {
	private String productId, productName, orderID, extension;
	/**
	 * As an int, the price tops out at 2147483647 hundredths.
	 */
	private int price;

	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public String getOrderID() { return orderID; }
	public void setOrderID(String orderID) { this.orderID = orderID; }
	public String getExtension() { return extension; }
	public void setExtension(String extension) { this.extension = extension; }
}
