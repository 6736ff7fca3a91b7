/*
 * Holds one place's id, name, categories, suppliers, contact and locations as a plain mutable
 * bean. Every field is null until its setter runs. Setters keep the caller's array references and
 * getters hand the same arrays back, so changing an array outside also changes what this object
 * returns.
 */
package places;

import com.nokia.maps.common.Contact;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.Place;

/**
 * A simple implementation of <code>Place</code>.
 */
public final class PlaceData implements Place {

    private String pid;
    private String name;
    private String[] categories;
    private String[] suppliers;
    private Contact contact;
    private Location[] locations;

    public final Location[] getLocations() {
        return locations;
    }

    public final void setLocations(Location[] locations) {
        this.locations = locations;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String[] getCategories() {
        return categories;
    }

    public final void setCategories(String[] categories) {
        this.categories = categories;
    }

    public final String[] getSuppliers() {
        return suppliers;
    }

    public final void setSuppliers(String[] suppliers) {
        this.suppliers = suppliers;
    }

    public final void setContact(Contact contact) {
        this.contact = contact;
    }

    public final Contact getContact() {
        return contact;
    }

    public final String getPid() {
        return pid;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }


}
