package com.lanmerix.WC3.uc;

/**
 * The eight items that InAppPurchase sells, in its index order, each with its SKU.
 */
public enum MySku {
	GENERAL1("General1"),
	GENERAL2("General2"),
	GENERAL3("General3"),
	MEDAL_30("Medal_30"),
	MEDAL_128("Medal_128"),
	MEDAL_250("Medal_250"),
	MEDAL_600("Medal_600"),
	MEDAL_1000("Medal_1000");

	private final String sku;

	MySku(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
