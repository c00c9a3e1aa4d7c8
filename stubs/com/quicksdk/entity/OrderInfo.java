// Stand-in for the Quick SDK's OrderInfo (a sign-in and billing service): the order fields the game sets.
package com.quicksdk.entity;

public class OrderInfo {
	private String cpOrderID, goodsName, goodsID, goodsDesc, extrasParams;
	private int count;
	private double amount;

	public void setCpOrderID(String v) { cpOrderID = v; }
	public void setGoodsName(String v) { goodsName = v; }
	public void setCount(int v) { count = v; }
	public void setAmount(double v) { amount = v; }
	public void setGoodsID(String v) { goodsID = v; }
	public void setGoodsDesc(String v) { goodsDesc = v; }
	public void setExtrasParams(String v) { extrasParams = v; }

	public String getCpOrderID() { return cpOrderID; }
	public String getExtrasParams() { return extrasParams; }

	@Override
	public String toString() {
		return "OrderInfo{cpOrderID=" + cpOrderID + ", goodsName=" + goodsName + ", count=" + count + ", amount=" + amount
				+ ", goodsID=" + goodsID + ", goodsDesc=" + goodsDesc + ", extrasParams=" + extrasParams + "}";
	}
}
