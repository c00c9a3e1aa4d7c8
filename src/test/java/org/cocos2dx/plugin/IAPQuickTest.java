/*
 * Checks IAPQuick's payment path against the Payment and AoneClient classes in stubs. An order
 * reaches Payment as an OrderInfo, and an unpaid answer ends the payment there; a paid answer is
 * confirmed with AoneClient before it counts as success. Results are read back from Log lines.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aonesoft.lib.AoneClient;
import com.quicksdk.Payment;

import org.junit.After;
import org.junit.Test;

public class IAPQuickTest extends QuickTestBase {

	/**
	 * Both paid flags are static, so they are cleared after each test.
	 */
	@After
	public void unpaid() {
		Payment.setPaidForTest(false);
		AoneClient.setPaidForTest(false);
	}

	/**
	 * Configures IAPQuick with an empty table, pays, drains the looper, and returns the last
	 * IAPWrapper line, or "" when there is none.
	 */
	private String pay(String coin) {
		game.iap.configDeveloperInfo(info());
		game.iap.payForProduct(info("order", "o1", "name", "60钻石", "desc", "gems", "coin", coin, "price", "6.0",
				"id", "g1", "cp_ext", "ext1"));
		idle();
		return last("IAPWrapper");
	}

	private String order() {
		for (String message : logs("IAPQuick")) {
			if (message.startsWith("orderInfo:")) return message;
		}
		return "";
	}

	@Test
	public void unpaidOrderReachesTheSdkAndFails() {
		configure("key");
		assertTrue(pay("60").startsWith("IAPQuick 1 "));
		assertFalse(QuickWrapper.isPaying());
		assertEquals("orderInfo:OrderInfo{cpOrderID=o1, goodsName=60钻石, count=60, amount=6.0, goodsID=g1, "
				+ "goodsDesc=gems, extrasParams=ext1}", order());
		assertTrue(last("MyQuickCallback").startsWith("payEvent "));
	}

	@Test
	public void sdkPaidIsCheckedWithAone() {
		Payment.setPaidForTest(true);
		// When Payment reports paid but AoneClient does not, the result is code 2; when both
		// report paid, it is code 0.
		assertTrue(pay("60").startsWith("IAPQuick 2 "));
		AoneClient.setPaidForTest(true);
		assertTrue(pay("60").startsWith("IAPQuick 0 "));
	}

	@Test
	public void productDelNumStripsDigitsFromTheName() {
		game.user.configDeveloperInfo(info("ProductCode", "code", "ProductKey", "key", "ProductDelNum", "true"));
		idle();
		pay("60");
		// With ProductDelNum "true", "60钻石" goes out as goodsName "钻石".
		assertTrue(order().contains("goodsName=钻石,"));
	}

	@Test
	public void nonNumericCoinSendsNoOrder() {
		try {
			pay("lots");
			fail("coin parsed");
		} catch (NumberFormatException e) {
			// The coin is parsed before Payment.pay is reached, so nothing is logged under
			// Payment.
			assertTrue(logs("Payment").isEmpty());
		}
	}
}
