package com.bytedance.ttgame.module.pay.api;

/**
 * A store pay service's product details.
 */
public class ProductList {
}
