package com.nokia.maps.common;

/**
 * The contact details of a place; the service's answers carry none.
 */
public interface Contact {
}
