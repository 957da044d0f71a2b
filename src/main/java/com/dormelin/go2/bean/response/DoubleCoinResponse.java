package com.dormelin.go2.bean.response;

/**
 * Answer of /web-service/task/doubleCoinByVCode7: the coins the doubling gave and the user's coins
 * after them.
 */
public class DoubleCoinResponse extends ScrapingCardGameResponse {
}
