/*
 * Contact record built by appending phone numbers and emails and serialized by Jackson as a name
 * plus two string lists. hasPhoneNumberOrEmail reports whether either list has entries.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class Contact {
    @JsonProperty("name")
    public final String name;

    @JsonProperty("phoneNumbers")
    public final List<String> phoneNumbers;

    @JsonProperty("emails")
    public final List<String> emails;

    /**
     * Both constructors start with empty lists, never null, so the add methods and the emptiness
     * check need no null guard.
     */
    public Contact(String name) {
        this.name = name;
        this.phoneNumbers = new ArrayList<String>();
        this.emails = new ArrayList<String>();
    }

    public Contact() {
        this(null);
    }

    /**
     * Appends as given, with no null or duplicate check.
     */
    public void addEmail(String email) {
        this.emails.add(email);
    }

    public void addPhoneNumber(String phoneNumber) {
        this.phoneNumbers.add(phoneNumber);
    }

    /**
     * True when at least one list has an entry, for example one email and no phone numbers.
     */
    public boolean hasPhoneNumberOrEmail() {
        return ! this.phoneNumbers.isEmpty() || ! this.emails.isEmpty();
    }

    @Override
    public String toString() {
        return "Contact{" +
                "name='" + name + '\'' +
                ", phoneNumbers=" + phoneNumbers +
                ", emails=" + emails +
                '}';
    }
}
