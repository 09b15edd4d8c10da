package com.veldatix.sdk.payment.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The items the user owns, by sku, in the order Google Play listed them.
 */
public final class Inventory {

    public final Map<String, Purchase> purchaseMap = new LinkedHashMap<>();

    Inventory() {
    }

    public List<String> getAllOwnedSkus() {
        return new ArrayList<>(purchaseMap.keySet());
    }
}
