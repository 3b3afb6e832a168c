/*
 * Keeps every value as a String, with no parsing or checks. Prices, coordinates, ratings and dates
 * stay text, so a reader that needs a number must parse it itself. It must also cope with null,
 * because a field that a path leaves out is never set. Most fields have both a getter and a
 * setter; a few have only a setter.
 */
package com.ralmeria.com.Model;

/**
 * One row of the server's lists: a service, a booking of one, or a review. Each screen fills the
 * fields that its path returns.
 */
public class Service_model {
    private String address;
    private String book;
    private String booking_id;
    /**
     * The category is carried both as an id and as a name, and the subcategory below is too. Each
     * is set on its own, and nothing here keeps an id and its name in step.
     */
    private String cat_id;
    private String cat_name;
    private String city;
    private String city_id;
    /**
     * A date kept in the server's text form, such as 2025-02-10. Nothing here parses or compares
     * it.
     */
    private String created;
    private String description;
    private String email;
    /**
     * Free text such as "5 years", not a count, so it can't be used in arithmetic without parsing.
     */
    private String experience;
    private String id;
    private String image;
    /**
     * Coordinates as decimal text, for example 36.83 and -2.45. They must be parsed before they
     * are used as numbers.
     */
    private String lat;
    private String lng;
    /**
     * The ends of the price range as text, for example "200" to "500". Nothing here checks that
     * min_price is at most max_price. Compared as strings, "1000" would sort before "500".
     */
    private String max_price;
    private String min_price;
    private String mo_no;
    private String mo_no1;
    private String name;
    /**
     * A rating as text, such as "4.5" or "3". It stays null when the path returns none.
     */
    private String rate;
    private String review;
    private String service_image;
    private String service_man_id;
    private String service_name;
    private String state;
    private String state_id;
    /**
     * Kept as text, so any comparison with a code must use equals, not ==.
     */
    private String status;
    private String subcat_id;
    private String subcat_name;
    private String user_address;
    private String user_lan;
    private String user_lat;
    private String user_mobile;
    private String user_name;

    /**
     * Getters return the stored reference, which is null until a setter or the filler has set it.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Setters store the value exactly as given, null or empty included, with no trimming or
     * checks.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMo_no() {
        return mo_no;
    }

    public void setMo_no(String mo_no) {
        this.mo_no = mo_no;
    }

    public String getMo_no1() {
        return mo_no1;
    }

    public void setMo_no1(String mo_no1) {
        this.mo_no1 = mo_no1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public String getService_man_id() {
        return service_man_id;
    }

    public void setService_man_id(String service_man_id) {
        this.service_man_id = service_man_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubcat_id() {
        return subcat_id;
    }

    public void setSubcat_id(String subcat_id) {
        this.subcat_id = subcat_id;
    }

    public String getSubcat_name() {
        return subcat_name;
    }

    public void setSubcat_name(String subcat_name) {
        this.subcat_name = subcat_name;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_lan(String user_lan) {
        this.user_lan = user_lan;
    }

    public void setUser_lat(String user_lat) {
        this.user_lat = user_lat;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
