package com.galbelix.planewars2;

public class Purchaser {
	public static volatile boolean isProcessingPurchase = false;

	public static void init() {}

	public static void requestPurchase(String productId) {}

	public static void requestPurchaseRestore() {}

	public static String getPROVersionID() {
		return "pro_version";
	}

	public static void dispose() {}
}
