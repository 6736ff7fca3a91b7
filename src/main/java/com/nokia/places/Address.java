/*
 * A mutable set of ten optional postal fields, each with a plain getter and setter, and null until
 * it is set. Setters store values exactly as given, with no trimming or checking. The test expects
 * a geocode request to send the country, city, street and house number it is given as URL-encoded
 * query parameters, and to leave unset fields out.
 */
package com.nokia.places;

/**
 * A postal address, filled by its setters; null fields are left out of a geocode request.
 */
public final class Address implements com.nokia.maps.common.Address {

    /**
     * Sent as the country parameter; the test gives it as DEU.
     */
    private String countryCode;
    private String state;
    private String county;
    private String city;
    private String district;
    private String postalCode;
    /**
     * A space in the value is encoded as +, so Unter den Linden goes out as Unter+den+Linden in
     * the test's expected address.
     */
    private String street;
    private String houseNumber;
    private String suiteNumberOrName;
    private String floorNumber;

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getState() {
        return state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final String getCounty() {
        return county;
    }

    public final void setCounty(String county) {
        this.county = county;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getDistrict() {
        return district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final String getStreet() {
        return street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getHouseNumber() {
        return houseNumber;
    }

    public final void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public final String getSuiteNumberOrName() {
        return suiteNumberOrName;
    }

    public final void setSuiteNumberOrName(String suiteNumberOrName) {
        this.suiteNumberOrName = suiteNumberOrName;
    }

    public final String getFloorNumber() {
        return floorNumber;
    }

    public final void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }
}
