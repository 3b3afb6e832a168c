package com.ralmeria.com.Activity;

/**
 * The offer details screen, opened from the search results.
 */
public class Search_Details_activity extends Details_activity {
}
